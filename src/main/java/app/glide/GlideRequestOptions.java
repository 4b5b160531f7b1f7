package app.glide;

import app.image.p_2;

import n3.a_2;
import n3.h_2;

import q3.b_2;

import app.velnovex.m_2;

/**
 * Each override re-casts the superclass result to GlideRequestOptions, so a result of any other
 * type fails with ClassCastException instead of losing the subtype in a chain.
 */
public final class GlideRequestOptions extends h_2 {

    @Override
    public final a_2 B(m_2 imageOptionsTransformation) {
        return (GlideRequestOptions) C(imageOptionsTransformation, true);
    }

    @Override
    public final a_2 E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public final GlideRequestOptions a(a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Copies go through e_5 rather than Object.clone, so clone and e_5 share one path and keep
        // this subclass.
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public final a_2 e_5() {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public final a_2 f(Class clazz) {
        return (GlideRequestOptions) super.f(clazz);
    }

    @Override
    public final a_2 g(x2.m_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public final a_2 i(p_2 resizer) {
        return (GlideRequestOptions) super.i(resizer);
    }

    @Override
    public final a_2 j(int id) {
        return (GlideRequestOptions) super.j(id);
    }

    @Override
    public final a_2 m() {
        // Sets u on this instance and returns it without a super call, so a chain keeps the same
        // object.
        this.u = true;
        return this;
    }

    @Override
    public final a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final a_2 r(int width, int height) {
        return (GlideRequestOptions) super.r(width, height);
    }

    @Override
    public final a_2 s(int id) {
        return (GlideRequestOptions) super.s(id);
    }

    @Override
    public final a_2 t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    public final a_2 v(v2.h_2 imageOptionsOption, Object obj) {
        return (GlideRequestOptions) super.v(imageOptionsOption, obj);
    }

    @Override
    public final a_2 w(b_2 key) {
        return (GlideRequestOptions) super.w(key);
    }

    @Override
    public final a_2 x() {
        return (GlideRequestOptions) super.x();
    }

    @Override
    public final a_2 y() {
        return (GlideRequestOptions) super.y();
    }

    @Override
    @SafeVarargs
    public final a_2 D(m_2... transformations) {
        throw null;
    }
}
