/*
 * Reads the module's configuration keys and drives the Neo4j installation through the injected
 * setup service. It also writes default values for those keys into a template. setup uses the
 * explicit archive URI when one is given, and otherwise leaves the download address to the
 * service. URI, download and extraction errors become ConceptDBInstallationException, and Commons
 * Configuration errors become the framework's ConfigurationException.
 */
package de.alsavan.jssf.conceptdb.services;

import de.alsavan.java.utilities.ConfigurationUtilities;
import de.alsavan.jssf.commons.services.IModuleSetup;
import de.alsavan.jssf.commons.util.ConfigurationException;
import de.alsavan.jssf.commons.util.ResourceAccessException;
import de.alsavan.jssf.conceptdb.util.ConceptDBInstallationException;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.configuration2.HierarchicalConfiguration;
import org.apache.commons.configuration2.tree.ImmutableNode;
import org.apache.commons.lang3.StringUtils;

public class ConceptDBModuleSetup implements IModuleSetup {

    /**
     * Keys are read relative to the configuration handed to setup; exposeParameters places them
     * under basePath.
     */
    public final static String CONFKEY_NEO4J_ARCHIVE_URI = "neo4jarchive.uri";
    public final static String CONFKEY_DELETE_ARCHIVE_AFTER_DOWNLOAD = "neo4jarchive.deleteafterdownload";
    public final static String CONFKEY_STORAGE_DIR = "storagedirectory";
    public final static String CONFKEY_CONCEPT_DB_CONFIG = "configuration";
    private IConceptDBSetupService conceptDBSetupService;

    public ConceptDBModuleSetup(IConceptDBSetupService conceptDBSetupService) {
        this.conceptDBSetupService = conceptDBSetupService;
    }

    @Override
    public void setup(HierarchicalConfiguration<ImmutableNode> configuration) throws ConceptDBInstallationException, ConfigurationException {
        // A missing key gives null, which the blank check below treats like an empty value.
        final String fixedArchiveUri = configuration.getString(CONFKEY_NEO4J_ARCHIVE_URI);
        try {
            // requirePresent is the only call in this block that can throw the checked Commons
            // ConfigurationException. A relative value resolves against the working directory.
            final File neo4jStorageDestination = new File(ConfigurationUtilities.requirePresent(CONFKEY_STORAGE_DIR, configuration::getString));
            // Defaults to true when the key is absent. A template filled by exposeParameters sets
            // it to false, so with that template the archive is kept.
            final boolean deleteArchive = configuration.getBoolean(CONFKEY_DELETE_ARCHIVE_AFTER_DOWNLOAD, true);
            // isBlank covers null, "" and whitespace. The template's "" therefore selects the
            // version-based download.
            if (!StringUtils.isBlank(fixedArchiveUri))
                conceptDBSetupService.installNeo4j(new URI(fixedArchiveUri), neo4jStorageDestination, deleteArchive);
            else
                conceptDBSetupService.installNeo4j(neo4jStorageDestination, deleteArchive);
        } catch (ResourceAccessException | URISyntaxException e) {
            throw new ConceptDBInstallationException(e);
        } catch (org.apache.commons.configuration2.ex.ConfigurationException e) {
            // This is the framework's own ConfigurationException, which shares its simple name
            // with the Commons type. That is why the caught type is fully qualified.
            throw new ConfigurationException(e);
        }
    }

    @Override
    public void exposeParameters(String basePath, HierarchicalConfiguration<ImmutableNode> template) {
        // Each default is written under basePath using ConfigurationUtilities.dot.
        template.setProperty(ConfigurationUtilities.dot(basePath, CONFKEY_NEO4J_ARCHIVE_URI), "");
        template.setProperty(ConfigurationUtilities.dot(basePath, CONFKEY_DELETE_ARCHIVE_AFTER_DOWNLOAD), false);
        template.setProperty(ConfigurationUtilities.dot(basePath, CONFKEY_STORAGE_DIR), "jssf-concept-db");
    }
}
