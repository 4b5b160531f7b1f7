/*
 * Converts sleep records from the ring SDK into CommonSleepData and hands the list to the
 * adapter's sleep sync listener, if one is set. It then records progress step 1 on the adapter.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.sdk.impl.RingAdapter;
import com.selbedex.crabapple.iot.sdk.model.CommonSleepData;
import com.obdevex.ringsdk.bean.SleepRecord;
import com.obdevex.ringsdk.callback.SleepDataCallback;

import kotlin.collections.EmptyList;
import app.sleep.SleepDataMapper;
import device.sync.SleepSyncCallback;
import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RingSleepCallback implements SleepDataCallback {

    public final RingAdapter adapter;

    public RingSleepCallback(RingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void sleepData(List list) {
        RingAdapter adapter = this.adapter;
        ViewUtils.gson.toJson(list, List.class);
        SleepSyncCallback listener = adapter.sleepSyncListener;
        if (listener != null) {
            List records;
            // An empty input skips conversion and passes Kotlin's shared empty list.
            if (((Collection) list).isEmpty()) {
                records = EmptyList.INSTANCE;
            } else {
                ArrayList converted = new ArrayList<>();
                for (SleepRecord record : (Iterable<SleepRecord>) list) {
                    CommonSleepData data = null;
                    try {
                        data = SleepDataMapper.toSleepData(record);
                    } catch (Exception e) {
                        // Records that cannot be converted are skipped.
                    }
                    // A null result from the mapper is also dropped, so the listener may get fewer
                    // records than came in, or none.
                    if (data != null) {
                        converted.add(data);
                    }
                }
                records = converted;
            }
            // The listener is called even when every record failed to convert, in which case it
            // gets an empty list.
            listener.onSleepSyncSuccess(records);
        }
        // Progress is recorded whether or not a listener was set.
        adapter.recordProgress(1);
    }
}
