package app.ui

import com.tencent.mmkv.MMKV

/**
 * The app's default MMKV store, set by MyApplication once MMKV is initialised.
 */
object MmkvHolder {
    lateinit var mmkv: MMKV

    fun putString(key: String, value: String?) {
        mmkv.encode(key, value)
    }
}
