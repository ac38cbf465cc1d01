/*
 * Declares five constants with no fields or methods; callers give them meaning.
 */
package com.qualerel.go.project.hotel.widget;

public enum  QuickReturnType {
    HEADER,
    FOOTER,
    BOTH,
    GOOGLE_PLUS,
    TWITTER,
}
