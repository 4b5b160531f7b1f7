package com.obdevex.aizo.base;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import storage.MmkvValueDelegate;

import kotlin.reflect.KProperty;

/**
 * Singleton whose five String properties are read and written through MMKV-backed delegates on the
 * default MMKV instance.
 */
public final class LocalSaveInfo {
    /**
     * Fixed indexes: 0 appName, 1 appPackageName, 2 country, 3 language, 4 appId. Each accessor
     * must pass its own entry to its own delegate.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public final static LocalSaveInfo INSTANCE;

    private static final ReadWriteProperty appName$delegate;
    private static final ReadWriteProperty appPackageName$delegate;

    private static final ReadWriteProperty country$delegate;
    private static final ReadWriteProperty language$delegate;
    private static final ReadWriteProperty appId$delegate;

    private LocalSaveInfo() {
    }

    public final String getAppName() {
        return (String) appName$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setAppName(String appName) {
        // Null is rejected before the delegate is reached; every setter does the same.
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        appName$delegate.setValue(this, $$delegatedProperties[0], appName);
    }

    public final String getAppPackageName() {
        return (String) appPackageName$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void setAppPackageName(String appPackageName) {
        Intrinsics.checkNotNullParameter(appPackageName, "<set-?>");
        appPackageName$delegate.setValue(this, $$delegatedProperties[1], appPackageName);
    }

    public final String getCountry() {
        return (String) country$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        country$delegate.setValue(this, $$delegatedProperties[2], country);
    }

    public final String getLanguage() {
        return (String) language$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "<set-?>");
        language$delegate.setValue(this, $$delegatedProperties[3], language);
    }

    public final String getAppId() {
        return (String) appId$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        appId$delegate.setValue(this, $$delegatedProperties[4], appId);
    }

    static {
        // Built first, because every accessor indexes this array.
        final KProperty[] properties = new KProperty[5];

        properties[0] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "appName", "getAppName()Ljava/lang/String;", 0);
        properties[1] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "appPackageName", "getAppPackageName()Ljava/lang/String;", 0);
        properties[2] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "country", "getCountry()Ljava/lang/String;", 0);
        properties[3] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "language", "getLanguage()Ljava/lang/String;", 0);
        properties[4] = new MutablePropertyReference1Impl(LocalSaveInfo.class, "appId", "getAppId()Ljava/lang/String;", 0);
        $$delegatedProperties = properties;

        // From here on, any delegate that fails aborts static initialization. Later uses of
        // LocalSaveInfo then throw NoClassDefFoundError for the rest of the process.
        INSTANCE = new LocalSaveInfo();

        // Relies on MMKV having been initialized before this class is first used, as
        // SerializerInitializer.onCreate does. Each of the five properties repeats this null
        // check, so any one of them can abort class loading.
        MMKV appNameKv = MMKV.defaultMMKV();
        if (appNameKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        appName$delegate = new MmkvValueDelegate<>(appNameKv, String.class, "AIZO_SDK_DEMOAPP");

        MMKV appPackageNameKv = MMKV.defaultMMKV();
        if (appPackageNameKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        appPackageName$delegate = new MmkvValueDelegate<>(appPackageNameKv, String.class, "com.aizo.sdk.demoapp");

        MMKV countryKv = MMKV.defaultMMKV();
        if (countryKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        country$delegate = new MmkvValueDelegate<>(countryKv, String.class, "");

        MMKV languageKv = MMKV.defaultMMKV();
        if (languageKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        language$delegate = new MmkvValueDelegate<>(languageKv, String.class, "");

        MMKV appIdKv = MMKV.defaultMMKV();
        if (appIdKv == null) {
            throw new IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ");
        }
        appId$delegate = new MmkvValueDelegate<>(appIdKv, String.class, "");
    }
}
