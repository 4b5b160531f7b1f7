/*
 * Handles a tap on one day of the weekly sign-in list. It toasts for a day already signed or a
 * future day, and otherwise asks the view model to sign in for that day.
 */
package app.mine.ui;

import android.text.TextUtils;

import com.selbedex.crabapple.mine.activity.SignInActivity;
import com.selbedex.crabapple.mine.model.WeekSignInItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.Date;

import kotlin.Unit;
import app.ui.DateUtils;
import app.ui.ToastUtils;

public final class WeekSignInItemClickAction extends Lambda implements Function1 {

    public final SignInActivity activity;

    public WeekSignInItemClickAction(SignInActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        WeekSignInItem it = (WeekSignInItem) p1;
        // The already-signed check comes first, so a signed day gives its own message even when
        // the date test would also match.
        if (it.isSigned()) {
            ToastUtils.show2(ToastUtils.INSTANCE, "已签到");
        } else if (DateUtils.isFutureDate(it.getWeekDay())) {
            ToastUtils.show2(ToastUtils.INSTANCE, "未到签到时间");
        } else {
            // The first argument is true only when the item's day text equals today formatted as
            // yyyy-MM-dd. Any other day that is not in the future passes false.
            activity.getViewModel().signIn(TextUtils.equals(it.getWeekDay(), DateUtils.formatDate("yyyy-MM-dd", new Date())), it.getWeekDay());
        }
        return Unit.INSTANCE;
    }
}
