/*
 * Wraps Java reflection for loading classes by name, reading field values by name, and building
 * instances. Each method returns null instead of throwing when the class, field or matching
 * constructor is not found or the reflective call fails. The String-based newInstance loads the
 * class and passes it to the Class-based overloads, which reach the three-argument form that does
 * the actual construction.
 */
package com.qualerel.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 反射工具
 */

@SuppressWarnings("all")
public class ReflectUtils {

    /**
     * 加载类
     */
    public static Class<?> loadClass(String className) {
        Class<?> clazz = null;
        try {
            // Only ClassNotFoundException is caught. Errors raised while the class loads or
            // initialises still propagate.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException ignored) {
        }

        return clazz;
    }

    public static <T> T getFieldValue(Object object, String fieldName) {
        if (object == null || fieldName == null) {
            return null;
        }

        T fieldValue = null;
        Field field = FieldFinder.findField(object.getClass(), fieldName);
        if (field != null) {
            try {
                // The cast to T is unchecked. A mismatch shows up as a ClassCastException at the
                // caller's assignment, not here.
                fieldValue = (T) field.get(object);
            } catch (IllegalAccessException e) {
            }
        }

        return fieldValue;
    }

    /**
     * 根据参数创建实例对象
     */
    public static <T> T newInstance(String className, Object... args) {
        Class<?> clazz = ReflectUtils.loadClass(className);
        // A class that cannot be loaded arrives here as null, which the next overload turns into a
        // null result.
        return newInstance((Class<T>) clazz, args);
    }

    public static <T> T newInstance(Class<T> clazz, Object... args) {
        if (clazz == null) {
            return null;
        }

        Class<?>[] argsClazz = null;
        if (args != null && args.length > 0) {
            int argLen = args.length;
            argsClazz = new Class<?>[argLen];
            for (int i = 0; i < argLen; i++) {
                // Parameter types are the runtime classes of the arguments. getDeclaredConstructor
                // matches them exactly, so the target constructor must declare exactly these
                // classes.
                argsClazz[i] = args[i].getClass();
            }
        }

        return newInstance(clazz, args, argsClazz);
    }

    /**
     * 根据参数类型以及参数创建实例对象
     */
    public static <T> T newInstance(Class<T> clazz, Object[] args, Class<?>[] parameterTypes) {
        T instance = null;
        if (clazz != null) {
            if (args == null || args.length == 0) {
                try {
                    // Used for a null or empty argument array, so any parameterTypes passed in are
                    // ignored. Class.newInstance needs an accessible no-argument constructor.
                    instance = clazz.newInstance();
                } catch (Exception e) {
                }
            } else if (parameterTypes != null && args.length == parameterTypes.length) {
                try {
                    instance = clazz.getDeclaredConstructor(parameterTypes).newInstance(args);
                } catch (Exception e) {
                }
            }
        }

        return instance;
    }

    /**
     * Adds a catch for any Exception escaping the String-based newInstance, for example a
     * ClassCastException from the unchecked result.
     */
    public static <T> T newInstanceSilently(String className) {
        T instance = null;
        try {
            instance = ReflectUtils.newInstance(className);
        } catch (Exception ignored) {
        }

        return instance;
    }

    private static class FieldFinder {
        /**
         * Looks first at fields declared by this class and makes non-public ones accessible. On a
         * miss it tries getField, which finds public fields including inherited ones, then
         * recurses into the superclass. The search ends with null once a class without a
         * superclass, such as Object, is reached.
         */
        private static Field findField(Class<?> sourceClass, String fieldName) {
            Field field = null;
            try {
                field = sourceClass.getDeclaredField(fieldName);
                if (!Modifier.isPublic(field.getModifiers())) {
                    field.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                Class<?> superClass = sourceClass.getSuperclass();
                if (superClass != null) {
                    try {
                        field = sourceClass.getField(fieldName);
                    } catch (NoSuchFieldException e2) {
                        field = findField(superClass, fieldName);
                    }
                }
            }

            return field;
        }
    }
}
