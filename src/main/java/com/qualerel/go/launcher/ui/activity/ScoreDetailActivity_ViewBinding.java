/*
 * Connects ScoreDetailActivity's fields to views found under a root view and sends clicks on the
 * score rule text to onClickScoreRule. Every lookup is required, so a missing id or a wrong view
 * type fails when binding. unbind undoes both steps and may run only once.
 */
package com.qualerel.go.launcher.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.RcoreTabPageIndicator;
import com.qualerel.go.widget.ScoreViewPager;

public final class ScoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ScoreDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener installed here.
   */
  private View scoreRuleView;

  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RcoreTabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScoreViewPager.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    View view;
    // One lookup serves both the tv_score_rule field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_score_rule, "field 'tv_score_rule' and method 'onClickScoreRule'");
    target.tv_score_rule = Utils.castView(view, R.id.tv_score_rule, "field 'tv_score_rule'", AppCompatTextView.class);
    scoreRuleView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap calls
    // onClickScoreRule once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScoreRule();
      }
    });
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.tv_score = null;
    target.tv_score_rule = null;
    target.tv_line = null;

    // Removing the listener drops the view's reference back to the activity.
    scoreRuleView.setOnClickListener(null);
    scoreRuleView = null;
  }
}
