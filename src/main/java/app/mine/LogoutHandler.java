/*
 * Reacts to the Boolean result by showing a success toast and opening the login page through
 * MineFragment.openLoginPage; the Boolean's value does not change what happens.
 */
package app.mine;

import com.selbedex.crabapple.mine.fragment.MineFragment;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogoutHandler extends Lambda implements Function1 {
    public final MineFragment fragment;

    public LogoutHandler(MineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        ToastUtils.show2(ToastUtils.INSTANCE, "注销成功");
        MineFragment.openLoginPage(fragment);
        return Unit.INSTANCE;
    }
}
