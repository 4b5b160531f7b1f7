package app.alarm;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

/**
 * Shows a height item as centimetres, e.g. 175 gives "175cm".
 */
public final class CentimeterFormatter implements WheelFormatter {
    @Override
    public final String formatItem(Object item) {
        return ((Number) item).intValue() + "cm";
    }
}
