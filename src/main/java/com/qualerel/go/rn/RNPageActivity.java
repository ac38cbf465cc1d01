/*
 * Hosts a React Native page. onCreate reads projectId and the module name from the intent and
 * builds a ReactInstanceManager builder from that project's bundle file and packages. It hands the
 * builder to ReactPageController, which drives loading and reports back through the PageCallback
 * methods. The controller calls startUpdate to send the update query, then onPageReady with the
 * root view, or onError on failure. Lifecycle calls, activity results and Back are forwarded to
 * the controller, which onCreate must have set up before any of them runs.
 */
package com.qualerel.go.rn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.DebugBridge;
import com.qualerel.go.rn.entity.webservice.RNParameter;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.download.UpdateRequester;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.host.ReactPageController;
import com.qualerel.rn.widget.CustomUIImplementationProvider;

/**
 * rn页面：按projectId加载对应的bundle，本地bundle可用时先显示，再检查更新
 * <p/>
 * tcgo://react/page?projectId=110002&name=index ，参数均作为启动参数传给rn
 */
public class RNPageActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, ReactPageController.PageCallback {

    /* rnupdatequery 的应用标识 */
    private static final String APP_ID = "1";

    /**
     * Created in onCreate and used by every lifecycle method below, so all of them assume onCreate
     * has completed.
     */
    private ReactPageController pageController;

    /**
     * Also sent in the update query, so the update check asks about the same project that was
     * loaded.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        String moduleName = intent.getStringExtra("name");
        // A missing or empty name falls back to "index", so a request carrying only projectId
        // loads module "index".
        if (TextUtils.isEmpty(moduleName)) {
            moduleName = "index";
        }
        // DebugBridge.REACT 打开的页面直接加载本地bundle，不检查更新
        boolean debugMode = TextUtils.equals(DebugBridge.REACT.project(), intent.getStringExtra("urlBridgeProject"));

        // Supplies the bundle file path and the package list for this projectId.
        RNApplication host = new RNApplication(getApplication(), projectId);
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSBundleFile(host.getJSBundleFile())
                .addPackages(host.getPackages())
                .setUIImplementationProvider(new CustomUIImplementationProvider());

        pageController = new ReactPageController(this, projectId, moduleName, debugMode);
        pageController.setListener(this);
        pageController.setup(builder);
    }

    @Override
    public void startUpdate(UpdateRequester updater, boolean cacheValid, IUpdateCallBack callBack, boolean useCache, ReferenceInfo referenceInfo) {
        // The query carries APP_ID, the projectId, and the caching choice and reference info given
        // by the controller. The updater's callback turns the response into calls on callBack.
        NetRequest request = UpdateRequester.sendUpdateRequest(new ServiceRequest(RNParameter.RN_UPDATE_QUERY), APP_ID, projectId, useCache, referenceInfo);
        RequestManagerHolder.getInstance().executeAsync(request, updater.createResponseCallback(request, true, callBack));
    }

    @Override
    public void onPageReady(boolean useCache, ReactRootView rootView) {
        // A root view already attached elsewhere is skipped, because a view that has a parent
        // cannot be set as content.
        if (rootView != null && rootView.getParent() == null) {
            setContentView(rootView);
        }
    }

    @Override
    public void onError(IUpdateCallBack.ErrType errType, String desc, ErrorInfo info) {
        LoadErrLayout errLayout = new LoadErrLayout(this);
        errLayout.showError(info, desc);
        // Both actions recreate the activity, which runs onCreate again and builds a new
        // controller and a new load.
        errLayout.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetry() {
                recreate();
            }

            @Override
            public void onRefreshNet() {
                recreate();
            }
        });
        setContentView(errLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageController.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageController.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the controller first, and invokeDefaultOnBackPressed is the route back to
        // normal handling.
        pageController.onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super directly, because the overridden onBackPressed would send Back to the
        // controller again and loop.
        super.onBackPressed();
    }
}
