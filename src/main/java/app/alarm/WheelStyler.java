/*
 * Styles time wheels. WheelFormatter labels hour and minute values with two digits and a unit
 * suffix, and styleWheel gives a number wheel a flat five-row look and a fixed height.
 */
package app.alarm;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selbedex.crabapple.R;
import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

import java.util.Locale;

public final class WheelStyler {

    /**
     * Example: formatMinute(5) gives "05 分钟", and values of 100 or more keep all their digits.
     * formatSecond returns an empty string, so seconds carry no label.
     */
    public static final class WheelFormatter implements TimeFormatter {
        @Override
        public final String formatMinute(int i) {
            Locale locale = Locale.getDefault();
            return String.format(locale, "%02d 分钟", new Object[]{Integer.valueOf(i)});
        }

        @Override
        public final String formatHour(int i) {
            Locale locale = Locale.getDefault();
            return String.format(locale, "%02d 小时", new Object[]{Integer.valueOf(i)});
        }

        @Override
        public final String formatSecond(int i) {
            return "";
        }
    }

    /**
     * Text sizes are 14 and 16 times density for normal and selected rows, and the selected row is
     * bold. Colours are fixed and do not come from the theme.
     */
    public static void styleWheel(NumberWheelView wheelView, float density) {
        Resources res = wheelView.getResources();
        int itemSpace = res.getDimensionPixelSize(R.dimen.personal_info_wheel_item_gap);
        // The height is five curtain heights, one per visible row, matching the visible item count
        // set below.
        int wheelHeight = res.getDimensionPixelSize(R.dimen.personal_info_wheel_curtain_height) * 5;
        wheelView.setVisibleItemCount(5);
        wheelView.setAtmosphericEnabled(true);
        wheelView.setCurvedEnabled(false);
        wheelView.setCyclicEnabled(false);
        wheelView.setIndicatorEnabled(false);
        wheelView.setCurtainEnabled(false);
        wheelView.setTextColor(0xFF979AB2);
        wheelView.setSelectedTextColor(0xFF343965);
        wheelView.setTextSize(density * 14.0f);
        wheelView.setSelectedTextSize(density * 16.0f);
        wheelView.setSelectedTextBold(true);
        wheelView.setItemSpace(itemSpace);
        ViewGroup.LayoutParams lp = wheelView.getLayoutParams();
        // Without existing layout params, a match-parent FrameLayout set is made. In both cases,
        // the height is forced to the five-row value before the params are applied.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wheelHeight);
        }
        lp.height = wheelHeight;
        wheelView.setLayoutParams(lp);
    }
}
