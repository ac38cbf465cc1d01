/*
 * Holds an international hotel's room list and top price policies, along with polling state. The
 * current request index and the maximum request count, both text, let the caller decide whether
 * another round of the room query is due.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.InternationalRoomListObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInternationalRoomListResBody implements Serializable {
    public String buriedPoint;// 国际酒店唯一标识信息
    // 扩展字段
    public String hotelExtend;
    // 当前请求的次数 从1开始: 下一次请求，只有当轮询通道为第0个 并且 该次请求走到这一步时才去请求积分
    public String currentRequestIndex;
    // 轮询总次数 考虑到轮询访问疲劳 默认 3次
    public String maxCountRequest;
    /*降序后的所有type=2的政策list或者最低价政策,没有最低价政策时为空*/
    public ArrayList<PricePolicyInfoObject> topRoomRateInfoList;
    public String hotelMinRate;// 酒店房型列表最低价
    public ArrayList<InternationalRoomListObject> hotelRoomList;// 房型及价格信息列表

    /**
     * This defaults to an empty string rather than null, so it is only null if something later
     * assigns null.
     */
    public String rateInfoCount = "";
    /**
     * isCache 是否需要更新本地数据，1：是0：否
     */
    public String isCache;
    public String isAgainRequest;
    // 需要缓存的key 客令策略使用
    public String policyCacheKey;

}
