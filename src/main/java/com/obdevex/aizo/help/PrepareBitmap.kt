/*
 * Resizes the bitmap with zoomTo when its dimensions differ from those requested, then applies
 * radius unless current is true.
 */
package com.obdevex.aizo.help

import android.graphics.Bitmap

import com.obdevex.aizo.ext.radius
import com.obdevex.aizo.ext.zoomTo

suspend fun prepareBitmap(bitmap: Bitmap,height:Int,width:Int,current:Boolean):Bitmap {
   val newBitmap:Bitmap = if (bitmap.width == height && bitmap.height == width) {//大小一直，就不需要缩放
       bitmap
   } else {
       var bitmapNew = bitmap.zoomTo(height, width)
       bitmapNew
   }
   val bit = if(!current){
       // Radius is 17% of height, truncated: 240 gives 40.8, so 40.
       var bl =( height * 0.17).toInt()
       newBitmap.radius(bl)
   }else{
       newBitmap
   }
   return bit
}
