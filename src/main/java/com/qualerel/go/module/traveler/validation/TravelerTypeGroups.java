/*
 * Defines ordered lists of editor ids (the ones registered in EditorViewFactory) for the basic,
 * mainland and full forms. buildTypeOrder then puts the name editors at the front of one of these
 * lists.
 */
package com.qualerel.go.module.traveler.validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表单组合
 */
public class TravelerTypeGroups {
    /**
     * 通用基础表单
     */
    protected final Integer[] basicTypeIds = {1, 7};

    /**
     * 国内版表单顺序
     */
    protected final Integer[] mainlandTypeIds = {1, 7, 5, 6};

    /**
     * 国旅版表单顺序
     */
    protected final Integer[] allTypeIds = {1, 2, 3, 7, 5, 6, 4};

    protected List<Integer> getBasicTypes() {
        // Arrays.asList gives a fixed-size view over the array, so callers can't remove from it;
        // buildTypeOrder copies before editing.
        return Arrays.asList(basicTypeIds);
    }

    protected List<Integer> getMainlandTypes() {
        return Arrays.asList(mainlandTypeIds);
    }

    protected List<Integer> getAllTypes() {
        return Arrays.asList(allTypeIds);
    }

    protected List<Integer> buildTypeOrder(List<Integer> orderSource, boolean isChinese) {
        List<Integer> order = new ArrayList<Integer>();
        for (Integer i : orderSource) {
            order.add(i);
        }
        // remove is called with the int from indexOf, so it removes by position, not by value.
        if (order.contains(2))
            order.remove(order.indexOf(2));
        if (order.contains(3))
            order.remove(order.indexOf(3));
        if (order.contains(1))
            order.remove(order.indexOf(1));

        // For allTypeIds, Chinese gives [1,7,5,6,4] and non-Chinese gives [2,3,7,5,6,4]: inserting
        // 3 and then 2 at index 0 leaves 2 first.
        if (isChinese) {
            order.add(0, 1);
        } else {
            order.add(0, 3);
            order.add(0, 2);
        }
        return order;
    }
}
