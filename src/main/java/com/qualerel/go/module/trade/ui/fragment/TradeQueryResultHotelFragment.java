/*
 * Shows one hotel result as a card. handleResult takes a HotelBean, copies its fields into the
 * bound text views, loads its thumbnail through the shared ImageLoader and rebuilds the row of
 * action buttons. ButterKnife fills the views in onViewCreated, and the loader is fetched in
 * onCreate. handleResult therefore works only after both lifecycle steps have run, since before
 * that the view fields are still null.
 */
package com.qualerel.go.module.trade.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.trade.entity.ButtonInfoBean;
import com.qualerel.go.module.trade.entity.HotelBean;
import com.qualerel.image.ImageCallback;
import com.qualerel.image.ImageLoader;

public final class TradeQueryResultHotelFragment extends FragmentResultCallback {
    @BindView(R.id.text_title) AppCompatTextView mTextTitle;
    @BindView(R.id.text_price) AppCompatTextView mTextPrice;
    @BindView(R.id.image_thumbnail) AppCompatImageView mImageThumbnail;
    @BindView(R.id.text_type) AppCompatTextView mTextRoomType;
    @BindView(R.id.text_rate) AppCompatTextView mTextStarLevel;
    @BindView(R.id.text_distance) AppCompatTextView mTextDistance;
    @BindView(R.id.button_bar) LinearLayoutCompat mLayoutButtonBar;

    private ImageLoader imageLoader;
    /**
     * Shared by every button built in handleResult; its body only passes the click to the trace
     * engine's enter and exit hooks.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private HotelBean hotel;

    /**
     * A null bean leaves the card as it was, and any other object that is not a HotelBean fails at
     * the cast. The button list must be non-null, since the loop iterates it directly.
     */
    @Override public void handleResult(Object bean) {
        if (bean == null) return;

        this.hotel = (HotelBean) bean;
        mTextTitle.setText(hotel.name);
        mTextPrice.setText(getString(R.string.format_price, hotel.roomAdviceAmount));
        mTextRoomType.setText(hotel.roomType);
        mTextStarLevel.setText(hotel.starLevel);
        mTextDistance.setText(hotel.distance);

        // On success the picture is cropped to fill the frame. On failure the app logo is shown
        // centred and unscaled, so a broken image link still leaves something visible.
        imageLoader
            .prepare(hotel.imgAbs)
            .intoWithCallback(mImageThumbnail, new ImageCallback() {
                @Override public void onSuccess() {
                    mImageThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                @Override public void onError() {
                    mImageThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                    mImageThumbnail.setImageResource(R.drawable.home_logo);
                }
            });

        // Clearing first keeps a second call from stacking a new set of buttons after the old
        // ones.
        mLayoutButtonBar.removeAllViews();
        for (ButtonInfoBean button : hotel.buttonList) {
            // Inflated with no parent, so the layout's own root params are dropped and the
            // explicit params below decide the size.
            AppCompatTextView buttonView = (AppCompatTextView) View.inflate(getActivity(), R.layout.trade_query_result_card_button, null);
            buttonView.setText(button.buttonName);
            buttonView.setTag(button);
            // Width 0 with weight 1 splits the bar evenly: with three buttons, each takes a third
            // of the width.
            LinearLayoutCompat.LayoutParams buttonLayoutParams = new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.weight = 1.0f;
            buttonView.setOnClickListener(buttonClickListener);
            mLayoutButtonBar.addView(buttonView, buttonLayoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so that every later handleResult call uses this same loader.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trade_query_result_hotel_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigns the @BindView fields from the inflated layout; this must happen before
        // handleResult touches them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
