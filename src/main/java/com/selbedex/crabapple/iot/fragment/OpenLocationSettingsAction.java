/*
 * A dialog button action for DeviceFragment that closes the CommonDialog and opens the system
 * location settings screen.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

public final class OpenLocationSettingsAction extends Lambda implements Function1 {
    public final DeviceFragment fragment;

    @Override
    public final Object invoke(Object o) {
        BaseDialog dialog = (CommonDialog) o;
        dialog.dismiss();
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        Context context = fragment.requireContext();
        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        return Unit.INSTANCE;
    }

    public OpenLocationSettingsAction(DeviceFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
