/*
 * Request bean holding eleven device description strings, from platform and brandname through the
 * version strings, productsn, batterycode, bak, devicecid and devicemac, movable as an Android
 * Parcel or through Java serialization. The full constructor and every setter reject null. The
 * masked constructor swaps in an empty string for each argument whose mask bit is set, and the
 * no-argument constructor masks all eleven. writeToParcel and Creator.createFromParcel transfer
 * the fields in the same fixed order and must be edited together.
 */
package com.obdevex.ringsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Java serialization stores only these eleven fields; cmd, declared in the non-Serializable
 * BaseRequest, is re-initialised to an empty string on deserialization.
 */
public final class DeviceOtaHttpReq extends BaseRequest implements Serializable {
    /**
     * This static CREATOR hides BaseRequest.CREATOR, so Android unparcels this type with
     * DeviceOtaHttpReq.Creator.
     */
    public static final Parcelable.Creator<DeviceOtaHttpReq> CREATOR = new DeviceOtaHttpReq.Creator();
    /**
     * Every field defaults to an empty string and is kept non-null by the constructors and
     * setters.
     */
    private String platform;
    private String brandname;
    private String modelname;
    private String version;
    private String resversion;
    private String etuiversion;
    private String productsn;
    private String batterycode;
    private String bak;
    private String devicecid;
    private String devicemac;

    public final String getPlatform() {
        return platform;
    }

    public final void setPlatform(String platform) {
        // Each String setter throws on null instead of storing it.
        Intrinsics.checkNotNullParameter(platform, "<set-?>");
        this.platform = platform;
    }

    public final String getBrandname() {
        return brandname;
    }

    public final void setBrandname(String brandname) {
        Intrinsics.checkNotNullParameter(brandname, "<set-?>");
        this.brandname = brandname;
    }


    public final String getModelname() {
        return modelname;
    }

    public final void setModelname(String modelname) {
        Intrinsics.checkNotNullParameter(modelname, "<set-?>");
        this.modelname = modelname;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    public final String getResversion() {
        return resversion;
    }

    public final void setResversion(String resversion) {
        Intrinsics.checkNotNullParameter(resversion, "<set-?>");
        this.resversion = resversion;
    }

    public final String getEtuiversion() {
        return etuiversion;
    }

    public final void setEtuiversion(String etuiversion) {
        Intrinsics.checkNotNullParameter(etuiversion, "<set-?>");
        this.etuiversion = etuiversion;
    }

    public final String getProductsn() {
        return productsn;
    }

    public final void setProductsn(String productsn) {
        Intrinsics.checkNotNullParameter(productsn, "<set-?>");
        this.productsn = productsn;
    }

    public final String getBatterycode() {
        return batterycode;
    }

    public final void setBatterycode(String batterycode) {
        Intrinsics.checkNotNullParameter(batterycode, "<set-?>");
        this.batterycode = batterycode;
    }

    public final String getBak() {
        return bak;
    }

    public final void setBak(String bak) {
        Intrinsics.checkNotNullParameter(bak, "<set-?>");
        this.bak = bak;
    }

    public final String getDevicecid() {
        return devicecid;
    }

    public final void setDevicecid(String devicecid) {
        Intrinsics.checkNotNullParameter(devicecid, "<set-?>");
        this.devicecid = devicecid;
    }

    public final String getDevicemac() {
        return devicemac;
    }

    public final void setDevicemac(String devicemac) {
        Intrinsics.checkNotNullParameter(devicemac, "<set-?>");
        this.devicemac = devicemac;
    }

    public DeviceOtaHttpReq(String platform, String brandname, String modelname, String version, String resversion, String etuiversion, String productsn, String batterycode, String bak, String devicecid, String devicemac) {
        // Every argument is checked before any assignment, so one null aborts construction, with
        // that parameter named in the message.
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(brandname, "brandname");
        Intrinsics.checkNotNullParameter(modelname, "modelname");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(resversion, "resversion");
        Intrinsics.checkNotNullParameter(etuiversion, "etuiversion");
        Intrinsics.checkNotNullParameter(productsn, "productsn");
        Intrinsics.checkNotNullParameter(batterycode, "batterycode");
        Intrinsics.checkNotNullParameter(bak, "bak");
        Intrinsics.checkNotNullParameter(devicecid, "devicecid");
        Intrinsics.checkNotNullParameter(devicemac, "devicemac");
        this.platform = platform;
        this.brandname = brandname;
        this.modelname = modelname;
        this.version = version;
        this.resversion = resversion;
        this.etuiversion = etuiversion;
        this.productsn = productsn;
        this.batterycode = batterycode;
        this.bak = bak;
        this.devicecid = devicecid;
        this.devicemac = devicemac;
    }

    // Each set bit in mask replaces the matching argument with an empty string
    public DeviceOtaHttpReq(String platform, String brandname, String modelname, String version, String resversion, String etuiversion, String productsn, String batterycode, String bak, String devicecid, String devicemac, int mask, DefaultConstructorMarker marker) {
        // Bit k, counting from 0, maps to the k-th argument in declaration order. For example,
        // mask 0x401 empties platform and devicemac and keeps the other nine, which must then be
        // non-null. The marker is not read.
        this((mask & 1) != 0 ? "" : platform,
                (mask & 2) != 0 ? "" : brandname,
                (mask & 4) != 0 ? "" : modelname,
                (mask & 8) != 0 ? "" : version,
                (mask & 0x10) != 0 ? "" : resversion,
                (mask & 0x20) != 0 ? "" : etuiversion,
                (mask & 0x40) != 0 ? "" : productsn,
                (mask & 0x80) != 0 ? "" : batterycode,
                (mask & 0x100) != 0 ? "" : bak,
                (mask & 0x200) != 0 ? "" : devicecid,
                (mask & 0x400) != 0 ? "" : devicemac);
    }

    public DeviceOtaHttpReq() {
        // 2047 is 0x7ff, the eleven low bits, so all eleven nulls become empty strings.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Does not call BaseRequest.writeToParcel, so the parcel holds only these eleven strings,
        // and a copy rebuilt by Creator has an empty cmd.
        Intrinsics.checkNotNullParameter(out, "out");
        // Platform is written first and devicemac last; createFromParcel reads by position, so its
        // order must stay identical to this one.
        out.writeString(platform);
        out.writeString(brandname);
        out.writeString(modelname);
        out.writeString(version);
        out.writeString(resversion);
        out.writeString(etuiversion);
        out.writeString(productsn);
        out.writeString(batterycode);
        out.writeString(bak);
        out.writeString(devicecid);
        out.writeString(devicemac);
    }

    public static final class Creator implements Parcelable.Creator<DeviceOtaHttpReq> {
        @Override
        public final DeviceOtaHttpReq createFromParcel(Parcel parcel) {
            // Reads eleven strings in writeToParcel's order into the full constructor; a null from
            // readString makes that constructor throw.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DeviceOtaHttpReq(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public final DeviceOtaHttpReq[] newArray(int size) {
            // The returned array's slots all start as null.
            return new DeviceOtaHttpReq[size];
        }
    }

}
