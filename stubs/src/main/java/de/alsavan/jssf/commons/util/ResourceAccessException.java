package de.alsavan.jssf.commons.util;

/** Stand-in for the framework's error on a resource that cannot be read or written. */
public class ResourceAccessException extends JSSFException {
    public ResourceAccessException(String message) {
        super(message);
    }

    public ResourceAccessException(Throwable cause) {
        super(cause);
    }
}
