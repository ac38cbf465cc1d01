/*
 * Filter bar that shows one tab per entry of parallel arrays. setData copies the tab icons and
 * labels, resets every tab's checked flag and allocates an empty panel slot per tab, then rebuilds
 * the tabs. createItem draws each tab from those arrays, and createPanel hands the base switcher
 * the view installed with setItemView so it can show it in a popup. Callers change a label, icon
 * or flag with the setters and then call refresh to redraw. A child click, or back pressed inside
 * a panel, hides the popup and asks each panel that supports it to clear itself.
 */
package com.qualerel.go.project.internalflight.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.widget.filter.listener.FlightFilterSelectListener;
import com.qualerel.widget.filter.BaseSwitcher;

/**
 * 筛选栏
 */
public class FlightBaseFilterBar extends BaseSwitcher {

    /**
     * These are four parallel arrays indexed by tab position. values holds the drawable resource
     * ids used as tab icons, and flags holds the checked state of each tab label.
     */
    private int[] values = null;
    private String[] texts = null;
    private View[] views = null;
    private boolean[] flags = null;

    public FlightBaseFilterBar(Context context) {
        this(context, null);
    }

    public FlightBaseFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDimBackground();
    }

    /**
     * Out of range or before setData this returns 0, which setCompoundDrawablesWithIntrinsicBounds
     * treats as no drawable.
     */
    public int getValue(int i) {
        if (values != null && i >= 0 && i < values.length) {
            return values[i];
        }
        return 0;
    }

    public String getText(int i) {
        if (texts != null && i >= 0 && i < texts.length) {
            return texts[i];
        }
        return "";
    }

    public boolean isFlagSet(int i) {
        if (flags != null && i >= 0 && i < flags.length) {
            return flags[i];
        }
        return false;
    }

    /**
     * Unlike the getters, the setters index the arrays directly. They need setData to have run and
     * an index below getCount, or they throw.
     */
    public void setValue(int i, int value) {
        values[i] = value;
    }

    /**
     * The views array is created by setData, so this call must come after it.
     */
    public void setItemView(int i, View view, int height) {
        views[i] = view;
        initItemView(view, height);
    }

    private void initItemView(View view, int height) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // The panel has to be focusable to receive key events. On key-up of back it goes through
        // onChildClick and reports the event as handled.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onChildClick(view);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 按当前的文字、图标和选中标记重建各个 tab
     */
    public void refresh() {
        populateItems();
    }

    public void close() {
        hide();
    }

    public void setText(int i, String text) {
        texts[i] = text;
    }

    public void setFlag(int i, boolean b) {
        flags[i] = b;
    }

    private void setValues(int[] values) {
        // Copies the caller's array, so later edits to that array do not change the bar.
        this.values = new int[values.length];
        System.arraycopy(values, 0, this.values, 0, values.length);
    }

    private void setTexts(String[] texts) {
        this.texts = new String[texts.length];
        System.arraycopy(texts, 0, this.texts, 0, texts.length);
    }

    private void initFlags(int count) {
        flags = new boolean[count];
        for (int i = 0; i < count; i++) {
            flags[i] = false;
        }
    }

    @Override
    protected void onChildClick(View view) {
        // Hides the popup first, then calls clear on each panel that implements ClearListener.
        // Empty slots fail the instanceof check and are skipped.
        hide();
        final int childCount = views.length;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                if (views[i] instanceof FlightFilterSelectListener.ClearListener) {
                    ((FlightFilterSelectListener.ClearListener) views[i]).clear();
                }
            }
        }
    }

    @Override
    protected void configurePopup(PopupWindow popup) {
        // Outside touches dismiss the popup, and focus lets its panels take key input and the soft
        // keyboard. The window pans rather than resizes when the keyboard shows.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void setData(int[] values, String[] texts) {
        // Arrays of different lengths are ignored, and the previous data stays in place.
        if (values.length != texts.length)
            return;

        int count = values.length;
        setValues(values);
        setTexts(texts);
        initFlags(count);

        // One empty panel slot per tab; setItemView fills these.
        views = new View[count];
        populateItems();
    }

    @Override
    public View createPanel(int position) {
        View view = null;
        // Returns null for a tab with no panel or a position out of range.
        if (views != null && position >= 0 && position < views.length) {
            view = views[position];
        }
        return view;
    }

    @Override
    public View createItem(int position) {
        View view = View.inflate(context, R.layout.flight_list_filter_item, null);
        // A width of 0 with weight 1 splits the bar evenly among the tabs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);

        CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.tv_filter_text);
        textView.setText(getText(position));
        textView.setChecked(isFlagSet(position));

        // The tab at position 2 shows its icon to the left of the label; every other tab shows it
        // on the right.
        if (position == 2) {
            textView.setCompoundDrawablesWithIntrinsicBounds(getValue(position), 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getValue(position), 0);
        }
        return view;
    }

    @Override
    public int getCount() {
        // The tab count follows texts and is 0 before setData.
        return texts == null ? 0 : texts.length;
    }
}
