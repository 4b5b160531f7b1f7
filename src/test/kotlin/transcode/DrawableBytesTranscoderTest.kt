/*
 * Checks DrawableBytesTranscoder, built with a bitmap pool adapter and bitmap and GIF transcoders.
 * A BitmapDrawable must become bytes that decode back to its size, and a ColorDrawable must give
 * null.
 */
package transcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawableBytesTranscoderTest {

    private val transcoder = DrawableBytesTranscoder(BitmapPoolAdapter(), BitmapBytesTranscoder(), GifDrawableBytesTranscoder())

    @Test
    fun bitmapDrawableBecomesJpegBytesAndOtherDrawablesGiveNothing() {
        // 4 by 3 rather than square, so swapped width and height would fail the size checks.
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val resources = RuntimeEnvironment.getApplication().resources

        // !! fails the test if the BitmapDrawable gives no resource.
        val bytes = transcoder.transcode(SimpleResource(BitmapDrawable(resources, bitmap)), Options())!!.get()

        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(4, decoded.width)
        assertEquals(3, decoded.height)
        // A ColorDrawable holds no bitmap, so transcode is expected to return null.
        assertNull(transcoder.transcode(SimpleResource(ColorDrawable(Color.BLUE)), Options()))
    }
}
