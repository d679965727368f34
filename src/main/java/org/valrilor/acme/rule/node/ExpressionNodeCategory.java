package org.valrilor.acme.rule.node;

/**
 * The kinds of expression node.
 */
public enum ExpressionNodeCategory {
    REFERENCE, SET_REFERENCE, TYPE_REFERENCE, SET_CONSTRUCTION_PATH
}
