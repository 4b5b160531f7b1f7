/*
 * Pairs a timestamp with a ppi reading, both kept as strings.
 */
package com.obdevex.ringsdk.bean

data class PpiItemBean(var timestamp: String, var ppi: String) {
    override fun toString(): String {
        return "PpiItemBean(timestamp=$timestamp, ppi=$ppi)"
    }
}
