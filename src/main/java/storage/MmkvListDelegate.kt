package storage

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A list of strings kept in MMKV as JSON under the property's name; a key never written gives
 * [default].
 */
class MmkvListDelegate(
    private val mmkv: MMKV,
    private val default: List<String>
) : ReadWriteProperty<Any?, List<String>> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<String> {
        val json = mmkv.decodeString(property.name) ?: return default
        return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type) ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<String>) {
        mmkv.encode(property.name, Gson().toJson(value))
    }
}
