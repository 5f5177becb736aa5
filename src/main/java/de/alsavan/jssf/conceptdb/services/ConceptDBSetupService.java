/*
 * Installs Neo4j in three steps: it downloads an archive, extracts it into the destination, and
 * stores the concepts plugin jar in the plugins directory of the extracted installation. Every
 * overload ends in the four-argument installNeo4j. The two-argument forms default deleteArchive to
 * true. The destination-only forms build the Neo4j URL from the version that the external tool
 * service requires for "neo4j". The plugin version comes from the same service under
 * "neo4j-plugin-concepts".
 */
package de.alsavan.jssf.conceptdb.services;

import de.alsavan.java.utilities.CompressionUtilities;
import de.alsavan.jssf.commons.FileOperations;
import de.alsavan.jssf.commons.services.IDownloadService;
import de.alsavan.jssf.commons.services.IExternalToolService;
import de.alsavan.jssf.commons.util.ResourceAccessException;
import de.alsavan.jssf.conceptdb.util.ConceptDBPopulationException;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.configuration2.HierarchicalConfiguration;
import org.apache.commons.configuration2.tree.ImmutableNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConceptDBSetupService implements IConceptDBSetupService {

    private final static Logger log = LoggerFactory.getLogger(ConceptDBSetupService.class);

    /**
     * The placeholder takes the required version, so version v yields
     * ...neo4j-community-v-unix.tar.gz.
     */
    private final static String DOWNLOAD_NEO4J_URL_FMT = "https://neo4j.com/artifact.php?name=neo4j-community-%s-unix.tar.gz";
    /**
     * Both placeholders take the same plugin version, which is passed twice below.
     */
    private final static String DOWNLOAD_CONCEPT_PLUGIN_URL_FMT = "https://oss.sonatype.org/content/repositories/public/de/alsavan/alsavan-neo4j-plugins-concepts/%s/alsavan-neo4j-plugins-concepts-%s-assembly.jar";
    private static final String NEO4J_PLUGIN_DIR = "plugins";

    private IDownloadService downloadService;
    private IExternalToolService externalToolService;

    public ConceptDBSetupService(IDownloadService downloadService, IExternalToolService externalToolService) {
        this.downloadService = downloadService;
        this.externalToolService = externalToolService;
    }

    @Override
    public File installNeo4j(File destination) throws ResourceAccessException {
        // Defaults to deleting the archive after extraction.
        return installNeo4j(destination, true);
    }

    @Override
    public File installNeo4j(File destination, boolean deleteArchive) throws ResourceAccessException {
        final String version = externalToolService.getRequiredVersion("neo4j");
        try {
            final URI uri = new URI(String.format(DOWNLOAD_NEO4J_URL_FMT, version));
            return installNeo4j(uri, destination, deleteArchive);
        } catch (URISyntaxException e) {
            // Only the template and version go into the message; the URISyntaxException is not
            // chained.
            throw new ResourceAccessException("Could not build a valid URI with the URI template " + DOWNLOAD_NEO4J_URL_FMT + " and the given version " + version + ".");
        }
    }

    @Override
    public File installNeo4j(URI address, File destination) throws ResourceAccessException {
        return installNeo4j(address, destination, true);
    }

    @Override
    public File installNeo4j(URI address, File destination, boolean deleteArchive) throws ResourceAccessException {
        // The archive is stored directly in destination, and extraction below uses the same
        // directory.
        final File neo4jArchive = downloadService.store(address, destination, "Neo4j");
        try {
            // deleteArchive is passed through, and the returned directory is the Neo4j root used
            // for the plugin path and the result.
            final File neo4jDir = CompressionUtilities.extract(neo4jArchive, destination, deleteArchive);
            FileOperations.checkDirectory(neo4jDir);

            final String conceptsPluginVersion = externalToolService.getRequiredVersion("neo4j-plugin-concepts");
            final URI pluginUri = new URI(String.format(DOWNLOAD_CONCEPT_PLUGIN_URL_FMT, conceptsPluginVersion, conceptsPluginVersion));
            // mkdir creates only the last level, which is enough because neo4jDir was just
            // extracted.
            File pluginPath = new File(neo4jDir.getAbsolutePath() + File.separator + NEO4J_PLUGIN_DIR);
            if (!pluginPath.exists())
                pluginPath.mkdir();
            // The plugin file that store returns is not kept; callers get only the Neo4j
            // directory.
            downloadService.store(pluginUri, pluginPath, "Neo4j Concepts Plugin");

            return neo4jDir;
        } catch (URISyntaxException e) {
            // Unlike the version-based overload, this wrapping keeps the original exception as the
            // cause.
            throw new ResourceAccessException(e);
        } catch (IOException e) {
            throw new ResourceAccessException(e);
        }
    }

    @Override
    public void populateDatabase(String neo4jRoot, HierarchicalConfiguration<ImmutableNode> dbConfig) throws ConceptDBPopulationException {

    }

}
