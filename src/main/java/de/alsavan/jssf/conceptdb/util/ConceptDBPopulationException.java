/*
 * Failure type declared by populateDatabase and extending JSSFException. Each constructor that
 * takes arguments forwards them to the matching superclass constructor.
 */
package de.alsavan.jssf.conceptdb.util;

import de.alsavan.jssf.commons.util.JSSFException;

public class ConceptDBPopulationException extends JSSFException {
    /**
     * The empty body relies on the implicit no-argument superclass constructor.
     */
    public ConceptDBPopulationException() {
    }

    public ConceptDBPopulationException(String message) {
        super(message);
    }

    public ConceptDBPopulationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConceptDBPopulationException(Throwable cause) {
        super(cause);
    }

    public ConceptDBPopulationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
