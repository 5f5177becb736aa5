/*
 * The tests give ConceptDBModuleSetup a local source for everything it downloads, run it on
 * configurations built from key/value pairs, and check the files it leaves under the storage
 * directory or the exception it throws. setUp writes a small gzip tar and a plugin jar file under
 * a temporary mirror directory, then points the jssf.download.mirror system property at it, so
 * default addresses resolve to local files. The last test checks the defaults that
 * exposeParameters writes into a template.
 */
package de.alsavan.jssf.conceptdb.services;

import static de.alsavan.jssf.conceptdb.services.ConceptDBModuleSetup.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.alsavan.jssf.commons.JSSFHost;
import de.alsavan.jssf.commons.services.ExternalToolService;
import de.alsavan.jssf.commons.util.ConfigurationException;
import de.alsavan.jssf.conceptdb.util.ConceptDBInstallationException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.apache.commons.configuration2.BaseHierarchicalConfiguration;
import org.apache.tapestry5.ioc.RegistryBuilder;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConceptDBModuleSetupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Built once for all tests from a Tapestry registry started over JSSFHost.Module; autobuild
     * injects the setup's dependencies from the services bound there.
     */
    private static final ConceptDBModuleSetup setup = RegistryBuilder.buildAndStartupRegistry(JSSFHost.Module.class).autobuild(ConceptDBModuleSetup.class);
    private File archive;
    private File storage;
    private String pluginJar;

    @Before
    public void setUp() throws Exception {
        // TemporaryFolder gives each test a fresh folder, so the archive and mirror are rebuilt
        // before every test.
        archive = tmp.newFile("neo4j.tar.gz");
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new GzipCompressorOutputStream(new FileOutputStream(archive)))) {
            final TarArchiveEntry entry = new TarArchiveEntry("neo4j-community/bin/neo4j");
            // The declared size must equal the bytes written ("sh" is 2 bytes), or
            // closeArchiveEntry throws an IOException.
            entry.setSize(2);
            out.putArchiveEntry(entry);
            out.write("sh".getBytes());
            out.closeArchiveEntry();
        }
        final File mirror = tmp.newFolder("mirror");
        // The mirror maps an address with host H and path P to mirror/H/P, so this copy serves a
        // default address on neo4j.com whose path is /artifact.php; the second test depends on the
        // stored file keeping that last path segment as its name.
        final File neo4j = new File(mirror, "neo4j.com/artifact.php");
        neo4j.getParentFile().mkdirs();
        Files.copy(archive.toPath(), neo4j.toPath());
        // Reads the version from external-tools.properties; an unknown tool name throws
        // IllegalArgumentException.
        final String version = new ExternalToolService().getRequiredVersion("neo4j-plugin-concepts");
        pluginJar = "alsavan-neo4j-plugins-concepts-" + version + "-assembly.jar";
        // The jar's name and folder use the same version that setup looks up, so its request lands
        // on this file; the tests only check that the file exists, so three bytes are enough.
        final File plugin = new File(mirror, "oss.sonatype.org/content/repositories/public/de/alsavan/alsavan-neo4j-plugins-concepts/" + version + "/" + pluginJar);
        plugin.getParentFile().mkdirs();
        Files.write(plugin.toPath(), "jar".getBytes());
        // The property stays set for the rest of the JVM, so later tests resolve default addresses
        // through this mirror as well.
        System.setProperty("jssf.download.mirror", "file:" + mirror.getAbsolutePath());
        // Not created here; the first two tests expect setup to create it.
        storage = new File(tmp.getRoot(), "db");
    }

    /**
     * Reads the arguments as key, value pairs: ("a", "1", "b", "2") sets a=1 and b=2; an odd count
     * fails with an ArrayIndexOutOfBoundsException on the last key.
     */
    private void setup(String... keysAndValues) throws Exception {
        final BaseHierarchicalConfiguration configuration = new BaseHierarchicalConfiguration();
        for (int i = 0; i < keysAndValues.length; i += 2)
            configuration.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        setup.setup(configuration);
    }

    /**
     * Expects the archive's top folder neo4j-community to be unpacked directly under storage, with
     * the plugin jar copied into its plugins folder.
     */
    private void assertInstalled() {
        assertTrue(new File(storage, "neo4j-community/bin/neo4j").isFile());
        assertTrue(new File(storage, "neo4j-community/plugins/" + pluginJar).isFile());
    }

    @Test
    public void setupUnpacksTheGivenArchiveAddsThePluginAndDeletesTheArchive() throws Exception {
        // A file: URI has no host, so the download reads the archive directly rather than through
        // the mirror; with the delete key unset, the stored copy must be gone afterwards.
        setup(CONFKEY_NEO4J_ARCHIVE_URI, archive.toURI().toString(), CONFKEY_STORAGE_DIR, storage.getPath());
        assertInstalled();
        assertFalse(new File(storage, archive.getName()).exists());
    }

    @Test
    public void setupWithoutUriFetchesTheDefaultAddressThroughTheMirrorAndKeepsTheArchive() throws Exception {
        // A blank URI counts as none, so setup falls back to its default address, served by the
        // mirror; the delete key set to false keeps artifact.php in storage.
        setup(CONFKEY_NEO4J_ARCHIVE_URI, " ", CONFKEY_DELETE_ARCHIVE_AFTER_DOWNLOAD, "false", CONFKEY_STORAGE_DIR, storage.getPath());
        assertInstalled();
        assertTrue(new File(storage, "artifact.php").isFile());
    }

    @Test
    public void setupFailures() {
        // Without a storage directory key, setup must fail with the framework's
        // ConfigurationException, not Apache's.
        assertThrows(ConfigurationException.class, () -> setup(CONFKEY_NEO4J_ARCHIVE_URI, archive.toURI().toString()));
        // A string with spaces is not a valid URI, so the failure must surface as an installation
        // error.
        assertThrows(ConceptDBInstallationException.class, () -> setup(CONFKEY_NEO4J_ARCHIVE_URI, "not a uri", CONFKEY_STORAGE_DIR, storage.getPath()));
        // The URI is well formed but names no file, so the download fails, which must also surface
        // as an installation error.
        assertThrows(ConceptDBInstallationException.class, () -> setup(CONFKEY_NEO4J_ARCHIVE_URI, new File(tmp.getRoot(), "none.tar.gz").toURI().toString(), CONFKEY_STORAGE_DIR, storage.getPath()));
    }

    @Test
    public void exposeParametersWritesTheDefaultsUnderTheBasePath() {
        final BaseHierarchicalConfiguration template = new BaseHierarchicalConfiguration();
        // Every key must appear under the base path plus a dot.
        setup.exposeParameters("concept-database", template);
        // The defaults expected are an empty archive URI, keeping the archive, and the relative
        // storage directory jssf-concept-db.
        assertEquals("", template.getString("concept-database." + CONFKEY_NEO4J_ARCHIVE_URI));
        assertFalse(template.getBoolean("concept-database." + CONFKEY_DELETE_ARCHIVE_AFTER_DOWNLOAD));
        assertEquals("jssf-concept-db", template.getString("concept-database." + CONFKEY_STORAGE_DIR));
    }
}
