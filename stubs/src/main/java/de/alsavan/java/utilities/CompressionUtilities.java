package de.alsavan.java.utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

/** Stand-in for the maker's archive helpers. */
public class CompressionUtilities {
    /**
     * Unpacks archive into destination, its format told from its content, and returns the
     * directory it unpacked into.
     */
    public static File extract(File archive, File destination, boolean deleteArchive) throws IOException {
        File top = null;
        try (InputStream file = new BufferedInputStream(Files.newInputStream(archive.toPath()))) {
            InputStream in = file;
            try {
                in = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(file));
            } catch (CompressorException e) {
                // not compressed: an archive as it is
            }
            try (ArchiveInputStream<?> entries = new ArchiveStreamFactory().createArchiveInputStream(in)) {
                for (ArchiveEntry entry; (entry = entries.getNextEntry()) != null; ) {
                    final Path target = entry.resolveIn(destination.toPath());
                    if (top == null)
                        top = new File(destination, entry.getName().split("/")[0]);
                    if (entry.isDirectory()) {
                        Files.createDirectories(target);
                        continue;
                    }
                    Files.createDirectories(target.getParent());
                    Files.copy(entries, target);
                    if (entry instanceof TarArchiveEntry && (((TarArchiveEntry) entry).getMode() & 0100) != 0)
                        target.toFile().setExecutable(true);
                }
            }
        }
        if (deleteArchive)
            Files.delete(archive.toPath());
        return top;
    }
}
