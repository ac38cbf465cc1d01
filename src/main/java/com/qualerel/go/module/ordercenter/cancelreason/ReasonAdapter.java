/*
 * Feeds the reason strings to a ListView and marks the single row whose position equals the
 * selected index with the selected radio drawable, and every other row with the rest drawable. The
 * initial -1 marks no row.
 */
package com.qualerel.go.module.ordercenter.cancelreason;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.ui.ViewUtils;

import java.util.ArrayList;

public class ReasonAdapter extends BaseAdapter {
    private ArrayList<String> reasons;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set by CancelReasonPicker; changing it redraws nothing, so callers must refresh the list
     * afterwards.
     */
    private int selectedPosition = -1;

    public ReasonAdapter(Context ctx, ArrayList<String> reasons) {
        this.reasons = reasons;
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    public void setSelected(int selectedIndex) {
        this.selectedPosition = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myView = convertView;
        if (myView == null) {
            myView = inflater.inflate(R.layout.common_cancel_reason_list_item, null);
        }
        // Rows are recycled, so the text and image are both reset on every call rather than kept
        // from the previous row.
        TextView title = (TextView) ViewUtils.findView(myView, R.id.tv_filter);
        ImageView image=(ImageView) ViewUtils.findView(myView,R.id.iv_filter);
        title.setText((String) getItem(position));
        if(selectedPosition==position){
            image.setImageResource(R.drawable.radiobtn_common_selected);
        }else{
            image.setImageResource(R.drawable.radiobtn_common_rest);
        }
        return myView;
    }
}
