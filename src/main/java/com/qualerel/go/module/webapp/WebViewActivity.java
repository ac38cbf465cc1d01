/*
 * Hosts a web page in a WebappController. The page comes from a "webViewBundle" extra, or else
 * from a bundle built from the "url" extra. If the bundle names an offline package, message 16
 * goes to the controller's handler instead of loading the start url directly. The navigation bar
 * is driven through NavBarView: setRightTags stores the tags and invalidates the menu,
 * onCreateOptionsMenu rebuilds one action per tag, and a tap sends that tag's callback names back
 * through the controller. The status bar color is kept in a field so it can be read back.
 */
package com.qualerel.go.module.webapp;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.module.webapp.core.BaseWebappActivity;
import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.controller.WebappController;
import com.qualerel.go.module.webapp.core.controller.progress.AnimateProgressController;
import com.qualerel.go.module.webapp.core.entity.navbar.params.NavBarTagObject;
import com.qualerel.go.module.webapp.loadview.LoadViewLayout;
import com.qualerel.go.module.webapp.navbar.NavBarMenuProvider;
import com.qualerel.go.module.webapp.navbar.NavBarPresenter;
import com.qualerel.go.module.webapp.navbar.NavBarView;

import java.util.ArrayList;

/**
 * H5 页面：extra "webViewBundle"（WebViewBundle），或路由 web/main 的 "url"
 */
public class WebViewActivity extends BaseWebappActivity implements NavBarView {

    private WebappController controller;
    private ViewGroup webContainer;
    private ArrayList<NavBarTagObject> rightTags;
    private int statusBarColor;

    /**
     * Gives the controller its container and layout id. webContainer is set in onCreate before the
     * controller is built; any earlier call would get null.
     */
    private WebappContainerProvider containerProvider = new WebappContainerProvider() {
        @Override
        public ViewGroup getContainer() {
            return webContainer;
        }

        @Override
        public int getLayoutId() {
            return R.id.web;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webapp_fragment_layout);
        webContainer = (ViewGroup) findViewById(R.id.include_web);
        // Window status-bar colors exist from Lollipop on; on older versions the field stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarColor = getWindow().getStatusBarColor();
        }

        WebViewBundle bundle = (WebViewBundle) getIntent().getSerializableExtra("webViewBundle");
        // Without the extra, the bundle carries only the url taken from the intent.
        if (bundle == null) {
            bundle = new WebViewBundle();
            bundle.url = getIntent().getStringExtra("url");
        }

        controller = new WebappController.Builder()
                .setActivity(this)
                .setLayout(containerProvider)
                .setTitle(bundle.title)
                .setUrl(bundle.url)
                .build();
        // All three listeners are attached before the controller is registered and before any load
        // is started below.
        controller.setCallListener(new NavBarPresenter(controller, null, this));
        controller.setLoadViewListener(new LoadViewLayout(controller, (ViewGroup) findViewById(R.id.ll_loading)));
        controller.setProgressListener(new AnimateProgressController(findViewById(R.id.pb_img_loading)));
        getCore().addController(controller);

        if (!TextUtils.isEmpty(bundle.modelName)) {
            // 离线包：交给 handler 检查、下载并加载包内页面
            Message msg = Message.obtain();
            msg.what = 16;
            Bundle data = new Bundle();
            // The whole bundle is passed on under the same "webViewBundle" key.
            data.putSerializable("webViewBundle", bundle);
            msg.setData(data);
            controller.getHandler().sendMessage(msg);
        } else {
            controller.loadStartUrl();
        }
    }

    public WebappController getController() {
        return controller;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int color) {
        statusBarColor = color;
        // Below Lollipop only the stored field changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 当前页面地址，用于页面统计
     */
    public String getSubTitle() {
        // Returns null until onCreate has built the controller.
        return controller != null ? controller.getCurrentUrl() : null;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void setRightTags(ArrayList<NavBarTagObject> list) {
        rightTags = list;
        // Invalidating makes the system call onCreateOptionsMenu again with the new tags.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void setBackVisible(boolean visible) {
        // Shows or hides the whole action bar, not just the back arrow, and does nothing when
        // there is no action bar.
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so each rebuild holds the current tags only.
        menu.clear();
        if (rightTags != null) {
            for (int i = 0; i < rightTags.size(); i++) {
                // The tag's index serves as item id and order, so three tags give ids 0, 1 and 2
                // in list order.
                MenuItem item = menu.add(Menu.NONE, i, i, rightTags.get(i).value);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
                // Each item gets a new provider bound to its own tag, so a click reports that
                // item's tag.
                NavBarMenuProvider provider = new NavBarMenuProvider(this);
                MenuItemCompat.setActionView(item, provider.onCreateActionView());
                provider.bindTag(rightTags.get(i));
                provider.setOnTagClickListener(new NavBarMenuProvider.OnTagClickListener() {
                    @Override
                    public void onTagClick(NavBarTagObject obj) {
                        // 点击右侧按钮回调给设置它的页面
                        controller.getCallbackHandler().pushCallbackSimple(obj.cbPluginName, obj.cbTagName, obj.tagname, null);
                    }
                });
            }
        }
        // The base class handles the rest of the menu after the tags are added.
        return super.onCreateOptionsMenu(menu);
    }
}
