/*
 * Derives screen size, aspect scales, firmware family and dial shape from a WatchAbout. getScreen
 * parses the display-screen text, and the two scale methods divide its values, returning 1.0 when
 * a divisor is zero. getWatchFirm checks the terminal platform and feeds isRealtel and isJieli.
 */
package com.obdevex.aizo.ext;

import com.obdevex.aizo.sdk.result.WatchAbout;

import java.util.List;

import kotlin.text.StringsKt;

public final class WatchAboutExtKt {
    /**
     * Returns screen[1] / screen[0]; for {240, 280} that is 280 / 240, about 1.167. It gives 1.0
     * when screen[0] is 0.
     */
    public static final double getHeightScale(WatchAbout watchAbout) {
        try {
            int[] screen = getScreen(watchAbout);
            return screen[0] == 0 ? 1.0d : (screen[1] * 1.0d) / screen[0];
        } catch (Exception e) {
            return 1.0d;
        }
    }

    /**
     * Takes the text after the first '@' in the display-screen string, lowercases it, splits it
     * again, and parses the first two pieces as integers. Null input, a missing '@', too few
     * pieces or any parse failure all return {0, 0}.
     */
    public static final int[] getScreen(WatchAbout watchAbout) {
        try {
            if (watchAbout == null || (((Object) watchAbout) instanceof List && ((List) (Object) watchAbout).isEmpty())) {
                return new int[]{0, 0};
            }
            List parts = StringsKt.split(watchAbout != null ? watchAbout.getDisplayScreen() : null, new String[]{"@"}, false, 0);
            if (parts.size() > 1) {
                String lowerCase = ((String) parts.get(1)).toLowerCase();
                List sizes = StringsKt.split(lowerCase, new String[]{""}, false, 0);
                if (sizes.size() >= 2) {
                    return new int[]{Integer.parseInt((String) sizes.get(0)), Integer.parseInt((String) sizes.get(1))};
                }
            }
            return new int[]{0, 0};
        } catch (Throwable e) {
            return new int[]{0, 0};
        }
    }

    public static final int getWatchFirm(WatchAbout watchAbout) {
        if (watchAbout != null) {
            String terminalPlatform = watchAbout.getTerminalPlatform();
            // The platform check ignores case, and because it runs first, a platform containing
            // "RTL" always yields 1.
            if (terminalPlatform != null && StringsKt.contains(terminalPlatform, "RTL", true)) {
                return 1;
            }
        }
        if (watchAbout != null) {
            String terminalPlatform = watchAbout.getTerminalPlatform();
            if (terminalPlatform != null && StringsKt.contains(terminalPlatform, "", true)) {
                return 2;
            }
        }
        // -1 means neither check matched or watchAbout is null.
        return -1;
    }

    public static final double getWidthScale(WatchAbout watchAbout) {
        try {
            int[] screen = getScreen(watchAbout);
            // Returns screen[0] / screen[1]; for {240, 280} that is about 0.857. It gives 1.0 when
            // screen[1] is 0.
            return screen[1] == 0 ? 1.0d : (screen[0] * 1.0d) / screen[1];
        } catch (Exception e) {
            return 1.0d;
        }
    }

    public static final boolean isJieli(WatchAbout watchAbout) {
        return getWatchFirm(watchAbout) == 2;
    }

    public static final boolean isRealtel(WatchAbout watchAbout) {
        return getWatchFirm(watchAbout) == 1;
    }

    public static final boolean isRoundDial(WatchAbout watchAbout) {
        // There is no null check here, unlike the other methods, so a null watchAbout throws
        // NullPointerException. The same applies to isSquareDial.
        return watchAbout.getDialShape() == 1;
    }

    public static final boolean isSquareDial(WatchAbout watchAbout) {
        return watchAbout.getDialShape() == 2;
    }
}
