package de.alsavan.jssf.commons.services;

/** Stand-in for the framework's registry of the external tools' versions. */
public interface IExternalToolService {
    String getRequiredVersion(String toolName);
}
