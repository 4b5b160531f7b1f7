/*
 * Reads device facts from android.os.Build: the supported ABIs, the SDK level, and the model name
 * with all whitespace removed.
 */
package com.brinobex.product.util;

import android.os.Build;

import java.util.regex.Pattern;

public final class DeviceUtil {
    public static final DeviceUtil INSTANCE = new DeviceUtil();

    private DeviceUtil() {
    }

    public final String[] getABIs() {
        return Build.SUPPORTED_ABIS;
    }

    public final String getModel() {
        String result;
        String model = Build.MODEL;
        // A null model gives an empty string. Otherwise " Pixel 7 Pro " becomes "Pixel7Pro".
        if (model == null) {
            result = "";
        } else {
            // Trim the model name, then strip every remaining whitespace character
            Pattern pattern = Pattern.compile("\\s*");
            result = pattern.matcher(model.trim()).replaceAll("");
        }
        return result;
    }

    public final int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }
}
