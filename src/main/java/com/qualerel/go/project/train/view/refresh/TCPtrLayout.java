/*
 * Pull-to-refresh layout that installs its own TCPtrHeader as both header view and UI handler. It
 * tells an optional observer when a refresh begins, before the header shows its refreshing label.
 */
package com.qualerel.go.project.train.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 在外面观察者模式下，处理一些事件
 * <p>
 */
public class TCPtrLayout extends PtrLayout {

    private TCPtrHeader header;
    private RefreshObserver observer;

    public TCPtrLayout(Context context) {
        super(context);
        initHeader();
    }

    public TCPtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public TCPtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        // Built after the super call in every constructor. The observer is read at callback time,
        // so setting it later still takes effect, and null skips the call.
        header = new TCPtrHeader(getContext()) {
            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                if (observer != null) {
                    observer.onRefreshStart(frame);
                }
                super.onUIRefreshBegin(frame);
            }
        };
        setHeaderView(header);
        this.addPtrUIHandler(header);
    }


    @Override
    public TCPtrHeader getHeaderView() {
        return header;
    }


    /**
     * 设置观察者
     *
     * @param observer 观察者
     */
    public void setObserver(RefreshObserver observer) {
        this.observer = observer;
    }

    /**
     * 头部回调时通知的观察者
     */
    public interface RefreshObserver {
        public void onRefreshStart(PtrFrameLayout frame);
    }

}
