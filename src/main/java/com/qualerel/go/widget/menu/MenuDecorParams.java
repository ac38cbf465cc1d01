/*
 * Mutable values filled in by MenuItemDecorator.Builder and copied by its constructor.
 */
package com.qualerel.go.widget.menu;

/**
 * MenuItemDecorator的数据属性, 可通过MenuItemDecorator.Builder来赋值。
 *
 */
final class MenuDecorParams {

    int iconRes;
    String title = "";
    int actionLayoutRes;
    int showAsAction;

}
