/*
 * Supplies Glide with the EXIF orientation, read through ExifInterface, and reports UNKNOWN image
 * type for every input. The ByteBuffer variant wraps the buffer as a stream and delegates to the
 * stream variant.
 */
package app.image;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.util.ByteBufferUtil;

import androidx.exifinterface.media.ExifInterface;

public final class ExifOrientationParser implements ImageHeaderParser {
   @Override
   public final ImageType getType(ByteBuffer buffer) {
      return ImageType.UNKNOWN;
   }

   @Override
   public final int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) throws IOException {
      return this.getOrientation(ByteBufferUtil.toStream(buffer), arrayPool);
   }

   @Override
   public final ImageType getType(InputStream stream) {
      return ImageType.UNKNOWN;
   }

   @Override
   public final int getOrientation(InputStream stream, ArrayPool arrayPool) throws IOException {
      ExifInterface reader = new ExifInterface(stream);
      String attribute = reader.getAttribute("Orientation");
      int orientation;
      int result;
      if (attribute != null) {
         try {
            orientation = Integer.parseInt(attribute);
         } catch (NumberFormatException e) {
            // Unreadable values fall back to the normal orientation.
            result = 1;
            return result == 0 ? -1 : result;
         }
      } else {
         orientation = 1;
      }

      result = orientation;
      // A value of 0 maps to -1, Glide's unknown orientation. For example, "6" returns 6 and "0"
      // returns -1, while a missing tag or a non-numeric tag such as "abc" returns 1.
      return result == 0 ? -1 : result;
   }
}
