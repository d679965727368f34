package org.valrilor.acme.model.util.core;

import org.valrilor.acme.core.IAcmeType;

/**
 * The type of a sequence whose elements are of one type, named like <tt>sequence&lt;Port&gt;</tt>.
 */
public class UMSequenceType implements IAcmeType {
    private final IAcmeType m_elementType;

    public UMSequenceType(IAcmeType elementType) {
        m_elementType = elementType;
    }

    @Override
    public String getName() {
        return "sequence<" + m_elementType.getName() + ">";
    }
}
