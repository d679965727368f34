package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.resource.IAcmeResource;

/**
 * The base of the set-valued expression nodes.
 */
public abstract class SetExpressionNode extends ExpressionNode {

    public SetExpressionNode(IAcmeResource context) {
        super(context);
    }
}
