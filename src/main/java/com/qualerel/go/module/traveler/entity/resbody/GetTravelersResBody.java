/*
 * Response body carrying a member's list of travelers and the server's time.
 */
package com.qualerel.go.module.traveler.entity.resbody;

import com.qualerel.go.module.traveler.entity.obj.Traveler;

import java.util.ArrayList;

/**
 * 根据会员id获取契约人列表
 *
 */
public class GetTravelersResBody {

    public ArrayList<Traveler> linkerList;

    public String serviceTime;      // 服务器时间

}
