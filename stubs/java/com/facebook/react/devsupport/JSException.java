// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.devsupport;

/** An error raised while the JS engine runs a script. */
public class JSException extends Exception {
    public JSException(String message) {
        super(message);
    }
}
