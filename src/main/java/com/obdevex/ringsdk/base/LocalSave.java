/*
 * Exposes twenty-nine settings as static getter and setter pairs, each backed by a
 * ReadWriteProperty delegate that holds MMKV's default instance and a default value. Every
 * accessor forwards to its delegate, passing the shared INSTANCE and the KProperty at a fixed
 * index of delegatedProperties, and casts or unboxes what comes back. The static initializer
 * builds the property array first, then INSTANCE, then each delegate in accessor order, fetching a
 * fresh default MMKV handle for each one. It fails class initialization with IllegalStateException
 * if any handle is null, so MMKV must be able to supply its default instance before anything
 * touches this class.
 */
package com.obdevex.ringsdk.base;

import com.obdevex.ringsdk.bean.ActivateInfoReq;
import com.obdevex.ringsdk.bean.The3rdAuthInfo;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import storage.MmkvListDelegate;
import storage.MmkvValueDelegate;

import kotlin.properties.ReadWriteProperty;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.reflect.KProperty;

/**
 * 用 MMKV 保存的本地配置
 */
public final class LocalSave {
    /**
     * Twenty-nine property references, one per accessor pair; getters and setters index into it by
     * position (0 for btDiscoveryUuidList up to 28 for moodMacList), so an entry's place in the
     * array must match the index its accessors use.
     */
    static final KProperty<Object>[] delegatedProperties;

    /**
     * The one instance this class creates; it carries no fields of its own and serves only as the
     * thisRef argument handed to every delegate call.
     */
    public static final LocalSave INSTANCE;

    /**
     * Built as an MmkvListDelegate with an empty ArrayList default, unlike the authorization lists
     * further down, which use MmkvValueDelegate with List.class.
     */
    @NotNull
    private static final ReadWriteProperty btDiscoveryUuidListDelegate;

    /**
     * Constructed with exactly the same arguments as AppUidDelegate (the default handle,
     * String.class and an empty string), so the KProperty passed on each call is the one argument
     * that differs between the two.
     */
    @NotNull
    private static final ReadWriteProperty btConnectIdDelegate;

    @NotNull
    private static final ReadWriteProperty AppUidDelegate;

    /**
     * Default is the string given in the static initializer, returned by getAppName until
     * something else is set.
     */
    @NotNull
    private static final ReadWriteProperty appNameDelegate;

    @NotNull
    private static final ReadWriteProperty appPackageNameDelegate;

    @NotNull
    private static final ReadWriteProperty appVersionDelegate;

    /**
     * Holds a boxed Integer with default 1; getRegion unboxes it through Number.
     */
    @NotNull
    private static final ReadWriteProperty regionDelegate;

    @NotNull
    private static final ReadWriteProperty countryDelegate;

    @NotNull
    private static final ReadWriteProperty languageDelegate;

    /**
     * Integer delegate whose default is 8000, so getStepGlobal returns 8000 before any value is
     * set.
     */
    @NotNull
    private static final ReadWriteProperty stepGlobalDelegate;

    @NotNull
    private static final ReadWriteProperty caloriesGlobalDelegate;

    /**
     * Float delegate, unlike the integer step and calorie delegates, with a default of 5000.0F.
     */
    @NotNull
    private static final ReadWriteProperty distanceGlobalDelegate;

    @NotNull
    private static final ReadWriteProperty genderDelegate;

    @NotNull
    private static final ReadWriteProperty birthDelegate;

    @NotNull
    private static final ReadWriteProperty heightDelegate;

    @NotNull
    private static final ReadWriteProperty weightDelegate;

    /**
     * Long delegate defaulting to -1L; its getter returns the boxed Long, so null can reach
     * callers.
     */
    @NotNull
    private static final ReadWriteProperty gluUserIdDelegate;

    /**
     * String delegate whose default is null, which is why its accessors are marked Nullable while
     * the other String accessors are NotNull.
     */
    @NotNull
    private static final ReadWriteProperty gluTokenDelegate;

    /**
     * Default is an ActivateInfoReq built once in the static initializer with null strings and a
     * single 0.
     */
    @NotNull
    private static final ReadWriteProperty deviceActivateDelegate;

