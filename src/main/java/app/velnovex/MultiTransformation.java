package app.velnovex;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Transformation} composed of multiple independent Transformations.
 *
 * <p>Transformations are applied in the order they're provided.
 *
 * @param <T> The type of data returned by the Transformations.
 */
public final class MultiTransformation<T> implements Transformation<T> {
    public final List<Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... args) {
        // An empty list is rejected so that transform always runs at least one step.
        if (args.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else {
            // Arrays.asList wraps the varargs array, so the list is fixed-size and keeps the given
            // order.
            this.transformations = Arrays.asList(args);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation adds its digest bytes in list order, so reordering the list changes
        // the digest.
        for (Transformation<T> transformation : this.transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public Resource transform(android.content.Context pool, Resource resource, int outWidth, int outHeight) {
        Resource current = resource;
        for (Transformation<T> transformation : this.transformations) {
            Resource transformed = transformation.transform(pool, current, outWidth, outHeight);
            // Recycle intermediate results that are neither the input nor the new output
            if (!(current == null || current.equals(resource) || current.equals(transformed))) {
                // The caller's input is never recycled, and neither is a result that a step passed
                // through unchanged.
                current.recycle();
            }
            current = transformed;
        }
        // If every step returns its input unchanged, the original resource is returned.
        return current;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.transformations.hashCode();
    }

}
