/*
 * Instantiates the type argument at the given index of obj's direct superclass; for example, index
 * 0 on a subclass of Base<Item> gives new Item(). Any failure yields null.
 */
package com.qualerel.go.project.train.utils;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.lang.reflect.ParameterizedType;

public class TypeArgFactory {
    public static <T> T newTypeArgInstance(Object obj, int index) {
        try {
            return (T) ((Class) ((ParameterizedType) obj.getClass().getGenericSuperclass()).getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
            return null;
        }
    }
}
