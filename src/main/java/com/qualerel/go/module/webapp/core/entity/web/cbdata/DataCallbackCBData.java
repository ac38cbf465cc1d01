/*
 * Serializable callback result pairing a result string with the request's tag name.
 */
package com.qualerel.go.module.webapp.core.entity.web.cbdata;

import java.io.Serializable;

public class DataCallbackCBData implements Serializable {

    public String result;
    public String reqTagname;
}
