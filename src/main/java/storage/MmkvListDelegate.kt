package storage

import app.storage.decodeObject
import app.storage.encodeAll
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A list of strings kept in MMKV under the property's name, through the store's own encodeAll and
 * decodeObject; a key never written gives [default].
 */
class MmkvListDelegate(
    private val mmkv: MMKV,
    private val default: List<String>
) : ReadWriteProperty<Any?, List<String>> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): List<String> =
        mmkv.decodeObject(List::class.java, default, property.name) as List<String>? ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<String>) = mmkv.encodeAll(property.name to value)
}
