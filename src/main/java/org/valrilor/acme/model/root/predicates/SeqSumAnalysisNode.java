/*
 * Adds up the numeric elements of a single sequence argument, given as an AcmeSequence or an
 * IAcmeSequenceValue, and returns the total as a double. Checks run in order: argument count,
 * argument kind, then each element as it is summed. Every failure pushes an AcmeError onto the
 * error stack before throwing AcmeExpressionEvaluationException, so the caller finds the reason on
 * the stack rather than in the exception.
 */
package org.valrilor.acme.model.root.predicates;

import java.util.List;
import java.util.Stack;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.type.IAcmeFloatingPointValue;
import org.valrilor.acme.core.type.IAcmeIntValue;
import org.valrilor.acme.core.type.IAcmeSequenceValue;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.rule.AcmeSequence;
import org.valrilor.acme.rule.node.IExternalAnalysisExpressionNode;
import org.valrilor.acme.rule.node.feedback.AcmeExpressionEvaluationException;
import org.valrilor.acme.rule.node.feedback.ExternalAnalysisError;

/**
 * This node class implements an analysis expression that can be used within
 * an Acme property expression to calculate the sum of the values contained
 * in a sequence property. The property may contain either floating point
 * values or integer values.
 * 
 */
public class SeqSumAnalysisNode implements IExternalAnalysisExpressionNode {

    /*
     * (non-Javadoc)
     * 
     * @see org.valrilor.acme.rule.node.IExternalAnalysisExpressionNode#evaluate(org.valrilor.acme.core.IAcmeType, java.util.List, java.util.Stack)
     */
    @Override
    public Object evaluate(IAcmeType requestedType, List<Object> arguments, Stack<AcmeError> errorStack) throws AcmeExpressionEvaluationException {
        // Only a one-element argument list passes. Both other cases push a message naming sum()
        // before throwing.
        if (arguments.size() == 0) {
            AcmeError error = new AcmeError();
            error.setMessageText("Cannot execute the sum() analysis with no arguments.");
            errorStack.push(error);
            throw new AcmeExpressionEvaluationException();
        }
        else if (arguments.size() > 1) {
            AcmeError error = new AcmeError();
            error.setMessageText("Cannot execute the sum() analysis with more than one argument.");
            errorStack.push(error);
            throw new AcmeExpressionEvaluationException();
        }
        else {
            // Arguments size was equal to 1, so just take the first argument for
            // expectation.
            Object argument = arguments.get(0);
            // A non-sequence argument fails with an ExternalAnalysisError that carries no message
            // text.
            if (!(argument instanceof AcmeSequence) && !(argument instanceof IAcmeSequenceValue)) {
                AcmeError error = new ExternalAnalysisError();
                errorStack.push(error);
                throw new AcmeExpressionEvaluationException();
            }
            else {
                // The sum starts at 0, so an empty sequence returns 0.0.
                double sum = 0;
                List<? extends Object> values;
                if (argument instanceof AcmeSequence) {
                    values = ((AcmeSequence) argument).getValues();
                }
                else {
                    values = ((IAcmeSequenceValue) argument).getValues();
                }
                for (Object val : values) {
                    // Floating point is tested before integer, so an element implementing both
                    // contributes its double value, and integer values are widened to double. For
                    // example, 2 and 3.5 sum to 5.5.
                    if (val instanceof IAcmeFloatingPointValue) {
                        sum += ((IAcmeFloatingPointValue) val).getDoubleValue();
                    }
                    else if (val instanceof IAcmeIntValue) {
                        sum += ((IAcmeIntValue) val).getValue();
                    }
                    else {
                        // A non-numeric element stops the sum at once with a plain AcmeError,
                        // where the average analysis uses ExternalAnalysisError for the same case.
                        AcmeError error = new AcmeError();
                        error.setMessageText("Error, attempted to sum a non-numeric property value");
                        errorStack.push(error);
                        throw new AcmeExpressionEvaluationException();
                    }
                }
                // The result is a boxed Double even when every element is an integer, so 1 and 2
                // yield 3.0.
                return sum;
            }
        }
    }
}
