package app.alarm;

import android.view.View;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.selbedex.crabapple.databinding.ActivityPersonalInfoBinding;
import com.selbedex.crabapple.databinding.LayoutPersonalInfoPickerPanelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shows one wheel at a time in the personal-info picker panel. The wheel's value is applied only
 * through pendingCallback, which the screen runs on confirm.
 */
public final class PickerHelper {
    public final ActivityPersonalInfoBinding binding;
    public final LayoutPersonalInfoPickerPanelBinding pickerBinding;
    public final Function0<Unit> onChanged;
    public Function0<Unit> pendingCallback;
    public PickerType mode = PickerType.DEFAULT;

    public enum PickerType {
        DEFAULT,
        GENDER
    }

    public PickerHelper(ActivityPersonalInfoBinding binding, Function0<Unit> onChanged) {
        this.binding = binding;
        this.pickerBinding = binding.layoutPickerPanel;
        this.onChanged = onChanged;
    }

    public final void setMode(PickerType type) {
        this.mode = type;
    }

    /**
     * Builds the wheel in the panel and keeps its callback pending. With applyNow, an unset field
     * takes the wheel's first value at once.
     */
    public final void showPicker(boolean applyNow, Function1 wheelFactory, Function1 onPicked) {
        FrameLayout container = pickerBinding.wheelContainer;
        container.removeAllViews();
        View wheel = (View) wheelFactory.invoke(container);
        pendingCallback = () -> {
            onPicked.invoke(wheel);
            return Unit.INSTANCE;
        };
        pickerBinding.getRoot().setVisibility(View.VISIBLE);
        if (applyNow) {
            pendingCallback.invoke();
            onChanged.invoke();
        }
    }

    public static void configureWheel(WheelView wheelView, int visibleItemCount) {
        wheelView.setVisibleItemCount(visibleItemCount);
        wheelView.setCyclicEnabled(false);
        wheelView.setCurvedEnabled(false);
        wheelView.setIndicatorEnabled(false);
        wheelView.setCurtainEnabled(false);
        wheelView.setTextColor(0xFF979AB2);
        wheelView.setSelectedTextColor(0xFF343965);
        wheelView.setSelectedTextBold(true);
    }
}
