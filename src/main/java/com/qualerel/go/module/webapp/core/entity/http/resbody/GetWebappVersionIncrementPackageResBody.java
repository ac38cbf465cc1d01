/*
 * Describes a downloadable package: file name, md5, size, version and paths, plus a second
 * hpIPatch file with its own name, path, md5 and size.
 */
package com.qualerel.go.module.webapp.core.entity.http.resbody;

public class GetWebappVersionIncrementPackageResBody {
	public String fileName;
	public String md5;
	public String zipSize;
	public String dataVersion;
	
	public String filePath;
	
	public String catalogPath;
	
	/** 是否 hippatch算法 */
	public String hpIPatchEnable;
	/** hippatch算法 文件名*/
	public String hpIPatchFileName;
	/** hippatch算法 下载地址*/
	public String hpIPatchFilePath;
	/** hippatch算法 文件md5*/
	public String hpIPatchMD5;
	/** hippatch算法 文件大小*/
	public String hpIPatchBytes;
	
	/**
	 * Three of these underscore fields share names with the underscore fields of DownloadPkgInfo;
	 * _uzType has no counterpart there.
	 */
	public String _localVersion;
	public boolean _isUpdate;
	public String _modelName;
	public String _uzType;
}
