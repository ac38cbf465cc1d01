/*
 * Parcelable request body that carries only a member ID, empty by default. writeToParcel writes
 * that one string, the private constructor reads it back, and CREATOR lets Android rebuild the
 * object from a parcel.
 */
package com.qualerel.go.project.train.entity.req;

import android.os.Parcelable;

/**
 * 登录态入参
 * 
 */
public final class MemberIdReqBody implements Parcelable {
    /**
     * 会员ID
     */
    public String memberId = "";

    public MemberIdReqBody() {
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(memberId);
    }

    /**
     * If a null ID was written, it reads back as null rather than empty.
     */
    private MemberIdReqBody(android.os.Parcel in) {
        memberId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MemberIdReqBody> CREATOR = new Parcelable.Creator<MemberIdReqBody>() {
        public MemberIdReqBody createFromParcel(android.os.Parcel in) {
            return new MemberIdReqBody(in);
        }

        public MemberIdReqBody[] newArray(int size) {
            return new MemberIdReqBody[size];
        }
    };

}
