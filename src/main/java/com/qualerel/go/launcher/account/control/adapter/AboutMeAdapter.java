/*
 * Serves a list of InfoBean entries to a list view, one row per entry showing an icon, a title and
 * a sub-info line. getView inflates a row only when no recycled view is offered and keeps a
 * ViewHolder in that view's tag. Reused views take the holder back from the tag, so ButterKnife
 * binding runs once per row view. The list is held by reference as passed in, and a null list
 * counts as empty.
 */
package com.qualerel.go.launcher.account.control.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.entity.bean.InfoBean;

import java.util.List;

public final class AboutMeAdapter extends BaseAdapter {

    private List<InfoBean> infoList;
    private LayoutInflater inflater;

    public AboutMeAdapter(BaseActivity activity, List<InfoBean> aboutMeList) {
        this.inflater = activity.getLayoutInflater();
        this.infoList = aboutMeList;
    }

    /**
     * Returns null only when the list itself is null; an out-of-range position still throws from
     * List.get.
     */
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
        // Ids are plain positions, so an id follows the slot, not the entry, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homepage_about_me_info_list_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly rather than through getInfo, so it depends on the list being
        // non-null whenever a row is drawn.
        InfoBean infoBean = infoList.get(position);
        //绑定数据
        holder.imageIcon.setImageResource(infoBean.icon);
        holder.textTitle.setText(infoBean.title);
        holder.textInfo.setText(infoBean.subInfo);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_icon)
        AppCompatImageView imageIcon;
        @BindView(R.id.item_title)
        AppCompatTextView textTitle;
        @BindView(R.id.item_info)
        AppCompatTextView textInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
