/*
 * A Glide Transformation that returns the resource it is given unchanged, whatever the output
 * size. It adds nothing to the disk cache key, and a single shared INSTANCE is created when the
 * class loads.
 */
package app.image.decode;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform<T> implements Transformation<T> {
    public static final IdentityTransform INSTANCE;

    static {
        IdentityTransform identityTransform = new IdentityTransform();
        INSTANCE = identityTransform;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource<T> transform(android.content.Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
