/*
 * Base request type that holds a cmd string, which starts empty and cannot be set to null, and
 * gives a minimal Parcelable form. writeToParcel emits a single int 1. Creator reads and discards
 * that int and returns a fresh instance, so cmd does not survive a parcel round trip.
 */
package com.obdevex.ringsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 公用基类
 */
public class BaseRequest implements Parcelable {

    private String cmd = "";

    public String getCmd() {
        return cmd;
    }

    public void setCmd( String command) {
        Intrinsics.checkNotNullParameter(command, "<set-?>");
        cmd = command;
    }

    public static final class Creator implements Parcelable.Creator<BaseRequest> {
        @Override
        public final BaseRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.readInt();
            return new BaseRequest();
        }

        @Override
        public final BaseRequest[] newArray(int size) {
        return new BaseRequest[size];
        }
    }

    public static final Parcelable.Creator<BaseRequest> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(1);
    }
}
