package com.qualerel.go.launcher.ui.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.qualerel.go.R;

/**
 * textHistory is filled by HistoryViewHolder_ViewBinding from R.id.text_history.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_history)
    public AppCompatTextView textHistory;

    protected HistoryViewHolder() {
        super(null);
    }
}
