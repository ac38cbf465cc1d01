/*
 * Turns a few HTML entities back into characters. It also builds a javascript: URL that reads one
 * page element's text and passes it to a named method on window.Android, if that method exists.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.text.TextUtils;

public class HtmlUtils {
	public static String unescapeHtml(String str){
		if(!TextUtils.isEmpty(str))
			return str.replaceAll("&quot;", "\"")
					.replaceAll("&amp;", "&")
					.replaceAll("&lt;", "<")
					.replaceAll("&gt;", ">")
					.replaceAll("&nbsp;", " ");
		return str;
	}
	
	public static String buildTextQueryScript(String scriptIdentity,String labelName, boolean fromTextArea){
		String scriptName = "getElementsByName";
		String method = "value";
		// Textarea mode looks the element up by tag name and reads innerHTML; otherwise it looks
		// it up by name attribute and reads value.
		if (fromTextArea) {
			scriptName = "getElementsByTagName";
			method = "innerHTML";
		}
		return String
				.format("javascript:window.Android && window.Android.%s && window.Android.%s((function(){var h5txt = document.%s('%s'); if(h5txt.length>0){ return h5txt[0].%s;}return ''})());",
						scriptIdentity, scriptIdentity, scriptName, labelName, method);
	}
}
