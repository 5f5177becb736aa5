package de.alsavan.jssf.commons;

import de.alsavan.jssf.commons.services.DownloadService;
import de.alsavan.jssf.commons.services.ExternalToolService;
import de.alsavan.jssf.commons.services.IDownloadService;
import de.alsavan.jssf.commons.services.IExternalToolService;
import de.alsavan.jssf.commons.util.JSSFException;
import de.alsavan.jssf.conceptdb.services.ConceptDBModule;
import de.alsavan.jssf.conceptdb.services.ConceptDBModuleSetup;

import java.io.File;

import org.apache.commons.configuration2.XMLConfiguration;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.configuration2.io.FileHandler;
import org.apache.tapestry5.ioc.Registry;
import org.apache.tapestry5.ioc.RegistryBuilder;
import org.apache.tapestry5.ioc.ServiceBinder;

/**
 * Stand-in for the framework's start: loads ConceptDBModule, then writes its configuration
 * template to the given file, or, when the file exists, runs the module's setup with it.
 */
public class JSSFHost {
    /** Tapestry takes a module class with a static bind method and no other public one. */
    public static class Module {
        public static void bind(ServiceBinder binder) {
            binder.bind(IDownloadService.class, DownloadService.class);
            binder.bind(IExternalToolService.class, ExternalToolService.class);
            new ConceptDBModule().bind(binder);
        }
    }

    public static void main(String[] args) {
        final ConceptDBModule module = new ConceptDBModule();
        final Registry registry = RegistryBuilder.buildAndStartupRegistry(Module.class);
        final ConceptDBModuleSetup setup = registry.autobuild(ConceptDBModuleSetup.class);
        final File file = new File(args[0]);
        final XMLConfiguration configuration = new XMLConfiguration();
        final FileHandler handler = new FileHandler(configuration);
        try {
            if (!file.exists()) {
                setup.exposeParameters(module.getName(), configuration);
                handler.save(file);
                System.out.println(module.getName() + ": " + module.getDescription());
                System.out.println("Configuration template written to " + file.getAbsolutePath());
            } else {
                handler.load(file);
                setup.setup(configuration.configurationAt(module.getName()));
                System.out.println("Setup of " + module.getName() + " ended.");
            }
        } catch (JSSFException | ConfigurationException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        } finally {
            registry.shutdown();
        }
    }
}
