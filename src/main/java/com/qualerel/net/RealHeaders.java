/*
 * Stores HTTP-style headers as a map from each name to a list of its values, so one name can hold
 * several values. setHeader replaces a name's list, addHeader appends to it, and the headers
 * overloads merge another set in value by value. Writes and getHeaders match names exactly, while
 * getHeader ignores case.
 */
package com.qualerel.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealHeaders {

    private Map<String,List<String>> mHeaders = new HashMap<String,List<String>>();

    /**
     * Appends only when the exact same key string is present, so "content-type" after
     * "Content-Type" starts a second entry.
     */
    public void addHeader(String key, String value) {
        if(mHeaders.containsKey(key)) {
            List<String> values = mHeaders.get(key);
            values.add(value);
        } else {
            setHeader(key,value);
        }
    }

    public String getHeader(String key) {
        String value = null;
        if (key != null) {
            List<String> values = null;
            // Scans every key because this lookup ignores case, and if two keys differ only in
            // case, HashMap iteration order decides which one is used.
            for (String item : mHeaders.keySet()) {
                if (key.equalsIgnoreCase(item)) {
                    values = mHeaders.get(item);
                    break;
                }
            }
            if (values != null && !values.isEmpty()) {
                // The most recently added value wins, so a list [a, b] returns b.
                value = values.get(values.size() - 1);
            }
        }
        return value;
    }

    public List<String> getHeaders(String key) {
        return mHeaders.get(key);
    }

    public void headers(RealHeaders realHeaders) {
        if(realHeaders != null) {
            headers(realHeaders.mHeaders);
        }
    }

    public void headers(Map<String, List<String>> headers) {
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                List<String> values = headers.get(key);
                if (values != null) {
                    for (String value : values) {
                        addHeader(key, value);
                    }
                }
            }
        }
    }

    public Set<String> keys() {
        return mHeaders.keySet();
    }

    public void setHeader(String key, String value) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        mHeaders.put(key,values);
    }
}
