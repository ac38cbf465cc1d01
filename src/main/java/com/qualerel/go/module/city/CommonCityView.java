/*
 * Shows a city list in a three-column grid with a letter index bar beside it. init inflates the
 * layout into this view, binds it, and wires up a CityListAdapter, a span lookup, item spacing and
 * the index bar. setData fills the adapter and gives the adapter's section positions to the index
 * bar, both as its letters and as its letter-to-position map. Touching a letter scrolls to that
 * section and shows a tip, and taps on city rows reach the CitySelectListener with the item's
 * CityInfo.
 */
package com.qualerel.go.module.city;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.recycler.CityItemListener;
import com.qualerel.go.widget.indexbar.IndexBar;
import com.qualerel.go.widget.recyclerview.GridSpacingItemDecoration;
import com.qualerel.go.widget.recyclerview.ScrollRecyclerView;

import java.util.List;
import java.util.Map;

public class CommonCityView extends RelativeLayout {
  @BindView(R.id.rv_city_list) ScrollRecyclerView mCityRecyclerView;     //城市列表
  @BindView(R.id.ib_city_list_index) IndexBar mIndexBar;     //侧边导航栏
  @BindView(R.id.rl_index_tips_layout) View mIndexTipsLayout; //提示信息的布局
  @BindView(R.id.tv_index_tips) TextView mIndexTipsText; //提示信息

  private CityListAdapter adapter;
  private Context context;
  private CitySelectListener citySelectListener;

  public CommonCityView(Context context) {
    super(context);
    init(context);
  }

  public CommonCityView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CommonCityView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public CommonCityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  /**
   * Every constructor calls this, so the layout is inflated and the views are bound before any
   * other method runs.
   */
  private void init(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.city_list_layout, this);
    ButterKnife.bind(this);

    adapter = new CityListAdapter(this.context);
    // Three spans: grid items take one span each, so three of them share a row, while every other
    // item spans the full width (see CityGridSpanLookup).
    GridLayoutManager manager = new GridLayoutManager(this.context, 3);
    mCityRecyclerView.setLayoutManager(manager);
    manager.setSpanSizeLookup(new CityGridSpanLookup(adapter));
    mCityRecyclerView.addItemDecoration(new GridSpacingItemDecoration());
    mCityRecyclerView.setAdapter(adapter);

    mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangedListener() {
      @Override public void onLetterChanged(String letter) {
        // The result of get is unboxed, so every letter the bar reports must be a key that setData
        // put into the map.
        int position = mIndexBar.getLetterPositionMap().get(letter);
        mCityRecyclerView.scrollToItem(position);

        mIndexTipsText.setText(letter);
        mIndexTipsLayout.setVisibility(View.VISIBLE);
      }

      @Override public void onTouchingChanged(boolean isTouch) {
        if (!isTouch) {
          // Keeps the tip visible for 500 ms after the finger lifts.
          mIndexTipsLayout.postDelayed(new Runnable() {
            @Override public void run() {
              mIndexTipsLayout.setVisibility(View.GONE);
            }
          }, 500L);
        }
      }
    });

    adapter.setCallback(new CityItemListener() {
      @Override public void onItemClick(View view, int pos) {
        if (citySelectListener != null) {
          // pos comes from a holder's callback; section and group holders are created without this
          // callback.
          citySelectListener.onCitySelected(adapter.getItem(pos).info);
        }
      }
    });
  }

  public RecyclerView getCityRecyclerView() {
    return mCityRecyclerView;
  }

  public void setCitySelectListener(CitySelectListener citySelectListener) {
    this.citySelectListener = citySelectListener;
  }

  public interface CitySelectListener {
    void onCitySelected(CityInfo info);
  }

  public void setData(List<CityItem> items) {
    // The items are set first so that getSectionPositions reflects the new list.
    adapter.setItems(items);
    Map<String, Integer> positions = adapter.getSectionPositions();

    // The letters appear in the map's key iteration order.
    mIndexBar.setIndexLetters(positions.keySet().toArray(new String[]{}));
    mIndexBar.setLetterPositionMap(positions);
  }

  private class CityGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    CityAdapterBase adapter;

    CityGridSpanLookup(CityAdapterBase adapter) {
      this.adapter = adapter;
    }

    @Override public int getSpanSize(int position) {
      // A null item also takes all three spans.
      return adapter.getItem(position) != null && adapter.getItem(position).isGrid() ? 1 : 3;
    }
  }
}
