/*
 * Version-update dialog with a header image, title, scrollable content, one action button and a
 * close button. Values are held in fields and applied to the views by initViews, which runs from
 * onCreate on the first show, so they must be in place before showing. The header uses a bundled
 * bitmap whose size sets the image view's aspect ratio. The close button dismisses, and back key
 * presses go to an optional BackPressListener.
 */
package com.qualerel.go.module.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.aspectradio.RatioImageView;
import com.qualerel.widget.helper.BackgroundBuilder;

public class VersionUpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    @BindView(R.id.iv_top)
    RatioImageView iv_top;
    @BindView(R.id.tv_dialog_title)
    TextView tv_dialog_title;
    @BindView(R.id.tv_dialog_content)
    TextView tv_dialog_content;
    @BindView(R.id.sl_dialog_content)
    ScrollView slDialogContent;
    @BindView(R.id.rl_dialog_content)
    RelativeLayout rlDialogContent;
    @BindView(R.id.btn_dialog_right)
    Button btn_dialog_right;
    @BindView(R.id.btn_close)
    AppCompatImageView btn_close;

    private boolean showClose = false;
    private String colorHex;
    private CharSequence content, buttonText;
    private CharSequence title;

    /**
     * Applied to the content text in initViews; it stays 0 unless set.
     */
    private int gravity;
    private Unbinder unbinder;
    private Bitmap defaultBitmap;
    private View.OnClickListener rightButtonListener;



    private BackPressListener backListener;

    protected VersionUpdateDialog(Context context) {
        // Uses the default dialog theme; show later makes the window transparent and centred.
        super(context);
        this.context = context;
    }

    private void initViews() {
        unbinder = ButterKnife.bind(this);
        // The bitmap is decoded once and kept for later calls.
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_home_update_default);
        }
        // Feeding the bitmap's own width and height keeps the header image at the picture's
        // proportions.
        iv_top.updateRatio(defaultBitmap.getWidth(), defaultBitmap.getHeight());
        iv_top.setImageBitmap(defaultBitmap);

        GradientDrawable drawable = new BackgroundBuilder(context)
                .setStrokeColorRes(R.color.update_button_stroke_color)
                .setCornerRadius(DensityUtils.dp2px(context, 4))
                .getDrawable();
        btn_dialog_right.setBackgroundDrawable(drawable);
        // colorHex is parsed for the text colour, with main_orange given as the alternative when
        // it is null or cannot be parsed.
        btn_dialog_right.setTextColor(StringParser.parseColorOr(colorHex, ContextCompat.getColor(context, R.color.main_orange)));
        btn_close.setOnClickListener(this);
        btn_close.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        if (rightButtonListener != null) {
            btn_dialog_right.setOnClickListener(rightButtonListener);
        }
        if (!TextUtils.isEmpty(content))
            tv_dialog_content.setText(content);
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(buttonText))
            btn_dialog_right.setText(buttonText);

        // Calls through the public setter, which also works only after the views are bound.
        setContentGravity(gravity);
        //设置关闭按钮的margin
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // New params replace those from the layout, so only these remain: wrap-content size, a
        // 40dp top margin and alignment to the parent's right edge; the button's parent must be a
        // RelativeLayout.
        layoutParams.setMargins(0, DensityUtils.dp2px(context, 40), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn_close.setLayoutParams(layoutParams);
    }

    public void setContentGravity(int gravity) {
        // Uses a view bound in onCreate, so calling this before the dialog is first shown has no
        // view to act on.
        tv_dialog_content.setGravity(gravity);
    }

    @Override
    public void onClick(View v) {
        if (btn_close == v) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The listener is told first, and super still runs, so the default back handling
            // continues.
            if (backListener != null)
                backListener.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp != null) {
            // Set before super.show so the first frame is already centred and transparent.
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        super.show();
    }

}
