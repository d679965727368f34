package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;

/**
 * A node of a rule expression.
 */
public interface IExpressionNode {

    /**
     * Returns a copy of this node, and of the nodes below it, in the given context.
     */
    public IExpressionNode copy(IAcmeResource newContext);

    /**
     * Returns true if the other node is the same expression as this one.
     */
    public boolean compare(IExpressionNode other);

    public IAcmeType getType();

    public ExpressionNodeCategory getCategory();
}
