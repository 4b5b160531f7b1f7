/*
 * Subclasses Glide's RequestOptions so that each chained option call returns GlideRequestOptions
 * and a chain keeps this type. The overrides call the superclass and cast its result, which holds
 * because the superclass returns this object or a clone of it.
 * GlideRequestManager.setRequestOptions stores only instances of this class and copies any other
 * RequestOptions into a new one through apply.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> imageOptionsTransformation) {
        return (GlideRequestOptions) super.transform(imageOptionsTransformation);
    }

    @Override
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies the explicitly set values of options into this object, overwriting matching
        // settings already here; GlideRequestManager relies on this to convert plain
        // RequestOptions.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final GlideRequestOptions autoClone() {
        // Makes a locked object return modified clones instead of failing when it is changed
        // later.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final GlideRequestOptions clone() {
        // Copies keep this subclass.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses which data is written to and read from the disk cache.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy resizer) {
        // Controls how the source is scaled down while decoding toward the requested size.
        return (GlideRequestOptions) super.downsample(resizer);
    }

    @Override
    public final GlideRequestOptions error(int id) {
        return (GlideRequestOptions) super.error(id);
    }

    @Override
    public final GlideRequestOptions lock() {
        // Locks this instance and returns it, so a chain keeps the same object.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        // Target decode size in pixels, used instead of the size of the view being loaded into.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions placeholder(int id) {
        // Resource id shown while the load is in progress.
        return (GlideRequestOptions) super.placeholder(id);
    }

    @Override
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final <Y> GlideRequestOptions set(Option<Y> imageOptionsOption, Y obj) {
        // Stores a value for a typed option; Y ties the value to the option's type.
        return (GlideRequestOptions) super.set(imageOptionsOption, obj);
    }

    @Override
    public final GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions transform(Transformation<Bitmap>... transformations) {
        throw null;
    }
}
