package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 作为HomeDataChangeObject获取和传递的信封
 *
 */
public class HotelHomeDataChangeBundle implements Serializable {
    
    /**
     * HomeDataChangeObject的字符串形式
     */
    public String hotelHomeDataChangeObject;
    
    /**
     * HomeDataChangeObject解析工具
     */
    public Serializable hotelHomeDataExchanger;
    
}
