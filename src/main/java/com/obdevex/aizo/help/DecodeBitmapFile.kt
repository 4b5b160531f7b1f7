/*
 * Decodes an image file into a Bitmap; BitmapFactory returns null on failure.
 */
package com.obdevex.aizo.help

import android.graphics.Bitmap
import android.graphics.BitmapFactory

suspend fun decodeBitmapFile(path:String):Bitmap? {
  return  BitmapFactory.decodeFile(path)
}
