package org.valrilor.acme.core.type;

import java.util.List;

/**
 * A sequence property value, as the caller hands it to an analysis.
 */
public interface IAcmeSequenceValue {

    /**
     * Returns the element values of this sequence, in order.
     */
    public List<?> getValues();
}
