/*
 * Pairs a mutable list of integer samples with the timestamp string they belong to.
 */
package com.obdevex.ringsdk.bean

data class PPGdata(
    val ppg: MutableList<Int> = mutableListOf<Int>(),
    val timestamp: String
) {
    override fun toString(): String {
        return "PPGdata(ppg=$ppg, timestamp=$timestamp)"
    }
}
