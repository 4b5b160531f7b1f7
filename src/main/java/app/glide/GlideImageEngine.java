package app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import app.image.i0_2;
import app.image.m_2;

import intrinsics.n_2;

import x9.r_2;

/**
 * Every load, pause and resume call is skipped when assertValidRequest rejects the context, so no
 * request starts for that context.
 */
public final class GlideImageEngine implements ImageEngine {
    /**
     * Shared instance; the engine keeps no per-call state.
     */
    public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    public static final r_2 stateReg = new r_2(1, "STATE_REG");
    public static final r_2 stateCompleted = new r_2(1, "STATE_COMPLETED");
    public static final r_2 stateCancelled = new r_2(1, "STATE_CANCELLED");

    @Override
    public void loadAlbumCover(final Context context, final String model, final ImageView imageView) {
        n_2.g(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        n_2.d(context);
        // Starts from j() rather than m(model), so the model is supplied afterwards through L.
        RequestBuilder with = Glide.d(context).j();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) with.L(model).r(180, 180)).x())
                .D(new m_2(), new i0_2(8))).J(imageView);
    }

    @Override
    public void loadGridImage(final Context context, final String model, final ImageView imageView) {
        n_2.g(context, "context");
        n_2.g(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells pass 200, 200, where album covers pass 180, 180.
        RequestBuilder r = (RequestBuilder) Glide.d(context).m(model).r(200, 200);
        ((RequestBuilder) r.c()).J(imageView);
    }

    @Override
    public void loadImage(final Context context, final String model, final ImageView imageView) {
        n_2.g(context, "context");
        n_2.g(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.d(context).m(model).J(imageView);
    }

    @Override
    public void loadImage(final Context context, final ImageView imageView,
                          final String model, final int width,
                          final int height) {
        n_2.g(context, "context");
        n_2.g(imageView, "imageView");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        ((RequestBuilder) Glide.d(context).m(model)
                .r(width, height)).J(imageView);
    }

    @Override
    public void pauseRequests(final Context context) {
        n_2.g(context, "context");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Paired with resumeRequests, which reaches the same manager through Glide.d(context) and
        // calls o instead of n.
        RequestManager with = Glide.d(context);
        with.n();
    }

    @Override
    public void resumeRequests(final Context context) {
        n_2.g(context, "context");
        if(!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        RequestManager with = Glide.d(context);
        with.o();
    }
}
