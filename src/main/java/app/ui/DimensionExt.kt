package app.ui

/** This many dp in pixels, rounded as ViewUtils.dpToPxInt does. */
fun Int.dpToPxInt(): Int = ViewUtils.dpToPxInt(this)

/** This many dp in pixels (e.g. 10.dp). */
val Int.dp: Int get() = ViewUtils.dpToPxInt(this)
