package de.alsavan.jssf.commons.util;

/** Stand-in for the framework's error on a missing or invalid configuration. */
public class ConfigurationException extends JSSFException {
    public ConfigurationException(Throwable cause) {
        super(cause);
    }
}
