/*
 * Holds the gateway request head and signs four of its fields with a caller-supplied key.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import com.qualerel.lib.core.encode.digest.KeyEncoder;

public class RequestHead {

	public String serviceName;
	
	public String version;
	
	public String accountID;
	
	public String reqTime;
	
	public String digitalSign;
	
	/**
	 * Sorts the array in place in ascending String.compareTo order and returns the same array.
	 * Each pass moves the smallest remaining entry to position i, and sorting stops early once a
	 * pass makes no swap.
	 */
	private static String[] bubbleSort(String... arrays) {
		for (int i = 0; i < arrays.length; i++) {
			Boolean swapStatus = false;
			for (int j = arrays.length - 2; j >= i; j--) {
				if (arrays[j + 1].compareTo(arrays[j]) < 0) {
					String conver = arrays[j + 1];
					arrays[j + 1] = arrays[j];
					arrays[j] = conver;
					swapStatus = true;
				}
			}
			if (!swapStatus)
				break;
		}
		return arrays;
	}

    public String sign(String randomKey){
        String[] keys = new String[4];
        keys[0] = "Version=" + version;
        keys[1] = "AccountID=" + accountID;
        keys[2] = "ServiceName=" + serviceName;
        keys[3] = "ReqTime=" + reqTime;
        // After sorting the order is AccountID, ReqTime, ServiceName, Version, joined as
        // "AccountID=a&ReqTime=t&ServiceName=s&Version=v" and followed directly by randomKey. A
        // null field appears as "null".
        return getMD5ByArray(bubbleSort(keys), randomKey);
    }

    private static String getMD5ByArray(String[] dataArrays, String randomKey) {
        StringBuilder sourceStrBuilder = new StringBuilder();
        for (int i = 0; i < dataArrays.length; i++) {
            if (i == dataArrays.length - 1) {
                sourceStrBuilder.append(dataArrays[i]);
            } else {
                sourceStrBuilder.append(dataArrays[i] + "&");
            }
        }
        sourceStrBuilder.append(randomKey);
        return KeyEncoder.encode(sourceStrBuilder.toString());
    }
}
