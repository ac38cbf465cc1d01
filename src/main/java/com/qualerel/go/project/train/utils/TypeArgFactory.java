package com.qualerel.go.project.train.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.ParameterizedType;

public class TypeArgFactory {
    public static <T> T newTypeArgInstance(Object obj, int index) {
        try {
            return (T) ((Class) ((ParameterizedType) obj.getClass().getGenericSuperclass()).getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