    /**
     * The four update-time delegates below all default to 0L and are read back as primitive long.
     */
    @NotNull
    private static final ReadWriteProperty the3rdAuthInfoUpdateTimeDelegate;

    @NotNull
    private static final ReadWriteProperty ecgAuthInfoUpdateTimeDelegate;

    /**
     * Raw List.class is passed with no element type, so nothing here constrains the list to
     * The3rdAuthInfo items.
     */
    @NotNull
    private static final ReadWriteProperty ecgAuthInfoDelegate;

    @NotNull
    private static final ReadWriteProperty gluAuthInfoUpdateTimeDelegate;

    @NotNull
    private static final ReadWriteProperty gluAuthInfoDelegate;

    @NotNull
    private static final ReadWriteProperty moodAuthInfoUpdateTimeDelegate;

    @NotNull
    private static final ReadWriteProperty moodAuthInfoDelegate;

    /**
     * The three MAC-list delegates each receive their own new empty ArrayList as default, so no
     * two of them share a default list object.
     */
    @NotNull
    private static final ReadWriteProperty ecgMacListDelegate;

    @NotNull
    private static final ReadWriteProperty gluMacListDelegate;

    @NotNull
    private static final ReadWriteProperty moodMacListDelegate;

    /**
     * Private so that the static initializer is the one place an instance is made; every accessor
     * is static and goes through INSTANCE.
     */
    private LocalSave() {}

    /**
     * Returns whatever list the delegate yields for index 0; the empty ArrayList default applies
     * when nothing has been set.
     */
    @NotNull
    public static final List<String> getBtDiscoveryUuidList() {
        // The cast is to raw List, so element types are not checked here; a non-String element
        // would surface only where a caller reads it as a String.
        return (List)btDiscoveryUuidListDelegate.getValue(INSTANCE, delegatedProperties[0]);
    }

    public static final void setBtDiscoveryUuidList(@NotNull List<String> value) {
        // Kotlin's intrinsic rejects a null argument with an exception naming the parameter
        // "<set-?>", before the delegate sees anything.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        // Passes the same index 0 reference as the getter, keeping this setter and
        // getBtDiscoveryUuidList paired on one property.
        btDiscoveryUuidListDelegate.setValue(INSTANCE, delegatedProperties[0], value);
    }

    @NotNull
    public static final String getBtConnectId() {
        // Returns the empty-string default when unset; the delegate is asked with reference 1,
        // which is how it differs from the AppUid call that uses 2.
        return (String)btConnectIdDelegate.getValue(INSTANCE, delegatedProperties[1]);
    }

    public static final void setBtConnectId(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        btConnectIdDelegate.setValue(INSTANCE, delegatedProperties[1], value);
    }

    @NotNull
    public static final String getAppUid() {
        return (String)AppUidDelegate.getValue(INSTANCE, delegatedProperties[2]);
    }

    /**
     * Null is refused by the intrinsic check; an empty string is accepted and passed on like any
     * other value.
     */
    public static final void setAppUid(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        AppUidDelegate.setValue(INSTANCE, delegatedProperties[2], value);
    }

    @NotNull
    public static final String getAppName() {
        // Falls back to the appName default string configured in the static initializer when
        // nothing else has been set.
        return (String)appNameDelegate.getValue(INSTANCE, delegatedProperties[3]);
    }

    public static final void setAppName(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        appNameDelegate.setValue(INSTANCE, delegatedProperties[3], value);
    }

    @NotNull
    public static final String getAppPackageName() {
        // Same pattern as getAppName, at index 4, with its own package-style default string.
        return (String)appPackageNameDelegate.getValue(INSTANCE, delegatedProperties[4]);
    }

    public static final void setAppPackageName(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        appPackageNameDelegate.setValue(INSTANCE, delegatedProperties[4], value);
    }

    @NotNull
    public static final String getAppVersion() {
        // Default is "v1.0.0", returned as is until a setter call replaces it.
        return (String)appVersionDelegate.getValue(INSTANCE, delegatedProperties[5]);
    }

    public static final void setAppVersion(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        appVersionDelegate.setValue(INSTANCE, delegatedProperties[5], value);
    }

    /**
     * Returns a primitive int, so the boxed result must not be null for this to succeed.
     */
    public static final int getRegion() {
        // The delegate's result is cast to Number and unboxed with intValue; for an unset region
        // the Integer default 1 comes back as 1.
        return ((Number)regionDelegate.getValue(INSTANCE, delegatedProperties[6])).intValue();
    }

