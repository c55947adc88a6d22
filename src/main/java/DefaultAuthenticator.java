/*
 * Hands JavaMail the user name and password of the UserAccount given at construction whenever
 * authentication is requested.
 */
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

import zenridex.UserAccount;

class DefaultAuthenticator extends Authenticator {

  private UserAccount account;

  DefaultAuthenticator(UserAccount account) {
    this.account = account;
  }

  protected PasswordAuthentication getPasswordAuthentication() {
    return  new PasswordAuthentication(account.getUserName(), account.getPassword());
  }
}
