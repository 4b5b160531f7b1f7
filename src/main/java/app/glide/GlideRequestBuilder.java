/*
 * Subclasses Glide's RequestBuilder so that every chained option call returns GlideRequestBuilder
 * instead of the base type, and a fluent chain stays on this class. Each override only calls the
 * superclass method and casts its result. The casts hold because the superclass returns either
 * this builder or a clone of it, and a clone keeps the runtime class. GlideRequestManager.as
 * creates these builders with its own glide, manager and context, so requests started through that
 * manager arrive here.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Protected, so code outside this package cannot build one directly; GlideRequestManager.as,
     * in the same package, does.
     */
    protected GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> imageOptionsTransformation) {
        return (GlideRequestBuilder) super.transform(imageOptionsTransformation);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder) super.listener(listener);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the explicitly set values of options into this builder; later calls in the chain
        // can still override them.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // Returns an independent copy, so options set on it afterwards do not change this builder.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(String string) {
        // String and Object models both go through the same loading path.
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Object o) {
        return (GlideRequestBuilder) super.load(o);
    }

    /**
     * Returns the raw GlideRequestBuilder type, so callers lose the TranscodeType parameter and
     * get unchecked use.
     */
    public final GlideRequestBuilder applyOptions(RequestOptions options) {
        // Accepts RequestOptions and forwards them to apply.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> load(Integer id) {
        // Takes an Android resource id as the model.
        return (GlideRequestBuilder) super.load(id);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }


    @Override
    public final GlideRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (GlideRequestBuilder) super.decode(clazz);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // Selects which of source and transformed data Glide writes to and reads from the disk
        // cache.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy resizer) {
        return (GlideRequestBuilder) super.downsample(resizer);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> error(int id) {
        return (GlideRequestBuilder) super.error(id);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> lock() {
        // Marks the options locked; later changes are then rejected unless the options were set to
        // auto-clone.
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // Optional variants apply the scaling only to resource types that support it and do not
        // fail on others.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Decodes to this width and height in pixels instead of the target's size.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> imageOptionsOption, Y obj) {
        // The type parameter ties the option to a value of matching type, so a mismatched pair
        // fails to compile.
        return (GlideRequestBuilder) super.set(imageOptionsOption, obj);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    @SafeVarargs
    public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder) super.transform(transformations);
    }
}
