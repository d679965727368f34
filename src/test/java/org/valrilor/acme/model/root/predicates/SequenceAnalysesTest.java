/*
 * Checks the size(), sum() and seqAverage() analyses through their common evaluate entry point. It
 * covers results for both sequence forms, an IAcmeSequenceValue lambda and an AcmeSequence. For
 * failures it checks that the exception is thrown with exactly one error on the stack, of the
 * expected class and message. The argument-count messages and the non-sequence error are checked
 * for all three analyses alike.
 */
package org.valrilor.acme.model.root.predicates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Stack;

import org.junit.jupiter.api.Test;
import org.valrilor.acme.core.type.IAcmeFloatingPointValue;
import org.valrilor.acme.core.type.IAcmeIntValue;
import org.valrilor.acme.core.type.IAcmeSequenceValue;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.rule.AcmeSequence;
import org.valrilor.acme.rule.node.IExternalAnalysisExpressionNode;
import org.valrilor.acme.rule.node.feedback.AcmeExpressionEvaluationException;
import org.valrilor.acme.rule.node.feedback.ExternalAnalysisError;

class SequenceAnalysesTest {

    /**
     * Int and floating point elements are mixed so that each numeric form is read at least once.
     */
    private static final IAcmeIntValue ONE = () -> 1;
    private static final IAcmeFloatingPointValue TWO_AND_A_HALF = () -> 2.5;
    private static final IAcmeIntValue THREE = () -> 3;

    /**
     * No requested type is passed and the error stack is dropped, so this suits only calls
     * expected to succeed.
     */
    private static Object evaluate(IExternalAnalysisExpressionNode node, Object... arguments) throws AcmeExpressionEvaluationException {
        return node.evaluate(null, List.of(arguments), new Stack<>());
    }

    /** Evaluates, expects the exception, and returns the one error pushed before it. */
    private static AcmeError failure(IExternalAnalysisExpressionNode node, Object... arguments) {
        Stack<AcmeError> errorStack = new Stack<>();
        assertThrows(AcmeExpressionEvaluationException.class, () -> node.evaluate(null, List.of(arguments), errorStack));
        // Exactly one error: a second push, or none at all, fails the test before peek runs.
        assertEquals(1, errorStack.size());
        return errorStack.peek();
    }

    @Test
    void sizeCountsEitherSequenceForm() throws Exception {
        IAcmeSequenceValue value = () -> List.of(ONE, TWO_AND_A_HALF);
        assertEquals(2, evaluate(new SeqSizeAnalysisNode(), value));
        // Size does not look at element kinds, so the string a is counted and the result is 3.
        assertEquals(3, evaluate(new SeqSizeAnalysisNode(), new AcmeSequence(List.of(ONE, "a", THREE))));
        assertEquals(0, evaluate(new SeqSizeAnalysisNode(), new AcmeSequence(List.of())));
    }

    @Test
    void sumAddsIntAndFloatingPointElementsIntoADouble() throws Exception {
        IAcmeSequenceValue value = () -> List.of(ONE, TWO_AND_A_HALF);
        assertEquals(3.5, evaluate(new SeqSumAnalysisNode(), value));
        // 1 + 3 must come back as the Double 4.0; an Integer 4 would not equal it under
        // assertEquals on objects.
        assertEquals(4.0, evaluate(new SeqSumAnalysisNode(), new AcmeSequence(List.of(ONE, THREE))));
        assertEquals(0.0, evaluate(new SeqSumAnalysisNode(), new AcmeSequence(List.of())));
    }

    @Test
    void averageIsADouble() throws Exception {
        IAcmeSequenceValue value = () -> List.of(ONE, TWO_AND_A_HALF, THREE);
        // (1 + 2.5 + 3) / 3 = 6.5 / 3 is not exact in binary, hence the tolerance; (1 + 3) / 2 =
        // 2.0 below is exact.
        assertEquals(6.5 / 3, (double) evaluate(new SeqAverageAnalysisNode(), value), 1e-12);
        assertEquals(2.0, evaluate(new SeqAverageAnalysisNode(), new AcmeSequence(List.of(ONE, THREE))));
    }

    @Test
    void wrongArgumentCountPushesTheNodesMessage() {
        IExternalAnalysisExpressionNode[] nodes = { new SeqSizeAnalysisNode(), new SeqSumAnalysisNode(), new SeqAverageAnalysisNode() };
        String[] names = { "size", "sum", "seqAverage" };
        AcmeSequence sequence = new AcmeSequence(List.of(ONE));
        for (int i = 0; i < nodes.length; i++) {
            AcmeError none = failure(nodes[i]);
            // assertSame on the class rules out subclasses: count errors are plain AcmeError,
            // unlike the ExternalAnalysisError pushed for a non-sequence argument.
            assertSame(AcmeError.class, none.getClass());
            assertEquals("Cannot execute the " + names[i] + "() analysis with no arguments.", none.getMessageText());
            AcmeError two = failure(nodes[i], sequence, sequence);
            assertSame(AcmeError.class, two.getClass());
            assertEquals("Cannot execute the " + names[i] + "() analysis with more than one argument.", two.getMessageText());
        }
    }

    @Test
    void argumentThatIsNoSequencePushesAnExternalAnalysisError() {
        for (IExternalAnalysisExpressionNode node : List.of(new SeqSizeAnalysisNode(), new SeqSumAnalysisNode(), new SeqAverageAnalysisNode())) {
            AcmeError error = failure(node, THREE);
            assertSame(ExternalAnalysisError.class, error.getClass());
            // Such an error carries no message text, so a caller printing getMessageText sees
            // null.
            assertNull(error.getMessageText());
        }
    }

    @Test
    void nonNumericElementStopsSumAndAverage() {
        AcmeSequence sequence = new AcmeSequence(List.of(ONE, "two"));
        AcmeError sumError = failure(new SeqSumAnalysisNode(), sequence);
        assertSame(AcmeError.class, sumError.getClass());
        assertEquals("Error, attempted to sum a non-numeric property value", sumError.getMessageText());
        IAcmeSequenceValue value = () -> List.of(ONE, "two");
        AcmeError averageError = failure(new SeqAverageAnalysisNode(), value);
        // instanceof, not assertSame: the average failure must be an ExternalAnalysisError yet
        // reuses the sum message, while sum itself pushes a plain AcmeError.
        assertTrue(averageError instanceof ExternalAnalysisError);
        assertEquals("Error, attempted to sum a non-numeric property value", averageError.getMessageText());
    }
}
