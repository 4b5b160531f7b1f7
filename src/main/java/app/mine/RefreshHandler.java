/*
 * Opens the login page through MineFragment.openLoginPage each time it is invoked. The Unit
 * argument carries no data and is only cast, so any argument other than a Unit or null throws.
 */
package app.mine;

import com.selbedex.crabapple.mine.fragment.MineFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshHandler extends Lambda implements Function1 {
    public final MineFragment fragment;

    public RefreshHandler(MineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object p1) {
        Unit it2 = (Unit) p1;
        MineFragment.openLoginPage(fragment);
        return Unit.INSTANCE;
    }
}