    /**
     * Takes a primitive, so no null check is needed; the value is boxed to Integer, matching the
     * Integer.class the delegate was built with.
     */
    public static final void setRegion(int value) {
        regionDelegate.setValue(INSTANCE, delegatedProperties[6], value);
    }

    @NotNull
    public static final String getCountry() {
        // Default is "CN" until a caller sets a different string.
        return (String)countryDelegate.getValue(INSTANCE, delegatedProperties[7]);
    }

    public static final void setCountry(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        countryDelegate.setValue(INSTANCE, delegatedProperties[7], value);
    }

    @NotNull
    public static final String getLanguage() {
        // Default is "ZH", paired with getCountry's "CN" default in the static initializer.
        return (String)languageDelegate.getValue(INSTANCE, delegatedProperties[8]);
    }

    public static final void setLanguage(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        languageDelegate.setValue(INSTANCE, delegatedProperties[8], value);
    }

    public static final int getStepGlobal() {
        // Unboxes through Number.intValue; an unset value reads as 8000.
        return ((Number)stepGlobalDelegate.getValue(INSTANCE, delegatedProperties[9])).intValue();
    }

    public static final void setStepGlobal(int value) {
        stepGlobalDelegate.setValue(INSTANCE, delegatedProperties[9], value);
    }

    public static final int getCaloriesGlobal() {
        // Same unboxing path as getStepGlobal, with a default of 300.
        return ((Number)caloriesGlobalDelegate.getValue(INSTANCE, delegatedProperties[10])).intValue();
    }

    public static final void setCaloriesGlobal(int value) {
        caloriesGlobalDelegate.setValue(INSTANCE, delegatedProperties[10], value);
    }

    /**
     * Returns float, not int, because the delegate was created with Float.class and a 5000.0F
     * default.
     */
    public static final float getDistanceGlobal() {
        // floatValue unboxes the stored Float; an unset distance reads as 5000.0.
        return ((Number)distanceGlobalDelegate.getValue(INSTANCE, delegatedProperties[11])).floatValue();
    }

    /**
     * The float is boxed to Float on the way in, matching the type the delegate was given.
     */
    public static final void setDistanceGlobal(float value) {
        distanceGlobalDelegate.setValue(INSTANCE, delegatedProperties[11], value);
    }

    public static final int getGender() {
        // Default 1, taken from the defaultOne local that is set to 1 again just before this
        // delegate is made.
        return ((Number)genderDelegate.getValue(INSTANCE, delegatedProperties[12])).intValue();
    }

    public static final void setGender(int value) {
        genderDelegate.setValue(INSTANCE, delegatedProperties[12], value);
    }

    @NotNull
    public static final String getBirth() {
        // Default is the string "2000-01"; the value is kept and returned as text, not parsed into
        // a date here.
        return (String)birthDelegate.getValue(INSTANCE, delegatedProperties[13]);
    }

    public static final void setBirth(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        birthDelegate.setValue(INSTANCE, delegatedProperties[13], value);
    }

    public static final int getHeight() {
        // Unboxes through Number; an unset height reads as 170.
        return ((Number)heightDelegate.getValue(INSTANCE, delegatedProperties[14])).intValue();
    }

    public static final void setHeight(int value) {
        heightDelegate.setValue(INSTANCE, delegatedProperties[14], value);
    }

    public static final float getWeight() {
        // Float path like getDistanceGlobal; an unset weight reads as 70.0.
        return ((Number)weightDelegate.getValue(INSTANCE, delegatedProperties[15])).floatValue();
    }

    public static final void setWeight(float value) {
        weightDelegate.setValue(INSTANCE, delegatedProperties[15], value);
    }

    /**
     * Nullable: unlike the primitive getters, the result is cast to Long without unboxing, so a
     * null from the delegate is returned to the caller instead of failing here.
     */
    @Nullable
    public static final Long getGluUserId() {
        // For an unset id the default -1L comes back boxed as -1.
        return (Long)gluUserIdDelegate.getValue(INSTANCE, delegatedProperties[16]);
    }

