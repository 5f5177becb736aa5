package de.alsavan.jssf.commons;

import java.io.File;
import java.io.IOException;

/** Stand-in for the framework's file helpers. */
public class FileOperations {
    public static void checkDirectory(File directory) throws IOException {
        if (!directory.isDirectory())
            throw new IOException(directory + " is not an existing directory.");
    }
}
