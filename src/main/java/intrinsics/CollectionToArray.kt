package intrinsics

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

fun collectionToArray(collection: Collection<*>): Array<out Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // array is full: stop if the collection is exhausted, otherwise grow by half
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                // growth overflowed: fall back to the maximum size
                newSize = Int.MAX_VALUE - 2
                if (i >= newSize) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // fewer elements than reported: trim to the actual count
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> collectionToTypedArray(collection: Collection<*>, array: Array<out T>): Array<T> {
    val target = array as Array<Any?>
    val size = collection.size
    if (size == 0) {
        if (target.isNotEmpty()) target[0] = null
        return array as Array<T>
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (target.isNotEmpty()) target[0] = null
        return array as Array<T>
    }
    // reuse the given array when it is large enough, else allocate one of the same component type
    var result: Array<Any?> = if (size <= target.size) {
        target
    } else {
        java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result as Array<T>
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                // growth overflowed: fall back to the maximum size
                newSize = Int.MAX_VALUE - 2
                if (i >= newSize) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === target) {
                // mark the end of the elements inside the caller's array
                target[i] = null
                return array as Array<T>
            }
            return result.copyOf(i) as Array<T>
        }
    }
}
