package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.databinding.FragmentWatchFaceCenterBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

/**
 * What target holds depends on the call. accept expects a de.l_2 and b expects a
 * WatchFaceCenterFragment; any other pairing fails the cast.
 */
public final class WatchFaceCenterConsumer implements yb.e_2, rc.d_2 {
    public final Object target;

    public WatchFaceCenterConsumer(Object obj) {
        this.target = obj;
    }

    @Override // rc.d_2
    public final void accept(Object obj) {
        WatchSdkManager.notifyCallback((de.l_2) this.target, obj);
    }

    @Override // yb.e_2
    public final void b(wb.e_2 refreshLayout) {
        WatchFaceCenterFragment watchFaceCenterFragment = (WatchFaceCenterFragment) this.target;
        int code = WatchFaceCenterFragment.defaultCode;
        ee.n_2.g(watchFaceCenterFragment, "this$0");
        ee.n_2.g(refreshLayout, "it");
        // Once noMoreData is set, the adapter is not touched and only the layout calls below run.
        if (watchFaceCenterFragment.noMoreData) {
            // If q() is absent at runtime, the NoSuchMethodError fallback calls z(true) and
            // p(true) instead.
            try {
                ((FragmentWatchFaceCenterBinding) watchFaceCenterFragment.getBinding()).refreshLayout.q();
                return;
            } catch (NoSuchMethodError unused) {
                ((FragmentWatchFaceCenterBinding) watchFaceCenterFragment.getBinding()).refreshLayout.z(true);
                ((FragmentWatchFaceCenterBinding) watchFaceCenterFragment.getBinding()).refreshLayout.p(true);
                return;
            }
        }
        d1.f2_2 watchFaceAdapter = watchFaceCenterFragment.watchFaceAdapter;
        if (watchFaceAdapter != null) {
            watchFaceAdapter.f();
        } else {
            // A null watchFaceAdapter means it was never set; this path always ends in a throw.
            ee.n_2.o("watchFaceAdapter");
            throw null;
        }
    }
}
