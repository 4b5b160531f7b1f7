package app.ui

/** This many dp in pixels, rounded as ViewUtils.dpToPxInt does. */
fun Int.dpToPxInt(): Int = ViewUtils.dpToPxInt(this)
