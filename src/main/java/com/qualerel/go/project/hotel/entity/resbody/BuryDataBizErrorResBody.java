package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * showTag codes "0" to "4" and kTag "1" or "0" are strings, so compare them as text, not numbers.
 */
public class BuryDataBizErrorResBody implements Serializable{
    /**
     * 是否显示气泡文本0-不显示；1-默认 <br>
     * 默认气泡字段为：有5家以上大众点评高分推荐该酒店
     * 0：不显示
     * 1：旅游时间为本月或下月的周六周日且when=2 显示提示文字
     * 2：旅游时间为本月或下月的周六周日（默认，周六周日时显示文案） 显示提示文字
     * 3：旅游时间为：今天 显示提示文字 
     * 4：旅游时间为：明天 显示提示文字
     */
    public String showTag;
    /**
     * 虽然叫ktag  真实体现热度？实际意思是K个达人信息tag  1有  0-没有
     */
    public String kTag;
    /**
     * 酒店扩展信息
     */
    public String hotelExtend;
}
