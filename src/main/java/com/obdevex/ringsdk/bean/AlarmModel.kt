/*
 * Holds one alarm's settings. Equality and hashing cover all seven properties, and the repeats
 * char array is compared element by element rather than by identity, so two models built from
 * separate but equal arrays count as equal.
 */
package com.obdevex.ringsdk.bean

data class AlarmModel(
    var id: Int = 0,
    var duration: Int = 5,
    var repeats: CharArray = charArrayOf(),
    var time: Long = 0,
    var isOpen: Int = 0,
    var name: String,
    var opType: Int=1
) {

    // repeats is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlarmModel

        if (id != other.id) return false
        if (duration != other.duration) return false
        if (time != other.time) return false
        if (isOpen != other.isOpen) return false
        if (name != other.name) return false
        if (opType != other.opType) return false
        if (!repeats.contentEquals(other.repeats)) return false

        return true
    }

    /**
     * Folds the same seven properties that equals checks, multiplying by 31 at each step, and
     * hashes repeats by content, so models that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + duration
        result = 31 * result + time.hashCode()
        result = 31 * result + isOpen
        result = 31 * result + name.hashCode()
        result = 31 * result + opType
        result = 31 * result + repeats.contentHashCode()
        return result
    }
}
