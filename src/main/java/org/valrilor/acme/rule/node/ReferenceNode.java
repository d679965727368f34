package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.DefaultAcmeModel;

/**
 * A reference by name, such as <tt>self</tt> or <tt>client</tt>. Nothing here resolves the name
 * against a model, so its type is the unspecified type.
 */
public class ReferenceNode extends ExpressionNode {
    private final String m_name;

    public ReferenceNode(IAcmeResource context, String name) {
        super(context);
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public ReferenceNode copy(IAcmeResource newContext) {
        return new ReferenceNode(newContext, m_name);
    }

    /**
     * True for a reference of the same class to the same name.
     */
    @Override
    public boolean compare(IExpressionNode other) {
        return other != null && other.getClass() == getClass() && m_name.equals(((ReferenceNode) other).m_name);
    }

    @Override
    public IAcmeType getType() {
        return DefaultAcmeModel.defaultUnspecifiedType();
    }

    @Override
    public ExpressionNodeCategory getCategory() {
        return ExpressionNodeCategory.REFERENCE;
    }
}
