/*
 * A typed marker whose path is an array of JsObject coordinates.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class JSMarkerObject implements Serializable{
		public int type;
		public JsObject [] paths;
	}