    /**
     * No intrinsic null check here, so null is passed straight to the delegate, which the other
     * non-primitive setters refuse.
     */
    public static final void setGluUserId(@Nullable Long value) {
        gluUserIdDelegate.setValue(INSTANCE, delegatedProperties[16], value);
    }

    @Nullable
    public static final String getGluToken() {
        // Returns null when unset, because the delegate's default is null rather than an empty
        // string.
        return (String)gluTokenDelegate.getValue(INSTANCE, delegatedProperties[17]);
    }

    /**
     * Accepts null with no check, matching the Nullable getter.
     */
    public static final void setGluToken(@Nullable String value) {
        gluTokenDelegate.setValue(INSTANCE, delegatedProperties[17], value);
    }

    /**
     * NotNull: when nothing is stored, the caller receives the ActivateInfoReq default built in
     * the static initializer.
     */
    @NotNull
    public static final ActivateInfoReq getDeviceActivate() {
        return (ActivateInfoReq)deviceActivateDelegate.getValue(INSTANCE, delegatedProperties[18]);
    }

    /**
     * Null is rejected by the intrinsic check before the delegate is reached.
     */
    public static final void setDeviceActivate(@NotNull ActivateInfoReq value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        deviceActivateDelegate.setValue(INSTANCE, delegatedProperties[18], value);
    }

    /**
     * Unboxes through Number.longValue; an unset time reads as 0.
     */
    public static final long getThe3rdAuthInfoUpdateTime() {
        return ((Number)the3rdAuthInfoUpdateTimeDelegate.getValue(INSTANCE, delegatedProperties[19])).longValue();
    }

    /**
     * The long is boxed to Long, matching the Long.class given to the delegate.
     */
    public static final void setThe3rdAuthInfoUpdateTime(long value) {
        the3rdAuthInfoUpdateTimeDelegate.setValue(INSTANCE, delegatedProperties[19], value);
    }

    /**
     * Same 0L default and unboxing as the other update-time getters, at index 20.
     */
    public static final long getEcgAuthInfoUpdateTime() {
        return ((Number)ecgAuthInfoUpdateTimeDelegate.getValue(INSTANCE, delegatedProperties[20])).longValue();
    }

    public static final void setEcgAuthInfoUpdateTime(long value) {
        ecgAuthInfoUpdateTimeDelegate.setValue(INSTANCE, delegatedProperties[20], value);
    }

    /**
     * Pairs with getEcgAuthInfoUpdateTime at index 20; the list itself sits at index 21.
     */
    @NotNull
    public static final List<The3rdAuthInfo> getEcgAuthInfo() {
        // Raw List cast over a delegate built with List.class; nothing in this class checks that
        // the elements are The3rdAuthInfo.
        return (List)ecgAuthInfoDelegate.getValue(INSTANCE, delegatedProperties[21]);
    }

    /**
     * Null is rejected; an empty list is passed on like any other list.
     */
    public static final void setEcgAuthInfo(@NotNull List<The3rdAuthInfo> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        ecgAuthInfoDelegate.setValue(INSTANCE, delegatedProperties[21], value);
    }

    /**
     * Index 22; reads 0 until a time is set.
     */
    public static final long getGluAuthInfoUpdateTime() {
        return ((Number)gluAuthInfoUpdateTimeDelegate.getValue(INSTANCE, delegatedProperties[22])).longValue();
    }

    public static final void setGluAuthInfoUpdateTime(long value) {
        gluAuthInfoUpdateTimeDelegate.setValue(INSTANCE, delegatedProperties[22], value);
    }

    /**
     * Index 23; empty ArrayList default when unset.
     */
    @NotNull
    public static final List<The3rdAuthInfo> getGluAuthInfo() {
        return (List)gluAuthInfoDelegate.getValue(INSTANCE, delegatedProperties[23]);
    }

    public static final void setGluAuthInfo(@NotNull List<The3rdAuthInfo> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        gluAuthInfoDelegate.setValue(INSTANCE, delegatedProperties[23], value);
    }

    /**
     * Index 24; reads 0 until a time is set.
     */
    public static final long getMoodAuthInfoUpdateTime() {
        return ((Number)moodAuthInfoUpdateTimeDelegate.getValue(INSTANCE, delegatedProperties[24])).longValue();
    }

