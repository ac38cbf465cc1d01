/*
 * Lists search tags. A tap builds a Key from the tag's coordinates, id, name and type plus the
 * adapter's city id, and passes it to the hosting HotelKeyWordItemSelectedActivity. In metro mode
 * the key takes the tag's item id instead of its tag id, and its type key is fixed to "Metro".
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.HotelKeyWordItemSelectedActivity;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchTypeResBody.TagInfo;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody.Key;

import java.util.ArrayList;

public class SearchTagAdapter extends BaseAdapter {

	private ArrayList<TagInfo> tags;
	private Context context;
	private String cityId;
    /**
     * Off by default; it is read when a row is tapped, so a change applies to later taps on any
     * row.
     */
    private boolean metroMode = false;

	public SearchTagAdapter(Context context, ArrayList<TagInfo> tags, String cityId) {
		this.context = context;
		this.tags = tags;
		this.cityId = cityId;
	}

    public void setMetroMode(boolean metroMode) {
        this.metroMode = metroMode;
    }

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int i) {
		return tags.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Inflates a row only when there is none to recycle, keeping its holder in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.inlandtravel_city_right_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tagNameView = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tagNameView.setText(tags.get(position).tagName);
        // The listener is rebound on every call so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Key key = new Key();
                key.cityId = cityId;
                key.lat = tags.get(position).lat;
                key.lon = tags.get(position).lon;
                key.tagId = metroMode ? tags.get(position).tagItemId : tags.get(position).tagId;
                key.tagName = tags.get(position).tagName;
                key.tagType = tags.get(position).tagType;
                key.tagTypeKey = metroMode ? "Metro" : tags.get(position).tagTypeKey;
                ((HotelKeyWordItemSelectedActivity) context).onTagSelected(key);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

	public static class ViewHolder {
        /**
         * 内容
         */
        public TextView tagNameView;
    }
}
