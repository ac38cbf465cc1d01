/*
 * Holds a data version and groups of cities, adapting the database TrainCity to the CityGroup and
 * CityInfo interfaces. Each TrainCityTags group exposes its title and its list of TrainCityEntity.
 * Each entity is a copy of a TrainCity that can be shown, compared and matched by its CName.
 */
package com.qualerel.go.project.train.entity.res;

import android.text.TextUtils;

import com.qualerel.go.module.city.CityGroup;
import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.database.entity.TrainCity;

import java.util.ArrayList;
import java.util.List;

public class TrainCityResBody {
    public String dataVersion;
    public ArrayList<TrainCityTags> trainCityTags;

    public static class TrainCityEntity extends TrainCity implements CityInfo<TrainCityEntity> {
        public TrainCityEntity() {
        }

        /**
         * Copies eight attributes from the given city; any other TrainCity field keeps its
         * default.
         */
        public TrainCityEntity(TrainCity city) {
            setGroup(city.getGroup());
            setCityName(city.getCityName());
            setCName(city.getCName());
            setCPY(city.getCPY());
            setCPYS(city.getCPYS());
            setHot(city.getHot());
            setSign(city.getSign());
            setSubstations(city.getSubstations());
        }

        public String getValue() {
            return getCName();
        }

        @Override
        public int compareTo(TrainCityEntity another) {
            // Every pair compares equal, so a stable sort such as Collections.sort leaves the list
            // in its current order.
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            // Two entities match when their CName strings are equal; any other object falls back
            // to the inherited equals.
            if (o instanceof TrainCityEntity) {
                return getCName().equals(((TrainCityEntity) o).getCName());
            }

            return super.equals(o);
        }

        @Override
        public String getShowName() {
            // Shows the substation name when it is non-empty, and CName otherwise.
            return TextUtils.isEmpty(getSubstations()) ? getCName() : getSubstations();
        }
    }

    public static class TrainCityTags implements CityGroup {
        public String title;
        public List<TrainCityEntity> trainCityList;

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public List<? extends CityInfo> getCityList() {
            return trainCityList;
        }
    }
}
