package app.alarm;

import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the three date wheels and passes the date as text such as "2000年4月13日". A day past the
 * month's end is cut to its last day.
 */
public final class DatePickedCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function1<String, Unit> onPicked;

    public DatePickedCallback(Function1<String, Unit> onPicked) {
        super(1);
        this.onPicked = onPicked;
    }

    @Override
    public final Unit invoke(View view) {
        LinearLayout row = (LinearLayout) view;
        int year = ((NumberWheelView) row.getChildAt(0)).<Integer>getCurrentItem();
        int month = ((NumberWheelView) row.getChildAt(1)).<Integer>getCurrentItem();
        int day = ((NumberWheelView) row.getChildAt(2)).<Integer>getCurrentItem();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        day = Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        onPicked.invoke(year + "年" + month + "月" + day + "日");
        return Unit.INSTANCE;
    }
}
