// A stand-in for Tencent MMKV (com.tencent:mmkv), whose native library has no build for the host
// JVM. Values are kept in memory and written to a properties file under the root directory that
// initialize() returns; bytes and Parcelables are stored Base64-encoded.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (Exception ignored) {
            }
        }
    }

    public static String initialize(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
            new File(rootDir).mkdirs();
        }
        return rootDir;
    }

    /**
     * logLevel is ignored in this stub, while MMKV's initialize with a level uses it as the level
     * of its own logging.
     */
    public static String initialize(Context context, MMKVLogLevel logLevel) {
        return initialize(context);
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    private synchronized boolean put(String key, String value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, Integer.toString(value)); }
    public boolean encode(String key, long value) { return put(key, Long.toString(value)); }
    public boolean encode(String key, float value) { return put(key, Float.toString(value)); }
    public boolean encode(String key, double value) { return put(key, Double.toString(value)); }
    public boolean encode(String key, boolean value) { return put(key, Boolean.toString(value)); }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public synchronized byte[] decodeBytes(String key) {
        String v = values.getProperty(key);
        return v == null ? null : Base64.decode(v, Base64.NO_WRAP);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> clazz) {
        return decodeParcelable(key, clazz, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> clazz, T defaultValue) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public synchronized String decodeString(String key) { return values.getProperty(key); }
    public synchronized String decodeString(String key, String defaultValue) { return values.getProperty(key, defaultValue); }
    public int decodeInt(String key) { return decodeInt(key, 0); }
    public synchronized int decodeInt(String key, int defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }
    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public synchronized long decodeLong(String key, long defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Long.parseLong(v);
    }
    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public synchronized float decodeFloat(String key, float defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Float.parseFloat(v);
    }
    public double decodeDouble(String key) { return decodeDouble(key, 0d); }
    public synchronized double decodeDouble(String key, double defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Double.parseDouble(v);
    }
    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String v = values.getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public void removeValueForKey(String key) { put(key, null); }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String key : keys) values.remove(key);
        put("", null);
    }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { throw new UnsupportedOperationException(); }
    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    /**
     * Throws in this stub, whereas MMKV's getStringSet returns the stored string set, or defValues
     * when the key is absent.
     */
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { throw new UnsupportedOperationException(); }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return containsKey(key); }
    @Override public Editor edit() { return this; }
    /**
     * In this stub the listener is dropped without any error, whereas MMKV throws
     * UnsupportedOperationException here because it sends no change notifications.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }

    // SharedPreferences.Editor
    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    /**
     * Throws in this stub, whereas MMKV stores the set under the key and returns the editor.
     */
    @Override public Editor putStringSet(String key, Set<String> values) { throw new UnsupportedOperationException(); }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    /**
     * Throws in this stub, whereas MMKV's clear() removes every key, as its clearAll() does.
     */
    @Override public Editor clear() { throw new UnsupportedOperationException(); }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
