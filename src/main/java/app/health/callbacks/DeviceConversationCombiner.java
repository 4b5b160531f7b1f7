/*
 * Pairs a Device with a conversation list wherever an RxJava BiFunction is needed.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.Device;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

/**
 * Stateless, so INSTANCE is shared; builds one kotlin.Pair from both inputs, device first.
 */
public final class DeviceConversationCombiner<T1, T2, R> implements BiFunction {
    public static final DeviceConversationCombiner INSTANCE = new DeviceConversationCombiner();

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The inputs are raw Objects, so a wrong input type fails here with ClassCastException,
        // before the null checks run.
        Device deviceData = (Device) obj;
        List conversation = (List) obj2;
        // The Kotlin intrinsic rejects null in either input, so the Pair never holds null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceData, "deviceData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversation, "conversation");
        return new kotlin.Pair(deviceData, conversation);
    }
}
