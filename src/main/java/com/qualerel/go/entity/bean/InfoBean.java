/*
 * Describes one display item: an icon int, a title, a sub-text, a route target or URL, and an
 * arbitrary Serializable payload. It carries the item across Parcels. The target and data go
 * through Java serialization, while the other fields use direct parcel writes.
 */
package com.qualerel.go.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerel.urlroute.RouteConfig;

import java.io.Serializable;

public final class InfoBean implements Parcelable {

    /**
     * With these defaults, a no-arg instance parcels title, subInfo and targetUrl as empty strings
     * rather than null.
     */
    public int icon = 0;
    public RouteConfig target;
    public String title = "";
    public String subInfo = "";
    /**
     * Any Serializable; its whole object graph is serialized when the bean is parcelled, so a
     * large payload makes a large parcel.
     */
    public Serializable data;
    public String targetUrl = "";

    public InfoBean() {

    }

    public InfoBean(int icon, String title, String subInfo, RouteConfig target, String targetUrl, Serializable data) {
        // Stores the arguments as given, including nulls, which replace the empty-string defaults.
        this.icon = icon;
        this.title = title;
        this.subInfo = subInfo;
        this.target = target;
        this.data = data;
        this.targetUrl = targetUrl;
    }

    /**
     * Reads icon, title, subInfo, data, targetUrl and target in the order writeToParcel writes them. Any
     * change must be made on both sides.
     */
    private InfoBean(Parcel in) {
        icon = in.readInt();
        title = in.readString();
        subInfo = in.readString();
        // readSerializable needs the payload's class to be loadable in the reading process; a
        // payload written as null comes back as null.
        data = in.readSerializable();
        targetUrl = in.readString();
        // The cast matches what writeToParcel stored from target; a null target is written and
        // read back as null.
        target = (RouteConfig) in.readSerializable();
    }

    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(title);
        dest.writeString(subInfo);
        dest.writeSerializable(data);
        dest.writeString(targetUrl);
        // 路由目标是枚举常量，可序列化
        dest.writeSerializable((Serializable) target);
    }
}
