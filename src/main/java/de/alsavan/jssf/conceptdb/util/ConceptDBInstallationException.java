/*
 * Signals a failed concept database installation as a ModuleInstallationException subtype.
 * ConceptDBModuleSetup wraps URI, download and extraction errors in it. Each constructor passes
 * its arguments unchanged to the matching superclass constructor.
 */
package de.alsavan.jssf.conceptdb.util;

import de.alsavan.jssf.commons.util.ModuleInstallationException;

public class ConceptDBInstallationException extends ModuleInstallationException {
    public ConceptDBInstallationException() {
        super();
    }

    public ConceptDBInstallationException(String message) {
        super(message);
    }

    public ConceptDBInstallationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConceptDBInstallationException(Throwable cause) {
        super(cause);
    }

    public ConceptDBInstallationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
