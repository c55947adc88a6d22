package zenridex;

/**
 * Exception which specifies that the specified mail folder does not exist.
 */
public class NoSuchFolderException extends BaseMailException {

    public NoSuchFolderException() {
        // Default detail message, used when none is given.
        this("Folder doesn't exist.");
    }

    public NoSuchFolderException(String message) {
        super(message);
    }

}
