/*
 * Request bean that carries activation state and time for the device and for ecg, glu and mood,
 * plus device description strings such as model, versions, serial and MAC. It can travel as an
 * Android Parcel or through Java serialization. The constructors and String setters keep every
 * field non-null: the full constructor and setters reject null, and the masked constructor
 * substitutes defaults for masked arguments, which the no-argument constructor uses to fill in all
 * twenty-one. writeToParcel and Creator.createFromParcel move the fields in one fixed order, so
 * the two must change together.
 */
package com.obdevex.ringsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdevex.ringsdk.Constant;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Java serialization stores only the fields declared here; cmd lives in BaseRequest, which is not
 * Serializable, so on deserialization BaseRequest's no-argument constructor runs and cmd is reset
 * to an empty string.
 */
public final class ActivateInfoReq extends BaseRequest implements Serializable {
    /**
     * Android finds the reader through this static CREATOR field; it hides BaseRequest.CREATOR, so
     * parcels of this type are read back by ActivateInfoReq.Creator rather than the base reader.
     */
    public static final Parcelable.Creator<ActivateInfoReq> CREATOR = new ActivateInfoReq.Creator();
    /**
     * Each *_activate_state field defaults to "0" and each *_activate_time field to "-1" when
     * built through the masked or no-argument constructor.
     */
    private String device_activate_state;
    private String device_activate_time;
    private String ecg_activate_state;
    private String ecg_activate_time;
    private String glu_activate_state;
    private String glu_activate_time;
    private String mood_activate_state;
    private String mood_activate_time;
    /**
     * The only int field; it defaults to Constant.INSTANCE.getDEVICE_TYPE_SMARTRING() and sits in
     * the parcel between the eight activation strings and modelname.
     */
    private int devicetype;
    /**
     * This and each later String field default to an empty string.
     */
    private String modelname;
    private String sysplatform;
    private String version;
    private String resversion;
    private String bak;
    private String etuiversion;
    private String cusbrandname;
    private String batterycode;
    private String productsn;
    private String devicecid;
    private String appuid;
    private String devicemac;

    public final String getDevice_activate_state() {
        return device_activate_state;
    }

    public final void setDevice_activate_state(String device_activate_state) {
        // Like every String setter here, this rejects null through the Kotlin Intrinsics check,
        // throwing instead of storing it, which keeps the field non-null for writeToParcel and for
        // readers of the getter.
        Intrinsics.checkNotNullParameter(device_activate_state, "<set-?>");
        this.device_activate_state = device_activate_state;
    }

    public final String getDevice_activate_time() {
        return device_activate_time;
    }

    public final void setDevice_activate_time(String device_activate_time) {
        Intrinsics.checkNotNullParameter(device_activate_time, "<set-?>");
        this.device_activate_time = device_activate_time;
    }

    public final String getEcg_activate_state() {
        return ecg_activate_state;
    }

    public final void setEcg_activate_state(String ecg_activate_state) {
        Intrinsics.checkNotNullParameter(ecg_activate_state, "<set-?>");
        this.ecg_activate_state = ecg_activate_state;
    }

    public final String getEcg_activate_time() {
        return ecg_activate_time;
    }

    public final void setEcg_activate_time(String ecg_activate_time) {
        Intrinsics.checkNotNullParameter(ecg_activate_time, "<set-?>");
        this.ecg_activate_time = ecg_activate_time;
    }

    public final String getGlu_activate_state() {
        return glu_activate_state;
    }

    public final void setGlu_activate_state(String glu_activate_state) {
        Intrinsics.checkNotNullParameter(glu_activate_state, "<set-?>");
        this.glu_activate_state = glu_activate_state;
    }

    public final String getGlu_activate_time() {
        return glu_activate_time;
    }

    public final void setGlu_activate_time(String glu_activate_time) {
        Intrinsics.checkNotNullParameter(glu_activate_time, "<set-?>");
        this.glu_activate_time = glu_activate_time;
    }

    public final String getMood_activate_state() {
        return mood_activate_state;
    }

    public final void setMood_activate_state(String mood_activate_state) {
        Intrinsics.checkNotNullParameter(mood_activate_state, "<set-?>");
        this.mood_activate_state = mood_activate_state;
    }

    public final String getMood_activate_time() {
        return mood_activate_time;
    }

    public final void setMood_activate_time(String mood_activate_time) {
        Intrinsics.checkNotNullParameter(mood_activate_time, "<set-?>");
        this.mood_activate_time = mood_activate_time;
    }

    public final int getDevicetype() {
        return devicetype;
    }

    /**
     * The primitive needs no null check; any int is stored as given.
     */
    public final void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public final String getModelname() {
        return modelname;
    }

