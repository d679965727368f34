package org.valrilor.acme.model.util.core;

import org.valrilor.acme.core.IAcmeType;

/**
 * The type of a set whose elements are of one type, named like <tt>set{Port}</tt>.
 */
public class UMSetType implements IAcmeType {
    private final IAcmeType m_elementType;

    public UMSetType(IAcmeType elementType) {
        m_elementType = elementType;
    }

    @Override
    public String getName() {
        return "set{" + m_elementType.getName() + "}";
    }
}
