package zenridex;

/**
 * Exception which specifies that the specified mail message does not exist.
 */
public class NoSuchMessageException extends BaseMailException {

    public NoSuchMessageException() {
        // Default detail message, used when none is given.
        this("Message doesn't exist.");
    }

    public NoSuchMessageException(String message) {
        super(message);
    }

}
