/*
 * Serializable price settings for the calendar parameters, holding a string-to-string match map,
 * an untyped price list, three display strings and data-fetch parameters.
 */
package com.qualerel.go.module.webapp.entity.datetime.params;

import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PriceConfObject implements Serializable {

    public HashMap<String, String> match;
    public ArrayList<Object> priceList;
    public String priceOnly;
    public String orangeTip;
    public String loadingType;
    public GetDataParamsObject getDataParams;

}
