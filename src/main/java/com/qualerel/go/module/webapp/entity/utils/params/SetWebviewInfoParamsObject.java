/*
 * Request parameters that wrap a single WebviewInfoObject describing how the web view should be
 * shown.
 */
package com.qualerel.go.module.webapp.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

/**
 * 设置webview请求对象
 */
public class SetWebviewInfoParamsObject  extends BaseParamsObject {
        public WebviewInfoObject webview;
}
