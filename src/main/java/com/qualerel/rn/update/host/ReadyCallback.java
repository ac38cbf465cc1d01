/*
 * Signals that an RN page's content has finished loading.
 */
package com.qualerel.rn.update.host;

/** 就绪回调，当rn页面内容加载完毕时回调*/
public interface ReadyCallback {
    void onReady();
}
