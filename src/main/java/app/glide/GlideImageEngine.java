/*
 * Loads images into ImageViews for the picture-selection library's ImageEngine interface by
 * building Glide requests, and pauses or resumes Glide's requests for a context. Each method first
 * asks ActivityCompatHelper.assertValidRequest whether the context can take a request and returns
 * silently when it cannot, so Glide is never called then. The load methods differ only in the size
 * and scaling they ask for: a rounded album cover, a square grid thumbnail, the view's own size,
 * or a size the caller gives.
 */
package app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.internal.Symbol;

public final class GlideImageEngine implements ImageEngine {
    /**
     * Single shared instance; the class has no instance fields, so one object serves every caller.
     */
    public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    public static final Symbol stateReg = new Symbol("STATE_REG");
    public static final Symbol stateCompleted = new Symbol("STATE_COMPLETED");
    public static final Symbol stateCancelled = new Symbol("STATE_CANCELLED");

    @Override
    public void loadAlbumCover(final Context context, final String model, final ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Only imageView was null-checked at entry, so context is asserted non-null here, after
        // validation and before Glide.with; the request that follows is a 180 by 180 bitmap,
        // scaled centerInside, then given CenterCrop and RoundedCorners with an 8 pixel radius.
        Intrinsics.checkNotNull(context);
        // Starts from asBitmap() rather than load(model), so the model is supplied afterwards through load.
        RequestBuilder with = Glide.with(context).asBitmap();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) with.load(model).override(180, 180)).centerInside())
                .transform(new CenterCrop(), new RoundedCorners(8))).into(imageView);
    }

    @Override
    public void loadGridImage(final Context context, final String model, final ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails are decoded at 200 by 200 pixels and center-cropped to fill the cell.
        RequestBuilder r = (RequestBuilder) Glide.with(context).load(model).override(200, 200);
        ((RequestBuilder) r.centerCrop()).into(imageView);
    }

    @Override
    public void loadImage(final Context context, final String model, final ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // No override, so Glide sizes the request from the ImageView's own dimensions.
        Glide.with(context).load(model).into(imageView);
    }

    @Override
    public void loadImage(final Context context, final ImageView imageView,
                          final String model, final int width,
                          final int height) {
        // Same as the three-argument loadImage, but decodes at the caller's width and height in
        // pixels.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        ((RequestBuilder) Glide.with(context).load(model)
                .override(width, height)).into(imageView);
    }

    @Override
    public void pauseRequests(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Paired with resumeRequests, which reaches the same manager through Glide.with(context) and
        // calls resumeRequests instead of pauseRequests.
        RequestManager with = Glide.with(context);
        with.pauseRequests();
    }

    @Override
    public void resumeRequests(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Restarts the requests that pauseRequests held back on the same context's manager.
        RequestManager with = Glide.with(context);
        with.resumeRequests();
    }
}
