/*
 * Forwards an H5 call to the webapp's share component, which takes its share information from the
 * call content; this plugin neither parses nor checks that content.
 */
package com.qualerel.go.module.webapp.plugin.navbar;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

/**
 * 分享信息从h5提供
 */
public class ShareInfoFromH5Plugin extends BaseWebappPlugin {

	public ShareInfoFromH5Plugin(WebappContext webappContext) {
		super(webappContext);
	}

	@Override
	public void subHandler(final H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);

		// 从h5分享
		iWebapp.getShare().shareInfoFromH5(h5CallContent);
	}
}
