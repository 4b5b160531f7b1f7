/*
 * Renders one OxygenData emission onto the blood-oxygen screen: the latest value, range, average,
 * line chart and status badge. Each part falls back to a placeholder when the data object is null
 * or its value is missing or not positive. The fallbacks are the text "- -", an empty chart or a
 * hidden badge. Percent signs get a separate 12dp size through AbsoluteSizeSpan.
 */
package app.ui.handlers;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.selbedex.crabapple.databinding.ActivityOxygenBinding;
import com.selbedex.crabapple.iot.activity.OxygenActivity;
import com.selbedex.crabapple.iot.model.OxygenData;
import com.selbedex.crabapple.iot.model.OxygenDataKt;
import com.selbedex.crabapple.iot.model.OxygenZoneResult;
import com.selbedex.crabapple.view.OxygenLineChartView;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.List;

public final class OxygenDataHandler extends Lambda implements Function1 {
   public final OxygenActivity activity;

   public OxygenDataHandler(OxygenActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      OxygenData data = (OxygenData) p1;
      Integer latestOxy = data != null ? data.getLatestBloodOxygen() : null;
      OxygenActivity activity = this.activity;
      // Zero counts as missing, so a reading of 0 shows the placeholder rather than 0%.
      if (latestOxy != null && latestOxy > 0) {
         String text = latestOxy + "%";
         TextView tvLatestValue = ((ActivityOxygenBinding) activity.getBinding()).tvLatestValue;
         SpannableString latestText = new SpannableString(text);
         // Only the last character, the '%', gets the span: for 97 the text is 97% and the span
         // covers index 2 to 3. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
         latestText.setSpan(new AbsoluteSizeSpan(12, true), text.length() - 1, text.length(), 33);
         tvLatestValue.setText(latestText);
      } else {
         ((ActivityOxygenBinding) activity.getBinding()).tvLatestValue.setText("- -");
      }

      String oxygenRange;
      // A null, blank or "0%-0%" range is normalised to null, so all of these show the
      // placeholder.
      if (data == null || (oxygenRange = data.getOxygenRange()) == null
            || kotlin.text.StringsKt.isBlank(oxygenRange) || Intrinsics.areEqual(oxygenRange, "0%-0%")) {
         oxygenRange = null;
      }

      if (oxygenRange != null) {
         TextView tvOxygenRange = ((ActivityOxygenBinding) activity.getBinding()).tvOxygenRange;
         SpannableString spannableString = new SpannableString(oxygenRange);

         // Shrink every '%' sign in the range text.
         int percentIndex;
         // Each '%' found gets its own span and the search resumes just after it. For 95%-99% the
         // spans land on indexes 2 and 6, and the loop ends when indexOf returns -1.
         for (int start = 0; start < oxygenRange.length(); start = percentIndex + 1) {
            percentIndex = kotlin.text.StringsKt.indexOf(oxygenRange, '%', start, false);
            if (percentIndex == -1) {
               break;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), percentIndex, percentIndex + 1, 33);
         }

         tvOxygenRange.setText(spannableString);
      } else {
         ((ActivityOxygenBinding) activity.getBinding()).tvOxygenRange.setText("- -");
      }

      Float avgOxy = data != null ? data.getAvgBloodOxygen() : null;
      if (avgOxy != null && avgOxy > 0.0F) {
         // Formats to one decimal place in the default locale, so 96.25 becomes 96.3 (with a comma
         // separator in some locales) before '%' is appended.
         String formatted = String.format("%.1f", Arrays.copyOf(new Object[]{avgOxy}, 1));
         Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
         String averageText = formatted.concat("%");
         TextView tvAvgIndex = ((ActivityOxygenBinding) activity.getBinding()).tvAvgIndex;
         SpannableString averageSpan = new SpannableString(averageText);
         averageSpan.setSpan(new AbsoluteSizeSpan(12, true), averageText.length() - 1, averageText.length(), 33);
         tvAvgIndex.setText(averageSpan);
      } else {
         ((ActivityOxygenBinding) activity.getBinding()).tvAvgIndex.setText("- -");
      }

      int size = 0;
      List<Float> chartData;
      if (data != null && (chartData = data.getChartData()) != null) {
         size = chartData.size();
      }

      // Fewer than two values, including a null list, clears the chart with empty lists while
      // keeping its current y-axis bounds.
      if (data != null && size >= 2) {
         OxygenLineChartView chartOxygen = ((ActivityOxygenBinding) activity.getBinding()).chartOxygen;
         Intrinsics.checkNotNullExpressionValue(chartOxygen, "chartOxygen");
         chartOxygen.setData(data.getChartData(), data.getChartXData(), chartOxygen.yMin, chartOxygen.yMax);
      } else {
         OxygenLineChartView chartOxygen = ((ActivityOxygenBinding) activity.getBinding()).chartOxygen;
         Intrinsics.checkNotNullExpressionValue(chartOxygen, "chartOxygen");
         List emptyList = EmptyList.INSTANCE;
         chartOxygen.setData(emptyList, emptyList, chartOxygen.yMin, chartOxygen.yMax);
      }

      // The badge follows the latest value, not the average. It is shown (VISIBLE) with the zone
      // label and background from evaluateOxygenZone, and hidden (GONE) when there is no positive
      // latest reading.
      if (latestOxy != null && latestOxy > 0) {
         ((ActivityOxygenBinding) activity.getBinding()).tvStatus.setVisibility(0);
         OxygenZoneResult zoneResult = OxygenDataKt.evaluateOxygenZone(latestOxy.intValue());
         ((ActivityOxygenBinding) activity.getBinding()).tvStatus.setText(zoneResult.getLabel());
         ((ActivityOxygenBinding) activity.getBinding()).tvStatus.setBackgroundResource(zoneResult.getStatusBgRes());
      } else {
         ((ActivityOxygenBinding) activity.getBinding()).tvStatus.setVisibility(8);
      }

      return Unit.INSTANCE;
   }
}
