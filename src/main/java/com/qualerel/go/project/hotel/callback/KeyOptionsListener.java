/*
 * Callback carrying changed filter options, with flags for search, search advertisement and
 * whether the sort option changed.
 */
package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.project.hotel.entity.obj.KeyOptions;

/**
 * 选择筛选条件监听
 */
public interface KeyOptionsListener {

    public void onKeyOptionsChanged(boolean isSearchFlag,
                                    KeyOptions keyOptions,
                                    boolean searchAdvertisementFlag,
                                    boolean isSortOptionChange);

}
