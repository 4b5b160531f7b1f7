/*
 * On each Unit click event, opens the detail screen for one record: it builds
 * FlashRecordingDetailFragment from the record's id and IMEI and shows it through the adapter's
 * fragment manager.
 */
package app.ui3;

import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.fragment.FlashRecordingDetailFragment;
import com.selbedex.crabapple.iot.model.RecordItem;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/** 详情按钮点击事件 */
public final class RecordDetailConsumer<T> implements Consumer<Unit> {
    public final Object button;
    public final RecordItem item;
    public final RecordAdapter owner;

    public RecordDetailConsumer(Button button, RecordItem item, RecordAdapter adapter) {
        this.button = button;
        this.item = item;
        this.owner = adapter;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment detailFragment = FlashRecordingDetailFragment.Companion.newInstance(item.getId(), item.getImei());
        FragmentManager fm = owner.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // replace swaps out whatever occupies fragment_container, and the back-stack entry lets
        // Back return to the previous screen; commit schedules the transaction instead of running
        // it at once.
        transaction.replace(R.id.fragment_container, detailFragment);
        transaction.addToBackStack("FlashRecordingDetail");
        transaction.commit();
    }
}
