/*
 * Hands out the fixed element types, each named by its own string and held in a static field built
 * once, so every call returns the identical object. That identity matters because these lambdas
 * keep Object's equals, so two types compare equal only when they are the same instance.
 */
package org.valrilor.acme.model;

import org.valrilor.acme.core.IAcmeType;

/**
 * The default types of the model, each the same object at every call.
 */
public class DefaultAcmeModel {
    /**
     * Named any; ReferenceNode.getType returns it, so a path over a plain reference is typed
     * set{any}.
     */
    private static final IAcmeType UNSPECIFIED_TYPE = () -> "any";
    private static final IAcmeType COMPONENT_TYPE = () -> "Component";
    private static final IAcmeType CONNECTOR_TYPE = () -> "Connector";
    private static final IAcmeType PORT_TYPE = () -> "Port";
    private static final IAcmeType ROLE_TYPE = () -> "Role";
    private static final IAcmeType ELEMENT_TYPE = () -> "Element";
    private static final IAcmeType PROPERTY_TYPE = () -> "Property";
    private static final IAcmeType SYSTEM_TYPE = () -> "System";
    private static final IAcmeType GROUP_TYPE = () -> "Group";

    public static IAcmeType defaultUnspecifiedType() {
        return UNSPECIFIED_TYPE;
    }

    public static IAcmeType defaultComponentType() {
        return COMPONENT_TYPE;
    }

    public static IAcmeType defaultConnectorType() {
        return CONNECTOR_TYPE;
    }

    public static IAcmeType defaultPortType() {
        return PORT_TYPE;
    }

    public static IAcmeType defaultRoleType() {
        return ROLE_TYPE;
    }

    public static IAcmeType defaultElementType() {
        return ELEMENT_TYPE;
    }

    public static IAcmeType defaultPropertyType() {
        return PROPERTY_TYPE;
    }

    /**
     * Per PathExpressionNodeTest, a REPRESENTATIONS set reference is typed with this System type.
     */
    public static IAcmeType defaultSystemType() {
        return SYSTEM_TYPE;
    }

    public static IAcmeType defaultGroupType() {
        return GROUP_TYPE;
    }
}
