/*
 * Supplies JavaMail authentication with the user name and password read from the held UserAccount
 * each time credentials are requested.
 */
package zenridex;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class DefaultAuthenticator extends Authenticator {

  private UserAccount account;

  DefaultAuthenticator(UserAccount account) {
    this.account = account;
  }

  protected PasswordAuthentication getPasswordAuthentication() {
    return  new PasswordAuthentication(account.getUserName(), account.getPassword());
  }
}
