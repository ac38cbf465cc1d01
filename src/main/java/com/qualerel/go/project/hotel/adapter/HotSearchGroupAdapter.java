/*
 * Backs the grouped suggestion list on HotelKeyWordActivity. Each row shows a group title, an
 * optional icon, a clear-history button or an expand toggle, and a grid of cells fed by
 * SearchKeyAdapter. One constructor works from server tag groups and the other from filter groups,
 * and useFilters sends getCount, getItem and getView to the matching list. Every bind refills a
 * per-position visible list from the full group according to expandedStates, and the grid adapter
 * wraps that same list object, so a toggle only has to refill and notify. Cell and button clicks
 * cast context to HotelKeyWordActivity, so the context must be that activity.
 */
package com.qualerel.go.project.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.HotelKeyWordActivity;
import com.qualerel.go.project.hotel.HotelKeyWordItemSelectedActivity;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.store.InternationalHotelCityStore;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.obj.HotelTagInfoListItemObject;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.CustomGridView;
import com.qualerel.image.ImageLoader;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 酒店热门搜索adapter
 */
public class HotSearchGroupAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<HotelTagInfoListItemObject> tagsList;
    public ArrayList<FilterItem> filterItems;
    /**
     * Visible cells per tag-group position. Each list object is created once in initTagLists and
     * then refilled in place, because grid adapters keep a reference to it.
     */
    public HashMap<Integer, ArrayList<HotelKeywordAutoCompleteResBody.Key>> tagKeysByPosition = new HashMap<>();
    /**
     * Visible options per filter-group position, kept by the same reuse rule as tagKeysByPosition.
     */
    public HashMap<Integer, ArrayList<FilterOption>> filterOptionsByPosition = new HashMap<>();
    public String cityName;
    // 默认：酒店
    private boolean useFilters = false;
    /**
     * Sent with every selection intent and written onto the chosen keys and options.
     */
    private String cityId;
    /**
     * cType, smallCityId and isInn are only forwarded as extras when a more-style cell opens
     * HotelKeyWordItemSelectedActivity.
     */
    private String cType;
    private String smallCityId;
    private boolean isInn;
    private boolean showAll;
    /**
     * Expand state per group, stored as "1" or "0" and read with StringFlags.isOne. Tag groups are
     * keyed by tagsId and filter groups by fName, so both kinds share one key space.
     */
    private final Map<String, String> expandedStates = new HashMap<String, String>();

    /**
     * Tag mode. tagsList must not be null, because initTagLists walks it right away.
     */
    public HotSearchGroupAdapter(Context context, ArrayList<HotelTagInfoListItemObject> tagsList, String cityId, String cType, boolean isInn, String smallCityId, boolean showAll) {
        this.context = context;
        this.tagsList = tagsList;
        this.cityId = cityId;
        this.cType = cType;
        this.isInn = isInn;
        this.smallCityId = smallCityId;
        this.showAll = showAll;
        // The order matters: expand states and per-position lists must exist before any getView
        // call reads them.
        initExpandedStates();
        initTagLists();
        loadCityName();
    }


    /**
     * Filter mode. showInternational becomes useFilters, which selects the filter list for
     * getCount and getView and the international city table for cityName. cType, smallCityId and
     * isInn keep their defaults here.
     */
    public HotSearchGroupAdapter(Context context, ArrayList<FilterItem> filterItems, String cityId, boolean showInternational, boolean showAll) {
        this.context = context;
        this.filterItems = filterItems;
        // Normalization changes the caller's FilterItem objects in place (fId and filterOptions).
        // It does not work on a copy.
        if (this.filterItems != null) {
            normalizeFilterItems();
        }
        this.cityId = cityId;
        this.useFilters = showInternational;
        initFilterLists();
        loadCityName();
    }

    private void initExpandedStates() {
        // Only the tag-mode constructor calls this, so group "24" starts expanded only in tag mode
        // and every filter group starts collapsed.
        expandedStates.put("24", "1"); // type 24 默认展开
    }

    /**
     * cityName falls back to "" when the city is not in the local table. It is only sent as a
     * tracking parameter.
     */
    private void loadCityName() {
        // Domestic cities are looked up by code in the HotelCity table, and international ones by
        // city id.
        if (useFilters) {
            InternationalHotelCity internationalHotelCity = new InternationalHotelCityStore(DatabaseManager.getDaoSession().getInternationalHotelCityDao()).findByCityId(cityId);
            cityName = internationalHotelCity == null ? "" : internationalHotelCity.getCityName();
        } else {
            HotelCity city = new HotelCityStore(DatabaseManager.getDaoSession().getHotelCityDao()).findByCode(cityId);
            cityName = city == null ? "" : city.getCName();
        }
    }

    /**
     * Maps known filter types to fixed fIds. Items of other types keep their own fId, and null
     * items are skipped.
     */
    private void normalizeFilterItems() {
        // Type names are matched exactly and case-sensitively through the HashMap.
        HashMap<String, String> itemTypes = new HashMap<>();
        itemTypes.put("Neighborhood", "9");
        itemTypes.put("Airport", "4");
        itemTypes.put("ScenicSpots", "6");
        itemTypes.put("Metro", "7");
        for (FilterItem filterItem : this.filterItems) {
            if (null == filterItem) {
                continue;
            }
            // Known types get fixed fIds, and of these only Metro is also trimmed.
            if (itemTypes.containsKey(filterItem.filterType)) {
                filterItem.fId = itemTypes.get(filterItem.filterType);

                // 地铁选项超过8个时，只保留前7个并在第8位放“···”
                if (TextUtils.equals(filterItem.filterType, "Metro") && filterItem.filterOptions.size() > 8) {
                    FilterOption filterOption = new FilterOption();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append((char) 0x00b7);
                    buffer.append((char) 0x00b7);
                    buffer.append((char) 0x00b7);
                    // This label must match the "···" literal that the Metro grid click compares
                    // with. Otherwise tapping the cell is treated as an ordinary option instead of
                    // opening the full metro list.
                    filterOption.lableName = buffer.toString();
                    // Inserting "···" at index 7 and then copying indices 0..7 leaves exactly 7
                    // original stations plus the "···" cell. For example, 12 options become 13
                    // after the insert, and 8 are kept. The size check above guarantees at least 9
                    // entries, so indices 0..7 exist.
                    filterItem.filterOptions.add(7, filterOption);

                    // The kept prefix is copied out first, because clearing filterOptions before
                    // copying would lose it. The caller's list object is then refilled in place.
                    ArrayList<FilterOption> filterOptionArrayList = new ArrayList<>(8);
                    for (int i = 0; i <= 7; i++) {
                        filterOptionArrayList.add(filterItem.filterOptions.get(i));
                    }
                    filterItem.filterOptions.clear();
                    filterItem.filterOptions.addAll(filterOptionArrayList);
                }
            }
        }
    }

    /**
     * Creates one empty list per group, keyed by position, so refreshTagOptions can clear and
     * refill it. The key set is fixed at the size the list had at construction.
     */
    public void initTagLists() {
        for (int position = 0; position < tagsList.size(); position++) {
            ArrayList<HotelKeywordAutoCompleteResBody.Key> keyArrayList = new ArrayList<>();
            tagKeysByPosition.put(position, keyArrayList);

        }
    }

    public void refreshTagOptions(int position, boolean isExtend) {

        // Clears the list in place rather than replacing it, so a SearchKeyAdapter that already
        // holds it sees the new contents.
        tagKeysByPosition.get(position).clear();
        //自定义更多
        HotelKeywordAutoCompleteResBody.Key moreKey = new HotelKeywordAutoCompleteResBody.Key();
        // A tagId of "-1" is what the grid click uses to tell this cell apart from a real tag. It
        // then opens HotelKeyWordItemSelectedActivity with selectType taken from tagType.
        moreKey.tagName = "···";
        moreKey.tagId = "-1";
        HotelTagInfoListItemObject item = tagsList.get(position);
        // A missing entry reads as collapsed, since only "1" counts as expanded.
        boolean isExtends = StringFlags.isOne(expandedStates.get(item.tagsId));
        // Collapsed groups with more than 8 entries show only 8 cells. For groups "20" and "2" the
        // eighth cell is the "···" key, so 15 tags show 7 tags plus "···". Other groups show 8
        // tags and rely on the arrow toggle.
        if (item.tagInfoList.size() > 8) {
            if (!isExtends) {
                for (int i = 0; i < 8; i++) {
                    if (i == 7) {
                        if (item.tagsId.equals("20") || item.tagsId.equals("2")) {
                            moreKey.tagType = this.tagsList.get(position).tagsId;
                            tagKeysByPosition.get(position).add(moreKey);
                        } else {
                            tagKeysByPosition.get(position).add(item.tagInfoList.get(i));
                        }
                    } else {
                        tagKeysByPosition.get(position).add(item.tagInfoList.get(i));
                    }
                }
            } else {

                // An expanded group shows every tag and no "···" cell.
                tagKeysByPosition.get(position).addAll(item.tagInfoList);
            }
        } else {
            // Groups of 8 or fewer tags always show all of them, whatever their stored state.
            tagKeysByPosition.get(position).addAll(item.tagInfoList);
        }
    }

    public void initFilterLists() {
        if (filterItems != null) {
            // Nothing is created when filterItems is null. getCount then returns 0, so no row asks
            // for a list.
            for (int position = 0; position < filterItems.size(); position++) {
                ArrayList<FilterOption> filterOptions = new ArrayList<>();
                filterOptionsByPosition.put(position, filterOptions);
            }
        }
    }

    /**
     * Filter groups never get a "···" cell. When collapsed they show the first 8 options, and when
     * expanded they show all of them.
     */
    public void refreshFilterOptions(int position, boolean isExtend) {
        filterOptionsByPosition.get(position).clear();
        FilterItem item = filterItems.get(position);
        // Filter groups are keyed by fName, so two groups with the same name share one expand
        // state.
        boolean isExtends = StringFlags.isOne(expandedStates.get(item.fName));

        // With 12 options, collapsed shows indices 0 to 7 and expanded shows all 12. A group of
        // exactly 8 shows all 8 either way.
        if (filterItems.get(position).filterOptions.size() > 8) {
            if (!isExtends) {
                for (int i = 0; i < 8; i++) {
                    filterOptionsByPosition.get(position).add(item.filterOptions.get(i));
                }
            } else {
                filterOptionsByPosition.get(position).addAll(item.filterOptions);
            }
        } else {
            filterOptionsByPosition.get(position).addAll(item.filterOptions);
        }
    }

    /**
     * A null or empty list for the active mode yields 0 rows.
     */
    @Override
    public int getCount() {
        if (useFilters) {
            return HotelUtils.isEmptyList(filterItems) ? 0 : filterItems.size();
        }
        return HotelUtils.isEmptyList(tagsList) ? 0 : tagsList.size();
    }

    /**
     * Returns null for a null or empty list. Otherwise the position must be in range for the
     * active list.
     */
    @Override
    public Object getItem(int position) {

        if (useFilters) {
            return HotelUtils.isEmptyList(filterItems) ? null : filterItems.get(position);
        }
        return HotelUtils.isEmptyList(tagsList) ? null : tagsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        return useFilters ? getFilterView(position, convertView, parent) : getTagView(position, convertView, parent);
    }

    /**
     * Binds one tag-group row in a fixed order. It refills the visible cells, sets the title and
     * icon, and configures the button and its tag. It then hides the toggle when it is not needed
     * and attaches the grid adapter and listeners.
     */
    private View getTagView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so no layout parameters from the list are applied at
            // inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_item_searchkey_list, null, false);

            viewHolder.tagTitleView = (TextView) convertView.findViewById(R.id.tv_list_item_title);
            viewHolder.clearView = (TextView) convertView.findViewById(R.id.tv_clear);
            viewHolder.gridView = (CustomGridView) convertView.findViewById(R.id.grid_item);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_list_item_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The visible options are rebuilt from expandedStates on every bind, so a recycled row
        // shows the expand state of its new position, not of the old one.
        refreshTagOptions(position, false); // 按当前展开状态填充选项
        // A new grid adapter is made on every bind, wrapping the list that tagKeysByPosition owns
        // for this position.
        final SearchKeyAdapter adapter = new SearchKeyAdapter(context, tagKeysByPosition.get(position));

        final HotelTagInfoListItemObject item = tagsList.get(position);
        viewHolder.tagTitleView.setText(item.tagsName);

        // Group id "-1" is the history group. It gets a fixed local icon here and, below, the
        // clear button instead of a toggle.
        if (TextUtils.equals("-1", item.tagsId)) {
            // 若为历史搜索
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(R.drawable.icon_old_hotel);
        } else if (!TextUtils.isEmpty(item.iconUrl)) {
            // 可能包含有Icon的展示
            viewHolder.iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(item.iconUrl, viewHolder.iconView);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }

        if (TextUtils.equals("-1", item.tagsId)) {
            viewHolder.clearView.setVisibility(View.VISIBLE);
            viewHolder.clearView.setText("清空历史");
            // The "-1"/"0" tag on clearView is what onClick branches on. Every branch sets it
            // again because rows are recycled, and a row last used for history would otherwise
            // keep "-1".
            viewHolder.clearView.setTag("-1");
            // The delete icon is sized to 20dp square with 5dp padding, converted to pixels for
            // the screen density.
            Drawable drawable = context.getResources().getDrawable(R.drawable.diary_edit_del);
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20));
            viewHolder.clearView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 5));
            viewHolder.clearView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Groups "20" and "2" never get the toggle, so they stay collapsed. Their overflow is
            // reached only through the "···" cell.
            if ("20".equals(item.tagsId) || "2".equals(item.tagsId)) {
                viewHolder.clearView.setVisibility(View.GONE);
                viewHolder.clearView.setTag("0");
            } else {
                viewHolder.clearView.setVisibility(View.VISIBLE);
                // The arrow points up when the group is expanded and down otherwise, so a recycled
                // row shows its own state.
                Drawable drawable = StringFlags.isOne(expandedStates.get(item.tagsId)) ?
                        context.getResources().getDrawable(R.drawable.icon_details_arrows_up) : context.getResources().getDrawable(R.drawable.icon_details_arrows_down);
                // Bounds come from the drawable's own minimum size, because setCompoundDrawables
                // draws nothing without bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.clearView.setCompoundDrawables(drawable, null, null, null);
                viewHolder.clearView.setTag("0");
                viewHolder.clearView.setText("");
            }

        }

        // This must run after the tag is set above. It hides the expand toggle when everything
        // already fits in 8 cells, but never hides the clear-history button, whose tag is "-1".
        if (item.tagInfoList.size() <= 8) {
            if (viewHolder.clearView.getTag().toString().equals("0")){
                viewHolder.clearView.setVisibility(View.GONE);
            }
        }

        viewHolder.gridView.setAdapter(adapter);
        // Listeners are attached again on every bind. The closures capture this bind's position,
        // item and grid adapter.
        viewHolder.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag().toString().equals("-1")) {
                    // 清空历史搜索
                    TrackManager.getInstance(context).trackActivity((Activity) context, "f_1002", "qingkong");
                    // Removes the group at index 0, not the clicked position, and then lets the
                    // activity clear its stored history.
                    tagsList.remove(0);
                    notifyDataSetChanged();

                    ((HotelKeyWordActivity) context).clearTagHistory();
                    ((HotelKeyWordActivity) context).onHistoryCleared();

                } else {
                    // 切换组位状态。
                    if (!StringFlags.isOne(expandedStates.get(item.tagsId))) {
                        expandedStates.put(item.tagsId, "1");
                        // The state is stored first because refreshTagOptions decides from
                        // expandedStates.
                        refreshTagOptions(position, true);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_details_arrows_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) view).setCompoundDrawables(drawable, null, null, null);

                    } else {
                        expandedStates.put(item.tagsId, "0");
                        refreshTagOptions(position, false);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_details_arrows_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) view).setCompoundDrawables(drawable, null, null, null);
                    }
                    // The toggle refills the list held in tagKeysByPosition for this position and
                    // then refreshes this row's grid adapter. The outer list is not re-bound.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {
                // id here is the tapped cell's index in the visible list, not a row id.
                Intent intent = new Intent(context, HotelKeyWordItemSelectedActivity.class);
                // tagId may be null on ordinary keys, so it is checked before comparing with "-1".
                if (null != tagKeysByPosition.get(position).get(id).tagId && tagKeysByPosition.get(position).get(id).tagId.equals("-1")) {
                    // Tracks the "···" tap with the cell name, a fixed more label and the city
                    // name.
                    TrackManager.getInstance(context).trackActivity((Activity) context, "f_1002", TrackManager.joinParams(new String[] {tagKeysByPosition.get(position).get(id).tagName, "更多", cityName}));

                    // For the "···" cell, tagType holds the group's tagsId, which
                    // refreshTagOptions set.
                    intent.putExtra("selectType", tagKeysByPosition.get(position).get(id).tagType);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("ctype", cType);
                    intent.putExtra("isInn", isInn);
                    intent.putExtra("smallCityId", smallCityId);
                    // title carries the group name, and the result is requested with code 0.
                    intent.putExtra("title", tagsList.get(position).tagsName);
                    ((HotelKeyWordActivity) context).startActivityForResult(intent, 0);
                } else {
                    // A fresh Key carries this adapter's cityId instead of the key's own. The key
                    // shown in the grid is left unchanged.
                    HotelKeywordAutoCompleteResBody.Key newKey = new HotelKeywordAutoCompleteResBody.Key();
                    HotelKeywordAutoCompleteResBody.Key oldKey = tagKeysByPosition.get(position).get(id);

                    newKey.cityId = cityId;
                    newKey.lat = oldKey.lat;
                    newKey.lon = oldKey.lon;
                    newKey.tagName = oldKey.tagName;
                    newKey.tagType = oldKey.tagType;
                    // tagId is copied only when present. Otherwise the new key keeps its default.
                    if (null != oldKey.tagId) {
                        newKey.tagId = oldKey.tagId;
                    }

                    newKey.tagTypeKey = oldKey.tagTypeKey;

                    // source is 1 for ordinary groups and 2 for the history group (tagsId "-1").
                    if (!item.tagsId.equals("-1")) {
                        newKey.source = 1;
                        sendTrackWithIndex(((HotelKeyWordActivity) context).getTrackSessionId(), newKey.tagName, id);
                    } else {
                        newKey.source = 2;
                        sendFilterTrack(((HotelKeyWordActivity) context).getTrackSessionId(), newKey.tagName, id);
                    }

                    ((HotelKeyWordActivity) context).recordKey(newKey);
                    // The reported position is 1-based, so the third cell is sent as "3".
                    TrackManager.getInstance(context).trackActivity((Activity) context, "f_1002", TrackManager.joinParams(new String[] {item.tagsName, newKey.tagName, cityName, String.valueOf(id + 1)}));

                    ((HotelKeyWordActivity) context).applyKey(newKey);
                }
            }
        });
        return convertView;
    }

    private void sendTrackWithIndex(String key, String value, int position) {
    }

    private void sendTrack(String key, String value) {
        String[] paramKeys = {"k", "pos", "locPId", "locCId", "provId", "cityId", "jpTp", "ab", "pgPath"};
    }

    private void sendTrackWithType(String key, String value, String jpTp) {
        String[] paramKeys = {"k", "pos", "locPId", "locCId", "provId", "cityId", "jpTp", "ab", "pgPath", "upf"};
    }

    private void sendFilterTrack(String sessionId, String name, int pos) {
        String[] paramKeys = {"sid", "k", "pos", "locCId", "cityId", "jpTp", "ab", "pgPath"};
    }


    /**
     * Filter-mode counterpart of getTagView with the same step order. History is fId "-1", and the
     * expand state is keyed by fName.
     */
    private View getFilterView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_item_searchkey_list, null, false);

            viewHolder.tagTitleView = (TextView) convertView.findViewById(R.id.tv_list_item_title);
            viewHolder.clearView = (TextView) convertView.findViewById(R.id.tv_clear);
            viewHolder.gridView = (CustomGridView) convertView.findViewById(R.id.grid_item);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_list_item_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        refreshFilterOptions(position, false);
        final SearchKeyAdapter adapter = new SearchKeyAdapter(context, filterOptionsByPosition.get(position), true);

        final FilterItem filterItem = filterItems.get(position);
        viewHolder.tagTitleView.setText(filterItem.fName);

        if (TextUtils.equals("-1", filterItem.fId)) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(R.drawable.icon_old_hotel);
        } else if (!TextUtils.isEmpty(filterItem.iconUrl)) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(filterItem.iconUrl, viewHolder.iconView);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }


        if (TextUtils.equals("-1", filterItem.fId)) {
            viewHolder.clearView.setVisibility(View.VISIBLE);
            viewHolder.clearView.setText("清空历史");
            viewHolder.clearView.setTag("-1");
            Drawable drawable = context.getResources().getDrawable(R.drawable.diary_edit_del);
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20));
            viewHolder.clearView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 5));
            viewHolder.clearView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Every non-history filter group gets a toggle. Unlike tag mode, no group goes without
            // one.
            viewHolder.clearView.setVisibility(View.VISIBLE);
            Drawable drawable = StringFlags.isOne(expandedStates.get(filterItem.fName)) ?
                    context.getResources().getDrawable(R.drawable.icon_details_arrows_up) : context.getResources().getDrawable(R.drawable.icon_details_arrows_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.clearView.setCompoundDrawables(drawable, null, null, null);
            viewHolder.clearView.setTag("0");
            viewHolder.clearView.setText("");
        }

        // Same rule as tag mode: with 8 or fewer options the toggle, tagged "0", is hidden, while
        // the history clear button stays.
        if (filterItems.get(position).filterOptions.size() <= 8) {
            if (viewHolder.clearView.getTag().toString().equals("0")) {
                viewHolder.clearView.setVisibility(View.GONE);
            }
        }

        viewHolder.gridView.setAdapter(adapter);

        viewHolder.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag().toString().equals("-1")) {
                    // 清空历史搜索
                    filterItems.remove(0);
                    notifyDataSetChanged();

                    ((HotelKeyWordActivity) context).clearFilterHistory();
                    ((HotelKeyWordActivity) context).onHistoryCleared();

                } else {
                    if (!StringFlags.isOne(expandedStates.get(filterItem.fName))) {
                        // The state is stored first because refreshFilterOptions reads it from
                        // expandedStates.
                        expandedStates.put(filterItem.fName, "1");
                        refreshFilterOptions(position, true);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_details_arrows_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) v).setCompoundDrawables(drawable, null, null, null);

                    } else {
                        expandedStates.put(filterItem.fName, "0");
                        refreshFilterOptions(position, false);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_details_arrows_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) v).setCompoundDrawables(drawable, null, null, null);
                    }
                    // Only this row's grid is notified, after its visible list has been refilled
                    // in place.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The cell index id is used both on the full filterOptions and on the visible list. They
        // agree because the visible list is always a prefix of filterOptions.
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {

                // The "···" cell added in normalizeFilterItems is recognised only by Metro type
                // plus its label text. After normalization a Metro group never has more than 8
                // options, so it is never expanded.
                if (TextUtils.equals(filterItems.get(position).filterType, "Metro") && TextUtils.equals("···", filterItems.get(position).filterOptions.get(id).lableName)) {
                    // 地铁点击更多
                    HotelKeyWordItemSelectedActivity.startForMetro((Activity) context, cityId);
                } else {
                    Intent intent = new Intent(context, HotelKeyWordItemSelectedActivity.class);
                    // An option with lableId "-1" opens the selection screen, with its optionType
                    // sent as selectType.
                    if (null != filterOptionsByPosition.get(position).get(id).lableId && filterOptionsByPosition.get(position).get(id).lableId.equals("-1")) {
                        intent.putExtra("selectType", filterOptionsByPosition.get(position).get(id).optionType);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("ctype", cType);
                        intent.putExtra("isInn", isInn);
                        intent.putExtra("smallCityId", smallCityId);
                        intent.putExtra("title", filterItems.get(position).fName);
                        ((HotelKeyWordActivity) context).startActivityForResult(intent, 0);
                    } else {
                        // This is the caller's own FilterOption object, so the source and cityId
                        // written below change it in place and stay on the grid cell.
                        FilterOption filterOption = filterOptionsByPosition.get(position).get(id);
                        ((HotelKeyWordActivity) context).recordOption(filterOption);

                        // History options get source 2 and other options get source 1. An option
                        // stays untouched here if its group's filterOptions is null.
                        if (TextUtils.equals("-1", filterItems.get(position).fId) && null != filterItems.get(position).filterOptions) {
                            // 历史记录
                            filterOption.source = 2;
                            // The position is sent 1-based, so the first cell reports "1".
                            sendTrack(String.valueOf(id + 1), filterOption.lableName);
                        } else {
                            // log
                            if (null != filterItems.get(position).filterOptions) {
                                filterOption.source = 1;
                                // jpTp is "1" only for optionType "25", and "0" for everything
                                // else.
                                String jpTp = TextUtils.equals("25", filterOption.optionType) ? "1" : "0";
                                sendTrackWithType(String.valueOf(id + 1), filterOption.lableName, jpTp);
                            }
                        }

                        // 保留原有的cityId
                        filterOption.cityId = cityId;
                        ((HotelKeyWordActivity) context).applyOption(filterOption);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the four child views of hotel_item_searchkey_list. Both tag mode and filter mode
     * inflate the same layout, so a holder from either mode fits.
     */
    private class ViewHolder {
        private ImageView iconView;
        private TextView tagTitleView;
        private TextView clearView;
        private CustomGridView gridView;
    }
}
