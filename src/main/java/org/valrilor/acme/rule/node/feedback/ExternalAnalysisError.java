package org.valrilor.acme.rule.node.feedback;

import org.valrilor.acme.environment.error.AcmeError;

/**
 * An error raised by an external analysis, such as one called on an argument of the wrong kind.
 */
public class ExternalAnalysisError extends AcmeError {
}
