package org.valrilor.acme.core.resource;

/**
 * The context that an expression node belongs to. The caller hands it in when it builds or copies a
 * node.
 */
public interface IAcmeResource {
}
