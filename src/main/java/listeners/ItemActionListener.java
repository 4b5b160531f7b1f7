package listeners;

import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.fragment.FlashRecordingFragment;
import com.selbedex.crabapple.iot.model.RecordItem;

import kotlin.jvm.internal.Intrinsics;
import ui.adapter.BaseSwipeAdapter;

/**
 * The flash-recording list's swipe action: a tap on a row's revealed delete control asks to
 * delete that recording.
 */
public final class ItemActionListener implements ui.listener.ItemActionListener {
    public final FlashRecordingFragment fragment;

    public ItemActionListener(FlashRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(BaseSwipeAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getId() == R.id.btn_swipe_delete) {
            fragment.showDeleteDialog(position, (RecordItem) adapter.getItem(position));
        }
    }
}
