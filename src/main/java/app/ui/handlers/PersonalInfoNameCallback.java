/*
 * Shows each emitted message string as a toast on PersonalInfoActivity.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.PersonalInfoActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class PersonalInfoNameCallback extends Lambda implements Function1 {
    public final PersonalInfoActivity activity;

    public PersonalInfoNameCallback(PersonalInfoActivity personalInfoActivity) {
        super(1);
        this.activity = personalInfoActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        String message = (String) obj;
        // A null message throws a NullPointerException here instead of showing an empty toast.
        Intrinsics.checkNotNull(message);
        this.activity.showToast(message);
        return Unit.INSTANCE;
    }
}
