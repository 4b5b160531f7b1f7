package com.obdevex.aizo.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import java.io.File
import java.io.FileOutputStream
import com.obdevex.aizo.ble.ext.alog

/**
 * Scales the bitmap to width x height (a new bitmap).
 */
fun Bitmap.zoomTo(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/**
 * Copy with rounded corners of the given radius; the cut-off corners are transparent.
 */
fun Bitmap.radius(radius: Int): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return output
}

/**
 * Writes the bitmap as PNG, creating the parent folder; false when it cannot be written.
 */
fun Bitmap.savePngFile(file: File): Boolean = try {
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
} catch (e: Throwable) {
    e.alog()
    false
}
