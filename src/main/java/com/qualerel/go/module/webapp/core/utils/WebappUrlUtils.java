/*
 * Collects page URLs and model IDs in static lists, plus one URL per origin, under a shared lock;
 * flushCache reports them and empties them. Three regex checks classify URLs: a host of four digit
 * groups, a short domain list that also accepts file URLs, and a longer domain list that also
 * accepts empty or non-http input.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebappUrlUtils {
	public static ArrayList<String> cacheUrls = new ArrayList<String>();
	public static ArrayList<String> cacheModels = new ArrayList<String>();
	public static HashMap<String, String> chachHash = new HashMap<String, String>();
	public static void flushCache(){
		synchronized (lock) {
			ReportSender.reportUrlPairs(cacheUrls, cacheModels);
			ReportSender.reportParams(chachHash);
			chachHash.clear();
			cacheUrls.clear();
			cacheModels.clear();
		}
	}
	public static void cacheOrigin(String url){
		synchronized ((lock)) {
			String[] str = url.split("/");
			if (str.length>=3&&!chachHash.containsKey(str[0] + "//" + str[2]))
				chachHash.put(str[0] + "//" + str[2], url);
		}
	}
	public static void cacheEntry(String url, String id){
		synchronized (lock) {
			// The two lists grow in step, so a URL and its ID share an index.
			cacheUrls.add(url);
			cacheModels.add(id);
		}
	}
	public static final byte[] lock = new byte[0];
    public static boolean isIpUrl(String url){
    	if(TextUtils.isEmpty(url))
    		return false;
    	Pattern p = Pattern.compile("^http(s|)://(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+).*", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		return m.matches();
    }
    public static boolean isWhitelistedUrl(String url){
		if(TextUtils.isEmpty(url))
			return false;
		if(url.startsWith("file"))
			return true;
		// After the domain only the end, "/" or "?" may follow, so a port such as ":8080" fails
		// the match.
		Pattern p = Pattern.compile("^http(|s)://(?:[a-zA-Z0-9_-]+\\.)*(tripsite\\.example|tripsoft\\.example|tourgo\\.example|tripcn\\.example|tripcdn\\.example|tripnum\\.example|tripalt\\.example)([/?].*|)",Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		return m.matches();
    }
	public static boolean isTrustedUrl(String url){
		if(TextUtils.isEmpty(url)||!url.startsWith("http"))
			return true;
		Pattern p = Pattern.compile("^http(s|)://(?:[a-zA-Z0-9_-]+\\.)*(tripsite\\.example|tripsoft\\.example|tourgo\\.example|tripcn\\.example|upaiyun\\.com|tripcdn\\.example|tripnum\\.example|qiniucdn\\.com|baidu\\.com|tripalt\\.example|qnssl\\.com|qq\\.com|amap\\.com|myqcloud\\.com|autonavi\\.com|google\\.cn|apple\\.com|fraudmetrix\\.cn)([/?].*|)",Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		return m.matches();
	}
}
