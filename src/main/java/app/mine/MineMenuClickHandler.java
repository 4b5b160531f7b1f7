/*
 * Maps a tapped menu entry to its action by numeric id. Ids 0 to 3 and 5 to 6 navigate to routes
 * from the fragment, and id 4 starts a manual upgrade check.
 */
package app.mine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.MineFragment;
import com.selbedex.crabapple.mine.model.MineMenuModel;

import com.therouter.router.Navigator;
import app.update.UpgradeChecker;
import kotlin.jvm.functions.Function1;
/**
 * 菜单点击处理器
 */
public final class MineMenuClickHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final MineFragment fragment;

    public MineMenuClickHandler(@NonNull MineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    @Override
    public Object invoke(Object o) {
        // The argument must be a MineMenuModel, and any other type throws ClassCastException here.
        MineMenuModel menu = (MineMenuModel) o;
        int id = menu.getId();
        // Ids outside 0 to 6 fall through every branch, so the tap does nothing.
        if (id == 0) {
            // 跳转收货地址管理页
            new Navigator("/mine/address/list").navigation(fragment);
        } else if (id == 1) {
            new Navigator("/order/list").navigation(fragment);
        } else if (id == 2) {
            // 跳转用户协议页面
            Navigator userProtocolIntent = new Navigator("/user/protocol");
            // The extra is added before navigation() so that it travels with the request. For id 2
            // the page receives html_type=user_protocol.
            userProtocolIntent.getExtras().putString("html_type", "user_protocol");
            userProtocolIntent.navigation(fragment);
        } else if (id == 3) {
            new Navigator("/platform/list").navigation(fragment);
        } else if (id == 4) {
            // requireContext() throws if the fragment is detached when the tap arrives.
            Context context = fragment.requireContext();
            // 手动检查更新
            UpgradeChecker.checkForUpgrade(
                    context,
                    fragment.getViewLifecycleOwner(),
                    false,
                    new UpgradeCallback(fragment)
            );
        } else if (id == 5) {
            // 跳转意见反馈页
            new Navigator("/feedback").navigation(fragment);
        }else if (id == 6) {
            // 跳转关于我们页面
            new Navigator("/about").navigation(fragment);
        }
        return kotlin.Unit.INSTANCE;
    }
}
