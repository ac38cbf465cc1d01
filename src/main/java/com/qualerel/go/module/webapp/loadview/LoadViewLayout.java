/*
 * Drives the web-app load overlay inside a given container, switching it between hidden, loading,
 * and error with a retry button. The controller calls onStateChanged with the tips, a state and a
 * LoadView; that LoadView is kept so a retry click can be handed back to it. Without a container,
 * every state change is ignored.
 */
package com.qualerel.go.module.webapp.loadview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.webapp.core.controller.loadview.ELoadViewState;
import com.qualerel.go.module.webapp.core.controller.loadview.LoadView;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.LogUtils;

/**
 * 加载视图：按状态显示加载中、错误重试或隐藏;
 */
public class LoadViewLayout implements com.qualerel.go.module.webapp.core.controller.loadview.LoadViewListener {

    /**
     * Replaced on each state change, so the retry button always forwards to whichever LoadView
     * reported last.
     */
    private LoadView listener;

    private WebappContext host;

    private ViewGroup container;

    private TextView tipsView;

    private Button retryButton;

    private View loadingView;


    /**
     * Finds the tips, retry and loading views and starts hidden. A null container leaves all view
     * fields null, which onStateChanged checks before touching them.
     */
    public LoadViewLayout(WebappContext host, ViewGroup container) {
        this.host = host;
        if (container != null) {
            this.container = container;
            this.tipsView = (TextView) container.findViewById(R.id.tv_loading_tips);
            this.retryButton = (Button) container.findViewById(R.id.btn_retry);
            this.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.bindView(v);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            loadingView = container.findViewById(R.id.view_loading);
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner and the retry button are mutually exclusive.
     */
    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            this.retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * The tips passed here replace the ones onStateChanged just set, so the error screen shows
     * this method's message.
     */
    private void showError(String tips) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.VISIBLE);
        }
        this.tipsView.setText(tips);
        this.retryButton.setText("\u91cd\u8bd5");
    }

    @Override
    public void onStateChanged(String tips, ELoadViewState state, LoadView listener) {

        if (container != null) {

            LogUtils.info("webapp", "loadView tips:" + tips + " state:" + state);

            // Stored before the state branch, so the listener is updated even for Gone or for an
            // unrecognised state.
            this.listener = listener;
            this.tipsView.setText(tips);

            // A state other than these three updates only the tips and leaves visibility
            // unchanged.
            if (ELoadViewState.Gone == state) {
                container.setVisibility(View.GONE);
            } else if (ELoadViewState.Loading == state) {
                container.setVisibility(View.VISIBLE);
                showLoading();

            } else if (ELoadViewState.Error == state) {
                container.setVisibility(View.VISIBLE);
                showError("\u670d\u52a1\u5668\u6682\u65e0\u54cd\u5e94\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        }
    }
}
