package zenridex;

import java.io.Serializable;

/**
 * Plain settings holder. No setter checks its value, so any string, including null, is stored as
 * given.
 */
public class ZenriDexConfig implements Serializable {

  public static final String PROTOCOL_SMTP = "smtp";
  public static final String PROTOCOL_POP3 = "pop3";
  public static final String PROTOCOL_IMAP = "imap";

  /**
   * Has no default and stays null until setMailHost is called.
   */
  private String mailHost;
  private String sendProtocol = PROTOCOL_SMTP;
  private String receiveProtocol = PROTOCOL_IMAP;

  /**
   * <p>Sets the address of the mail server.</p>
   *
   * @param mailHost address of the mail server
   * @precondition some of mail servers - required
   */
  public void setMailHost(String mailHost) {
    this.mailHost = mailHost;
  }

  /**
   * <p>Gets the current address of the mail server.</p>
   *
   * @return the mail server address, or null if not set
   */
  public String getMailHost() {
    return mailHost;
  }

  /**
   *  <p>Sets the protocol for sending mails</p>
   *  <p>By default is set: ZenriDexConfig.PROTOCOL_SMTP</p>
   *
   * @param sendProtocol protocol for sending
   * @precondition protocol for sending. Possible value are: <br>
   *               ZenriDexConfig.PROTOCOL_SMTP
   */
  public void setSendProtocol(String sendProtocol) {
    this.sendProtocol = sendProtocol;
  }

  /**
   * <p>Gets the protocol for sending mails<p>
   *
   * @return Possible value are: ZenriDexConfig.PROTOCOL_SMTP
   */
  public String getSendProtocol() {
    return sendProtocol;
  }

  /**
   * <p>Sets the protocol for receiving mails.</p>
   * <p>By default is set: ZenriDexConfig.PROTOCOL_IMAP</p>
   *
   * @param receiveProtocol protocol for receiving
   * @precondition protocol for receiving. Possible value are: <br>
   *               ZenriDexConfig.PROTOCOL_POP3 or <br>
   *               ZenriDexConfig.PROTOCOL_IMAP
   */
  public void setReceiveProtocol(String receiveProtocol) {
    // An unknown protocol name is stored unchanged; nothing here limits it to POP3 or IMAP.
    this.receiveProtocol = receiveProtocol;
  }

  /**
   * <p>Gets the protocol for receiving mails.</p>
   *
   * @return protocol for receiving. Possible values are:
   * ZenriDexConfig.PROTOCOL_POP3 or
   * ZenriDexConfig.PROTOCOL_IMAP
   */
  public String getReceiveProtocol() {
    return receiveProtocol;
  }

  /**
   * Shows the host and both protocols. A host that was never set prints as null.
   */
  public String toString() {
    return "mailHost=" + mailHost + ", sendProtocol=" + sendProtocol + ", receiveProtocol=" + receiveProtocol;
  }

}
