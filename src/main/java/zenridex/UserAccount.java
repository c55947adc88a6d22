package zenridex;

import java.io.Serializable;

/**
 * The account on the mail server: the name and password that DefaultAuthenticator hands to the
 * mail session.
 */
public class UserAccount implements Serializable {

  private String userName;
  private String password;

  public UserAccount(String userName, String password) {
    this.userName = userName;
    this.password = password;
  }

  public String getUserName() {
    return userName;
  }

  public String getPassword() {
    return password;
  }

}
