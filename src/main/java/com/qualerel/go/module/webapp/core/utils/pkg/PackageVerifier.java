/*
 * Checks a downloaded file against a dash-separated hash string by reordering the first three
 * groups two characters at a time and comparing the result, ignoring case, with KeyEncoder's hash
 * of the file. verifyFile and verifyHash use the same logic, and verifyFilePath wraps a path
 * string for verifyHash. An empty hash, anything but five groups, or any exception gives false.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

import android.text.TextUtils;

import com.qualerel.lib.core.encode.digest.KeyEncoder;

import java.io.File;
import java.io.IOException;

/**
 * 资源包文件校验
 *
 */
public class PackageVerifier {

	/**
	 * hash的格式：以"-"分隔的5段，前三段按每两位倒序，第四段和第五段保持不变，拼起来后与本地文件的hash比较（忽略大小写）。
	 * 假设资源包的hash值是：3123-5aed- aa2e-eccb-a275, _hashValue表示远程获取到的hash
	 * hash为空或计算本地hash出错时视为校验不通过。
	 *
	 * @param _hashValue hash串
	 * @param _localfilepath 要计算的文件
	 * @return 校验结果
	 */
	public static boolean verifyFile(String _hashValue, File _localfilepath) {
		boolean flag = false;
		if (!TextUtils.isEmpty(_hashValue)) {
			String[] arr1 = _hashValue.split("-");
			try {
				String localFileHash = KeyEncoder.getFileHash(_localfilepath.getAbsolutePath());
				if (arr1.length == 5) {
					StringBuilder sb = new StringBuilder();
					// Each of the first three groups is rebuilt from the last pair of characters
					// back to the first. For example, "3123" becomes "2331" and "5aed" becomes
					// "ed5a". In an odd-length group the final character is dropped, because j
					// starts at z/2-1.
					for (int i = 0; i < 5; i++) {
						if (i < 3) {
							int z = arr1[i].length();
							StringBuilder sbDemo = new StringBuilder();
							for (int j = z / 2 - 1; j >= 0; j--) {
								sbDemo.append(arr1[i].substring(j * 2, j * 2 + 2));
							}
							sb.append(sbDemo.toString());
						} else {
							sb.append(arr1[i]);
						}
					}

					flag = sb.toString().toLowerCase()
							.equals(localFileHash.toLowerCase());
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				flag = false;
				return flag;
			}
		}
		return flag;
	}


	/**
	 * 用filePath取本地hash验证
	 *
	 * @param localfilepath 文件保存路径
	 * @param _hashValue Hash字符串
	 * @return 校验结果
	 */
	public static boolean verifyFilePath(String localfilepath, String _hashValue) {
		// Wraps the path in a File and passes the arguments in verifyHash's order, hash first.
		return verifyHash(_hashValue, new File(localfilepath));
	}


	/**
	 * 校验hash
	 *
	 * @param _hashValue Hash字符串
	 * @param _localfilepath 要计算的文件
	 * @return 校验结果
	 */
	private static boolean verifyHash(String _hashValue, File _localfilepath) {
		boolean flag = false;
		if (!TextUtils.isEmpty(_hashValue)) {
			String[] arr1 = _hashValue.split("-");

			try {
				String localFileHash = KeyEncoder.getFileHash(_localfilepath.getAbsolutePath());

				if (arr1.length == 5) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < 5; i++) {
						if (i < 3) {
							int z = arr1[i].length();
							StringBuilder sbDemo = new StringBuilder();

							for (int j = z / 2 - 1; j >= 0; j--) {
								sbDemo.append(arr1[i].substring(j * 2, j * 2 + 2));
							}
							sb.append(sbDemo.toString());
						} else {
							sb.append(arr1[i]);
						}
					}
					flag = sb.toString().toLowerCase().equals(localFileHash.toLowerCase());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return flag;
			}
		}
		return flag;
	}

	private static class WebappEnvironmentHolderAccess {
		static boolean isDebug() {
			return com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder.getInstance().isDebug();
		}
	}
}
