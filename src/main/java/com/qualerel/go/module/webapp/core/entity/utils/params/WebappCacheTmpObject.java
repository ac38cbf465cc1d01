/*
 * Wraps a string map in a single Serializable object.
 */
package com.qualerel.go.module.webapp.core.entity.utils.params;

import java.io.Serializable;
import java.util.HashMap;

public class WebappCacheTmpObject implements Serializable {
    public HashMap<String, String> map;
}
