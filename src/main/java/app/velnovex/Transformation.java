package app.velnovex;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/** An interface for transformations. */
public interface Transformation<T> extends Key {

    /**
     * Returns a transformed resource for the given resource with the given width and height.
     *
     * @param resource  The resource to transform.
     * @param outWidth  The desired width of the transformed resource.
     * @param outHeight The desired height of the transformed resource.
     */
    Resource<T> transform(android.content.Context pool, Resource<T> resource, int outWidth, int outHeight);
}