    public static final void setMoodAuthInfoUpdateTime(long value) {
        moodAuthInfoUpdateTimeDelegate.setValue(INSTANCE, delegatedProperties[24], value);
    }

    /**
     * Index 25; the last of the three authorization-list getters, each with its own empty default
     * list.
     */
    @NotNull
    public static final List<The3rdAuthInfo> getMoodAuthInfo() {
        return (List)moodAuthInfoDelegate.getValue(INSTANCE, delegatedProperties[25]);
    }

    public static final void setMoodAuthInfo(@NotNull List<The3rdAuthInfo> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        moodAuthInfoDelegate.setValue(INSTANCE, delegatedProperties[25], value);
    }

    /**
     * Index 26; goes through an MmkvListDelegate, like getBtDiscoveryUuidList, rather than the
     * List.class value delegate used for the authorization lists.
     */
    @NotNull
    public static final List<String> getEcgMacList() {
        return (List)ecgMacListDelegate.getValue(INSTANCE, delegatedProperties[26]);
    }

    public static final void setEcgMacList(@NotNull List<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        ecgMacListDelegate.setValue(INSTANCE, delegatedProperties[26], value);
    }

    /**
     * Index 27; empty default list when nothing has been set.
     */
    @NotNull
    public static final List<String> getGluMacList() {
        return (List)gluMacListDelegate.getValue(INSTANCE, delegatedProperties[27]);
    }

    public static final void setGluMacList(@NotNull List<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        gluMacListDelegate.setValue(INSTANCE, delegatedProperties[27], value);
    }

    /**
     * Index 28, the last entry of delegatedProperties.
     */
    @NotNull
    public static final List<String> getMoodMacList() {
        // Same raw List cast as the other list getters, so element types are not checked here.
        return (List)moodMacListDelegate.getValue(INSTANCE, delegatedProperties[28]);
    }

    public static final void setMoodMacList(@NotNull List<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        moodMacListDelegate.setValue(INSTANCE, delegatedProperties[28], value);
    }

