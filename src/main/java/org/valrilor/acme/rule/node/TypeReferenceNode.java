package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;

/**
 * A reference to a type, such as the <tt>: ServerT</tt> of a set construction path.
 */
public class TypeReferenceNode extends ExpressionNode {
    private final IAcmeType m_type;

    public TypeReferenceNode(IAcmeResource context, IAcmeType type) {
        super(context);
        m_type = type;
    }

    @Override
    public TypeReferenceNode copy(IAcmeResource newContext) {
        return new TypeReferenceNode(newContext, m_type);
    }

    /**
     * True for a reference to the same type.
     */
    @Override
    public boolean compare(IExpressionNode other) {
        return other instanceof TypeReferenceNode && m_type.equals(((TypeReferenceNode) other).m_type);
    }

    /**
     * Returns the referenced type.
     */
    @Override
    public IAcmeType getType() {
        return m_type;
    }

    @Override
    public ExpressionNodeCategory getCategory() {
        return ExpressionNodeCategory.TYPE_REFERENCE;
    }
}
