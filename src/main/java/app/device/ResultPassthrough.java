/*
 * Ignores its input and returns the connection result it was built with, so a setup chain can end
 * by emitting that result.
 */
package app.device;

import q9.l0_2;

import io.reactivex.functions.Function;

public final class ResultPassthrough implements Function {

    public final l0_2 result;

    public ResultPassthrough(l0_2 result) {
        this.result = result;
    }

    @Override
    public final Object apply(Object s) throws Exception {
        return result;
    }
}
