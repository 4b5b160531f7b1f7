/*
 * Pairs a file path with its type; instances sort ascending by otaFileType, so type 1 comes before
 * type 3.
 */
package com.obdevex.aizo.sdk.bean

data class OtaFileBean(
    public val otaFileType: Int,
    public val otaFilePath: String
): Comparable<OtaFileBean> {
    override fun compareTo(other: OtaFileBean): Int {
        return otaFileType - other.otaFileType
    }
}
