/*
 * Horizontal card carousel for hotel list items that pages endlessly. setData copies the list,
 * adds the last item at the front and the first item at the end, then rebuilds the pager adapter
 * over that padded copy. When paging settles on either padded edge, the page listener jumps
 * without animation to the real page that edge copies. Selections reach OnItemSelectedListener as
 * indexes into the caller's list, while setCurItem takes a real index and resetAdapter takes a
 * padded-pager index.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;

import java.util.ArrayList;

public class HotelCardLayout extends LinearLayout {

    private WrapContentViewPager viewPager;
    private CardPagerAdapter adapter;
    /**
     * Padded copy of the current data. It is null when the data was null or empty, which getCount
     * treats as zero pages.
     */
    private ArrayList items;
    private String filterConditions;
    private Context context;

    private Activity activity;
    private OnItemSelectedListener selectListener;
    private int selectedPosition;
    /**
     * Set by any scroll-state change and cleared after a reported selection, so onPageSelected
     * notifies the listener only after the pager has scrolled.
     */
    private boolean pageScrolling = false;

    public interface OnItemSelectedListener
    {
        void onItemSelected(int pos);
    }

    public HotelCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList();

        this.context= context;
        init();
    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.hotel_card_layout, this);

        viewPager = (WrapContentViewPager) findViewById(R.id.map_vp);
        adapter = new CardPagerAdapter();
        viewPager.setAdapter(adapter);
        // Two pages are kept built on each side. The negative margin draws neighbouring pages 28
        // dp closer; at density 2, dpToPx gives 56 px.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setPageMargin(0-dpToPx(context, 28));
    }

    public static int dpToPx(Context context, float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 1.5 dp at density 1.5 is 2.25, plus 0.5 gives 2.75, which truncates to 2.
        return (int) (dp * scale + 0.5F);
    }

    private void updateItems(int position, ArrayList list, int curItemPos){

        selectedPosition = position;
        // items only ever holds the initial empty list or a clone from wrapWithEdgeItems, so
        // clearing it never touches the caller's data.
        if (items != null)
            items.clear();

        items = wrapWithEdgeItems(list);
        resetAdapter(curItemPos);
    }

    /**
     * A fresh adapter makes the pager drop and rebuild every page. curItemPos is a padded-pager
     * index and is ignored when it is past the page count.
     */
    public void resetAdapter(final int curItemPos) {
        adapter = new CardPagerAdapter();
        viewPager.setAdapter(adapter);

        if(adapter.getCount() > curItemPos){
            viewPager.setCurrentItem(curItemPos, false);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            pageScrolling = true;
            // Jump from the duplicated edge pages to their real counterparts for endless paging
            if((state == ViewPager.SCROLL_STATE_IDLE) && adapter.getCount() > 1){

                if(viewPager.getCurrentItem() == 0){
                    viewPager.setCurrentItem(adapter.getCount() - 2, false);
                }else if(viewPager.getCurrentItem() == adapter.getCount() - 1){
                    viewPager.setCurrentItem(1, false);
                }

            }
        }

        @Override
        public void onPageSelected(int position) {
            if(null != selectListener && pageScrolling){

                // Edge pages return before pageScrolling is cleared, so the jump that follows is
                // still reported. For example, landing on 0 jumps to 3, which reports index 2.
                if(position == 0 || position == adapter.getCount() - 1){
                    return;
                }

                // A single item is not padded, so its pager position already is the real index.
                if(adapter.getCount() > 1)
                    selectListener.onItemSelected(position-1);
                else
                    selectListener.onItemSelected(position);
            }
            pageScrolling = false;
        }
    };

    public void setData(ArrayList<HotelListItemObject> data, int curItemPos, String filterKeyWords)
    {
        this.filterConditions = filterKeyWords;
        // curItemPos is passed through as a padded-pager index, so 1 shows the first real item
        // when the list has two or more entries.
        updateItems(2, data, curItemPos);
    }

    public void setCurItem(int pos)
    {
        if (this.adapter != null && this.adapter.getCount() > 1) {
            // Skips the padded copy of the last item at the front; a single item has no padding,
            // so its position is used as given.
            this.viewPager.setCurrentItem(1 + pos, false);
            return;
        }
        this.viewPager.setCurrentItem(pos, false);
    }

    public void setFilterConditions(String filterConditions) {
        this.filterConditions = filterConditions;
    }

    public void setSelectItemChangeListener(OnItemSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    private class CardPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View)object);
        }

        @Override
        public int getCount()
        {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            HotelCardView cardView = new HotelCardView(context);
            cardView.setData((HotelListItemObject)items.get(position));
            // Each page reads filterConditions when it is created, so setFilterConditions affects
            // only pages built afterwards.
            cardView.filterConditions=filterConditions;
            cardView.setActivity(activity);
            container.addView(cardView);

            return cardView;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj)
        {
            return view == obj;
        }
    }

    // Adds the last item in front and the first item at the end so the pager can loop
    private ArrayList wrapWithEdgeItems(ArrayList items){
        // For example, [A,B,C] becomes [C,A,B,C,A], a single item stays [A], and null or empty
        // input gives null. Working on a clone leaves the caller's list unchanged.
        if((items == null || items.isEmpty()))
            return null;

        ArrayList resultList = (ArrayList) items.clone();

        if(items.size() != 1){
            resultList.add(0, items.get(items.size() -1));
            resultList.add(items.get(0));
        }

        return resultList;
    }


}
