package zenridex;

/**
 * Exception which specifies that the specified mail message attachment does not
 * exist.
 */
public class NoSuchAttachmentException extends BaseMailException {

    public NoSuchAttachmentException() {
        // Default detail message, used when none is given.
        this("Attachment doesn't exist.");
    }

    public NoSuchAttachmentException(String message) {
        super(message);
    }

}
