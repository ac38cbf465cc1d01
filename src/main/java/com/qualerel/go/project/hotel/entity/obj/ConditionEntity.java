/*
 * Base for any item shown as a removable filter condition; ConditionLayout reads getTypeName for
 * the label.
 */
package com.qualerel.go.project.hotel.entity.obj;

public abstract class ConditionEntity {
    public abstract String getTypeName();

    @Override
    public String toString() {
        // Returns the label, so string rendering shows the same name.
        return getTypeName();
    }
}
