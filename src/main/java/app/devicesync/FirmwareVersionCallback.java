/*
 * Delivers one firmware version string to an RxJava emitter and then completes it, so subscribers
 * see a single value and the end of the stream.
 */
package app.devicesync;

import io.reactivex.rxjava3.core.ObservableEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 把固件版本号发到 emitter 并结束流，供 {@link FirmwareVersionQuery} 回调。
 */
public final class FirmwareVersionCallback extends Lambda implements Function1 {
    public final ObservableEmitter<String> emitter;

    public FirmwareVersionCallback(ObservableEmitter<String> emitter) {
        super(1);
        this.emitter = emitter;
    }

    @Override
    public final Object invoke(Object obj) {
        String version = (String) obj;
        // Completing right after the value makes the stream a one-shot result.
        this.emitter.onNext(version);
        this.emitter.onComplete();
        return Unit.INSTANCE;
    }
}
