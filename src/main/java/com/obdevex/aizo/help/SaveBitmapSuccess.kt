/*
 * Saves the bitmap as a PNG at path, returning savePngFile's result.
 */
package com.obdevex.aizo.help

import android.graphics.Bitmap

import com.obdevex.aizo.ext.savePngFile

import java.io.File

suspend fun saveBitmapSuccess(bitmap: Bitmap, path: String): Boolean{
    return bitmap.savePngFile(File(path))
}
