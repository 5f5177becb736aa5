package de.alsavan.jssf.commons.util;

/** Stand-in for the framework's installation error. */
public class ModuleInstallationException extends JSSFException {
    public ModuleInstallationException() {
    }

    public ModuleInstallationException(String message) {
        super(message);
    }

    public ModuleInstallationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModuleInstallationException(Throwable cause) {
        super(cause);
    }

    public ModuleInstallationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
