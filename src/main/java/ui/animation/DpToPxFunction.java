/*
 * Stateless function that converts a dp count to pixels through ViewUtils.dpToPxInt and returns it
 * boxed as a Float, so the shared INSTANCE can be reused.
 */
package ui.animation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.ViewUtils;

public final class DpToPxFunction extends Lambda<Float> implements Function1<Integer, Float> {
    public static final DpToPxFunction INSTANCE = new DpToPxFunction();

    public DpToPxFunction() {
        super(1);
    }

    @Override // functions.Function1
    public final Float invoke(Integer num) {
        return Float.valueOf(ViewUtils.dpToPxInt(num.intValue()));
    }
}
