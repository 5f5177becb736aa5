/*
 * Contract for installing Neo4j into a destination directory, either from a given archive URI or
 * without one, optionally deleting the downloaded archive. It also covers populating a database
 * under a Neo4j root from a configuration.
 */
package de.alsavan.jssf.conceptdb.services;

import de.alsavan.jssf.commons.util.ResourceAccessException;
import de.alsavan.jssf.conceptdb.util.ConceptDBPopulationException;

import java.io.File;
import java.net.URI;

import org.apache.commons.configuration2.HierarchicalConfiguration;
import org.apache.commons.configuration2.tree.ImmutableNode;

public interface IConceptDBSetupService {
    /**
     * In ConceptDBSetupService the returned File is the extracted Neo4j directory.
     */
    File installNeo4j(File destination) throws ResourceAccessException ;
    File installNeo4j(File destination, boolean deleteArchive) throws ResourceAccessException;

    File installNeo4j(URI address, File destination) throws ResourceAccessException;
    File installNeo4j(URI address, File destination, boolean deleteArchive) throws ResourceAccessException;

    void populateDatabase(String neo4jRoot, HierarchicalConfiguration<ImmutableNode> dbConfig) throws ConceptDBPopulationException;
}
