/*
 * Checks how a set construction path derives its type, copies itself and compares. The tests
 * expect the type to come from the type reference when one is set, else from the set reference
 * kind, else to be any. A sequence flag switches the wrapper to sequence and looks only at the
 * type reference. Copy and compare are checked over the whole chain of reference, type reference,
 * filter expression and continuation.
 */
package org.valrilor.acme.rule.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.rule.node.SetReferenceNode.SetReferenceType;

class PathExpressionNodeTest {

    /**
     * One shared context for every built node, so the copy test can tell the new context apart by
     * identity.
     */
    private static final IAcmeResource CONTEXT = new IAcmeResource() {};
    /**
     * One instance reused by every fullPath call, since TypeReferenceNode.compare relies on
     * equals, which for a lambda is identity; a fresh lambda named ServerT would not compare
     * equal.
     */
    private static final IAcmeType SERVER_TYPE = () -> "ServerT";

    /** Builds <tt>self.components : ServerT [filter]</tt> continued by <tt>.ports</tt>. */
    private static PathExpressionNode fullPath() {
        PathExpressionNode ports = new PathExpressionNode(CONTEXT);
        ports.setReference(new SetReferenceNode(CONTEXT, "self", SetReferenceType.PORTS));
        PathExpressionNode path = new PathExpressionNode(CONTEXT);
        path.setReference(new SetReferenceNode(CONTEXT, "self", SetReferenceType.COMPONENTS));
        path.setTypeReference(new TypeReferenceNode(CONTEXT, SERVER_TYPE));
        // The filter expression is a plain reference here, giving compare a fourth part to check.
        path.setExpression(new ReferenceNode(CONTEXT, "client"));
        path.setContinuation(ports);
        return path;
    }

    private static PathExpressionNode path(ReferenceNode reference) {
        PathExpressionNode path = new PathExpressionNode(CONTEXT);
        path.setReference(reference);
        return path;
    }

    @Test
    void typeOfASetPath() {
        // The ServerT type reference wins over the COMPONENTS kind, so the result is not
        // set{Component}; a plain reference has no kind and falls back to any.
        assertEquals("set{ServerT}", fullPath().getType().getName());
        assertEquals("set{any}", path(new ReferenceNode(CONTEXT, "self")).getType().getName());
        assertEquals(ExpressionNodeCategory.SET_CONSTRUCTION_PATH, fullPath().getCategory());
    }

    @Test
    void eachSetReferenceKindGivesItsDefaultElementType() {
        // All ten kinds are listed; REPRESENTATIONS maps to System and MEMBERS to Element, and
        // each attached kind shares the type of its plain kind.
        Map<SetReferenceType, String> expected = Map.of(SetReferenceType.COMPONENTS, "set{Component}",
                SetReferenceType.CONNECTORS, "set{Connector}", SetReferenceType.PORTS, "set{Port}",
                SetReferenceType.ATTACHEDPORTS, "set{Port}", SetReferenceType.ROLES, "set{Role}",
                SetReferenceType.ATTACHEDROLES, "set{Role}", SetReferenceType.MEMBERS, "set{Element}",
                SetReferenceType.PROPERTIES, "set{Property}", SetReferenceType.REPRESENTATIONS, "set{System}",
                SetReferenceType.GROUPS, "set{Group}");
        // Looping over values() means a kind added without a map entry expects null and fails.
        for (SetReferenceType kind : SetReferenceType.values()) {
            assertEquals(expected.get(kind), path(new SetReferenceNode(CONTEXT, "self", kind)).getType().getName());
        }
    }

    @Test
    void sequencePathUsesOnlyTheTypeReference() {
        PathExpressionNode typed = fullPath();
        typed.setSequence(true);
        // The sequence form ignores the set reference kind, so the PORTS path below gives
        // sequence<any>, not sequence<Port>.
        assertEquals("sequence<ServerT>", typed.getType().getName());
        PathExpressionNode untyped = path(new SetReferenceNode(CONTEXT, "self", SetReferenceType.PORTS));
        untyped.setSequence(true);
        assertEquals("sequence<any>", untyped.getType().getName());
    }

    @Test
    void copyDuplicatesTheWholeChainIntoTheNewContext() {
        IAcmeResource newContext = new IAcmeResource() {};
        PathExpressionNode path = fullPath();
        PathExpressionNode copy = (PathExpressionNode) path.copy(newContext);
        assertTrue(copy.compare(path));
        assertEquals("set{ServerT}", copy.getType().getName());
        // Paired index by index with the originals below: each copied node must be a new object
        // carrying the new context, so no node is shared between the two chains.
        ExpressionNode[] parts = { copy, copy.getReference(), copy.getTypeReference(), (ExpressionNode) copy.getExpression(),
                copy.getContinuation(), copy.getContinuation().getReference() };
        ExpressionNode[] originals = { path, path.getReference(), path.getTypeReference(), (ExpressionNode) path.getExpression(),
                path.getContinuation(), path.getContinuation().getReference() };
        for (int i = 0; i < parts.length; i++) {
            assertNotSame(originals[i], parts[i]);
            assertSame(newContext, parts[i].getContext());
        }
    }

    @Test
    void copyOfASequencePathIsASequence() {
        PathExpressionNode path = path(new SetReferenceNode(CONTEXT, "self", SetReferenceType.PORTS));
        path.setSequence(true);
        assertEquals("sequence<any>", path.copy(new IAcmeResource() {}).getType().getName());
    }

    @Test
    void compareNeedsEachPartEqualOrAbsentOnBothSides() {
        assertTrue(fullPath().compare(fullPath()));

        PathExpressionNode noContinuation = fullPath();
        noContinuation.setContinuation(null);
        PathExpressionNode noTypeReference = fullPath();
        noTypeReference.setTypeReference(null);
        PathExpressionNode noFilter = fullPath();
        noFilter.setExpression(null);
        // A part absent on one side only must break equality in both directions, so compare cannot
        // treat null as matching anything.
        for (PathExpressionNode lacking : new PathExpressionNode[] { noContinuation, noTypeReference, noFilter }) {
            assertFalse(fullPath().compare(lacking));
            assertFalse(lacking.compare(fullPath()));
        }

        PathExpressionNode otherType = fullPath();
        otherType.setTypeReference(new TypeReferenceNode(CONTEXT, () -> "ClientT"));
        PathExpressionNode otherFilter = fullPath();
        otherFilter.setExpression(new ReferenceNode(CONTEXT, "server"));
        PathExpressionNode otherKind = fullPath();
        otherKind.setReference(new SetReferenceNode(CONTEXT, "self", SetReferenceType.CONNECTORS));
        PathExpressionNode plainReference = fullPath();
        // A plain ReferenceNode to self differs from the SetReferenceNode because
        // ReferenceNode.compare requires the same class.
        plainReference.setReference(new ReferenceNode(CONTEXT, "self"));
        PathExpressionNode otherContinuation = fullPath();
        // Only the continuation's reference changes, so this assertion holds only if compare
        // descends into the continuation.
        otherContinuation.getContinuation().setReference(new SetReferenceNode(CONTEXT, "self", SetReferenceType.ROLES));
        for (PathExpressionNode different : new PathExpressionNode[] { otherType, otherFilter, otherKind, plainReference, otherContinuation }) {
            assertFalse(fullPath().compare(different));
        }
        // A node of another kind, here the path's own set reference, must not equal the path.
        assertFalse(fullPath().compare(fullPath().getReference()));
    }
}
