package storage

import app.storage.decodeObject
import app.storage.encodeAll
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV under the property's name, through the store's own encodeAll and
 * decodeObject (Parcelable types as parcels, others as serialized bytes); a key never written, or
 * one that can't be read, gives [default].
 */
class MmkvValueDelegate<T>(
    private val mmkv: MMKV,
    private val clazz: Class<T>,
    private val default: T?
) : ReadWriteProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = mmkv.decodeObject(clazz, default, property.name)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = mmkv.encodeAll(property.name to value)
}
