/*
 * Holds one history row in a RecyclerView; ButterKnife.bind fills textHistory from the item view
 * when the holder is built.
 */
package com.qualerel.go.launcher.ui.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_history)
    public AppCompatTextView textHistory;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
