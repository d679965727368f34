package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.resource.IAcmeResource;

/**
 * A reference to one kind of the parts of a named element, such as <tt>self.components</tt> or
 * <tt>self.ports</tt>.
 */
public class SetReferenceNode extends ReferenceNode {

    /**
     * The kinds of part that a set reference can name.
     */
    public enum SetReferenceType {
        COMPONENTS, CONNECTORS, PORTS, ATTACHEDPORTS, ROLES, ATTACHEDROLES, MEMBERS, PROPERTIES, REPRESENTATIONS, GROUPS
    }

    private final SetReferenceType m_setReferenceType;

    public SetReferenceNode(IAcmeResource context, String name, SetReferenceType setReferenceType) {
        super(context, name);
        m_setReferenceType = setReferenceType;
    }

    public SetReferenceType getSetReferenceType() {
        return m_setReferenceType;
    }

    @Override
    public SetReferenceNode copy(IAcmeResource newContext) {
        return new SetReferenceNode(newContext, getName(), m_setReferenceType);
    }

    @Override
    public boolean compare(IExpressionNode other) {
        return super.compare(other) && m_setReferenceType == ((SetReferenceNode) other).m_setReferenceType;
    }

    @Override
    public ExpressionNodeCategory getCategory() {
        return ExpressionNodeCategory.SET_REFERENCE;
    }
}
