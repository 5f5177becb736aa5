/*
 * Runs ConceptDBModule.main, which is expected to write mytestconf.xml into the working directory,
 * then reloads that file and checks its import entries.
 */
package de.alsavan.jssf.conceptdb.services;

import static org.junit.Assert.assertEquals;

import org.apache.commons.configuration2.XMLConfiguration;
import org.apache.commons.configuration2.io.FileHandler;
import org.junit.Test;

public class ConceptDBModuleTest {
    @Test
    public void mainWritesTwoImportsTheLastWithConceptsAndFacet() throws Exception {
        // The build runs the tests in target/, so the file lands there.
        ConceptDBModule.main(new String[0]);
        final XMLConfiguration written = new XMLConfiguration();
        new FileHandler(written).load("mytestconf.xml");
        // getMaxIndex returns the highest index, so 1 means exactly two import elements, indices 0
        // and 1; it would return -1 if there were none.
        assertEquals(1, written.getMaxIndex("imports.import"));
        // Index 1 is the last of the two imports, the one that must carry both the concepts and
        // the facet values.
        assertEquals("hallo", written.getString("imports.import(1).concepts"));
        assertEquals("meins", written.getString("imports.import(1).facet"));
    }
}
