/*
 * Declares a start and stop callback pair that takes no arguments and returns nothing.
 */
package com.qualerel.go.project.internalflight.listener;

public interface FlightStateListener {
	void onStart();
	void onStop();
}
