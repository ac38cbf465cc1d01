/*
 * One room environment entry as a name, value and icon; which of these is set depends on the
 * domestic or international source.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class LstRoomEnvDescription implements Serializable {
    /**
     * 国际房间环境描述-环境;如果为高星，则为窗户，国内句子这个字段没有
     */
    public String RoomEnvName;
    /**
     * 国际房间环境描述-环境描述;如果为高星，则为有或无，国内窗户为窗景等
     */
    public String RoomEnvValue;
    /**
     * 国内房间环境描述-图标;如果为高星，则不是
     */
    public String roomEnvIcon;//房间环境图标

}
