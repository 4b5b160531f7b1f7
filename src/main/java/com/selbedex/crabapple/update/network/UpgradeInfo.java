/*
 * Holds one upgrade check result that Gson fills from the JSON keys named in the annotations and
 * that can travel between Android components as a Parcelable. writeToParcel and
 * UpgradeInfoCreator.createFromParcel must keep the same field order, because a Parcel carries no
 * field names. equals and hashCode compare all six fields null-safely.
 */
package com.selbedex.crabapple.update.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeInfo implements Parcelable {
    @SerializedName("needUpdate")
    private final Integer needUpdate;  // 是否需要更新: 1表示需要更新

    @SerializedName("verName")
    private final String versionName;  // 版本名称

    @SerializedName("verCode")
    private final String versionCode;  // 版本号

    @SerializedName("releaseNote")
    private final String updateContent;  // 更新内容

    @SerializedName("pkgAddr")
    private final String downloadUrl;  // APK下载地址

    @SerializedName("pkgSize")
    private final Long size;  // 包大小

    /**
     * Android finds this field by name when rebuilding the object from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<UpgradeInfo> CREATOR = new UpgradeInfoCreator();

    /**
     * The parameter order differs from the field order, and createFromParcel relies on it: four
     * strings, then needUpdate, then size.
     */
    public UpgradeInfo(
            String versionName,
            String versionCode,
            String updateContent,
            String downloadUrl,
            Integer needUpdate,
            Long size
    ) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.updateContent = updateContent;
        this.downloadUrl = downloadUrl;
        this.needUpdate = needUpdate;
        this.size = size;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Long getSize() {
        return size;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Unboxes only after the null check, so a missing needUpdate gives false instead of throwing;
     * any value other than 1, such as 0 or 2, also gives false.
     */
    public boolean isNeedUpdate() {
        return needUpdate != null && needUpdate == 1;
    }

    @Override
    public String toString() {
        return "UpgradeInfo(versionName=" + versionName + ", versionCode=" + versionCode + ", updateContent=" + updateContent + ", downloadUrl=" + downloadUrl + ", needUpdate=" + needUpdate + ", size=" + size + ")";
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpgradeInfo)) {
            return false;
        }
        UpgradeInfo upgradeInfo = (UpgradeInfo) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise defers to equals, so a null
        // field matches only another null.
        if (!Intrinsics.areEqual(versionName, upgradeInfo.versionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(versionCode, upgradeInfo.versionCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(updateContent, upgradeInfo.updateContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(downloadUrl, upgradeInfo.downloadUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(needUpdate, upgradeInfo.needUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(size, upgradeInfo.size)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes with the multiply-by-31 scheme, counting null as 0; for
        // example, only size = 5L set gives 5, and all fields null give 0.
        return ((((((((((versionName == null ? 0 : versionName.hashCode()) * 31) + (versionCode == null ? 0 : versionCode.hashCode())) * 31) + (updateContent == null ? 0 : updateContent.hashCode())) * 31) + (downloadUrl == null ? 0 : downloadUrl.hashCode())) * 31) + (needUpdate == null ? 0 : needUpdate.hashCode())) * 31) + (size != null ? size.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(versionName);
        out.writeString(versionCode);
        out.writeString(updateContent);
        out.writeString(downloadUrl);
        // A nullable boxed number is written as a presence flag, 0 for null or 1 followed by the
        // value; needUpdate = 1 writes 1 then 1, while null writes just 0.
        Integer num = needUpdate;
        if (num == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(num);
        }
        Long l = size;
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l);
        }
    }

    public static final class UpgradeInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the reads consume the Parcel in the
            // order writeToParcel wrote it, with each flag read before its value.
            return new UpgradeInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    }
}
