/*
 * Pairs an index with a list of raw byte chunks.
 */
package com.obdevex.ringsdk.bean

/**
 * 单个原始ECG 或者实时数据
 */
data class EcgMc(
    var index: Int,
    var list: MutableList<ByteArray>,
) {
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    /**
     * List equality compares ByteArray elements by reference, so two instances holding equal bytes
     * in separate arrays are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EcgMc) return false

        if (index != other.index) return false
        if (list != other.list) return false

        return true
    }


}
