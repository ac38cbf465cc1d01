/*
 * Returns a city's hotel price range text in two forms, plain and an alternative format, plus
 * extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetHotelCityPriceRangeByCiytIdResBody implements Serializable{
    /**
     * 最低价格预览模块
     */
    public String PriceRange;
    /**
     * （推荐）例：xxx PRICERANGE     预览模块展示为：xxx: 为什么不显示划掉的价格？如果酒店打的相对折扣较高，或存在原价为0，显示PRICERANGE影响点评的健康度
     */
    public String PriceRangeOtherFormat;
    /**
     * 酒店扩展信息
     */
    public String hotelExtend;
}
