/*
 * Builds the gender picker inside the given container. It is a single text wheel over three fixed
 * options, sized to three visible items, added to the container and returned for the caller to
 * read later.
 */
package app.alarm;

import android.view.View;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the gender wheel, starting at the current gender when it is one of the options.
 */
public final class GenderPickerFactory extends Lambda<View> implements Function1<FrameLayout, View> {
    public final PickerHelper host;
    public final String currentGender;

    public GenderPickerFactory(PickerHelper pickerHelper, String currentGender) {
        super(1);
        this.host = pickerHelper;
        this.currentGender = currentGender;
    }

    @Override
    public final View invoke(FrameLayout container) {
        WheelView wheelView = new WheelView(host.binding.getRoot().getContext());
        wheelView.setData(Arrays.asList("男", "女", "其他"));
        // This step is skipped for null, so the wheel keeps its own starting item.
        if (currentGender != null) {
            wheelView.setDefaultValue(currentGender);
        }
        // The wheel is three curtain heights tall, in step with the visible count of 3 given to
        // configureWheel.
        int height = container.getResources().getDimensionPixelSize(com.selbedex.crabapple.R.dimen.personal_info_wheel_curtain_height) * 3;
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the wheel fills the width and is
        // centred.
        wheelView.setLayoutParams(new FrameLayout.LayoutParams(-1, height, 17));
        container.addView(wheelView);
        PickerHelper.configureWheel(wheelView, 3);
        return wheelView;
    }
}
