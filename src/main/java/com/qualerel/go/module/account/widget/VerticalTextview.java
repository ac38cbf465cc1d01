/*
 * A TextSwitcher that shows one line at a time from a text list, sliding the old line up and the
 * new one in from below. Callers set the style, call setAnimTime to install the factory, then call
 * setTextStillTime to create the handler. scrollToNext and stopScrolling post messages to that
 * handler, which cycles through the list until it is stopped.
 */
package com.qualerel.go.module.account.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * <p>垂直滚动切换文字的控件
 * <p/>
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    private ArrayList<String> textList;
    private float textSize = 16;
    private int padding = 5, textColor = Color.BLACK;
    /**
     * -1 means nothing from the list has been shown yet; each scroll increments it, and the entry
     * shown is currentIndex modulo the list size.
     */
    private int currentIndex = -1;
    private Handler handler;
    private ItemClickListener itemClickListener = null;

    /***
     * item的点击事件监听
     *
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }


    public VerticalTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<String>();
    }

    /**
     * This and stopScrolling throw NullPointerException unless setTextStillTime has already
     * created the handler.
     */
    public void scrollToNext() {
        handler.sendEmptyMessage(0);
    }

    /**
     * Only views built later by makeView use these values, so this must come before setAnimTime.
     */
    public void setTextStyle(float textSize, int tv_padding, int textColor) {
        this.textSize = textSize;
        this.padding = tv_padding;
        this.textColor = textColor;
    }

    public void stopScrolling(){
        handler.sendEmptyMessage(1);
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);

        tv.setClickable(true);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // A tap is reported only when a listener is set, the list is not empty and an
                // entry has been shown.
                if (itemClickListener != null && textList.size() > 0 && currentIndex != -1) {
                    itemClickListener.onItemClick(currentIndex % textList.size());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return tv;
    }

    /**
     * 设置显示时间及动画效果
     *
     * @param animTime
     */
    public void setAnimTime(long animTime) {
        // Installing the factory builds the child TextViews with the current style;
        // TranslateAnimation values are pixels, so a line enters from 100 px below and leaves 100
        // px upward.
        setFactory(this);
        Animation in = new TranslateAnimation(0, 0, 100, 0);
        in.setDuration(animTime);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -100);
        out.setDuration(animTime);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置显示时间及动画效果
     *
     * @param animTime
     */
    public void setAnimTimeOver(long animTime) {

        // Same slides as setAnimTime without installing the factory again, for changing the
        // duration once the views exist.
        Animation in = new TranslateAnimation(0, 0, 100, 0);
        in.setDuration(animTime);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -100);
        out.setDuration(animTime);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    public void setTextList(ArrayList<String> texts) {

        this.textList.clear();
        this.textList.addAll(texts);
        // Resetting to -1 makes the next scroll show the first entry.
        currentIndex = -1;
    }

    public void setTextStillTime(final long time) {
        // The handler uses the calling thread's looper, so setText below runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:
                        if (textList.size() > 0) {
                            // Example with two entries: indices go 0, 1, 2, showing entries 0, 1,
                            // 0, so the list cycles.
                            currentIndex++;
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // Message 0 reschedules itself every time ms, even for an empty list,
                        // until message 1 removes it.
                        handler.sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        handler.removeMessages(0);

                        break;
                    default:
                        break;
                }

            }

        };
    }
}
