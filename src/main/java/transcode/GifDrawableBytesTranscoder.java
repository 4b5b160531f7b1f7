/*
 * Holds two unrelated pieces. The transcoder turns a GIF drawable into its raw encoded bytes taken
 * from the drawable's buffer. The static helper appends one element to a StringBuilder as text:
 * through the transform when one is given, otherwise CharSequences as they are, null as the text
 * null, a Character as a char, and anything else through String.valueOf.
 */
package transcode;

import kotlin.jvm.functions.Function1;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.gif.GifDrawable;


import com.bumptech.glide.load.engine.Resource;

public class GifDrawableBytesTranscoder implements ResourceTranscoder {
   public static final void appendElement(StringBuilder builder, Object element, Function1 transform) throws IOException {
      boolean isCharacter = false;
      if (transform != null) {
         ((Appendable) builder).append((CharSequence) transform.invoke(element));
      } else {
         boolean isCharSequence;
         if (element == null) {
            isCharSequence = true;
         } else {
            isCharSequence = element instanceof CharSequence;
         }

         if (isCharSequence) {
            ((Appendable) builder).append((CharSequence) element);
         } else {
            if (element instanceof Character) {
               isCharacter = true;
            }

            if (isCharacter) {
               ((Appendable) builder).append(((Character) element).charValue());
            } else {
               ((Appendable) builder).append((CharSequence) String.valueOf(element));
            }
         }
      }

   }

   @Override
   public Resource transcode(Resource resource, Options options) {
      ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer();
      // A read-only buffer, or one without an accessible array, always takes the copy path.
      boolean backed = !buffer.isReadOnly() && buffer.hasArray();

      byte[] bytes;
      // The backing array is used as is only when it covers the whole buffer
      if (backed && buffer.arrayOffset() == 0 && buffer.limit() == buffer.array().length) {
         bytes = buffer.array();
      } else {
         // The copy reads from position 0 up to the limit through a read-only view, so the
         // drawable's own buffer position is left untouched. For example, a 1,000-byte array with
         // offset 0 and limit 1,000 is reused as is, but a limit of 800 yields a new 800-byte
         // copy.
         ByteBuffer copy = buffer.asReadOnlyBuffer();
         byte[] data = new byte[copy.limit()];
         ((Buffer) copy).position(0);
         copy.get(data);
         bytes = data;
      }

      return new ByteArrayResource(bytes);
   }
}
