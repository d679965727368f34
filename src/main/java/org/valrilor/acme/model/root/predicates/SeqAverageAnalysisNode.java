/*
 * Averages the numeric elements of a single sequence argument, given either as an
 * IAcmeSequenceValue or an AcmeSequence, and returns the mean as a double. Checks run in order:
 * argument count, argument kind, then each element as it is added. Every failure pushes an
 * AcmeError onto the caller's error stack before throwing AcmeExpressionEvaluationException, so
 * the caller finds the reason on the stack rather than in the exception. The summing loop matches
 * the one in SeqSumAnalysisNode, and its total is then divided by the element count.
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
 * an Acme property expression to calculate the average value for the values
 * of a sequence property. The property may contain either floating point
 * values or integer values.
 * 
 */
public class SeqAverageAnalysisNode implements IExternalAnalysisExpressionNode {

    /*
     * (non-Javadoc)
     * 
     * @see org.valrilor.acme.rule.node.IExternalAnalysisExpressionNode#evaluate(org.valrilor.acme.core.IAcmeType, java.util.List, java.util.Stack)
     */
    @Override
    public Object evaluate(IAcmeType requestedType, List<Object> arguments, Stack<AcmeError> errorStack) throws AcmeExpressionEvaluationException {
        // Exactly one argument is required. The error is pushed before throwing because the
        // exception is built without any message.
        if (arguments.size() == 0) {
            AcmeError error = new AcmeError();
            error.setMessageText("Cannot execute the seqAverage() analysis with no arguments.");
            errorStack.push(error);
            throw new AcmeExpressionEvaluationException();
        }
        else if (arguments.size() > 1) {
            AcmeError error = new AcmeError();
            error.setMessageText("Cannot execute the seqAverage() analysis with more than one argument.");
            errorStack.push(error);
            throw new AcmeExpressionEvaluationException();
        }
        else {
            // Arguments size was equal to 1, so just take the first argument for
            // expectation.
            Object argument = arguments.get(0);
            // An argument that is neither sequence form fails here with an ExternalAnalysisError
            // that gets no message text.
            if (!(argument instanceof IAcmeSequenceValue) && !(argument instanceof AcmeSequence)) {
                AcmeError error = new ExternalAnalysisError();
                errorStack.push(error);
                throw new AcmeExpressionEvaluationException();
            }
            else {
                double sum = 0;
                List<? extends Object> values;
                // Each sequence form is cast separately to reach its getValues() list.
                if (argument instanceof IAcmeSequenceValue) {
                    values = ((IAcmeSequenceValue) argument).getValues();
                }
                else {
                    values = ((AcmeSequence) argument).getValues();
                }
                for (Object val : values) {
                    // Floating point is tested first, so an element implementing both interfaces
                    // contributes its double value, and integers are widened to double. A single
                    // non-numeric element aborts the whole average and discards the partial sum.
                    if (val instanceof IAcmeFloatingPointValue) {
                        sum += ((IAcmeFloatingPointValue) val).getDoubleValue();
                    }
                    else if (val instanceof IAcmeIntValue) {
                        sum += ((IAcmeIntValue) val).getValue();
                    }
                    else {
                        AcmeError error = new ExternalAnalysisError();
                        error.setMessageText("Error, attempted to sum a non-numeric property value");
                        errorStack.push(error);
                        throw new AcmeExpressionEvaluationException();
                    }
                }
                // The double sum divided by the int count yields a boxed Double. For example,
                // elements 2 and 3.5 give 5.5 / 2 = 2.75, while an empty sequence gives 0.0 / 0,
                // which is NaN.
                return sum / values.size();
            }
        }
    }
}
