/*
 * One upgrade summary entry holding a project id, a bag id and a priority, all as strings.
 */
package com.qualerel.go.module.webapp.core.entity.http.resbody;

public class UpgradePackageInfoObject {
	public String projectId;
	public String bagId;
	public String priority;
}