    static {
        KProperty[] properties = new KProperty[]{new MutablePropertyReference1Impl(LocalSave.class, "btDiscoveryUuidList", "getBtDiscoveryUuidList()Ljava/util/List;", 0), new MutablePropertyReference1Impl(LocalSave.class, "btConnectId", "getBtConnectId()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "AppUid", "getAppUid()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "appName", "getAppName()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "appPackageName", "getAppPackageName()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "appVersion", "getAppVersion()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "region", "getRegion()I", 0), new MutablePropertyReference1Impl(LocalSave.class, "country", "getCountry()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "language", "getLanguage()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "stepGlobal", "getStepGlobal()I", 0), new MutablePropertyReference1Impl(LocalSave.class, "caloriesGlobal", "getCaloriesGlobal()I", 0), new MutablePropertyReference1Impl(LocalSave.class, "distanceGlobal", "getDistanceGlobal()F", 0), new MutablePropertyReference1Impl(LocalSave.class, "gender", "getGender()I", 0), new MutablePropertyReference1Impl(LocalSave.class, "birth", "getBirth()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "height", "getHeight()I", 0), new MutablePropertyReference1Impl(LocalSave.class, "weight", "getWeight()F", 0), new MutablePropertyReference1Impl(LocalSave.class, "gluUserId", "getGluUserId()Ljava/lang/Long;", 0), new MutablePropertyReference1Impl(LocalSave.class, "gluToken", "getGluToken()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(LocalSave.class, "deviceActivate", "getDeviceActivate()Lcom/obdevex/ringsdk/bean/ActivateInfoReq;", 0), new MutablePropertyReference1Impl(LocalSave.class, "the3rdAuthInfoUpdateTime", "getThe3rdAuthInfoUpdateTime()J", 0), new MutablePropertyReference1Impl(LocalSave.class, "ecgAuthInfoUpdateTime", "getEcgAuthInfoUpdateTime()J", 0), new MutablePropertyReference1Impl(LocalSave.class, "ecgAuthInfo", "getEcgAuthInfo()Ljava/util/List;", 0), new MutablePropertyReference1Impl(LocalSave.class, "gluAuthInfoUpdateTime", "getGluAuthInfoUpdateTime()J", 0), new MutablePropertyReference1Impl(LocalSave.class, "gluAuthInfo", "getGluAuthInfo()Ljava/util/List;", 0), new MutablePropertyReference1Impl(LocalSave.class, "moodAuthInfoUpdateTime", "getMoodAuthInfoUpdateTime()J", 0), new MutablePropertyReference1Impl(LocalSave.class, "moodAuthInfo", "getMoodAuthInfo()Ljava/util/List;", 0), new MutablePropertyReference1Impl(LocalSave.class, "ecgMacList", "getEcgMacList()Ljava/util/List;", 0), new MutablePropertyReference1Impl(LocalSave.class, "gluMacList", "getGluMacList()Ljava/util/List;", 0), new MutablePropertyReference1Impl(LocalSave.class, "moodMacList", "getMoodMacList()Ljava/util/List;", 0)};
        // Assigned first in the initializer; the accessors are static, so a call that starts class
        // initialization cannot return before this array and every delegate are set.
        delegatedProperties = properties;
        // The sole instance is made here, after the property array and before any delegate, and is
        // the thisRef for all later delegate calls.
        INSTANCE = new LocalSave();
        // Default for btDiscoveryUuidList; the later list delegates each get a newly built
        // ArrayList, so this object stays with that one delegate.
        ArrayList stringList = new ArrayList();
        // A fresh call to MMKV.defaultMMKV() is made before each delegate, and each result is
        // checked for null on its own.
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv == null) {
            // Throwing from a static initializer fails class initialization: the first access
            // surfaces as ExceptionInInitializerError, and later accesses in the same class loader
            // get NoClassDefFoundError.
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        } else {
            // MmkvListDelegate is given only the handle and a default list, with no element class.
            btDiscoveryUuidListDelegate = new MmkvListDelegate(mmkv, (List)stringList);
            mmkv = MMKV.defaultMMKV();
            if (mmkv == null) {
                throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
            } else {
                // Empty string default; getBtConnectId returns "" until a value is set.
                btConnectIdDelegate = new MmkvValueDelegate(mmkv, String.class, "");
                mmkv = MMKV.defaultMMKV();
                if (mmkv == null) {
                    throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                } else {
                    // Same arguments as the btConnectId delegate, so the two differ only by the
                    // KProperty given at call time.
                    AppUidDelegate = new MmkvValueDelegate(mmkv, String.class, "");
                    mmkv = MMKV.defaultMMKV();
                    if (mmkv == null) {
                        throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                    } else {
                        // Default string returned by getAppName until replaced.
                        appNameDelegate = new MmkvValueDelegate(mmkv, String.class, "EXAMPLE_RINGSDK_DEMOAPP");
                        mmkv = MMKV.defaultMMKV();
                        if (mmkv == null) {
                            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                        } else {
                            // Default returned by getAppPackageName until replaced.
                            appPackageNameDelegate = new MmkvValueDelegate(mmkv, String.class, "com.example.ringsdk.demoapp");
                            mmkv = MMKV.defaultMMKV();
                            if (mmkv == null) {
                                throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                            } else {
                                // Default returned by getAppVersion until replaced.
                                appVersionDelegate = new MmkvValueDelegate(mmkv, String.class, "v1.0.0");
                                // Boxed Integer 1, first used as the region default and later
                                // reassigned for gender.
                                Integer defaultOne = 1;
                                mmkv = MMKV.defaultMMKV();
                                if (mmkv == null) {
                                    throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                } else {
                                    // Integer.class matches the intValue unboxing in getRegion.
                                    regionDelegate = new MmkvValueDelegate(mmkv, Integer.class, defaultOne);
                                    mmkv = MMKV.defaultMMKV();
                                    if (mmkv == null) {
                                        throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                    } else {
                                        // "CN" default for country.
                                        countryDelegate = new MmkvValueDelegate(mmkv, String.class, "CN");
                                        mmkv = MMKV.defaultMMKV();
                                        if (mmkv == null) {
                                            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                        } else {
                                            // "ZH" default for language.
                                            languageDelegate = new MmkvValueDelegate(mmkv, String.class, "ZH");
                                            // Boxed 8000 for the step default; reusing this local
                                            // for height later does not change what
                                            // stepGlobalDelegate received, since the reference was
                                            // already passed.
                                            Integer defaultIntValue = 8000;
                                            mmkv = MMKV.defaultMMKV();
                                            if (mmkv == null) {
                                                throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                            } else {
                                                stepGlobalDelegate = new MmkvValueDelegate(mmkv, Integer.class, defaultIntValue);
                                                // Boxed 300 used as the calories default.
                                                Integer defaultCalories = 300;
                                                mmkv = MMKV.defaultMMKV();
                                                if (mmkv == null) {
                                                    throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                } else {
                                                    caloriesGlobalDelegate = new MmkvValueDelegate(mmkv, Integer.class, defaultCalories);
                                                    // Boxed 5000.0F for distance; reassigning this local
                                                    // to 70.0F later leaves the distance default at
                                                    // 5000.0F.
                                                    Float defaultFloatValue = 5000.0F;
                                                    mmkv = MMKV.defaultMMKV();
                                                    if (mmkv == null) {
                                                        throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                    } else {
                                                        distanceGlobalDelegate = new MmkvValueDelegate(mmkv, Float.class, defaultFloatValue);
                                                        // Reset to 1 so gender defaults to 1 as well;
                                                        // region's delegate keeps the value it was given
                                                        // earlier.
                                                        defaultOne = 1;
                                                        mmkv = MMKV.defaultMMKV();
                                                        if (mmkv == null) {
                                                            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                        } else {
                                                            genderDelegate = new MmkvValueDelegate(mmkv, Integer.class, defaultOne);
                                                            mmkv = MMKV.defaultMMKV();
                                                            if (mmkv == null) {
                                                                throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                            } else {
                                                                // Text default "2000-01" for birth.
                                                                birthDelegate = new MmkvValueDelegate(mmkv, String.class, "2000-01");
                                                                // Now 170 for height; stepGlobalDelegate still holds
                                                                // the 8000 object it received.
                                                                defaultIntValue = 170;
                                                                mmkv = MMKV.defaultMMKV();
                                                                if (mmkv == null) {
                                                                    throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                } else {
                                                                    heightDelegate = new MmkvValueDelegate(mmkv, Integer.class, defaultIntValue);
                                                                    // Now 70.0F for weight.
                                                                    defaultFloatValue = 70.0F;
                                                                    mmkv = MMKV.defaultMMKV();
                                                                    if (mmkv == null) {
                                                                        throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                    } else {
                                                                        weightDelegate = new MmkvValueDelegate(mmkv, Float.class, defaultFloatValue);
                                                                        // Boxed -1L used as the default returned by
                                                                        // getGluUserId when unset.
                                                                        Long defaultGluUserId = -1L;
                                                                        mmkv = MMKV.defaultMMKV();
                                                                        if (mmkv == null) {
                                                                            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                        } else {
                                                                            gluUserIdDelegate = new MmkvValueDelegate(mmkv, Long.class, defaultGluUserId);
                                                                            mmkv = MMKV.defaultMMKV();
                                                                            if (mmkv == null) {
                                                                                throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                            } else {
                                                                                // Explicit null default, which lets getGluToken
                                                                                // return null before any token is set.
                                                                                gluTokenDelegate = new MmkvValueDelegate(mmkv, String.class, (Object)null);
                                                                                // Default for deviceActivate: every string argument
                                                                                // is null and the one numeric argument is 0; this
                                                                                // single object is what the delegate holds as its
                                                                                // default.
                                                                                ActivateInfoReq emptyActivate = new ActivateInfoReq((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 0, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2097151, null);
                                                                                mmkv = MMKV.defaultMMKV();
                                                                                if (mmkv == null) {
                                                                                    throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                } else {
                                                                                    // ActivateInfoReq.class is the type given to this
                                                                                    // delegate, matching the cast in getDeviceActivate.
                                                                                    deviceActivateDelegate = new MmkvValueDelegate(mmkv, ActivateInfoReq.class, emptyActivate);
                                                                                    // Boxed 0L used for the3rdAuthInfoUpdateTime; the
                                                                                    // same local is set to 0L again before each later
                                                                                    // time delegate.
                                                                                    Long zeroTime = 0L;
                                                                                    mmkv = MMKV.defaultMMKV();
                                                                                    if (mmkv == null) {
                                                                                        throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                    } else {
                                                                                        the3rdAuthInfoUpdateTimeDelegate = new MmkvValueDelegate(mmkv, Long.class, zeroTime);
                                                                                        zeroTime = 0L;
                                                                                        mmkv = MMKV.defaultMMKV();
                                                                                        if (mmkv == null) {
                                                                                            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                        } else {
                                                                                            // ECG update-time default, 0L.
                                                                                            ecgAuthInfoUpdateTimeDelegate = new MmkvValueDelegate(mmkv, Long.class, zeroTime);
                                                                                            // Fresh empty list for the ECG authorization
                                                                                            // default; the glu and mood lists below each get
                                                                                            // their own.
                                                                                            ArrayList authInfoList = new ArrayList();
                                                                                            mmkv = MMKV.defaultMMKV();
                                                                                            if (mmkv == null) {
                                                                                                throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                            } else {
                                                                                                // List.class with no element type, the same form
                                                                                                // used for the glu and mood authorization lists.
                                                                                                ecgAuthInfoDelegate = new MmkvValueDelegate(mmkv, List.class, authInfoList);
                                                                                                zeroTime = 0L;
                                                                                                mmkv = MMKV.defaultMMKV();
                                                                                                if (mmkv == null) {
                                                                                                    throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                                } else {
                                                                                                    // Glu update-time default, 0L.
                                                                                                    gluAuthInfoUpdateTimeDelegate = new MmkvValueDelegate(mmkv, Long.class, zeroTime);
                                                                                                    authInfoList = new ArrayList();
                                                                                                    mmkv = MMKV.defaultMMKV();
                                                                                                    if (mmkv == null) {
                                                                                                        throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                                    } else {
                                                                                                        // Glu authorization list default: the second fresh
                                                                                                        // ArrayList made for this purpose.
                                                                                                        gluAuthInfoDelegate = new MmkvValueDelegate(mmkv, List.class, authInfoList);
                                                                                                        zeroTime = 0L;
                                                                                                        mmkv = MMKV.defaultMMKV();
                                                                                                        if (mmkv == null) {
                                                                                                            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                                        } else {
                                                                                                            // Mood update-time default, 0L.
                                                                                                            moodAuthInfoUpdateTimeDelegate = new MmkvValueDelegate(mmkv, Long.class, zeroTime);
                                                                                                            authInfoList = new ArrayList();
                                                                                                            mmkv = MMKV.defaultMMKV();
                                                                                                            if (mmkv == null) {
                                                                                                                throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                                            } else {
                                                                                                                // Mood authorization list default: the third fresh
                                                                                                                // ArrayList.
                                                                                                                moodAuthInfoDelegate = new MmkvValueDelegate(mmkv, List.class, authInfoList);
                                                                                                                // New list for the ECG MAC default, so it is not the
                                                                                                                // same object handed to btDiscoveryUuidListDelegate.
                                                                                                                stringList = new ArrayList();
                                                                                                                mmkv = MMKV.defaultMMKV();
                                                                                                                if (mmkv == null) {
                                                                                                                    throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                                                } else {
                                                                                                                    // The ECG MAC list uses MmkvListDelegate, like the
                                                                                                                    // discovery UUID list.
                                                                                                                    ecgMacListDelegate = new MmkvListDelegate(mmkv, (List)stringList);
                                                                                                                    stringList = new ArrayList();
                                                                                                                    mmkv = MMKV.defaultMMKV();
                                                                                                                    if (mmkv == null) {
                                                                                                                        throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                                                    } else {
                                                                                                                        // Glu MAC list delegate with its own empty default.
                                                                                                                        gluMacListDelegate = new MmkvListDelegate(mmkv, (List)stringList);
                                                                                                                        stringList = new ArrayList();
                                                                                                                        mmkv = MMKV.defaultMMKV();
                                                                                                                        if (mmkv == null) {
                                                                                                                            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
                                                                                                                        } else {
                                                                                                                            // Last delegate built; once this assignment
                                                                                                                            // completes, class initialization finishes and every
                                                                                                                            // accessor can be used.
                                                                                                                            moodMacListDelegate = new MmkvListDelegate(mmkv, (List)stringList);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }

                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
