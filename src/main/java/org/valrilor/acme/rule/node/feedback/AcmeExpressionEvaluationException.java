package org.valrilor.acme.rule.node.feedback;

/**
 * Thrown when an expression cannot be evaluated. The reason is on the error stack of the evaluation.
 */
public class AcmeExpressionEvaluationException extends Exception {
}
