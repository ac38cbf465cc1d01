/*
 * Accepts existing files of at least one byte.
 */
package com.qualerel.photo.filter;

public class NonEmptyFileFilter extends MinSizeFilter {

    public NonEmptyFileFilter() {
        super(0);
    }

}
