/*
 * A one-step string transform; MaskTextWatcher chains these in the order they were added.
 */
package com.qualerel.go.widget.mask;

public interface Formatter {
    String format(String aString);
}
