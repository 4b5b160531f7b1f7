/*
 * Takes a firmware version string and shows its last seven characters in the version row. When the
 * fragment's arguments hold a non-empty "device_id", it also reports that shortened value through
 * the fragment's view model. An empty version changes nothing.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.BaseBundle;

import com.selbedex.crabapple.databinding.FragmentBraceletBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FirmwareVersionHandler extends Lambda implements Function1 {
    public final BraceletFragment fragment;

    public FirmwareVersionHandler(BraceletFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        String version = (String) o;
        Intrinsics.checkNotNullParameter(version, "it");
        if(!version.isEmpty()) {
            // Keeps at most the last 7 characters: "1.2.3-build45" (13 chars) starts at index 6
            // and gives "build45". A 5-character string is kept whole because the start index is
            // clamped to 0.
            String shortVersion = version.substring(Math.max(0, version.length() - 7));
            Intrinsics.checkNotNullExpressionValue(shortVersion, "substring(...)");
            ((FragmentBraceletBinding) this.fragment.getBinding()).itemVersion.tvValue.setText(shortVersion);
            BaseBundle arguments = this.fragment.getArguments();
            String argumentDeviceId;
            if(arguments != null) {
                argumentDeviceId = arguments.getString("device_id");
            } else {
                argumentDeviceId = null;
            }

            String deviceId = argumentDeviceId;
            if(deviceId == null) {
                deviceId = "";
            }

            // Without a device id nothing is reported, but the row text has already been set
            // above.
            if(deviceId.length() > 0) {
                this.fragment.getViewModel().reportFirmwareVersion(deviceId, shortVersion);
            }
        }

        return Unit.INSTANCE;
    }
}
