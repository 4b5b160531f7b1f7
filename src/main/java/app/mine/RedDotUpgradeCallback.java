/*
 * Handles the result of a silent update check for MineFragment. When a new version is found, it
 * flags the matching menu item with a red dot and redraws the menu list; no update and errors
 * produce nothing visible.
 */
package app.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.mine.fragment.MineFragment;
import com.selbedex.crabapple.mine.model.MineMenuModel;
import com.selbedex.crabapple.update.network.UpgradeInfo;

import app.update.UpgradeChecker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/** 静默检查更新：发现新版时给"检查更新"菜单项挂红点，其余情况不打扰用户。 */
public final class RedDotUpgradeCallback implements UpgradeChecker.UpgradeCallback {
    public final MineFragment fragment;

    public RedDotUpgradeCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpgradeFound(UpgradeInfo upgradeInfo) {
        Object item;
        Intrinsics.checkNotNullParameter(upgradeInfo, "upgradeInfo");
        MineFragment mineFragment = this.fragment;
        // Linear search for the first menu item whose title equals the fixed title string; item
        // ends up null if none matches.
        Iterator it2 = mineFragment.menuItems.iterator();
        while (true) {
            if (it2.hasNext()) {
                item = it2.next();
                if (Intrinsics.areEqual(((MineMenuModel) item).getTitle(), "\u68c0\u67e5\u66f4\u65b0")) {
                    break;
                }
            } else {
                item = null;
                break;
            }
        }
        MineMenuModel mineMenuModel = (MineMenuModel) item;
        // With no matching item nothing is flagged, yet the adapter is still notified below.
        if (mineMenuModel != null) {
            mineMenuModel.setShowRedDot(true);
        }
        // The adapter is read from the RecyclerView itself and may be null if none is attached
        // yet, in which case the refresh is skipped.
        RecyclerView.Adapter adapter = mineFragment.getBinding().rvMenu.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNoUpgrade() {
    }

    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
    }
}
