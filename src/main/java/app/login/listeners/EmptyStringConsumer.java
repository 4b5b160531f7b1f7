/*
 * One shared instance of a one-argument callback that accepts a String and does nothing with it. A
 * null argument fails the non-null check, and a non-String argument fails the cast.
 */
package app.login.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyStringConsumer extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final EmptyStringConsumer instance = new EmptyStringConsumer();

    public EmptyStringConsumer() {
        super(1);
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        return Unit.INSTANCE;
    }
}
