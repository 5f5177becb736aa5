package de.alsavan.jssf.commons.services;

import de.alsavan.jssf.commons.util.ConfigurationException;
import de.alsavan.jssf.commons.util.ModuleInstallationException;

import org.apache.commons.configuration2.HierarchicalConfiguration;
import org.apache.commons.configuration2.tree.ImmutableNode;

/** Stand-in for the framework's module setup: fills a configuration template, then installs from it. */
public interface IModuleSetup {
    void setup(HierarchicalConfiguration<ImmutableNode> configuration) throws ModuleInstallationException, ConfigurationException;

    void exposeParameters(String basePath, HierarchicalConfiguration<ImmutableNode> template);
}
