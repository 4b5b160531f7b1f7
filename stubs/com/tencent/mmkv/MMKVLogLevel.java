// A stand-in for Tencent MMKV's MMKVLogLevel (com.tencent:mmkv), whose native library has no build
// for the host JVM.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelNone
}
