/*
 * Returns the element count of a single sequence argument, accepted either as an AcmeSequence or
 * as an IAcmeSequenceValue. A wrong argument count or a non-sequence argument pushes an AcmeError
 * onto the error stack before throwing AcmeExpressionEvaluationException, so the reason is found
 * on the stack.
 */
package org.valrilor.acme.model.root.predicates;

import java.util.List;
import java.util.Stack;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.type.IAcmeSequenceValue;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.rule.AcmeSequence;
import org.valrilor.acme.rule.node.IExternalAnalysisExpressionNode;
import org.valrilor.acme.rule.node.feedback.AcmeExpressionEvaluationException;
import org.valrilor.acme.rule.node.feedback.ExternalAnalysisError;

public class SeqSizeAnalysisNode implements IExternalAnalysisExpressionNode {

    @Override
    public Object evaluate(IAcmeType requestedType, List<Object> arguments, Stack<AcmeError> errorStack) throws AcmeExpressionEvaluationException {
        // Zero arguments and several arguments are rejected separately so the pushed message says
        // which case occurred.
        if (arguments.size() == 0) {
            AcmeError error = new AcmeError();
            error.setMessageText("Cannot execute the size() analysis with no arguments.");
            errorStack.push(error);
            throw new AcmeExpressionEvaluationException();
        }
        else if (arguments.size() > 1) {
            AcmeError error = new AcmeError();
            error.setMessageText("Cannot execute the size() analysis with more than one argument.");
            errorStack.push(error);
            throw new AcmeExpressionEvaluationException();
        }
        else {
            // Arguments size was equal to 1, so just take the first argument for
            // expectation.
            Object argument = arguments.get(0);
            if (argument instanceof AcmeSequence) {
                // The count is returned as a boxed Integer, not a double as in the sum and average
                // analyses, and an empty sequence gives 0.
                return ((AcmeSequence) argument).getValues().size();
            }
            else if (argument instanceof IAcmeSequenceValue) {
                return ((IAcmeSequenceValue) argument).getValues().size();
            }
            else {
                // No message text is set on this error, unlike the argument-count errors above.
                AcmeError error = new ExternalAnalysisError();
                errorStack.push(error);
                throw new AcmeExpressionEvaluationException();
            }
        }
    }
}
