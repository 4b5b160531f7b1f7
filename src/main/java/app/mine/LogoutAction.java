/*
 * A one-argument Kotlin function that ignores its argument and asks the fragment's view model to
 * log the user out.
 */
package app.mine;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;

import kotlin.jvm.functions.Function1;
public final class LogoutAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final MineFragment fragment;

    public LogoutAction(@NonNull MineFragment fragment) {
        // Arity 1 matches Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        fragment.getViewModel().logout();
        return kotlin.Unit.INSTANCE;
    }
}
