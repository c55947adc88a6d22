package zenridex;

import java.util.Collection;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

/**
 * Interface for message sending.
 */
public interface ISendMessageService {

  /**
   * <p>Sends a message to the server.</p>
   *
   * @param message contains all data for the message
   * @throws AddressException problem with any recipients
   * @throws MessagingException bad protocol, missing coded from the server
   * @precondition message is not null
   */
  public void sendMessage(Message message) throws AddressException, MessagingException;

  /**
   * <p>Sends many messages to the server.</p>
   *
   * @param messages collection of Message objects
   * @throws AddressException problem with any recipients
   * @throws MessagingException bad protocol, missing coded from the server
   * @precondition messages is not null
   */
  public void sendMessages(Collection messages) throws AddressException, MessagingException;

}
