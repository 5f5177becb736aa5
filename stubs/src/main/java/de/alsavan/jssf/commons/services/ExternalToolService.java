package de.alsavan.jssf.commons.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** Stand-in for the framework's tool registry: the versions come from external-tools.properties. */
public class ExternalToolService implements IExternalToolService {
    private final Properties versions = new Properties();

    public ExternalToolService() {
        try (InputStream in = ExternalToolService.class.getResourceAsStream("/external-tools.properties")) {
            versions.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String getRequiredVersion(String toolName) {
        final String version = versions.getProperty(toolName);
        if (version == null)
            throw new IllegalArgumentException("No version is known for the tool " + toolName + ".");
        return version;
    }
}
