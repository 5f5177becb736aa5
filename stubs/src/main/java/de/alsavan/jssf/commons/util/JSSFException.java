package de.alsavan.jssf.commons.util;

/** Stand-in for the framework's base exception. */
public class JSSFException extends Exception {
    public JSSFException() {
    }

    public JSSFException(String message) {
        super(message);
    }

    public JSSFException(String message, Throwable cause) {
        super(message, cause);
    }

    public JSSFException(Throwable cause) {
        super(cause);
    }

    public JSSFException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
