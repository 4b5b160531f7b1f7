package app.mine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;
import com.selbedex.crabapple.mine.model.MineMenuModel;

import app.device2.RouteBuilder;
import app.update.UpgradeChecker;
import de.Function1;

/**
 * 菜单点击处理器
 */
public final class MineMenuClickHandler extends ee.o_2 implements Function1 {
    public final MineFragment fragment;

    public MineMenuClickHandler(@NonNull MineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    /**
     * Menu ids 0 to 6 each map to one action, and any other id does nothing. The argument must be
     * a MineMenuModel, or the cast throws.
     */
    @Override
    public Object invoke(Object o) {
        MineMenuModel menu = (MineMenuModel) o;
        int id = menu.getId();
        if (id == 0) {
            // 跳转收货地址管理页
            RouteBuilder.navigate(new RouteBuilder("/mine/address/list"), fragment);
        } else if (id == 1) {
            RouteBuilder.navigate(new RouteBuilder("/order/list"), fragment);
        } else if (id == 2) {
            // 跳转用户协议页面
            RouteBuilder userProtocolIntent = new RouteBuilder("/user/protocol");
            // The protocol page gets html_type set to user_protocol in its extras.
            userProtocolIntent.extras.putString("html_type", "user_protocol");
            RouteBuilder.navigate(userProtocolIntent, fragment);
        } else if (id == 3) {
            RouteBuilder.navigate(new RouteBuilder("/platform/list"), fragment);
        } else if (id == 4) {
            // requireContext and getViewLifecycleOwner both throw if the fragment has no context
            // or view at click time.
            Context context = fragment.requireContext();
            // 手动检查更新
            UpgradeChecker.checkForUpgrade(
                    context,
                    fragment.getViewLifecycleOwner(),
                    false,
                    new MineUpgradeCallback(fragment)
            );
        } else if (id == 5) {
            // 跳转意见反馈页
            RouteBuilder.navigate(new RouteBuilder("/feedback"), fragment);
        }else if (id == 6) {
            // 跳转关于我们页面
            RouteBuilder.navigate(new RouteBuilder("/about"), fragment);
        }
        return pd.s_2.a;
    }
}
