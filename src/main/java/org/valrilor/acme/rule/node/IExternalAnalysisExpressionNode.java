package org.valrilor.acme.rule.node;

import java.util.List;
import java.util.Stack;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.rule.node.feedback.AcmeExpressionEvaluationException;

/**
 * An external analysis that a rule calls by name on a list of argument values.
 */
public interface IExternalAnalysisExpressionNode {

    /**
     * Evaluates the analysis on the given arguments. On failure an error is pushed onto the error
     * stack before the exception is thrown.
     */
    public Object evaluate(IAcmeType requestedType, List<Object> arguments, Stack<AcmeError> errorStack) throws AcmeExpressionEvaluationException;
}
