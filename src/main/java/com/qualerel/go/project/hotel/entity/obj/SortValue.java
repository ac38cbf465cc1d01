package com.qualerel.go.project.hotel.entity.obj;

/**
 * Codes run from 1 to 21 and in a separate range from 100 to 104. They are not ordinal(), so
 * reordering the constants leaves every code unchanged.
 */
public enum SortValue {
    /**
     * 二次过滤 低价连锁
     */
    SORT_SEC_FILTER_CHEAP_CHAIN(1),
    /**
     * 二次过滤 青年旅社
     */
    SORT_SEC_FILTER_YOUTH_HOSTEL(2),
    /**
     * 二次过滤 特色主题酒店
     */
    SORT_SEC_FILTER_SPECIAL(3),
    /**
     * 第三页右侧筛选
     */
    SORT_THD_FILTER(4),
    /**
     * 价格sort
     */
    SORT_PRICE(5),
    /**
     * 星级sort
     */
    SORT_STAR(6),
    /**
     * search bar sort
     */
    SORT_SEARCH_BAR(7),
    /**
     * 特色主题酒店
     */
    SORT_FEATURE_HOTEL(8),
    /**
     * brand sort
     */
    SORT_BRAND(9),
    /**
     * facility sort
     */
    SORT_FACILITY(10),
    /**
     * room type sort
     */
    SORT_ROOM_TYPE(11),
    /**
     * range sort
     */
    SORT_RANGE(12),
    /**
     * pay type sort
     */
    SORT_PAY_TYPE(13),
    /**
     * service sort
     */
    SORT_SERVICE(14),
    /**
     * hour or full
     */
    SORT_HOUR_OR_FULL(15),
    /**
     * instant
     */
    SORT_INSTANT(16),
    /**
     * room fullRoom Filter
     */
    SORT_FILTERFULLROOM(17),
    /**
     * specialHotel
     */
    SORT_SPECIALHOTEL(18),
    /**
     * tejia
     */
    SORT_TEJIA(19),
    /**
     * hanzao
     */
    SORT_HANZAO(20),

    SORT_FILTER_CONDITION(21),

    /**
     * 智能优选（承载于筛选栏）
     */
    SORT_STICK_CHOSEN(100),
    /**
     * 顶部筛选
     */
    SORT_TOP_FILTER(101),
    /**
     * 二次过滤
     */
    SORT_SEC_FILTER(102),
    /**
     * 按地理位置
     */
    SORT_LOCATION(103),
    /**
     * 按距离排序
     */
    SORT_DISTANCE(104);
    private int value;

    SortValue(int value) { //必须是private的，否则编译错误
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the code on the shared enum constant for the whole process. Every caller that reads
     * getValue afterwards sees the new value.
     */
    public void setValue(int value) {
        this.value = value;
    }

}
