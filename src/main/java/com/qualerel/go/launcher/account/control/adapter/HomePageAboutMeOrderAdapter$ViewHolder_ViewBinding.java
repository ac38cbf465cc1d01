/*
 * Binds the delete icon, pay button, price, title and description views of an order row into a
 * HomePageAboutMeOrderAdapter.ViewHolder, and clears them on unbind. Each field is found by id and
 * must have the stated type; otherwise construction fails with the field named in the error. Only
 * these five view fields are touched here; the holder's activity reference comes from its own
 * constructor. A second unbind throws because the target has already been dropped.
 */
package com.qualerel.go.launcher.account.control.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class HomePageAboutMeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomePageAboutMeOrderAdapter.ViewHolder target;

    public HomePageAboutMeOrderAdapter$ViewHolder_ViewBinding(HomePageAboutMeOrderAdapter.ViewHolder target,
                                                              View source) {
        this.target = target;

        target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'",
                AppCompatImageView.class);
        target.buttonPay = Utils.findRequiredViewAsType(source, R.id.button_pay, "field 'buttonPay'", AppCompatButton.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'textPrice'",
                AppCompatTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_order_title, "field 'textTitle'",
                AppCompatTextView.class);
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_order_desc, "field 'textDescription'",
                AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HomePageAboutMeOrderAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageDelete = null;
        target.buttonPay = null;
        target.textPrice = null;
        target.textTitle = null;
        target.textDescription = null;
    }
}
