/*
 * Shows an image in a crop view locked to a requested aspect ratio and returns a cropped PNG file
 * path to the caller. The image path and target size arrive as intent extras; initData checks them
 * and decodes the file on the IO dispatcher. initListeners wires throttled buttons for back,
 * cancel, rotate, reset and confirm. Confirm maps the on-screen crop rectangle back to bitmap
 * pixels, scales the cut to cropWidth × cropHeight, writes it to the cache directory and finishes
 * with RESULT_OK. cropWidth and cropHeight are set in initData and read again on confirm.
 */
package com.selbedex.crabapple.iot.activity

import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.selbedex.crabapple.databinding.ActivityImageCropBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer

class ImageCropActivity : com.selbedex.crabapple.base.BaseActivity<ViewBinding>() {

    companion object {
        private const val DEFAULT_INT = 0

    }

    /**
     * Target output size in pixels. Zero means no size was given, and initData then closes the
     * activity.
     */
    private var cropWidth = DEFAULT_INT
    private var cropHeight = DEFAULT_INT

    override fun createBinding(): ViewBinding {
        return com.selbedex.crabapple.databinding.ActivityImageCropBinding.inflate(layoutInflater)
    }
    override fun initData() {
        // A missing path closes the activity at once, and the return skips all further setup.
        val imagePath = intent.getStringExtra("extra_image_path") ?: run { finish(); return }
        cropWidth = intent.getIntExtra("extra_crop_width", DEFAULT_INT)
        cropHeight = intent.getIntExtra("extra_crop_height", DEFAULT_INT)
        // Rejecting zero or negative sizes also keeps the aspect-ratio division and the later
        // createScaledBitmap call away from a zero size.
        if (cropWidth <= DEFAULT_INT || cropHeight <= DEFAULT_INT) { finish(); return }

        (binding as ActivityImageCropBinding).cropImageView.setCropAspectRatio(cropWidth.toFloat() / cropHeight)

        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                // If decoding fails or returns null, the view is simply left without an image.
                try { BitmapFactory.decodeFile(imagePath) } catch (e: Exception) { null }
            }
            if (bitmap != null) {
                (binding as ActivityImageCropBinding).cropImageView.setImageBitmap(bitmap)
            }
        }
    }

    override fun initListeners() {
        // Every button's clicks go through throttleFirst, so only the first tap in any 500 ms
        // window acts. Errors raised in a handler go to StackTraceConsumer.
        TouchAreaUtils.expandTouchArea((binding as ActivityImageCropBinding).ivBack, 15, 15)
        ((binding as ActivityImageCropBinding).ivBack).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            finish()
        }, StackTraceConsumer)

        ((binding as ActivityImageCropBinding).btnCancel).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            finish()
        }, StackTraceConsumer)

        ((binding as ActivityImageCropBinding).ivRotate).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            val cropImage = (binding as ActivityImageCropBinding).cropImageView
            val drawable = cropImage.drawable as? android.graphics.drawable.BitmapDrawable ?: return@subscribe
            val bmp = drawable.bitmap ?: return@subscribe
            val matrix = android.graphics.Matrix().apply { postRotate(90f) }
            // This makes a new bitmap rotated 90 degrees with width and height swapped, so 400×300
            // becomes 300×400. Rotations stack, because each one starts from the currently shown
            // bitmap.
            val rotatedBmp = android.graphics.Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            cropImage.setImageBitmap(rotatedBmp)
        }, StackTraceConsumer)

        ((binding as ActivityImageCropBinding).tvReset).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            val cropImage = (binding as ActivityImageCropBinding).cropImageView
            val currentDrawable = cropImage.drawable as? android.graphics.drawable.BitmapDrawable
            val currentBitmap = currentDrawable?.bitmap
            val originalBitmap = cropImage.bitmap

            // Restore the original bitmap if it was replaced (e.g. by rotation), otherwise reset the crop area
            if (currentBitmap != null && originalBitmap != null && currentBitmap !== originalBitmap) {
                cropImage.setImageBitmap(originalBitmap)
            } else {
                cropImage.updateCropRect()
            }
        }, StackTraceConsumer)

        ((binding as ActivityImageCropBinding).btnConfirm).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            val activity = this
            val cropView = (binding as ActivityImageCropBinding).cropImageView
            val drawable = cropView.drawable

            val bmp = (drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap ?: return@subscribe
            val cropRect = cropView.cropRect
            if (cropRect.isEmpty) return@subscribe
            val draw = cropView.imageRect
            if (draw.isEmpty) return@subscribe

            // Map the crop rectangle from view coordinates back to bitmap pixels
            val scale = min(draw.width() / bmp.width.toFloat(), draw.height() / bmp.height.toFloat())

            val l = ((cropRect.left - draw.left) / scale).toInt().coerceIn(0, bmp.width)
            val t = ((cropRect.top - draw.top) / scale).toInt().coerceIn(0, bmp.height)
            // Here r and b are the width and height of the cut, not its right and bottom edges.
            // Clamping keeps l + r within bmp.width; with l = 1900, a 300-view-pixel crop (600
            // pixels) is cut to 100.
            val r = (cropRect.width() / scale).toInt().coerceIn(0, bmp.width - l)
            val b = (cropRect.height() / scale).toInt().coerceIn(0, bmp.height - t)

            // If rounding leaves zero width or height, the cut is null and confirm does nothing.
            val cropBitmap = if (r > DEFAULT_INT && b > DEFAULT_INT) {
                android.graphics.Bitmap.createBitmap(bmp, l, t, r, b)
            } else null

            if (cropBitmap != null) {
                // Scale to the requested size, save to the cache dir and return the path
                lifecycleScope.launch {
                    val croppedPath = withContext(Dispatchers.IO) {
                        // The cut is stretched to exactly cropWidth × cropHeight, whatever its
                        // pixel size after clamping.
                        val scaled = android.graphics.Bitmap.createScaledBitmap(cropBitmap, cropWidth, cropHeight, true)
                        try {
                            // The timestamp in the name gives each confirm its own file; nothing
                            // here deletes older files.
                            val out = java.io.File(cacheDir, "cropped_${System.currentTimeMillis()}.png")
                            out.outputStream().use {
                                scaled.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
                            }
                            out.absolutePath
                        } catch (e: Exception) {
                            // On a write failure the caller still gets RESULT_OK, but with a null
                            // extra_result_path.
                            null
                        }
                    }
                    activity.setResult(android.app.Activity.RESULT_OK, android.content.Intent().apply {
                        putExtra("extra_result_path", croppedPath)
                    })
                    activity.finish()
                }
            }
        }, StackTraceConsumer)
    }
}
