package com.qualerel.push.core;

import java.io.Serializable;

/**
 * 推送消息
 */

public class PushMessage implements Serializable{

    //推送类型
    public String pushType;
    //推送内容
    public String pushContent;
    //通知栏标题
    public String title;
    //内容
    public String describeContent;
}
