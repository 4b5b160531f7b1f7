/*
 * One object serves three callback roles, and each method casts the single stored target to the
 * type it needs, so an instance works only through the interface that matches what it was built
 * with. A tap on a swipe row's delete button looks up the alarm at the tapped position and passes
 * it to the fragment's delete confirmation. A load-more pull on the history detail either closes
 * both refresh footers or retries the paging adapter. accept passes each emitted value, together
 * with the stored function, to WatchSdkManager.
 */
package app.callbacks;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiSimultaneousHistoryDetailBinding;
import com.selbedex.crabapple.iot.fragment.AlarmFragment;
import com.selbedex.crabapple.iot.model.AlarmItem;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import java.util.WeakHashMap;

import ui.adapter.BaseSwipeAdapter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;
import ui.listener.ItemActionListener;

/**
 * Callbacks for alarm item actions, history detail load-more and watch SDK results.
 */
public final class AlarmItemCallbacks
        implements OnLoadMoreListener, ItemActionListener, Consumer {
    /**
     * Cast per call to an AlarmFragment, a Function1 or an AiSimultaneousHistoryDetailFragment,
     * depending on which interface method runs. A mismatch throws ClassCastException.
     */
    public final Object target;

    public AlarmItemCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemAction(BaseSwipeAdapter baseSwipeAdapter, View view, int i) {
        final AlarmFragment alarmFragment = (AlarmFragment) this.target;
        Intrinsics.checkNotNullParameter(alarmFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the swipe delete button reacts; taps on any other view in the row fall through and
        // do nothing.
        if (view.getId() == R.id.btn_swipe_delete) {
            BaseSwipeAdapter baseSwipeAdapter2 = alarmFragment.alarmAdapter;
            // A null alarmAdapter means the late-initialised property was never set, and the else
            // branch raises UninitializedPropertyAccessException; the throw null after it is never
            // reached.
            if (baseSwipeAdapter2 != null) {
                // The same position i both picks the item from the adapter and tells confirmDelete
                // which row is affected.
                alarmFragment.confirmDelete(i, (AlarmItem) baseSwipeAdapter2.getItem(i));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("alarmAdapter");
                throw null;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        WatchSdkManager.bindAlarmCallback((Function1) this.target, obj);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        final AiSimultaneousHistoryDetailFragment aiSimultaneousHistoryDetailFragment = (AiSimultaneousHistoryDetailFragment) this.target;
        Intrinsics.checkNotNullParameter(aiSimultaneousHistoryDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // While isLoadingMore is set, both the source and translated layouts are closed with no
        // more data; otherwise the segment adapter retries its failed page load.
        if (aiSimultaneousHistoryDetailFragment.isLoadingMore) {
            ((FragmentAiSimultaneousHistoryDetailBinding) aiSimultaneousHistoryDetailFragment.getBinding()).sourceRefreshLayout.finishLoadMoreWithNoMoreData();
            ((FragmentAiSimultaneousHistoryDetailBinding) aiSimultaneousHistoryDetailFragment.getBinding()).translatedRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            PagingDataAdapter itemAdapter = aiSimultaneousHistoryDetailFragment.segmentAdapter;
            if (itemAdapter != null) {
                itemAdapter.retry();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("segmentAdapter");
                throw null;
            }
        }
    }
}
