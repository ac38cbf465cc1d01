/*
 * Empty interface with no members; it declares nothing to implement.
 */
package com.qualerel.go.module.journey.base;

public interface JourneyMarker {
}
