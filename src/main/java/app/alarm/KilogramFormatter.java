package app.alarm;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.selbedex.crabapple.iot.activity.PersonalInfoActivity;

/**
 * Shows a weight item the way the screen shows the picked weight, e.g. 65.5 gives "65.5千克".
 */
public final class KilogramFormatter implements WheelFormatter {
    @Override
    public final String formatItem(Object item) {
        return PersonalInfoActivity.Companion.formatWeight(((Number) item).floatValue());
    }
}
