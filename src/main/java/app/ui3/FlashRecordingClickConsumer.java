/*
 * Row click handler for a flash recording. When the click stream emits, it builds a detail
 * fragment from the captured record's id and IMEI and shows it through the host adapter's fragment
 * manager.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.fragment.FlashRecordingDetailFragment;
import com.selbedex.crabapple.iot.model.RecordItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class FlashRecordingClickConsumer<T> implements Consumer {
    public final RecordAdapter host;
    public final RecordItem item;
    public final Object layout;

    public FlashRecordingClickConsumer(ConstraintLayout constraintLayout, RecordItem recordItem, RecordAdapter recordAdapter) {
        this.layout = constraintLayout;
        this.item = recordItem;
        this.host = recordAdapter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        ConstraintLayout constraintLayout = (ConstraintLayout) this.layout;
        RecordItem recordItem = this.item;
        FlashRecordingDetailFragment newInstance = FlashRecordingDetailFragment.Companion.newInstance(recordItem.getId(), recordItem.getImei());
        FragmentManager fragmentManager = this.host.fragmentManager;
        // replace swaps whatever is in fragment_container for the detail fragment, and
        // addToBackStack under "FlashRecordingDetail" lets back navigation restore the previous
        // content. commit schedules the change rather than running it at once.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, newInstance).addToBackStack("FlashRecordingDetail").commit();
    }
}
