package com.obdevex.ringsdk.be

import java.util.Locale

/**
 * Locale.ROOT forces a '.' separator on any device, so 3.14159.fmt() gives "3.14".
 */
fun Double.fmt(fmt: String = "%.2f") = String.format(Locale.ROOT, fmt, this)
