package app.image.decode;

import java.security.MessageDigest;

import app.velnovex.Transformation;
import resource.engine.Resource;

/**
 * Transformation that returns the same resource untouched.
 */
public final class IdentityTransform<T> implements Transformation<T> {
    public static final IdentityTransform INSTANCE;

    static {
        IdentityTransform identityTransform = new IdentityTransform();
        INSTANCE = identityTransform;
    }

    /**
     * Writes no bytes, so applying it leaves disk cache keys unchanged.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource<T> transform(com.bumptech.glide.e_2 context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
