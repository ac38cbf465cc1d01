/*
 * Builds a BaseCityListActivity subclass whose loadData supplies two cities as list items and
 * whose filterCities fills mSearchResultLV with matching names. The test types a padded keyword
 * into the search field and expects the clear icon to appear and the trimmed text to be filtered.
 * It then taps the single result, so onSearchItemClick rebuilds a City from the row and passes it
 * to onCitySelected. Finally it clears the search and expects the result list to be hidden.
 */
package com.qualerel.go.module.city;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.qualerel.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The city list base shows its cities, searches with the trimmed keyword and hands a tapped city
 * to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCityListActivityTest {

    /**
     * Cities are ordered by name using String.compareTo, and CityInfo asks for both the display
     * name and this ordering.
     */
    static class City implements CityInfo<City> {
        final String name;

        City(String name) {
            this.name = name;
        }

        @Override
        public String getShowName() {
            return name;
        }

        @Override
        public int compareTo(City o) {
            return name.compareTo(o.name);
        }
    }

    /** A city screen as the train and trade screens build it on the base. */
    public static class TwoCityListActivity extends BaseCityListActivity<City> {
        /**
         * Kept apart from the list items so that filterCities can search the City names directly.
         */
        final List<City> cities = new ArrayList<>();
        City selected;

        @Override
        protected void loadData() {
            List<CityItem> items = new ArrayList<>();
            for (String name : new String[]{"北京", "苏州"}) {
                City city = new City(name);
                cities.add(city);
                CityItem item = new CityItem();
                item.type = CityItemType.TYPE_LINE;
                item.info = city;
                items.add(item);
            }
            showCities(items);
        }

        @Override
        protected void onSearchItemClick(View view, int position) {
            // The search adapter holds plain name strings, so the tapped position yields a string
            // that is wrapped in a new City. That City matches by name but is not the same object
            // as the one in cities.
            onCitySelected(new City((String) mSearchResultLV.getAdapter().getItem(position)));
        }

        @Override
        protected void onCitySelected(City cityItem) {
            selected = cityItem;
        }

        @Override
        protected void filterCities(String keyword) {
            List<String> found = new ArrayList<>();
            for (City city : cities) {
                // contains(" 苏 ") with the spaces would match neither 北京 nor 苏州. The single result
                // asserted below therefore shows that the base trimmed the keyword before calling
                // this method.
                if (city.name.contains(keyword)) {
                    found.add(city.name);
                }
            }
            // Each search installs a new adapter, which replaces the previous results instead of
            // adding to them.
            mSearchResultLV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, found));
            mSearchResultLV.setVisibility(View.VISIBLE);
        }
    }

    @Test
    public void keywordSearchFindsACityAndTheTappedOneIsSelected() {
        TwoCityListActivity activity = Robolectric.buildActivity(TwoCityListActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_city_search)).setText(" 苏 ");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_city_clear_search).getVisibility());
        assertEquals(1, activity.mSearchResultLV.getAdapter().getCount());
        // The view is null and the position and id are 0; that is enough here because
        // onSearchItemClick reads only the position.
        activity.mSearchResultLV.performItemClick(null, 0, 0);
        assertEquals("苏州", activity.selected.name);

        activity.findViewById(R.id.iv_city_clear_search).performClick();
        assertEquals(View.GONE, activity.mSearchResultLV.getVisibility());
    }
}
