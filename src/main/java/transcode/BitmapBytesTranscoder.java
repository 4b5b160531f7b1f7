/*
 * Glide transcoder that turns a decoded bitmap resource into encoded bytes, always as JPEG at
 * quality 100, since the constructor fixes both.
 */
package transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
   public final Bitmap.CompressFormat format;
   public final int quality;

   public BitmapBytesTranscoder() {
      Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
      this.format = compressFormat;
      this.quality = 100;
   }

   @Override
   public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      resource.get().compress(this.format, this.quality, stream);
      // The source resource is recycled right after compressing, so callers must not use it again;
      // the bytes live on only in the returned ByteArrayResource.
      resource.recycle();
      return new ByteArrayResource(stream.toByteArray());
   }
}
