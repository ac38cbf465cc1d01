/*
 * Holds one shared, writable ratio, which PayUtils divides by 100 and reports as Soc.
 */
package com.qualerel.go.module.pay.util;

public class CpuInfo {
	private static CpuInfo instance = new CpuInfo();
	public int ratio;

	private CpuInfo() {
	}

	public static CpuInfo getInstance() {
		return instance;
	}
}
