/*
 * Shows recommended items in a two-column grid under an optional title, and stays hidden until a
 * list arrives. setRecommendSimilarList stores the list, creates the adapter on first use and
 * refreshes it afterwards. The adapter builds SimilarItemView cells whose image area uses a size
 * computed once from the screen width. Tapping a cell opens its detail URL through the router, and
 * the error callbacks hide the whole layout again.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.callback.HotelItemInfoProvider;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.image.ImageLoader;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.gridview.NoScrollGridView;

import java.util.ArrayList;

@NBSInstrumented
public abstract class BaseSimilarRecommendLayout<T extends HotelItemInfoProvider> extends LinearLayout implements AdapterView.OnItemClickListener, HotelRequestContext {
    public Context context;
    public BaseActivity activity;
    private TextView titleView;
    private LinearLayout titleLayout;
    private NoScrollGridView gridView;
    /**
     * Null until the first setRecommendSimilarList call creates it.
     */
    private BaseSimilarRecommendLayout<T>.SimilarAdapter adapter;
    private ImageLoader imageLoader;

    /**
     * Read only when a cell view is created, so setMainTitleLine must come before the first list
     * is set; cells that already exist keep their line count.
     */
    private int mainTitleLines = 2;   // 主标题行数
    /**
     * Holds the caller's list itself, not a copy, and the adapter reads it on every getCount and
     * getView.
     */
    private ArrayList<T> recommendList = new ArrayList<T>();

    private int itemWidth;    // 每一个item的宽度
    private int itemHeight;    // 每一个item的高度

    public BaseSimilarRecommendLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BaseSimilarRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        imageLoader = ImageLoader.getInstance();
        // The layout is inflated into this view, so the title bar and grid become its children.
        LayoutInflater.from(context).inflate(R.layout.recommend_similar_layout, this);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        gridView = (NoScrollGridView) findViewById(R.id.gv_recommend);
        // Two columns match computeItemSize, which halves the width left after the side padding
        // and one gap.
        gridView.setNumColumns(2);
        gridView.setOnItemClickListener(this);
        // The layout stays hidden until setRecommendSimilarList supplies data.
        setVisibility(GONE);
        computeItemSize();
    }

    private void computeItemSize() {
        // Width is half of the screen width after removing 16 dp on each side and one 12 dp column
        // gap. If dip2px turns 16 dp into 48 px and 12 dp into 36 px on a 1080 px screen, width =
        // (1080 - 96 - 36) / 2 = 474. It is computed only once at construction.
        itemWidth = (HotelUtils.displayMetricsOf(context).widthPixels
                - DensityUtils.dip2px(context, 16) * 2 - DensityUtils.dip2px(context, 12) * 1) / 2;
        // Three quarters of the width, truncated, e.g. (int) (474 * 0.75) = 355.
        itemHeight = (int) (itemWidth * 0.75f);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public NoScrollGridView getGridView() {
        return this.gridView;
    }

    /**
     * Business and transport errors both hide the layout, while a cancel leaves visibility as it
     * was.
     */
    @Override
    public void onBizError(JsonResponse bizError, RequestInfo requestInfo) {
        this.setVisibility(GONE);
    }

    @Override
    public void onCanceled(CancelInfo requestInfo) {

    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        this.setVisibility(GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The item is recommendList at that position. Nothing happens when the item is null or its
        // jump URL is empty.
        HotelItemInfoProvider item = (HotelItemInfoProvider) parent.getAdapter().getItem(position);
        if(item != null) {
            String actionUrl = item.getDetailJumpUrl();
            if(!TextUtils.isEmpty(actionUrl)) {
                Router.urlRoute(actionUrl).start(getContext());
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    public void setMainTitleLine(int maxLines) {
        this.mainTitleLines = maxLines;
    }

    /**
     * Shows the layout even for an empty or null list, since getCount treats null as zero items.
     */
    public void setRecommendSimilarList(ArrayList<T> list) {
        recommendList = list;
        if(adapter == null) {
            adapter = new SimilarAdapter();
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        // An empty or null title hides the whole title bar rather than showing blank text.
        if(TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleLayout.setVisibility(VISIBLE);
        }
    }

    private class SimilarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recommendList != null ? recommendList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getRecommendItem(position);
        }

        public HotelItemInfoProvider getRecommendItem(int position) {
            return recommendList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                // Cells are reused through convertView; a new one is built only when none is
                // supplied.
                convertView = new SimilarItemView(context);
            }

            // While the grid reports that it is measuring, position 0 is returned without binding,
            // so that pass sets no text and starts no image load for it.
            if(position == 0 && parent instanceof NoScrollGridView && ((NoScrollGridView) parent).measuring) {
                return convertView;
            }
            ((SimilarItemView) convertView).bindItem(position, recommendList.get(position));
            return convertView;
        }
    }

    /**
     * One grid cell. It inflates its layout once and caches its child views in an ItemHolder, and
     * bindItem then fills them for each position.
     */
    private class SimilarItemView extends RelativeLayout {
        private ItemHolder holder;
        private Context context;

        public SimilarItemView(Context context) {
            super(context);
            this.context = context;
            holder = new ItemHolder();
            initViews();
        }

        private void initViews() {
            LayoutInflater.from(context).inflate(R.layout.recommend_item_similar_recommend, this);
            holder.imageContainer = (RelativeLayout) findViewById(R.id.rl_img);
            holder.commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
            holder.image = (ImageView) findViewById(R.id.iv_img);
            holder.price = (TextView) findViewById(R.id.tv_price);
            holder.priceLabel = (TextView) findViewById(R.id.tv_price_label);
            holder.city = (TextView) findViewById(R.id.tv_city);
            holder.title = (TextView) findViewById(R.id.tv_title);
            holder.commentCount = (TextView) findViewById(R.id.tv_dp_count);
            holder.projectName = (TextView) findViewById(R.id.tv_project_name);
            holder.degree = (TextView) findViewById(R.id.tv_degree);
            // A fixed line count with an end ellipsis keeps every title the same number of lines
            // tall.
            holder.title.setLines(mainTitleLines);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);

            // The image area gets the precomputed size, which is the same size bindItem asks the
            // image loader for.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.imageContainer.setLayoutParams(imageParams);
        }

        public void bindItem(int position, HotelItemInfoProvider item) {
            // A null item leaves the cell's previous content in place.
            if(item != null) {
                // The image is loaded resized to the cell's image area, with the default
                // background shown until it arrives.
                imageLoader.displayResized(item.getImgUrl(), holder.image, R.drawable.bg_default_common, itemWidth, itemHeight);
                holder.price.setText(item.getPrice());
                holder.title.setText(item.getTitle());
                // isEmpty also covers null, so a missing city shows as empty text.
                holder.city.setText(TextUtils.isEmpty(item.getCity()) ? "" : item.getCity());
                holder.priceLabel.setText(item.getPriceLabel());

                if(TextUtils.isEmpty(item.getProjectName())) {
                    holder.projectName.setVisibility(GONE);
                } else {
                    holder.projectName.setVisibility(VISIBLE);
                    holder.projectName.setText(item.getProjectName());
                }

                // The comment row hides only when both count and degree are empty; if only one is
                // present, the other shows as empty text.
                if(TextUtils.isEmpty(item.getDpCount()) && TextUtils.isEmpty(item.getDpDegree())) {
                    holder.commentLayout.setVisibility(GONE);
                } else {
                    holder.commentCount.setText(TextUtils.isEmpty(item.getDpCount()) ? "" : item.getDpCount());
                    holder.degree.setText(TextUtils.isEmpty(item.getDpDegree()) ? "" : item.getDpDegree());
                    holder.commentLayout.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Child view references are found once per cell, so binding needs no repeated findViewById.
     */
    private class ItemHolder {
        RelativeLayout imageContainer;
        LinearLayout commentLayout;
        ImageView image;
        TextView price;
        TextView priceLabel;
        TextView city;
        TextView title;
        TextView commentCount;
        TextView projectName;
        TextView degree;
    }
}
