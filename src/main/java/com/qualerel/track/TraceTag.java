/*
 * Builds a pipe-joined trace string from the public prefix, the first non-empty of six private
 * page tags and the public suffix, then URL-decodes the result. ETagLevel gives the numeric levels
 * 0 to 4 and 10.
 */
package com.qualerel.track;

import android.text.TextUtils;

import java.net.URLDecoder;

public class TraceTag {
	public enum ETagLevel{
		_level0(0),
		_level1(1),
		_level2(2),
		_level3(3),
		_level4(4),
		_level10(10);
		private int level;
		private ETagLevel(int level){
			setLevel(level);
		}
		public int getLevel() {
			return level;
		}
		public void setLevel(int level) {
			this.level = level;
		}
	}
	public static String prefix = "";
	public static String suffix = "";
	private static String highestPageTag = "";
	private static String higherPageTag = "";
	private static String highPageTag = "";
	private static String midPageTag = "";
	private static String lowPageTag = "";
	private static String lowestPageTag = "";
	
	/**
	 * Worked cases: prefix "a", page "p" and suffix "s" give "a|p|s". An empty page gives "a||s".
	 * Only a suffix gives "||s". Prefix "a" and page "p" with no suffix give "a|p|". All parts
	 * empty give "".
	 */
	public static String buildTraceTag(){
		String tag = "";

		String pageTag = selectPageTag();
		if(!TextUtils.isEmpty(pageTag)){
			tag = prefix + "|" + pageTag;
		}else{
			if(!TextUtils.isEmpty(prefix)){
				tag = prefix + "|";
			}
		}

		if(!TextUtils.isEmpty(suffix)){
			if(TextUtils.isEmpty(tag)){
				tag = "||" + suffix;
			}else{
				tag = tag + "|" + suffix;
			}
		}else{
			if(!TextUtils.isEmpty(tag)){
				tag = tag + "|";
			}
		}

		if (!TextUtils.isEmpty(tag)) {
			// The one-argument URLDecoder.decode uses the platform default charset, so percent
			// escapes in any part become characters again and plus signs become spaces.
			tag = URLDecoder.decode(tag);
		}

		return tag;
	}

	/**
	 * Checks the tags from highest to lowest priority and returns the first non-empty one; when
	 * all are empty it returns the lowest tag's own value.
	 */
	private static String selectPageTag() {
		String tag = readPageTag();
		if(!TextUtils.isEmpty(tag)){
			return tag;
		}
		tag = readHigherPageTag();
		if(!TextUtils.isEmpty(tag)){
			return tag;
		}
		tag = readHighPageTag();
		if(!TextUtils.isEmpty(tag)){
			return tag;
		}
		tag = readMidPageTag();
		if(!TextUtils.isEmpty(tag)){
			return tag;
		}
		tag = readLowPageTag();
		if(!TextUtils.isEmpty(tag)){
			return tag;
		}
		tag = readLowestPageTag();
		if(!TextUtils.isEmpty(tag)){
			return tag;
		}

		return tag;
	}

	private static String readPageTag(){
		return highestPageTag;
	}

	private static String readHigherPageTag(){
		return higherPageTag;
	}

	private static String readHighPageTag(){
		return highPageTag;
	}

	private static String readMidPageTag(){
		return midPageTag;
	}

	private static String readLowPageTag(){
		return lowPageTag;
	}

	private static String readLowestPageTag(){
		return lowestPageTag;
	}


}
