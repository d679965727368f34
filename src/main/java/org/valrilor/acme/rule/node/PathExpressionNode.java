/*
 * Holds one step of a set-construction path: a reference, an optional type reference, an optional
 * filtering expression and an optional continuation that links to the next step as another
 * PathExpressionNode. The parts are filled in through setters after construction. copy and compare
 * walk the continuation chain recursively. getType reports either a set type or a sequence type,
 * depending on the sequence flag.
 */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.util.core.UMSequenceType;
import org.valrilor.acme.model.util.core.UMSetType;

/**
 * The <tt>PathExpressionNode</tt> class represents a set expression path as contained in a set construction expression
 */
public class PathExpressionNode extends SetExpressionNode {
    /**
     * The reference step of this path. copy and compare use it without a null check, so it must be
     * set before either is called.
     */
    private ReferenceNode m_reference;

    /**
     * The next step of the path, forming a singly linked chain that copy and compare walk
     * recursively; null ends the chain.
     */
    private PathExpressionNode m_continuation;

    private TypeReferenceNode m_typeReference;

    private IExpressionNode m_expression;

    /**
     * Selects whether getType builds a sequence type or a set type.
     */
    private boolean m_isSequence = false;

    public boolean isSequence() {
        return m_isSequence;
    }

    public void setSequence(boolean sequence) {
        m_isSequence = sequence;
    }

    public PathExpressionNode(IAcmeResource context) {
        super(context);
    }

    @Override
    public IExpressionNode copy(IAcmeResource newContext) {
        PathExpressionNode pathNode = new PathExpressionNode(newContext);
        pathNode.copyMembersFromOther(this);
        return pathNode;
    }

    @Override
    protected void copyMembersFromOther(ExpressionNode other) {
        // invariant: other is of the same class this!
        PathExpressionNode pathNode = (PathExpressionNode) other;

        // copy the set expression part
        super.copyMembersFromOther(pathNode);

        // Each sub-node is copied through its own copy() with this node's context, and optional
        // parts stay null when the source lacks them.
        m_isSequence = pathNode.m_isSequence;
        // copy the reference
        m_reference = pathNode.m_reference.copy(getContext());
        if (pathNode.m_typeReference != null) {
            m_typeReference = pathNode.m_typeReference.copy(getContext());
        }
        if (pathNode.m_expression != null) {
            m_expression = pathNode.m_expression.copy(getContext());
        }
        // Copying the continuation calls copy on the next PathExpressionNode, which runs this
        // method again, so the whole chain is copied one step at a time.
        if (pathNode.m_continuation != null) {
            // do the recursive continuation
            m_continuation = (PathExpressionNode) pathNode.m_continuation.copy(getContext());
        }
    }

    @Override
    public boolean compare(IExpressionNode other) {
        if (other instanceof PathExpressionNode) {
            PathExpressionNode pathNode = (PathExpressionNode) other;
            // The nodes are equal only if reference, continuation, type reference and filter
            // expression all match. Each optional part matches when both sides are null or when
            // this side's compare accepts the other's, and the continuation check recurses down
            // the chain. The sequence flag is not compared, so a set path and a sequence path with
            // the same parts compare equal.
            if (m_reference.compare(pathNode.m_reference))
                if ((m_continuation == null && pathNode.m_continuation == null)
                        || (m_continuation != null && m_continuation.compare(pathNode.m_continuation)))
                    if ((m_typeReference == null && pathNode.m_typeReference == null)
                            || (m_typeReference != null && m_typeReference.compare(pathNode.m_typeReference)))
                        if ((m_expression == null && pathNode.m_expression == null)
                                || (m_expression != null && m_expression.compare(pathNode.m_expression)))
                            return true;
        }
        return false;
    }

    public void setReference(ReferenceNode ref) {
        m_reference = ref;
    }

    public void setContinuation(PathExpressionNode cont) {
        m_continuation = cont;
    }

    public void setTypeReference(TypeReferenceNode tref) {
        m_typeReference = tref;
    }

    public void setExpression(IExpressionNode expr) {
        m_expression = expr;
    }

    /**
     * Returns the set-valued containment reference (or regular reference) at the end of this path expression node.
     */
    public ReferenceNode getReference() {
        return m_reference;
    }

    /**
     * Returns the (set-valued) PathExpressionNode that makes up the continuation of this path expression node
     * (or null if there is none).
     */
    public PathExpressionNode getContinuation() {
        return m_continuation;
    }

    /**
     * Returns the (set-valued) TypeReferenceNode at the end of this path expression node (or null if none).
     */
    public TypeReferenceNode getTypeReference() {
        return m_typeReference;
    }

    /**
     * Returns the optional inline boolean expression node for filtering a set expression.
     */
    public IExpressionNode getExpression() {
        return m_expression;
    }

    @Override
    public IAcmeType getType() {
        // Sets and sequences are resolved differently. Only the set branch falls back on the kind
        // of a SetReferenceNode, while a sequence uses just the type reference or the unspecified
        // type.
        if (!this.isSequence()) {
            // An explicit type reference takes precedence, so the set's element type is that
            // reference's type whatever the reference step is.
            if (m_typeReference != null) {
                return new UMSetType(m_typeReference.getType());
            }
            else if (m_reference instanceof SetReferenceNode) {
                SetReferenceNode.SetReferenceType setReferenceType = ((SetReferenceNode) m_reference).getSetReferenceType();
                // Starting from the unspecified type means any set reference kind not listed below
                // yields a set of the unspecified type.
                IAcmeType type = DefaultAcmeModel.defaultUnspecifiedType();
                switch (setReferenceType) {
                    case COMPONENTS:
                        type = DefaultAcmeModel.defaultComponentType();
                        break;
                    case CONNECTORS:
                        type = DefaultAcmeModel.defaultConnectorType();
                        break;
                    // Attached ports share the port type, and attached roles below share the role
                    // type, with their plain kinds.
                    case PORTS:
                    case ATTACHEDPORTS:
                        type = DefaultAcmeModel.defaultPortType();
                        break;
                    case ROLES:
                    case ATTACHEDROLES:
                        type = DefaultAcmeModel.defaultRoleType();
                        break;
                    case MEMBERS:
                        type = DefaultAcmeModel.defaultElementType();
                        break;
                    case PROPERTIES:
                        type = DefaultAcmeModel.defaultPropertyType();
                        break;
                    case REPRESENTATIONS:
                        type = DefaultAcmeModel.defaultSystemType();
                        break;
                    case GROUPS:
                        type = DefaultAcmeModel.defaultGroupType();
                        break;
                    default:
                        break;
                }
                return new UMSetType(type);
            }
            else {
                // A reference that is not a SetReferenceNode carries no element kind, so the
                // element type is unspecified.
                return new UMSetType(DefaultAcmeModel.defaultUnspecifiedType());
            }
        }
        else {
            if (m_typeReference != null) {
                return new UMSequenceType(m_typeReference.getType());
            }
            else {
                return new UMSequenceType(DefaultAcmeModel.defaultUnspecifiedType());
            }
        }
    }

    @Override
    public ExpressionNodeCategory getCategory() {
        return ExpressionNodeCategory.SET_CONSTRUCTION_PATH;
    }
}
