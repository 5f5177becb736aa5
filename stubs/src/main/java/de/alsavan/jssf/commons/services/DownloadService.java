package de.alsavan.jssf.commons.services;

import de.alsavan.jssf.commons.util.ResourceAccessException;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the framework's download service. When the system property jssf.download.mirror
 * names a base URI, an address with a host is read from mirror/host/path instead.
 */
public class DownloadService implements IDownloadService {
    private final static Logger log = LoggerFactory.getLogger(DownloadService.class);

    @Override
    public File store(URI address, File directory, String name) throws ResourceAccessException {
        final String mirror = System.getProperty("jssf.download.mirror");
        final String path = address.getPath();
        final File file = new File(directory, path.substring(path.lastIndexOf('/') + 1));
        log.info("Storing {} from {}", name, address);
        try {
            final URI source = mirror == null || address.getHost() == null ? address : new URI(mirror + "/" + address.getHost() + address.getRawPath());
            directory.mkdirs();
            try (InputStream in = source.toURL().openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        } catch (Exception e) {
            throw new ResourceAccessException(e);
        }
    }
}
