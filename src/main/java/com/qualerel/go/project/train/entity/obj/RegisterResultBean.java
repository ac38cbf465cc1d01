/*
 * Carries the result of an account registration, its request id, user name, password text and
 * numeric id, plus the inherited code, description and server time, and can be written to and
 * rebuilt from an Android Parcel. writeToParcel and the private parcel constructor read and write
 * the same seven values in the same order, which is the only thing that ties them together.
 */
package com.qualerel.go.project.train.entity.obj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述: 12306注册结果实体类
 */
public final class RegisterResultBean extends ResultMessage implements Parcelable {

    /**
     * Android rebuilds instances through this CREATOR, which calls the private parcel constructor.
     */
    public static final Parcelable.Creator<RegisterResultBean> CREATOR = new Parcelable.Creator<RegisterResultBean>() {
        @Override
        public RegisterResultBean createFromParcel(Parcel source) {
            return new RegisterResultBean(source);
        }

        @Override
        public RegisterResultBean[] newArray(int size) {
            return new RegisterResultBean[size];
        }
    };
    /**
     * Fields start as empty strings and 0, but a null written into a parcel reads back as null.
     */
    public String requestId = "";
    public String userName = "";
    public String userpwd = "";
    public int id = 0;

    /**
     * Reads must follow writeToParcel's order exactly: the class's own four fields first, then the
     * three inherited ones. Reordering either side silently shifts values into the wrong fields.
     */
    private RegisterResultBean(Parcel source) {
        requestId = source.readString();
        userName = source.readString();
        userpwd = source.readString();
        id = source.readInt();
        code = source.readString();
        description = source.readString();
        serverTime = source.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0, marking that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(userName);
        dest.writeString(userpwd);
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(serverTime);
    }
}
