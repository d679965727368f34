package org.valrilor.acme.core.type;

/**
 * A floating point property value, as the caller hands it to an analysis.
 */
public interface IAcmeFloatingPointValue {

    public double getDoubleValue();
}
