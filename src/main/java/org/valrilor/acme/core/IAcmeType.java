package org.valrilor.acme.core;

/**
 * The type of a value or of an expression.
 */
public interface IAcmeType {

    /**
     * Returns the name of this type, such as <tt>Component</tt> or <tt>set{Port}</tt>.
     */
    public String getName();
}
