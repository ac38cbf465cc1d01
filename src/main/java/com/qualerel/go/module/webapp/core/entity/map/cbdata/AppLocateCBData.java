/*
 * Location callback payload: the inherited status header plus one LocationInfo.
 */
package com.qualerel.go.module.webapp.core.entity.map.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class AppLocateCBData extends BaseCBObject {
	public LocationInfo locationInfo;
}
