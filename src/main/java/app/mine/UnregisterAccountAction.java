/*
 * A one-argument Kotlin function that ignores its argument and asks the view model to unregister
 * the user stored in UserSession.
 */
package app.mine;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;

import kotlin.jvm.functions.Function1;
import user.session.UserSession;

/**
 * 注销账号点击处理器
 */
public final class UnregisterAccountAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final MineFragment fragment;

    public UnregisterAccountAction(@NonNull MineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        // The id is read when the tap arrives, so it reflects the session at that moment.
        fragment.getViewModel().unregisterAccount(UserSession.getUserId());
        return kotlin.Unit.INSTANCE;
    }
}
