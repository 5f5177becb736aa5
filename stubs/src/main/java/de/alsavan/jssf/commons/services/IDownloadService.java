package de.alsavan.jssf.commons.services;

import de.alsavan.jssf.commons.util.ResourceAccessException;

import java.io.File;
import java.net.URI;

/** Stand-in for the framework's download service. */
public interface IDownloadService {
    /** Stores what address names into directory and returns the file; name is for the log. */
    File store(URI address, File directory, String name) throws ResourceAccessException;
}
