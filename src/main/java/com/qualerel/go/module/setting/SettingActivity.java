/*
 * Settings screen with a WeChat bind bar and a list of setting rows; nearly all of its logic is
 * handed to a SettingAssist. onCreate sets the layout, creates the assist and binds the views.
 * onPostCreate, which runs afterwards, uses those bound views to set up the bind bar, fill the
 * list and start loading the third-party account that updates the bind status text. onRestart
 * checks login again so the bar follows a login or logout made on another screen. onDestroy
 * releases the assist.
 */
package com.qualerel.go.module.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.entity.bean.InfoBean;
import com.qualerel.go.widget.linearlistview.LinearListView;

import java.util.ArrayList;

/**
 * 设置界面
 */

public final class SettingActivity extends ActionBarActivity {
    /**
     * Created in onCreate and used by every later callback, so none of them may run before
     * onCreate.
     */
    private SettingAssist mAssist;

    @BindView(R.id.other_zone)
    LinearListView mListOtherZone;

    @BindView(R.id.bar_wx_bind)
    LinearLayout mLayoutWx;

    @BindView(R.id.item_title)
    AppCompatTextView mTextTitle;

    @BindView(R.id.item_info)
    AppCompatTextView mTextBindStatus;

    @BindView(R.id.item_icon)
    AppCompatImageView mImageView;

    /**
     * Only the row position is passed on; the assist reads the row's item from the list adapter
     * itself.
     */
    private LinearListView.OnItemClickListener mItemClickListener = new LinearListView.OnItemClickListener() {
        @Override
        public void onItemClick(LinearListView parent, View view, int position, long id) {
            // 条目点击交由辅助类处理
            mAssist.onItemClick(parent, position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_common_back_rest));
        setStatusBarColor(Color.WHITE);
        setActionBarBackgroundColor(Color.WHITE);

        // Must come before ButterKnife.bind, which looks up the views in this layout and throws if
        // a required view is missing.
        setContentView(R.layout.setting_layout);
        mAssist = new SettingAssist(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the assist's login helper is let go while the
        // activity still exists.
        mAssist.release();
        super.onDestroy();
    }

    /**
     * 点击Toolbar的返回按钮，返回上一个Activity
     */
    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // 微信绑定
        if (!mAssist.isLoggedIn()) {
            mLayoutWx.setVisibility(View.GONE);
        }

        // The bar shows the WeChat label with its icon hidden; its right-hand text is left for the
        // assist to fill with the bind or unbind label.
        mTextTitle.setText(R.string.login_type_wx);
        mImageView.setVisibility(View.GONE);
        // Must be handed over before loadThirdAccount, because that request's callback writes into
        // this view.
        mAssist.setBindStatusView(mTextBindStatus);

        // 设置列表
        ArrayList<InfoBean> listData = mAssist.buildSettingItems();
        mAssist.setupList(mListOtherZone, listData);
        mListOtherZone.setOnItemClickListener(mItemClickListener);

        // 请求第三方账户信息
        mAssist.loadThirdAccount();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 检测登录状态，微信绑定隐藏/显示
        int visibility = mAssist.isLoggedIn() ? View.VISIBLE : View.GONE;
        // Checked again on restart because the user may have logged in or out on another screen.
        // onPostCreate can only hide the bar, never show it.
        mLayoutWx.setVisibility(visibility);
    }

    /**
     * 微信绑定按钮点击事件
     */
    @OnClick(R.id.bar_wx_bind)
    public void onWxBindClick() {
        mAssist.bindWx();
    }
}
