// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

/** The JavaScript promise a native method answers. */
public interface Promise {
    void resolve(Object value);
}
