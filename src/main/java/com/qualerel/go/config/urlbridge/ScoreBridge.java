/*
 * Route configs for the score features: every constant shares the project "score" and carries its
 * own module name.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

/**
 * 积分功能内部分类
 */
public enum ScoreBridge implements RouteConfig {

	SCORE_DETAIL("scoreDetail"),
	SCORE_MALL("scoreMall");

	private final String project = "score";
	private final String module;

	ScoreBridge (String module) {
		this.module = module;
	}

	@Override
	public String module() {
		return module;
	}

	@Override
	public String project() {
		return project;
	}
}