    public final void setModelname(String modelname) {
        Intrinsics.checkNotNullParameter(modelname, "<set-?>");
        this.modelname = modelname;
    }

    public final String getSysplatform() {
        return sysplatform;
    }

    public final void setSysplatform(String sysplatform) {
        Intrinsics.checkNotNullParameter(sysplatform, "<set-?>");
        this.sysplatform = sysplatform;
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

    public final String getBak() {
        return bak;
    }

    public final void setBak(String bak) {
        Intrinsics.checkNotNullParameter(bak, "<set-?>");
        this.bak = bak;
    }

    public final String getEtuiversion() {
        return etuiversion;
    }

    public final void setEtuiversion(String etuiversion) {
        Intrinsics.checkNotNullParameter(etuiversion, "<set-?>");
        this.etuiversion = etuiversion;
    }

    public final String getCusbrandname() {
        return cusbrandname;
    }

    public final void setCusbrandname(String cusbrandname) {
        Intrinsics.checkNotNullParameter(cusbrandname, "<set-?>");
        this.cusbrandname = cusbrandname;
    }


    public final String getBatterycode() {
        return batterycode;
    }

    public final void setBatterycode(String batterycode) {
        Intrinsics.checkNotNullParameter(batterycode, "<set-?>");
        this.batterycode = batterycode;
    }

    public final String getProductsn() {
        return productsn;
    }

    public final void setProductsn(String productsn) {
        Intrinsics.checkNotNullParameter(productsn, "<set-?>");
        this.productsn = productsn;
    }

    public final String getDevicecid() {
        return devicecid;
    }

    public final void setDevicecid(String devicecid) {
        Intrinsics.checkNotNullParameter(devicecid, "<set-?>");
        this.devicecid = devicecid;
    }

    public final String getAppuid() {
        return appuid;
    }

    public final void setAppuid(String appuid) {
        Intrinsics.checkNotNullParameter(appuid, "<set-?>");
        this.appuid = appuid;
    }

    public final String getDevicemac() {
        return devicemac;
    }

    public final void setDevicemac(String devicemac) {
        Intrinsics.checkNotNullParameter(devicemac, "<set-?>");
        this.devicemac = devicemac;
    }

    public ActivateInfoReq(String device_activate_state, String device_activate_time, String ecg_activate_state, String ecg_activate_time, String glu_activate_state, String glu_activate_time, String mood_activate_state, String mood_activate_time, int devicetype, String modelname, String sysplatform, String version, String resversion, String bak, String etuiversion, String cusbrandname, String batterycode, String productsn, String devicecid, String appuid, String devicemac) {
        // All twenty String arguments are checked before any field is assigned, so a single null
        // makes construction throw, with the offending parameter's name in the message.
        Intrinsics.checkNotNullParameter(device_activate_state, "device_activate_state");
        Intrinsics.checkNotNullParameter(device_activate_time, "device_activate_time");
        Intrinsics.checkNotNullParameter(ecg_activate_state, "ecg_activate_state");
        Intrinsics.checkNotNullParameter(ecg_activate_time, "ecg_activate_time");
        Intrinsics.checkNotNullParameter(glu_activate_state, "glu_activate_state");
        Intrinsics.checkNotNullParameter(glu_activate_time, "glu_activate_time");
        Intrinsics.checkNotNullParameter(mood_activate_state, "mood_activate_state");
        Intrinsics.checkNotNullParameter(mood_activate_time, "mood_activate_time");
        Intrinsics.checkNotNullParameter(modelname, "modelname");
        Intrinsics.checkNotNullParameter(sysplatform, "sysplatform");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(resversion, "resversion");
        Intrinsics.checkNotNullParameter(bak, "bak");
        Intrinsics.checkNotNullParameter(etuiversion, "etuiversion");
        Intrinsics.checkNotNullParameter(cusbrandname, "cusbrandname");
        Intrinsics.checkNotNullParameter(batterycode, "batterycode");
        Intrinsics.checkNotNullParameter(productsn, "productsn");
        Intrinsics.checkNotNullParameter(devicecid, "devicecid");
        Intrinsics.checkNotNullParameter(appuid, "appuid");
        Intrinsics.checkNotNullParameter(devicemac, "devicemac");
        this.device_activate_state = device_activate_state;
        this.device_activate_time = device_activate_time;
        this.ecg_activate_state = ecg_activate_state;
        this.ecg_activate_time = ecg_activate_time;
        this.glu_activate_state = glu_activate_state;
        this.glu_activate_time = glu_activate_time;
        this.mood_activate_state = mood_activate_state;
        this.mood_activate_time = mood_activate_time;
        this.devicetype = devicetype;
        this.modelname = modelname;
        this.sysplatform = sysplatform;
        this.version = version;
        this.resversion = resversion;
        this.bak = bak;
        this.etuiversion = etuiversion;
        this.cusbrandname = cusbrandname;
        this.batterycode = batterycode;
        this.productsn = productsn;
        this.devicecid = devicecid;
        this.appuid = appuid;
        this.devicemac = devicemac;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ActivateInfoReq(String device_activate_state, String device_activate_time, String ecg_activate_state, String ecg_activate_time, String glu_activate_state, String glu_activate_time, String mood_activate_state, String mood_activate_time, int devicetype, String modelname, String sysplatform, String version, String resversion, String bak, String etuiversion, String cusbrandname, String batterycode, String productsn, String devicecid, String appuid, String devicemac, int mask, DefaultConstructorMarker marker) {
        // Bit k, counting from 0, selects the k-th argument in declaration order. For example,
        // mask 0x3 gives device_activate_state "0" and device_activate_time "-1", while the other
        // nineteen arguments pass through unchanged and must then be non-null. Bit 0x100 swaps in
        // the Constant device type for devicetype. The marker argument is never read.
        this((mask & 1) != 0 ? "0" : device_activate_state,
                (mask & 2) != 0 ? "-1" : device_activate_time,
                (mask & 4) != 0 ? "0" : ecg_activate_state,
                (mask & 8) != 0 ? "-1" : ecg_activate_time,
                (mask & 0x10) != 0 ? "0" : glu_activate_state,
                (mask & 0x20) != 0 ? "-1" : glu_activate_time,
                (mask & 0x40) != 0 ? "0" : mood_activate_state,
                (mask & 0x80) != 0 ? "-1" : mood_activate_time,
                (mask & 0x100) != 0 ? Constant.INSTANCE.getDEVICE_TYPE_SMARTRING() : devicetype,
                (mask & 0x200) != 0 ? "" : modelname,
                (mask & 0x400) != 0 ? "" : sysplatform,
                (mask & 0x800) != 0 ? "" : version,
                (mask & 0x1000) != 0 ? "" : resversion,
                (mask & 0x2000) != 0 ? "" : bak,
                (mask & 0x4000) != 0 ? "" : etuiversion,
                (mask & 0x8000) != 0 ? "" : cusbrandname,
                (mask & 0x10000) != 0 ? "" : batterycode,
                (mask & 0x20000) != 0 ? "" : productsn,
                (mask & 0x40000) != 0 ? "" : devicecid,
                (mask & 0x80000) != 0 ? "" : appuid,
                (mask & 0x100000) != 0 ? "" : devicemac);
    }

    public ActivateInfoReq() {
        // 0x1fffff sets all twenty-one low bits, one per parameter, so every null and the 0 passed
        // here are replaced: states become "0", times "-1", devicetype the Constant value, and all
        // other strings empty.
        this(null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, 0x1fffff, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only this class's fields and does not call BaseRequest.writeToParcel, so neither
        // the base int marker nor cmd enters the parcel, and a copy rebuilt by Creator has cmd "".
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is eight activation strings, then devicetype as an int, then twelve strings
        // from modelname to devicemac. createFromParcel reads by position, so inserting or
        // reordering a write here without the matching read shifts every later value.
        out.writeString(device_activate_state);
        out.writeString(device_activate_time);
        out.writeString(ecg_activate_state);
        out.writeString(ecg_activate_time);
        out.writeString(glu_activate_state);
        out.writeString(glu_activate_time);
        out.writeString(mood_activate_state);
        out.writeString(mood_activate_time);
        out.writeInt(devicetype);
        out.writeString(modelname);
        out.writeString(sysplatform);
        out.writeString(version);
        out.writeString(resversion);
        out.writeString(bak);
        out.writeString(etuiversion);
        out.writeString(cusbrandname);
        out.writeString(batterycode);
        out.writeString(productsn);
        out.writeString(devicecid);
        out.writeString(appuid);
        out.writeString(devicemac);
    }

    /**
     * Reads the parcel in exactly writeToParcel's order and hands the values straight to the full
     * constructor, so a null string from readString makes that constructor throw instead of
     * producing a partial object.
     */
    public static final class Creator implements Parcelable.Creator<ActivateInfoReq> {
        @Override
        public final ActivateInfoReq createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The ninth argument is readInt for devicetype; every other argument is readString,
            // matching the writes one to one.
            return new ActivateInfoReq(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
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
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public final ActivateInfoReq[] newArray(int size) {
            // The returned array's slots all start as null.
            return new ActivateInfoReq[size];
        }
    }

}
