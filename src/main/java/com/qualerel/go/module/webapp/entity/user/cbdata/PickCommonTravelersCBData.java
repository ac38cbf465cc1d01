/*
 * Traveler picker callback that returns travelers as loosely typed maps, the same shape as the
 * travelers field of the params.
 */
package com.qualerel.go.module.webapp.entity.user.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

import java.util.ArrayList;
import java.util.HashMap;

public class PickCommonTravelersCBData extends BaseCBObject {

    public ArrayList<HashMap<String, Object>> travelers;

}
