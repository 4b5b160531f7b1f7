package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import n3.h_2;

public final class GlideRequestManager extends RequestManager {
    protected GlideRequestManager() {
        super(null, null, null, null);
    }

    @Override
    public final RequestBuilder i(Class resourceClass) {
        // Every builder made through i is a GlideRequestBuilder sharing this manager and its b and
        // c fields.
        return new GlideRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public final RequestBuilder j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final RequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final void p(final h_2 toSet) {
        // Other option types are copied into a new GlideRequestOptions through a, so super.p only
        // ever receives the subclass.
        if(toSet instanceof GlideRequestOptions) {
            super.p(toSet);
        } else {
            super.p(new GlideRequestOptions().a(toSet));
        }
    }

    @Override
    public final GlideRequestBuilder<Drawable> m(String str) {
        return (GlideRequestBuilder) super.m(str);
    }
}
