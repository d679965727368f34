package org.valrilor.acme.core.type;

/**
 * An int property value, as the caller hands it to an analysis.
 */
public interface IAcmeIntValue {

    public int getValue();
}
