/*
 * Web cache input: a project tag, a map of entries to set, and a list of keys.
 */
package com.qualerel.go.module.webapp.core.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;
import java.util.HashMap;

public class WebappCacheParamsObject extends BaseParamsObject {
    public String projectTag;
    public HashMap<String, String> setMap;
    public ArrayList<String> keys;
}
