/*
 * Renders bytes as text: one byte as padded binary, or a whole array as uppercase two-digit hex,
 * with a space between bytes unless isSpace is false.
 */
package com.brinobex.product.ext

import java.util.Locale

// Eight-digit binary form, padded on the left with zeros
fun Byte.toBinaryString(): String = "%8s".format(Integer.toBinaryString(toInt() and 0xFF)).replace(" ", "0")

fun ByteArray.toHex(isSpace: Boolean = true): String {
    val builder = StringBuffer()
    val size = size
    for (i in 0 until size) {
        if (i != 0 && isSpace) builder.append(" ")
        // Masking with 0xFF stops sign extension, so the byte -1 yields "ff" rather than
        // "ffffffff".
        val c = Integer.toHexString(this[i].toInt() and 0xFF)
        builder.append((if (c.length == 1) "0$c" else c).uppercase(Locale.getDefault()))
    }
    return builder.toString()
}
