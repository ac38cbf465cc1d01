/*
 * Connects GetScoreDialog's annotated fields to views found under a root view and sends clicks on
 * the three cards and the close icon to their handlers. Every lookup is required, so a missing id
 * or a wrong view type fails when binding. unbind clears the fields and detaches the four
 * listeners, and calling it a second time throws.
 */
package com.qualerel.go.module.account.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GetScoreDialog_ViewBinding implements Unbinder {
  private GetScoreDialog target;

  /**
   * The four views that got click listeners are kept here so unbind can detach them.
   */
  private View cardView1;

  private View cardView2;

  private View cardView3;

  private View closeView;

  public GetScoreDialog_ViewBinding(final GetScoreDialog target, View source) {
    this.target = target;

    View view;
    // For each clickable view, one lookup serves both the field and the handler, and the view is
    // cast to the field's type.
    view = Utils.findRequiredView(source, R.id.rl_card_01, "field 'rl_card_01' and method 'onCardClick01'");
    target.rl_card_01 = Utils.castView(view, R.id.rl_card_01, "field 'rl_card_01'", RelativeLayout.class);
    cardView1 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap calls
    // onCardClick01 once; after a pick, the dialog itself sets this view's listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick01();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_02, "field 'rl_card_02' and method 'onCardClick02'");
    target.rl_card_02 = Utils.castView(view, R.id.rl_card_02, "field 'rl_card_02'", RelativeLayout.class);
    cardView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick02();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_03, "field 'rl_card_03' and method 'onCardClick03'");
    target.rl_card_03 = Utils.castView(view, R.id.rl_card_03, "field 'rl_card_03'", RelativeLayout.class);
    cardView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick03();
      }
    });
    // Views without handlers are looked up and cast in one step.
    target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", ImageView.class);
    target.img_02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", ImageView.class);
    target.img_03 = Utils.findRequiredViewAsType(source, R.id.img_03, "field 'img_03'", ImageView.class);
    target.ll_01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll_01'", LinearLayout.class);
    target.ll_02 = Utils.findRequiredViewAsType(source, R.id.ll_02, "field 'll_02'", LinearLayout.class);
    target.ll_03 = Utils.findRequiredViewAsType(source, R.id.ll_03, "field 'll_03'", LinearLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", VerticalTextview.class);
    target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
    target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'closeClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    // The close icon's click goes to closeClick, which records an event and dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    GetScoreDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_card_01 = null;
    target.rl_card_02 = null;
    target.rl_card_03 = null;
    target.img_01 = null;
    target.img_02 = null;
    target.img_03 = null;
    target.ll_01 = null;
    target.ll_02 = null;
    target.ll_03 = null;
    target.tv_score = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.iv_close = null;

    // Detaching the listeners drops the references from the views back to the dialog.
    cardView1.setOnClickListener(null);
    cardView1 = null;
    cardView2.setOnClickListener(null);
    cardView2 = null;
    cardView3.setOnClickListener(null);
    cardView3 = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
