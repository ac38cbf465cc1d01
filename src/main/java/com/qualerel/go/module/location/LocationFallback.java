/*
 * Alternate location source that LocationManager can run on a worker thread in place of the
 * engine.
 */
package com.qualerel.go.module.location;

public interface LocationFallback {
	void requestFallback();
}
