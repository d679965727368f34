package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.resource.IAcmeResource;

/**
 * The base of the expression nodes: a node belongs to a context.
 */
public abstract class ExpressionNode implements IExpressionNode {
    private final IAcmeResource m_context;

    public ExpressionNode(IAcmeResource context) {
        m_context = context;
    }

    public IAcmeResource getContext() {
        return m_context;
    }

    /**
     * Copies the members of other, a node of the same class, into this node. The context is not
     * copied: a copy keeps the context it was made in.
     */
    protected void copyMembersFromOther(ExpressionNode other) {
    }
}
