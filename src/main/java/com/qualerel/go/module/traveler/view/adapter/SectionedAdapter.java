/*
 * Presents a list split into titled sections and works in one of two modes. When sections were
 * added through addSection, each section contributes one header row from headerAdapter followed by
 * the rows of its own child adapter, in insertion order. With no sections, rows come from the
 * public sectionOffsets and headerTitles and the item title list, and the positions listed in
 * sectionOffsets are headers. computeCount must run after the data changes, because getCount only
 * returns the cached total.
 */
package com.qualerel.go.module.traveler.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.go.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedAdapter extends BaseAdapter {
    /**
     * LinkedHashMap keeps sections in the order they were added, which getView and computeCount
     * rely on to match header indices in headerAdapter.
     */
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> headerAdapter;
    public ArrayList<String> headerTitles = new ArrayList<>();
    private ArrayList<String> itemTitles = new ArrayList<>();
    /**
     * Holds the flat positions of the header rows, filled by computeCount and read by
     * getItemViewType and sectionForPosition.
     */
    public ArrayList<Integer> sectionOffsets = new ArrayList<>();
    private int totalCount = 0;

    private Context context;
    private LayoutInflater inflater;

    public SectionedAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        headerAdapter = new ArrayAdapter<String>(context,
                R.layout.traveler_list_header_image, R.id.list_header_title);
    }

    // 重新计算个数
    public int computeCount() {
        // Offsets are rebuilt from scratch each time so that removed or resized sections leave no
        // stale entries. Example: sections with 3 and 2 rows give offsets [0, 4] and a total of 7.
        sectionOffsets.clear();
        int sectionsCount = 0;
        if (sections.size() != 0) {
            int total = 0;
            for (Adapter adapter : sections.values()) {
                sectionOffsets.add(total);
                // The extra 1 counts the section's header row.
                total += 1 + adapter.getCount();
            }

            sectionsCount = total;
        } else {
            // Without sections, the total is the size of the item title list alone.
            sectionsCount = itemTitles.size();
        }

        totalCount = sectionsCount;
        return totalCount;
    }

    /**
     * Returns the index of the header whose offset equals position, or 0 when position is not a
     * header start, so callers should pass only header positions.
     */
    public int sectionForPosition(int position) {
        int headersSize = sectionOffsets.size();
        for (int i = 0; i < headersSize; i++) {
            if (sectionOffsets.get(i) == position) {
                return i;
            }
        }

        return 0;
    }

    public void addSection(String section, Adapter adapter) {
        // The title goes into headerAdapter in the same order as the map, so header index i
        // matches the i-th section.
        headerAdapter.add(section);
        sections.put(section, adapter);
    }

    public int sectionOffset(int position) {
        return sectionOffsets.get(position);
    }

    @Override
    public int getCount() {
        return totalCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        // Scans consecutive offset pairs for the range [current, next) that contains position.
        // Type 0 marks a header and type 1 an ordinary row.
        for (int i = 0, size = sectionOffsets.size(); i < size - 1; i++) {
            int current = sectionOffsets.get(i);
            int next = sectionOffsets.get(i + 1);
            if (current <= position && next > position) {
                if (current == position) {
                    type = 0;
                }
                break;
            }
        }
        // The last section has no following offset, so its header is checked here separately. With
        // offsets [0, 4], position 4 is caught here, while position 2 falls in [0, 4) and stays
        // type 1.
        if (sectionOffsets.get(sectionOffsets.size() - 1) == position) {
            type = 0;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (sections.size() > 0) {
            int sectionIndex = 0;
            // Walks the sections in order and reduces position by each section's size until it
            // lands inside one. Example with sizes 4 and 3 (headers included): position 5 becomes
            // 1 in the second section, so child row 0 is returned.
            for (Object o : sections.keySet()) {
                String section = (String) o;
                Adapter adapter = sections.get(section);
                int size = adapter.getCount() + 1;

                if (position == 0) {
                    return headerAdapter.getView(sectionIndex, convertView, parent);
                }
                if (position < size) {
                    return adapter.getView(position - 1, convertView, parent);
                }
                position -= size;
                sectionIndex++;
            }
            // Reached only when position lies past every section.
            return null;
        } else {
            TitleViewHolder titleViewHolder;
            // In flat mode, header rows inflate the header layout and take their text from
            // headerTitles by section index. Other rows take their text from itemTitles at the raw
            // position.
            if (getItemViewType(position) == 0) {
                int section = sectionForPosition(position);
                if (convertView == null) {
                    titleViewHolder = new TitleViewHolder();
                    convertView = inflater.inflate(R.layout.traveler_list_header_image, parent, false);
                    titleViewHolder.titleView = (TextView) convertView
                            .findViewById(R.id.list_header_title);
                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                }

                titleViewHolder.titleView.setText(headerTitles.get(section));
            } else {
                if (convertView == null) {
                    titleViewHolder = new TitleViewHolder();
                    convertView = inflater.inflate(R.layout.travler_nationality_list_item, parent, false);
                    titleViewHolder.titleView = (TextView) convertView
                            .findViewById(R.id.list_item_title);
                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                }

                titleViewHolder.titleView.setText(itemTitles.get(position));
            }
        }

        return convertView;
    }

    class TitleViewHolder {
        TextView titleView;
    }

    @Override
    public int getViewTypeCount() {
        // Counts the header titles plus one for item rows. ListView requires every value from
        // getItemViewType to be below this count.
        return headerAdapter.getCount() + 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are not clickable.
        return (getItemViewType(position) != 0);
    }
}
