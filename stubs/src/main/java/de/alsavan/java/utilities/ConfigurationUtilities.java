package de.alsavan.java.utilities;

import java.util.function.Function;

import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.lang3.StringUtils;

/** Stand-in for the maker's configuration helpers. */
public class ConfigurationUtilities {
    /** Returns the value of key, or fails naming the key when the value is absent or blank. */
    public static String requirePresent(String key, Function<String, String> getter) throws ConfigurationException {
        final String value = getter.apply(key);
        if (StringUtils.isBlank(value))
            throw new ConfigurationException("The configuration key " + key + " has no value.");
        return value;
    }

    public static String dot(String basePath, String key) {
        return basePath.isEmpty() ? key : basePath + "." + key;
    }
}
