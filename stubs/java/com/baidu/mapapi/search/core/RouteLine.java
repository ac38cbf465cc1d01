// Stand-in for the Baidu map SDK's route line handed to a page as a Parcelable: its list of steps.
package com.baidu.mapapi.search.core;

import android.os.Parcelable;

import java.util.List;

public abstract class RouteLine<T> implements Parcelable {

    public abstract List<T> getAllStep();
}
