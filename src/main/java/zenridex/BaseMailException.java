/*
 * Checked exception base that carries an optional message text.
 */
package zenridex;

public class BaseMailException extends Exception {

  public BaseMailException() {
    super();
  }

  public BaseMailException(String message) {
    super(message);
  }

}
