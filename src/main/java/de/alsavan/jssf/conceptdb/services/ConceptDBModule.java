/*
 * Registers the concept database module with the JSSF framework by giving it a fixed name and
 * description and binding the setup service interface to ConceptDBSetupService in Tapestry IoC.
 * The main method is a standalone experiment that works apart from the module. It builds an empty
 * XML configuration addressed through XPath keys, adds import entries, prints the configuration
 * and saves it to a file.
 */
package de.alsavan.jssf.conceptdb.services;

import de.alsavan.jssf.commons.services.IJSSFModule;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.configuration2.ConfigurationUtils;
import org.apache.commons.configuration2.XMLConfiguration;
import org.apache.commons.configuration2.builder.FileBasedConfigurationBuilder;
import org.apache.commons.configuration2.builder.fluent.Parameters;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.configuration2.io.FileHandler;
import org.apache.commons.configuration2.tree.xpath.XPathExpressionEngine;
import org.apache.tapestry5.ioc.ServiceBinder;

public class ConceptDBModule implements IJSSFModule {
	private boolean managedByJSSF;


	public boolean managedByJSSF() {
		return managedByJSSF;
	}

	@Override
	public String getName() {
		return "concept-database";
	}

	@Override
	public String getDescription() {
		return "A Neo4j graph database storing the concept graph. The concepts serve as domain knowledge for the application the database is integrated into.";
	}

	@Override
	public void bind(ServiceBinder binder) {
		// withSimpleId makes the simple name of the implementation class, ConceptDBSetupService,
		// the service id.
		binder.bind(IConceptDBSetupService.class, ConceptDBSetupService.class).withSimpleId();
	}


	public static void main(String[] args) throws IOException, ConfigurationException {
		Parameters params = new Parameters();
		FileBasedConfigurationBuilder<XMLConfiguration> builder =
				new FileBasedConfigurationBuilder<>(XMLConfiguration.class).configure(
						params.xml()
								.setExpressionEngine(new XPathExpressionEngine())
						.setEncoding(StandardCharsets.UTF_8.name()));
		XMLConfiguration c = builder.getConfiguration();
		// With the XPath engine, each add of this key appends another import node, so these two
		// calls leave two empty import elements.
		c.addProperty("imports/import", "");
		c.addProperty("imports/import", "");
		// The part after the space names new nodes to create under the selected node. Here a child
		// element concepts with value "hallo" goes under the second import only, because [last()]
		// selects it.
		c.addProperty("imports/import[last()] concepts", "hallo");
		c.addProperty("imports/import[last()] facet", "meins");
		System.out.println(ConfigurationUtils.toString(c));
		FileHandler fh = new FileHandler(c);
		// A relative name, so the file lands in the working directory.
		fh.save("mytestconf.xml");
	}
}
