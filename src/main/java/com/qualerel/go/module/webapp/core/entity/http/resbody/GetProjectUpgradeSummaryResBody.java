/*
 * Response with an upgrade type code ("1" add, "2" update, "3" delete) and a list of package
 * entries.
 */
package com.qualerel.go.module.webapp.core.entity.http.resbody;

import java.util.ArrayList;

public class GetProjectUpgradeSummaryResBody {
	
	/** 1：新增 2：更新 3：删除 */
	public String upgradeType;

	public ArrayList<UpgradePackageInfoObject> upgradeSummary;

}
