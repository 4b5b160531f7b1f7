package storage

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV under the property's name. Numbers, strings and booleans are stored as
 * they are, other types as JSON; a key never written gives [default]. The JSON type is the
 * owner's getter type where it has one, so list elements keep their class.
 */
class MmkvValueDelegate<T>(
    private val mmkv: MMKV,
    private val clazz: Class<T>,
    private val default: T?
) : ReadWriteProperty<Any?, T?> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val key = property.name
        if (!mmkv.containsKey(key)) return default
        return when (clazz) {
            String::class.java -> mmkv.decodeString(key, default as String?)
            Int::class.javaObjectType, Int::class.java -> mmkv.decodeInt(key)
            Long::class.javaObjectType, Long::class.java -> mmkv.decodeLong(key)
            Float::class.javaObjectType, Float::class.java -> mmkv.decodeFloat(key)
            Double::class.javaObjectType, Double::class.java -> mmkv.decodeDouble(key)
            Boolean::class.javaObjectType, Boolean::class.java -> mmkv.decodeBool(key)
            else -> mmkv.decodeString(key)?.let { Gson().fromJson<T>(it, jsonType(thisRef, key)) } ?: default
        } as T?
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val key = property.name
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            else -> mmkv.encode(key, Gson().toJson(value, jsonType(thisRef, key)))
        }
    }

    private fun jsonType(thisRef: Any?, name: String): Type {
        val getter = "get" + name.replaceFirstChar { it.uppercaseChar() }
        return runCatching { thisRef!!.javaClass.getMethod(getter).genericReturnType }.getOrNull() ?: clazz
    }
}
