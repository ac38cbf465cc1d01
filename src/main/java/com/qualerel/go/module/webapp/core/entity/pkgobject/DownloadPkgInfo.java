/*
 * Describes one package download: source url, bsdiff and 7z flags, expected md5, local directory,
 * file name and destination file, plus underscore status fields. getDomain parses the host out of
 * url, and getRequestUrlByResetDomain puts another host in its place so the same path can be
 * requested elsewhere.
 */
package com.qualerel.go.module.webapp.core.entity.pkgobject;

import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadPkgInfo {
    public String url;
    /** 是否为bsdiff算法 */
    public boolean isBsPatch;
    /** 是否使用7z压缩（为false的话为zip压缩）*/
    public boolean is7z;
    public String md5;
    public String localDir;
    public String downloadFileName; //下载的文件名
    public String version;
    
    /** 下载下来的文件的本地目录 */
    public File destFile;
    
    /** 模块名字 */
    public String _modelName;
    
    /** 本地版本号*/
    public String _localVersion;
    
    /** 是否更新 */
    public boolean _isUpdate;
    
    /** 为了用来做，判断算法更新中会出现的特殊情况，解压文件是否成功 用到 */
    public String exTempFileName;
    
    /**
     * 得到下载地址 的 域名
     * @return
     */
    public String getDomain() {
		try {
			URL u = new URL(url);
			return u.getHost();
		} catch (MalformedURLException e) {
			ExceptionLogger.log(e);
		}
		// A malformed url is logged and gives an empty string.
		return "";
	}
    
    /**
     * 替换原来的url 的域名为  参数所传
     * @param domain
     * @return
     */
    public String getRequestUrlByResetDomain(String domain) {
    	if (TextUtils.isEmpty(domain))
    		return url;
		else
			return url.replace(getDomain(), domain);
	}

}
