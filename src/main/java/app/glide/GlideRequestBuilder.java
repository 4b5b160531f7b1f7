package app.glide;

import com.bumptech.glide.RequestBuilder;

import app.image.p_2;

import n3.a_2;
import n3.g_2;
import n3.h_2;

import q3.b_2;

import app.velnovex.m_2;

/**
 * Every override narrows the superclass result to GlideRequestBuilder; a result of any other type
 * throws ClassCastException at the cast.
 */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    protected GlideRequestBuilder() {
        super(null, null, null, null);
    }

    @Override
    public final a_2 B(m_2 imageOptionsTransformation) {
        return (GlideRequestBuilder) C(imageOptionsTransformation, true);
    }

    @Override
    public final a_2 E() {
        return (GlideRequestBuilder) super.E();
    }

    @Override
    public final RequestBuilder F(g_2 listener) {
        return (GlideRequestBuilder) super.F(listener);
    }

    @Override
    public final RequestBuilder G_2(a_2 options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    @Override
    public final RequestBuilder I_2() {
        return (GlideRequestBuilder) super.I_2();
    }

    @Override
    public final RequestBuilder L(String string) {
        // String and u2.a_2 models both go through N, so both overloads share one loading path.
        return (GlideRequestBuilder) N(string);
    }

    @Override
    public final RequestBuilder M(u2.a_2 o) {
        return (GlideRequestBuilder) N(o);
    }

    public final GlideRequestBuilder applyOptions(h_2 options) {
        // Accepts h_2 options and forwards them to G_2, the same target that a(a_2) uses.
        return (GlideRequestBuilder) super.G_2(options);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> s(int id) {
        return (GlideRequestBuilder) super.s(id);
    }

    @Override
    public final a_2 a(a_2 options) {
        // Routed to G_2 rather than super.a, so applying options takes one route whichever method
        // is called.
        return (GlideRequestBuilder) super.G_2(options);
    }

    @Override
    public final a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone and e_5 both resolve to I_2, so copying the builder has a single implementation.
        return (GlideRequestBuilder) super.I_2();
    }

    @Override
    public final a_2 e_5() {
        return (GlideRequestBuilder) super.I_2();
    }

    @Override
    public final a_2 f(Class clazz) {
        return (GlideRequestBuilder) super.f(clazz);
    }

    @Override
    public final a_2 g(x2.m_2 strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public final a_2 i(p_2 resizer) {
        return (GlideRequestBuilder) super.i(resizer);
    }

    @Override
    public final a_2 j(int id) {
        return (GlideRequestBuilder) super.j(id);
    }

    @Override
    public final a_2 m() {
        // Like GlideRequestOptions.m, sets u directly and returns this instead of calling super.
        this.u = true;
        return this;
    }

    @Override
    public final a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final a_2 r(int width, int height) {
        return (GlideRequestBuilder) super.r(width, height);
    }

    @Override
    public final a_2 t() {
        return (GlideRequestBuilder) super.t();
    }

    @Override
    public final a_2 v(v2.h_2 imageOptionsOption, Object obj) {
        return (GlideRequestBuilder) super.v(imageOptionsOption, obj);
    }

    @Override
    public final a_2 w(b_2 key) {
        return (GlideRequestBuilder) super.w(key);
    }

    @Override
    public final a_2 x() {
        return (GlideRequestBuilder) super.x();
    }

    @Override
    public final a_2 y() {
        return (GlideRequestBuilder) super.y();
    }

    @Override
    public final a_2 D(m_2[] transformations) {
        return (GlideRequestBuilder) super.D(transformations);
    }
}
