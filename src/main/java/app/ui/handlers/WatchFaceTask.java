/*
 * Runs one of two deferred UI tasks picked by a case index. Case 0 matches SyncTask's case 0 but
 * for an online watch face listener: it hides the loader, installs a new pager adapter and removes
 * the listener from the BLE session's deviceInfoListeners set. Any other index scrolls a
 * DatePickerScrollView so that the given child view is centered.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.iot.activity.WatchFaceActivity;
import com.yc.utesdk.listener.WatchFaceOnlineListener;
import com.selbedex.crabapple.view.DatePickerScrollView;

import java.util.Set;

import app.ui3.WatchFacePagerAdapter;
import app.devicesync.HealthSyncManager;
import app.devicesync.UteSdkHub;
import kotlin.jvm.internal.Intrinsics;

public final class WatchFaceTask implements Runnable {
    public final int caseIndex;
    public final Object extra;
    public final KeyEvent.Callback owner;

    /**
     * Unlike SyncTask, the owner is typed as KeyEvent.Callback, which activities and views both
     * implement, and the argument order is owner, extra, case index.
     */
    public WatchFaceTask(KeyEvent.Callback owner, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int i = this.caseIndex;
        Object extra = this.extra;
        KeyEvent.Callback owner = this.owner;
        switch (i) {
            case 0:
                WatchFaceActivity watchFaceActivity = (WatchFaceActivity) owner;
                WatchFaceOnlineListener watchFaceOnlineListenerImpl = (WatchFaceOnlineListener) extra;
                Intrinsics.checkNotNullParameter(watchFaceActivity, "this$0");
                Intrinsics.checkNotNullParameter(watchFaceOnlineListenerImpl, "this$1");
                watchFaceActivity.hideLoading();
                // Each run installs a new adapter, replacing any earlier one, so the pager
                // rebuilds its pages.
                watchFaceActivity.viewPagerAdapter = new WatchFacePagerAdapter(watchFaceActivity);
                ViewPager2 viewPager2 = watchFaceActivity.getBinding().viewPager;
                WatchFacePagerAdapter watchFacePagerAdapter = watchFaceActivity.viewPagerAdapter;
                if (watchFacePagerAdapter != null) {
                    viewPager2.setAdapter(watchFacePagerAdapter);
                    HealthSyncManager.Companion companion2 = HealthSyncManager.Companion;
                    UteSdkHub uteSdkHub = companion2.getInstance().bleSession;
                    Set onlineListeners = uteSdkHub.deviceInfoListeners;
                    // A null set is skipped, so the task still completes; the adapter is already
                    // installed by this point.
                    if (onlineListeners != null) {
                        onlineListeners.remove(watchFaceOnlineListenerImpl);
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
            default:
                // Every index other than 0 lands here, so owner must be a DatePickerScrollView and
                // extra a View, or the casts throw.
                DatePickerScrollView datePickerScrollView = (DatePickerScrollView) owner;
                View view = (View) extra;
                Intrinsics.checkNotNullParameter(datePickerScrollView, "this$0");
                // A null child throws here instead of reaching scrollToCenter.
                Intrinsics.checkNotNull(view);
                datePickerScrollView.scrollToCenter(view);
                return;
        }
    }
}
