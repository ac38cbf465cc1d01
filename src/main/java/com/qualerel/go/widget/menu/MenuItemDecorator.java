/*
 * Applies one set of menu settings (icon, title, action layout or action provider, show-as-action)
 * to a MenuItem and routes clicks on the resulting action view to the activity. Builder writes
 * values into a MenuDecorParams; build copies them into a decorator whose decorate can be applied
 * to any number of items. decorate sets the provider or layout first, then the plain attributes,
 * and only afterwards reads the action view to wire clicks. Reflection checks whether the action
 * view already has a click listener, and the decorator installs its own only when none is found.
 */
package com.qualerel.go.widget.menu;

import android.app.Activity;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.utils.LogUtils;

import java.lang.reflect.Field;

/**
 * 扩展普通的MenuItem, 对icon，文字，actionview，点击事件，show as action等控件进行统一的赋值和管理
 *
 */
public final class MenuItemDecorator {

    private int iconRes = 0;
    private String title = "";
    private int actionLayoutRes = 0;
    private int showAsAction = 0;

    /**
     * Values are copied, so later Builder calls do not change a decorator that has already been
     * built.
     */
    private MenuItemDecorator(Builder builder) {
        iconRes = builder.params.iconRes;
        title = builder.params.title;
        actionLayoutRes = builder.params.actionLayoutRes;
        showAsAction = builder.params.showAsAction;
    }

    // 使用反射获取actionview的原有onClick事件
    private View.OnClickListener getExistingClickListener(View view) {
        try {
            Object listenerInfo;
            // 获取mListenerInfo值
            Field listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
            if (listenerInfoField != null) {
                listenerInfoField.setAccessible(true);
                listenerInfo = listenerInfoField.get(view);
            } else {
                listenerInfo = null;
            }
            // 获取mOnClickListener值
            Field clickListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
            // A null from either step makes decorate treat the view as having no click listener.
            return (clickListenerField != null && listenerInfo != null) ? (View.OnClickListener) clickListenerField.get(listenerInfo) : null;

        } catch (NoSuchFieldException e) {
            LogUtils.error("Reflection", "No Such Field.");
        } catch (IllegalAccessException e) {
            LogUtils.error("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException e) {
            LogUtils.error("Reflection", "Class Not Found.");
        }
        return null;
    }

    /**
     *
     * @param activity 用于回调onMenuItemSelected，不可为null
     * @param menuItem 需要装饰的MenuItem，不可为null
     * @param provider 需要actionview则传参，否则可null
     */
    public void decorate(final Activity activity, final MenuItem menuItem, final DecoratingActionProvider provider) {

        // Null arguments are logged, and the item is left untouched.
        if (activity == null || menuItem == null) {
            LogUtils.error("ngh", "MenuDecor::decorate: parameter activity or menu is null");
            return;
        }

        // 同时设置了actionlayout和view provider，会出现bug
        if (actionLayoutRes != 0 && provider != null) {
            // The exception is only created and logged, never thrown; the provider still takes
            // precedence below.
            try {
                throw new IllegalAccessException("Both action layout and view provider are provided, menu does not know which to populate");
            } catch (IllegalAccessException e) {
                ExceptionLogger.log(e);
            }
        }

        // When both are supplied, only the provider is applied.
        if (provider != null) {
            MenuItemCompat.setActionProvider(menuItem, provider);
        } else if (actionLayoutRes != 0) {
            MenuItemCompat.setActionView(menuItem, actionLayoutRes);
        }
        // These three are applied on every call, using whatever values the builder left, including
        // defaults.
        menuItem
                .setIcon(iconRes)
                .setTitle(title)
                .setShowAsAction(showAsAction);

        // actionview没有原有点击事件时，将点击转发给onMenuItemSelected
        View actionView = MenuItemCompat.getActionView(menuItem);
        // An action view that already has its own click listener keeps it untouched.
        if (actionView != null && getExistingClickListener(actionView) == null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace enter and exit calls bracket the forwarding so the click is
                    // recorded as one event.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (provider == null) {
                        // Without a provider, the click goes straight to the activity with feature
                        // id 0.
                        activity.onMenuItemSelected(0, menuItem);
                    } else {
                        DecoratingActionProvider.ItemSelectListener listener = provider.getSelectListener();
                        // 没有设值或方法不能处理图标则简单的直接进行其他处理
                        if (listener == null || !listener.onItemSelected(menuItem)) {
                            activity.onMenuItemSelected(0, menuItem);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    public static class Builder {

        /**
         * Each Builder owns one params object, and every build call copies its current values into
         * a new decorator.
         */
        private MenuDecorParams params;

        public Builder() {
            this.params = new MenuDecorParams();
        }

        public Builder setActionLayoutRes(int actionLayoutRes) {
            params.actionLayoutRes = actionLayoutRes;
            return this;
        }


        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public MenuItemDecorator build() {
            return new MenuItemDecorator(this);
        }


        public Builder setShowAsAction(int showAsAction) {
            params.showAsAction = showAsAction;
            return this;
        }

    }

}
