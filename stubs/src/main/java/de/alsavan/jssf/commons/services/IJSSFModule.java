package de.alsavan.jssf.commons.services;

import org.apache.tapestry5.ioc.ServiceBinder;

/** Stand-in for the framework's module descriptor. */
public interface IJSSFModule {
    String getName();

    String getDescription();

    void bind(ServiceBinder binder);
}
