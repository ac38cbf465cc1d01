/*
 * Base screen for picking a city: a searchable keyword bar above an indexed city list. Subclasses
 * supply data loading, filtering and what happens when a city is picked. onCreate sets the layout,
 * binds views, wires listeners and then calls loadData, whose data goes through showCities into
 * the city view. Typing a keyword calls filterCities, and clearing it hides the search results.
 * Back first closes an open result list and finishes the activity only when no list is shown.
 */
package com.qualerel.go.module.city;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.helper.AnimationUtils2;
import com.qualerel.utils.keyboard.KeyboardUtils;

import java.util.List;

/**
 * T is the city type handed to onCitySelected; CommonCityView reports a CityInfo, which is cast to
 * T.
 */
public abstract class BaseCityListActivity<T extends CityInfo> extends ActionBarActivity {
  @BindView(R.id.lv_city_search_result) protected ListView mSearchResultLV;
  @BindView(R.id.rl_select_city_keyword) RelativeLayout mCityKeywordLay;
  @BindView(R.id.et_city_search) EditText mCitySearchET;
  @BindView(R.id.iv_city_clear_search) View mSearchClearView;
  @BindView(R.id.cv_city_list) CommonCityView mCityView;

  /**
   * Called once from onCreate, after the views are bound and the listeners are set.
   */
  protected abstract void loadData();

  protected abstract void onSearchItemClick(View view, int position);

  protected abstract void onCitySelected(T cityItem);

  /**
   * Receives the trimmed, non-empty keyword; showing mSearchResultLV is up to the subclass, since
   * this class only hides it.
   */
  protected abstract void filterCities(String keyword);

  /**
   * onBeforeShowCities runs first so that subclasses can adjust views before the list is replaced.
   */
  protected void showCities(List<CityItem> cities) {
    onBeforeShowCities();
    mCityView.setData(cities);
  }

  protected void setupListeners() {
    mCityKeywordLay.setVisibility(View.VISIBLE);
    mCityKeywordLay.requestFocus();

    mCitySearchET.addTextChangedListener(searchWatcher);

    // Touching the city list hides the soft keyboard; returning false lets the list still scroll
    // and handle taps.
    mCityView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (BaseCityListActivity.this.getCurrentFocus() != null) {
          ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(BaseCityListActivity.this.getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return false;
      }
    });

    mSearchResultLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        onSearchItemClick(view, pos);
        NBSEventTraceEngine.onItemClickExit();
      }
    });

    mCityView.setCitySelectListener(new CommonCityView.CitySelectListener() {
      @Override public void onCitySelected(CityInfo cityInfo) {
        // The cast is not checked, so the items given to the city view must carry T instances.
        BaseCityListActivity.this.onCitySelected((T)cityInfo);
      }
    });
  }

  public void onBeforeShowCities() {
  }

  @OnClick void clearKeywordClick() {
    // Setting empty text fires the watcher, which hides both the clear button and the result list.
    mCitySearchET.setText("");
  }

  @OnClick public void onCloseClick() {
    onNavigationClick();
  }

  /**
   * Created together with the activity object, so it already exists when setupListeners registers
   * it during onCreate.
   */
  private TextWatcher searchWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void afterTextChanged(Editable s) {
      // The text is trimmed, so a keyword of spaces only counts as empty: "  " hides the results,
      // while "shang " filters with "shang".
      String keyword = s.toString().trim();
      boolean keywords = !TextUtils.isEmpty(keyword);

      mSearchClearView.setVisibility(keywords ? View.VISIBLE : View.GONE);

      if (keywords) {
        filterCities(keyword);
      } else {
        mSearchResultLV.setVisibility(View.GONE);
      }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
  };

  protected EditText getSearchEditText() {
    return mCitySearchET;
  }

  @Override public void finish() {
    super.finish();
    AnimationUtils2.overrideEnterAnimation(this, R.anim.activity_out_from_bottom);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setActionBarBackgroundColor(Color.WHITE);
    setWindowBackground(getResources().getDrawable(R.color.main_white));
    setStatusBarColor(Color.WHITE);
    
    setContentView(R.layout.city_list);
    setActionBarCustomView(View.inflate(this, R.layout.city_select_actionbar_layout, null));
    setTitle("选择城市");
    // Binding must follow setContentView and the custom action bar view, because required views
    // are looked up by id and a missing one fails; setupListeners then relies on the bound fields.
    ButterKnife.bind(this);

    setupListeners();
    loadData();

    AnimationUtils2.overrideExitAnimation(this, R.anim.activity_in_from_bottom);
  }

  @Override protected void onNavigationClick() {
    if (mSearchResultLV.getVisibility() == View.VISIBLE) {
      mSearchResultLV.setVisibility(View.GONE);
      // Clearing the text here also hides the clear button, through the watcher.
      mCitySearchET.setText("");
      mCitySearchET.clearFocus();
      KeyboardUtils.hideSoftInput(mCitySearchET);
    } else {
      finish();
    }
  }
}
