package com.qualerel.go.module.bombscreen;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qualerel.go.module.bombscreen.entity.obj.BombScreenProductItem;
import com.qualerel.go.module.bombscreen.entity.resbody.BombScreenResBody;
import com.qualerel.go.module.bombscreen.view.BombScreenAdViewFactory;
import com.qualerel.go.module.bombscreen.view.BombScreenProductViewFactory;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.string.StringParser;

/**
 * 炸屏页：广告图（type 1）或导流商品卡片（type 2，extendCode 为商品JSON），右上角关闭
 */
public class BombScreenActivity extends Activity {

    private static final String EXTRA_DATA = "bombScreenData";

    public static Bundle buildExtras(BombScreenResBody resBody) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, resBody);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BombScreenResBody resBody = (BombScreenResBody) getIntent().getSerializableExtra(EXTRA_DATA);
        View content = null;
        if (resBody != null) {
            int type = StringParser.parseIntOr(resBody.type, -1);
            if (type == BombScreenResBody.TYPE_AD && resBody.activityInfo != null) {
                content = BombScreenAdViewFactory.createAdView(this, resBody);
            } else if (type == BombScreenResBody.TYPE_PRODUCT && !TextUtils.isEmpty(resBody.extendCode)) {
                BombScreenProductItem item = JsonUtils.getInstance().fromJson(resBody.extendCode,
                        new ResponseCallbackImpl(this).getType());
                if (item != null) {
                    content = BombScreenProductViewFactory.createProductView(this, item, resBody);
                }
            }
        }
        if (content == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x99000000);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new CloseClickListener(this));
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(root);
    }
}
