/*
 * Shows a swipeable gallery of room photos passed in the intent, with the room name as the title
 * and a "current/total" counter. onCreate copies the photo list into photos once, and both the
 * pager adapter and showIndex read that same list. Each page is a new ImageView, created when the
 * pager asks for it and removed when the pager discards it.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.entity.obj.HotelPhotoListObj;
import com.qualerel.image.ImageLoader;

import java.util.ArrayList;

/**
 * 房型图片浏览：详情的房型图片点击打开（image_uri 图片列表、roomName 房型名、isInternational）。
 */
public class HotelImageItemShowActivity extends BaseActivity {

    /**
     * Shared by getCount, instantiateItem and showIndex. It is filled only in onCreate, so the
     * page count never changes afterwards.
     */
    public ArrayList<HotelPhotoListObj> photos = new ArrayList<HotelPhotoListObj>();
    private TextView indexText;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_image_item_show_activity);
        // If the extra is missing, photos stays empty, the pager has zero pages and the counter is
        // blank.
        ArrayList<HotelPhotoListObj> list = (ArrayList<HotelPhotoListObj>) getIntent().getSerializableExtra("image_uri");
        if (list != null) {
            photos.addAll(list);
        }
        String roomName = getIntent().getStringExtra("roomName");
        // The title gets an empty string when the name is missing, while the name view below
        // receives the raw value, which may be null.
        setTitle(roomName == null ? "" : roomName);
        ((TextView) findViewById(R.id.tv_room_name)).setText(roomName);
        indexText = (TextView) findViewById(R.id.tv_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_room_images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(HotelImageItemShowActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                HotelPhotoListObj photo = photos.get(position);
                // photoURL is used first, and url only when photoURL is null. The placeholder
                // shows until the image loads.
                ImageLoader.getInstance().displayWithPlaceholder(photo.photoURL != null ? photo.photoURL : photo.url,
                        imageView, R.drawable.bg_default_common);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The listener is not fired for the initial page, so the counter is set for position 0
        // here. With three photos it reads 1/3.
        showIndex(0);
    }

    private void showIndex(int position) {
        // Positions start at zero, so position 2 of 5 photos shows 3/5.
        indexText.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
