/*
 * Shows InfoBean entries as order-category rows with an icon, a title and a count badge, reusing
 * recycled row views through a ViewHolder kept in the view tag. The badge text comes from subInfo.
 * A blank value or "0" hides the badge, numbers above 99 are capped at "99", and two-character
 * text is drawn one size smaller.
 */
package com.qualerel.go.launcher.account.control.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.entity.bean.InfoBean;

import java.util.List;

public final class AboutMeOrderCategoryAdapter extends BaseAdapter {

    private List<InfoBean> infoList;
    private LayoutInflater inflater;

    public AboutMeOrderCategoryAdapter(Context context, List<InfoBean> infoList) {
        inflater = LayoutInflater.from(context);
        this.infoList = infoList;
    }

    public InfoBean getInfo(int postion) {
        return infoList != null ? infoList.get(postion) : null;
    }

    @Override
    public int getCount() {
        return infoList != null ? infoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homepage_about_me_order_category_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InfoBean infoBean = getInfo(position);
        assert infoBean != null;
        holder.imgIcon.setImageResource(infoBean.icon);
        holder.textTitle.setText(infoBean.title);

        // Trimming first means " 0 " is treated like "0" and hidden, and a null subInfo is treated
        // like an empty one.
        String value = infoBean.subInfo != null ? infoBean.subInfo.trim() : "";

        int viewVisibility = View.VISIBLE;
        if (TextUtils.isEmpty(value) || TextUtils.equals(value, "0")) {
            viewVisibility = View.GONE;
            value = "";
        } else {
            // Any other value must be a decimal integer, since Integer.valueOf throws
            // NumberFormatException otherwise. For example "150" parses to 150 and is shown as
            // "99", while "42" keeps its original text.
            int num = Integer.valueOf(value);
            if (num > 99) {
                value = "99";
            }
        }
        // The text length picks the size: "7" has length 1 and gets 10 sp, while "42" or the
        // capped "99" has length 2 and gets 9 sp. A hidden badge has length 0 and keeps 10 sp.
        int totalLength = TextUtils.getTrimmedLength(value);
        int viewTextSize = totalLength == 2 ? 9 : 10;

        // Size, text and visibility are all set on every call, because a recycled row may still
        // carry another entry's badge state.
        holder.textCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewTextSize);
        holder.textCount.setText(value);
        holder.textCount.setVisibility(viewVisibility);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.img_icon)
        AppCompatImageView imgIcon;
        @BindView(R.id.text_title)
        AppCompatTextView textTitle;
        @BindView(R.id.text_count)
        AppCompatTextView textCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
