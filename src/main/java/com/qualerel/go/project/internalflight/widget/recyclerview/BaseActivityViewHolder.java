/*
 * Base ViewHolder that keeps the creating Context and, when that Context is a BaseActivity, the
 * same object as activity, then has the subclass set up its views during construction.
 */
package com.qualerel.go.project.internalflight.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualerel.go.component.activity.BaseActivity;

public abstract class BaseActivityViewHolder extends RecyclerView.ViewHolder{

    protected Context context;
    protected BaseActivity activity;

    public BaseActivityViewHolder(Context context,View itemView) {
        super(itemView);
        this.context=context;
        // activity stays null when the Context is not a BaseActivity, so subclasses must check it
        // before use.
        if(this.context instanceof BaseActivity){
            activity=(BaseActivity)this.context;
        }
        // initViews runs inside this constructor, before any subclass field initializers or
        // constructor body, so values it assigns to subclass fields that have initializers are
        // overwritten afterwards.
        initViews();
    }

    public abstract void initViews();
    public abstract void bindData(int binderPosition,int position);
}
