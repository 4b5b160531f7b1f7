/*
 * Exposes five string settings (app name, package name, country, language and app id) stored
 * through MMKV's default instance. Each getter and setter forwards to its own MmkvValueDelegate,
 * passing the KProperty at the matching index of delegatedProperties. Everything is built in the
 * static initializer, which needs MMKV to yield a default instance. If it does not, the
 * IllegalStateException aborts class initialisation and the class cannot be used.
 */
package com.obdevex.aizo.base;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import storage.MmkvValueDelegate;

import kotlin.reflect.KProperty;

public final class LocalSaveInfo {
    /**
     * Indexes 0 to 4 pair with the accessor pairs below: appName, appPackageName, country,
     * language, appId. Reordering the array without updating those indexes would hand a delegate
     * the wrong property.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public final static LocalSaveInfo INSTANCE;

    /**
     * Each delegate gets its own reference from a separate MMKV.defaultMMKV() call in the static
     * block.
     */
    private static final ReadWriteProperty appNameDelegate;
    private static final ReadWriteProperty appPackageNameDelegate;

    private static final ReadWriteProperty countryDelegate;
    private static final ReadWriteProperty languageDelegate;
    private static final ReadWriteProperty appIdDelegate;

    private LocalSaveInfo() {
    }

    public final String getAppName() {
        return (String) appNameDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setAppName(String appName) {
        // Null is rejected with NullPointerException before the delegate is reached, so these
        // setters never pass null into the store.
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        appNameDelegate.setValue(this, delegatedProperties[0], appName);
    }

    public final String getAppPackageName() {
        return (String) appPackageNameDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setAppPackageName(String appPackageName) {
        Intrinsics.checkNotNullParameter(appPackageName, "<set-?>");
        appPackageNameDelegate.setValue(this, delegatedProperties[1], appPackageName);
    }

    public final String getCountry() {
        return (String) countryDelegate.getValue(this, delegatedProperties[2]);
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        countryDelegate.setValue(this, delegatedProperties[2], country);
    }

    public final String getLanguage() {
        return (String) languageDelegate.getValue(this, delegatedProperties[3]);
    }

    public final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "<set-?>");
        languageDelegate.setValue(this, delegatedProperties[3], language);
    }

    public final String getAppId() {
        return (String) appIdDelegate.getValue(this, delegatedProperties[4]);
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        appIdDelegate.setValue(this, delegatedProperties[4], appId);
    }

    static {
        // The property references are created first because every accessor indexes into this
        // array. Each descriptor string names the getter its property stands for.
        final KProperty[] properties = new KProperty[5];

        properties[0] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "appName", "getAppName()Ljava/lang/String;", 0);
        properties[1] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "appPackageName", "getAppPackageName()Ljava/lang/String;", 0);
        properties[2] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "country", "getCountry()Ljava/lang/String;", 0);
        properties[3] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "language", "getLanguage()Ljava/lang/String;", 0);
        properties[4] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "appId", "getAppId()Ljava/lang/String;", 0);
        delegatedProperties = properties;

        INSTANCE = new LocalSaveInfo();

        // A null default instance stops initialisation right here with the exception. Later
        // attempts to use the class then fail with NoClassDefFoundError instead of retrying.
        MMKV appNameKv = MMKV.defaultMMKV();
        if (appNameKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        appNameDelegate = new MmkvValueDelegate<>(appNameKv, String.class, "AIZO_SDK_DEMOAPP");

        // The same null check is repeated for every delegate. Whichever check fails first stops
        // initialisation, leaving the later delegates unbuilt.
        MMKV appPackageNameKv = MMKV.defaultMMKV();
        if (appPackageNameKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        appPackageNameDelegate = new MmkvValueDelegate<>(appPackageNameKv, String.class, "com.aizo.sdk.demoapp");

        MMKV countryKv = MMKV.defaultMMKV();
        if (countryKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        countryDelegate = new MmkvValueDelegate<>(countryKv, String.class, "");

        MMKV languageKv = MMKV.defaultMMKV();
        if (languageKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        languageDelegate = new MmkvValueDelegate<>(languageKv, String.class, "");

        MMKV appIdKv = MMKV.defaultMMKV();
        if (appIdKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        appIdDelegate = new MmkvValueDelegate<>(appIdKv, String.class, "");
    }
}
