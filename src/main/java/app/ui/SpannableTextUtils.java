package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Price texts of the shop: the currency unit before the amount, each in its own size (sp); a size
 * of 0 keeps the view's own text size for that part.
 */
public final class SpannableTextUtils {

    public static CharSequence buildAmountSpan(Context context, String amount, String unit, int unitSizeSp, int amountSizeSp) {
        String safeUnit = unit != null ? unit : "";
        String safeAmount = amount != null ? amount : "";
        SpannableString text = new SpannableString(safeUnit + safeAmount);
        if (unitSizeSp > 0 && safeUnit.length() > 0) {
            text.setSpan(new AbsoluteSizeSpan(unitSizeSp, true), 0, safeUnit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (amountSizeSp > 0 && safeAmount.length() > 0) {
            text.setSpan(new AbsoluteSizeSpan(amountSizeSp, true), safeUnit.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
