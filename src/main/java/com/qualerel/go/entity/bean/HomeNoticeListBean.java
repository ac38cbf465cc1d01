/*
 * Holds a Gson-parsed "advList" of notices. NoticeBean carries each notice's URL, title, id,
 * content, open flag, creation time and type, and it can be parcelled or copied field by field.
 */
package com.qualerel.go.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomeNoticeListBean implements Parcelable {

    /**
     * Gson maps the JSON key "advList" to this field; Java code uses the name noticeList.
     */
    @SerializedName("advList")
    public List<NoticeBean> noticeList;

    public HomeNoticeListBean() {
    }

    HomeNoticeListBean(Parcel in) {
    }

    public static final Creator<HomeNoticeListBean> CREATOR = new Creator<HomeNoticeListBean>() {
        @Override
        public HomeNoticeListBean createFromParcel(Parcel in) {
            return new HomeNoticeListBean(in);
        }

        @Override
        public HomeNoticeListBean[] newArray(int size) {
            return new HomeNoticeListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class NoticeBean implements Parcelable, Cloneable {

        @SerializedName("url")
        public String jumpUrl = "";
        public String title = "";
        public String id = "";
        public String content = "";
        /**
         * Defaults to -1 when the JSON omits the field.
         */
        public int isOpen = -1;
        public String createTime = "";
        public String type = "";


        public NoticeBean() {
        }

        /**
         * Must mirror writeToParcel: strings jumpUrl, title, id and content, then int isOpen, then
         * strings createTime and type.
         */
        NoticeBean(Parcel in) {
            jumpUrl = in.readString();
            title = in.readString();
            id = in.readString();
            content = in.readString();
            isOpen = in.readInt();
            createTime = in.readString();
            type = in.readString();
        }

        public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
            @Override
            public NoticeBean createFromParcel(Parcel in) {
                return new NoticeBean(in);
            }

            @Override
            public NoticeBean[] newArray(int size) {
                return new NoticeBean[size];
            }
        };

        @Override
        public NoticeBean clone() throws CloneNotSupportedException {
            NoticeBean bean = new NoticeBean();
            bean.id = id;
            bean.jumpUrl = jumpUrl;
            bean.title = title;
            bean.content = content;
            bean.isOpen = isOpen;
            bean.createTime = createTime;
            bean.type = type;
            return bean;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(jumpUrl);
            dest.writeString(title);
            dest.writeString(id);
            dest.writeString(content);
            dest.writeInt(isOpen);
            dest.writeString(createTime);
            dest.writeString(type);
        }
    }
}
