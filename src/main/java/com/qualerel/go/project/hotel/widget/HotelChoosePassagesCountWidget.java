/*
 * Room-count picker for the order form. A header row shows the chosen count and an arrow, and
 * tapping it expands a grid of the offered counts. The views exist only after initViews inflates
 * the layout, so it must run before setup, updateOptions or applySelection. Tapping a grid cell
 * only passes the value and position to OnRoomCountSelectListener; the highlight, header text and
 * collapse change only when the caller then calls applySelection. A null or empty option list
 * turns the header into a sold-out label.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.HotelWriteOrderActivity;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

public class HotelChoosePassagesCountWidget extends LinearLayout {

    private TextView roomCountText;
    private TextView onlyOneRoomText;
    private ImageView arrowView;
    private RelativeLayout roomCountContainer;

    private ArrayList<String> roomCountOptions;
    private CustomGridView roomGridView;

    private HotelWriteOrderActivity orderActivity;
    private Context context;
    private boolean expanded;
    /**
     * Grid position that is drawn highlighted; it starts at the first option.
     */
    private int selectedIndex = 0;
    /**
     * Source of the header text and of getSelectedRoomCount; it is replaced by an option string
     * only through applySelection.
     */
    private String selectedCount = "1";//选择房间数，默认是1间

    public HotelChoosePassagesCountWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context;
    }

    public HotelChoosePassagesCountWidget(Context context) {
        super(context);
        this.context= context;
    }


    public interface OnRoomCountSelectListener{
        void onRoomCountSelected(String selected, int position);
    }

    private OnRoomCountSelectListener onSelectListener=null;





    /**
     * The arrow shows only when there is more than one option to choose from.
     */
    private void updateArrowVisibility() {
        if (roomCountOptions!=null && roomCountOptions.size() > 1)
        {
            arrowView.setVisibility(VISIBLE);
        }
        else
        {
            arrowView.setVisibility(GONE);
        }
    }

    private void toggleExpand()
    {
        // There is nothing to expand before initViews or without options, so a header click does
        // nothing in those cases.
        if (roomGridView==null || roomCountOptions == null || roomCountOptions.size() < 1)
        {
            return;
        }
        if(!expanded)
        {
            // Tracking fires only when the grid expands, not when it collapses.
            TrackManager.getInstance(context).trackActivity((Activity) context, "f_1005", "zhankaifangjian");
            arrowView.setImageResource(R.drawable.arrow_filter_up_rest);
        }
        else
        {
            arrowView.setImageResource(R.drawable.arrow_filter_down_rest);
        }
        // Visibility is set from the old state before the flag flips, which keeps the grid, the
        // arrow and expanded in step.
        roomGridView.setVisibility(expanded?View.GONE:View.VISIBLE);
        expanded = !expanded;
    }

    private void collapse()
    {
        if (roomGridView==null)
        {
            return;
        }
        roomGridView.setVisibility(View.GONE);
        expanded = false;
        arrowView.setImageResource(R.drawable.arrow_filter_down_rest);
    }


    public void initViews(){
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_choose_passage_count_layout, this, true);
        roomGridView=(CustomGridView)view.findViewById(R.id.room_count_gridview);
        roomCountText = (TextView)  view.findViewById(R.id.tv_room_count);
        roomCountContainer=(RelativeLayout) view.findViewById(R.id.rl_room_number);
        onlyOneRoomText = (TextView) findViewById(R.id.tv_only_one_room);
        arrowView = (ImageView) findViewById(R.id.iv_room_count_arrow);

        roomCountContainer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // 只有1间房时不响应点击事件
                if(!HotelUtils.isEmptyList(roomCountOptions) && roomCountOptions.size() == 1){
                    return;
                }

                toggleExpand();
            }
        });
    }

    /**
     * Requires initViews first. The adapter reads roomCountOptions on every call, so a list passed
     * later to updateOptions shows after notifyDataSetChanged.
     */
    public void setup(final HotelWriteOrderActivity activity, ArrayList<String>  options)
    {
        orderActivity=activity;
        roomCountOptions = options;
        RoomCountAdapter adapter= new RoomCountAdapter();
        roomGridView.setAdapter(adapter);

        //设置售罄样式
        if(options==null || HotelUtils.isEmptyList(options)){
            roomCountText.setText("已售罄");
            roomCountText.setTextColor(getResources().getColor(R.color.main_red));
        }else{
            updateArrowVisibility();
            roomCountText.setTextColor(getResources().getColor(R.color.main_primary));
        }
    }

    public void updateOptions(ArrayList<String> options)
    {
        roomCountOptions=options;
        // Rewrites the header from selectedCount, replacing a sold-out label. The grid refresh is
        // skipped until setup has attached an adapter.
        roomCountText.setText(selectedCount + "间");

        if(roomGridView.getAdapter()!=null)
        {
            ((RoomCountAdapter) roomGridView.getAdapter()).notifyDataSetChanged();
            updateArrowVisibility();
        }
    }

    /**
     * 设置旅客数选择面板选中后的样式。
     *
     * @param selected 当前选中项
     * @param position 选中项的位置
     */
    public void applySelection(boolean selected, int position){
        // An unselected call keeps the previous choice but still refreshes the header and
        // collapses the grid. For example, with options ["1","2","3"], position 1 sets
        // selectedCount to "2"; a position past the list moves only the highlight index.
        if(selected){
            selectedIndex = position;
            if(position < roomCountOptions.size()){
                selectedCount = roomCountOptions.get(position);
            }
        }
        updateOptions(roomCountOptions);
        collapse();
    }

    /**
     * 获取选择房间数
     */
    public int getSelectedRoomCount(){
        // Passes 1 as the fallback to StringParser.parseIntOr for the stored option string.
        return StringParser.parseIntOr(selectedCount, 1);
    }

    public void setOnclickListener(OnRoomCountSelectListener listener){
        onSelectListener = listener;
    }


    /**
     * Grid cell holding a single text view; each cell is inflated once and then reused through
     * convertView.
     */
    private class StarItemView extends LinearLayout
    {
        StarHolder starHolder;
        public StarItemView(Context context)
        {
            super(context);
            inflate(context, R.layout.hotel_star_layout, this);
            starHolder=new StarHolder();
            starHolder.starText=(TextView)findViewById(R.id.tv_star);
        }

        public void bindStar(String count, boolean isHighLight)
        {
            // A highlighted cell uses the blue color and the selected state; other cells use the
            // primary color.
            starHolder.starText.setTextColor((getResources().getColor(isHighLight ? R.color.main_blue : R.color.main_primary)));

            starHolder.starText.setSelected(isHighLight);
            starHolder.starText.setText(count);
        }
    }

    class StarHolder
    {
        public TextView starText;
    }

    class RoomCountAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return roomCountOptions==null?0:roomCountOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return roomCountOptions==null?null:roomCountOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is reused when given, since this adapter creates every cell as a
            // StarItemView.
            StarItemView itemView = convertView==null ? new StarItemView(context) : (StarItemView) convertView;
            itemView.bindStar(roomCountOptions.get(position), position == selectedIndex);
            // The listener is replaced on every bind so that a recycled cell reports its current
            // position. Taps do nothing until a listener is set.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectListener != null)
                    {
                        onSelectListener.onRoomCountSelected(roomCountOptions.get(position), position);
                    }
                }
            });
            return itemView;
        }
    }

}
