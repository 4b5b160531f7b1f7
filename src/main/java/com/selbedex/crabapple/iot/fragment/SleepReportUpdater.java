/*
 * Fills the sleep report views from one SleepReport each time the report LiveData emits. A null
 * report resets every value to "--" and hides the quality badge. Otherwise it posts a
 * SleepReportRunnable to the circular progress view and writes a styled "H h M min" total. It also
 * writes the bed, light and deep sleep times through formatDuration, the turnover and leave-bed
 * counts, and the breath and heart rates, and picks the badge images from the level. invoke always
 * returns Unit so it can serve as a Kotlin Function1.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.databinding.FragmentSleepReportBinding;
import com.selbedex.crabapple.iot.model.SleepReport;

import app.task.DispatchRunnable;

public final class SleepReportUpdater extends Lambda implements Function1 {
    public final SleepReportFragment fragment;

    public SleepReportUpdater(SleepReportFragment sleepReportFragment) {
        super(1);
        this.fragment = sleepReportFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SleepReport sleepReportData = (SleepReport) obj;
        SleepReportFragment sleepReportFragment = this.fragment;
        // A null report shows "--" in every text field, and a DispatchRunnable with type 3 is
        // posted to the progress view, so it runs later on the UI thread's queue instead of inside
        // this call.
        if (sleepReportData == null) {
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).circularProgressView.post(new DispatchRunnable(3, sleepReportFragment));
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTotalTimeValue.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTimeValue.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTimeValueShallow.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTimeValueDeep.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTurnoverTimesValue.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepLeaveBedTimesValue.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepAvgBreathValue.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepAvgHeartbeatValue.setText("--");
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).flSleepQualityRatingBg.setVisibility(View.GONE);
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).ivSleepQualityRating.setVisibility(View.GONE);
        } else {
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).circularProgressView.post(new SleepReportRunnable(sleepReportFragment, 0, sleepReportData));
            // Without a duration the total-time view keeps whatever text it had. For example,
            // 27000 seconds gives 7 hours and 30 minutes, which becomes the text "7 h 30 min".
            Number entireSleepDuration = sleepReportData.getDuration();
            if (entireSleepDuration != null) {
                int iIntValue = entireSleepDuration.intValue();
                int hours = iIntValue / 3600;
                int minutes = (iIntValue % 3600) / 60;
                String strValueOf = String.valueOf(hours);
                String strValueOf2 = String.valueOf(minutes);
                SpannableString spannableString = new SpannableString(strValueOf + " h " + strValueOf2 + " min");
                Typeface font = sleepReportFragment.getResources().getFont(com.selbedex.crabapple.R.font.montserrat_semi_bold);
                // Semibold digits and units; the "h" and "min" units are drawn smaller
                SleepReportFragment.CustomTypefaceSpan customTypefaceSpan = new SleepReportFragment.CustomTypefaceSpan(font);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Offsets are built from the string
                // lengths so they fit any number of digits; in "7 h 30 min" the hours span runs
                // from 0 to 1.
                spannableString.setSpan(customTypefaceSpan, 0, strValueOf.length(), 33);
                // With one hour digit this covers index 2 to 3, the "h"; the +1 skips the space
                // after the hours.
                spannableString.setSpan(new SleepReportFragment.CustomTypefaceSpan(font), strValueOf.length() + 1, strValueOf.length() + 2, 33);
                spannableString.setSpan(new RelativeSizeSpan(0.5833333f), strValueOf.length() + 1, strValueOf.length() + 2, 33);
                // In "7 h 30 min" the minutes run from index 4 to 6, after the hours, a space, the
                // h and another space.
                spannableString.setSpan(new SleepReportFragment.CustomTypefaceSpan(font), strValueOf.length() + 3, strValueOf2.length() + strValueOf.length() + 3, 33);
                // The unit "min" starts one space after the minutes, at index 7 to 10 in the
                // example, and is three characters long.
                spannableString.setSpan(new SleepReportFragment.CustomTypefaceSpan(font), strValueOf2.length() + strValueOf.length() + 4, strValueOf2.length() + strValueOf.length() + 7, 33);
                spannableString.setSpan(new RelativeSizeSpan(0.5833333f), strValueOf2.length() + strValueOf.length() + 4, strValueOf2.length() + strValueOf.length() + 7, 33);
                ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTotalTimeValue.setText(spannableString);
            }
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTimeValue.setText(SleepReportFragment.formatDuration(sleepReportData.getBedDuration()));
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTimeValueShallow.setText(SleepReportFragment.formatDuration(sleepReportData.getLightSleepDuration()));
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTimeValueDeep.setText(SleepReportFragment.formatDuration(sleepReportData.getDeepSleepDuration()));
            TextView textView = ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepTurnoverTimesValue;
            Integer turnoverTimes = sleepReportData.getTurnoverTimes();
            // A zero, negative or missing count shows "0". Unlike the null-report path, a present
            // report never shows "--" here, and a missing duration passed to formatDuration shows
            // 0h0min.
            textView.setText((turnoverTimes == null || turnoverTimes.intValue() <= 0) ? "0" : turnoverTimes.toString());
            TextView textView2 = ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepLeaveBedTimesValue;
            Integer leaveBedTimes = sleepReportData.getLeaveBedTimes();
            textView2.setText((leaveBedTimes == null || leaveBedTimes.intValue() <= 0) ? "0" : leaveBedTimes.toString());
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepAvgBreathValue.setText(SleepReportFragment.formatPerMinute(sleepReportData.getBreathPerMin()));
            ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).tvSleepAvgHeartbeatValue.setText(SleepReportFragment.formatPerMinute(sleepReportData.getHeartbeatPerMin()));
            // Level 1 shows the blue common badge, 2 the green good one, and any other value, such
            // as 0 or 3, the red discrepancy one. When the level is null the badge's visibility
            // and images are left as they were.
            Number sleepQualityRatingGrade = sleepReportData.getLevel();
            if (sleepQualityRatingGrade != null) {
                int iIntValue2 = sleepQualityRatingGrade.intValue();
                ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).flSleepQualityRatingBg.setVisibility(View.VISIBLE);
                ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).ivSleepQualityRating.setVisibility(View.VISIBLE);
                if (iIntValue2 == 1) {
                    ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).flSleepQualityRatingBg.setBackgroundResource(com.selbedex.crabapple.R.mipmap.sleep_quality_rating_bg_blue);
                    ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).ivSleepQualityRating.setImageResource(com.selbedex.crabapple.R.mipmap.sleep_quality_rating_grade_common);
                } else if (iIntValue2 != 2) {
                    ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).flSleepQualityRatingBg.setBackgroundResource(com.selbedex.crabapple.R.mipmap.sleep_quality_rating_bg_red);
                    ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).ivSleepQualityRating.setImageResource(com.selbedex.crabapple.R.mipmap.sleep_quality_rating_grade_discrepancy);
                } else {
                    ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).flSleepQualityRatingBg.setBackgroundResource(com.selbedex.crabapple.R.mipmap.sleep_quality_rating_bg_green);
                    ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).ivSleepQualityRating.setImageResource(com.selbedex.crabapple.R.mipmap.sleep_quality_rating_grade_good);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
