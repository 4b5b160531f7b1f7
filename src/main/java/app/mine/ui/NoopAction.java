/*
 * Zero-argument Kotlin callback that does nothing, for callers that need a Function0.
 */
package app.mine.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class NoopAction extends Lambda implements Function0 {

    /**
     * Shared stateless instance; calling it only returns Unit.INSTANCE.
     */
    public static final NoopAction INSTANCE = new NoopAction();

    public NoopAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
