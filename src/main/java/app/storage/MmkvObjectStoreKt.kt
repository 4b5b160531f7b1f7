/*
 * Kotlin extensions that store and read arbitrary objects in MMKV by key. Parcelable values go
 * through MMKV's parcelable encode and decode. Any other value is written by encodeAll as
 * Java-serialized bytes and read back through an ObjectInputStream. Readers choose the path from
 * the requested Class, so a value must be read with a class on the same side of the Parcelable
 * check as the one it was written with.
 */
package app.storage

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Returns null when the key is absent or deserialization fails. The cast to T is unchecked, so
 * asking for the wrong class surfaces later as a ClassCastException where the caller uses the
 * result.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MMKV.decodeValue(name: String, clazz: Class<T>): T? {
    return if (Parcelable::class.java.isAssignableFrom(clazz)) {
        decodeParcelable(name, clazz as Class<Parcelable>) as T?
    } else {
        val bas = decodeBytes(name)
        if (bas != null) {
            try {
                ObjectInputStream(ByteArrayInputStream(bas)).use {
                    it.readObject() as T?
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
}


/**
 * Works like decodeValue, but falls back to defaultValue on a missing key or a failed read, and
 * does so without logging.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MMKV.decodeObject(clazz: Class<T>, defaultValue: T?, name: String): T? {
    return if (Parcelable::class.java.isAssignableFrom(clazz)) {
        decodeParcelable(name, clazz as Class<Parcelable>, defaultValue as Parcelable?) as T?
    } else {
        val bas = decodeBytes(name)
        if (bas != null) {
            try {
                ObjectInputStream(ByteArrayInputStream(bas)).use {
                    it.readObject() as T?
                }
            } catch (e: Exception) {
               defaultValue
            }
        }else{
            defaultValue
        }
    }
}




/**
 * A null value removes its key. A value that cannot be serialized, such as one that is not
 * Serializable, is logged and skipped, while the later pairs are still written.
 */
fun MMKV.encodeAll(vararg pairs: Pair<String, Any?>) {
    pairs.forEach {
        val value = it.second
        val name = it.first
        if (value == null) {
            this.remove(name)
        } else {
            if (value is Parcelable) {
                encode(name, value)
            } else {
                // Non-Parcelable values are stored as Java-serialized bytes
                try {
                    ByteArrayOutputStream().use { baos ->
                        ObjectOutputStream(baos).use { oos ->
                            oos.writeObject(value)
                            encode(name, baos.toByteArray())
                        }
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

    }
}
