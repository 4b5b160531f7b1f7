/*
 * Singleton one-argument function that casts its argument to AlarmItem and returns that item's
 * hour as an Object.
 */
package app.alarm;

import com.selbedex.crabapple.iot.model.AlarmItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlarmHourGetter extends Lambda implements Function1 {
    public static final AlarmHourGetter INSTANCE = new AlarmHourGetter();

    public AlarmHourGetter() {
        super(1);
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        AlarmItem alarmItem = (AlarmItem) obj;
        // A null argument throws here. An argument that is not an AlarmItem has already failed the
        // cast above with ClassCastException.
        Intrinsics.checkNotNullParameter(alarmItem, "it");
        return alarmItem.getHour();
    }
}
