package org.valrilor.acme.rule;

import java.util.List;

/**
 * A sequence value of the rule evaluator: the list of values it was constructed with.
 */
public class AcmeSequence {
    private final List<?> m_values;

    public AcmeSequence(List<?> values) {
        m_values = values;
    }

    public List<?> getValues() {
        return m_values;
    }
}
