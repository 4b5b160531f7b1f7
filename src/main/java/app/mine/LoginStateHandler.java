/*
 * Maps a Boolean loading flag to MineFragment's loading indicator: true shows it with a null
 * argument, false hides it.
 */
package app.mine;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.mine.fragment.MineFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginStateHandler extends Lambda implements Function1 {
    public final MineFragment fragment;

    public LoginStateHandler(MineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object p1) {
        // The argument must be a non-null Boolean; null or another type fails here, before any UI
        // change.
        Intrinsics.checkNotNull((Boolean) p1);
        boolean isLoading = ((Boolean) p1).booleanValue();
        BaseFragment host = this.fragment;
        if (isLoading) {
            host.showLoading(null);
        } else {
            host.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
