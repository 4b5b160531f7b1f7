/*
 * Identity transcoder that returns the same resource untouched; it holds no state, so one static
 * instance is shared.
 */
package transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
   public static final UnitTranscoder<?> instance = new UnitTranscoder<>();

   @Override
   public final Resource<Z> transcode(Resource<Z> resource, Options options) {
      return resource;
   }
}
