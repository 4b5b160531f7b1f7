/*
 * Drives a ring history sync as a counter-based state machine. Each value delivered to accept may
 * advance the shared counter once, request the next data kind for the stored day, and mark the new
 * step in the adapter's alarmStates. Once the counter passes 3, it disposes the polling
 * subscription. Then, unless a sync is already flagged, it builds a list of up to six recent days
 * and fetches health data and then sleep data for each day, one after another.
 */
package app.device.sdk;

import app.ui.DateUtils;
import com.selbedex.crabapple.iot.sdk.impl.RingAdapter;
import com.obdevex.ringsdk.ServiceSdkCommandV2;
import device.sync.DeviceSdkAdapter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Ref;
import ring.HealthCallbackAdapter;
import ring.SdkFlags;
import ring.SleepCallbackAdapter;
import ring.StepCallbackAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class HistoryDataConsumer<T> implements Consumer {

    /**
     * The adapter whose alarmStates, pollSubscription, isSyncing and dataListener hold the sync
     * state shared between calls.
     */
    public final RingAdapter adapter;

    /**
     * The step counter is shared through an IntRef, so increments made here are seen by every
     * holder of the same reference.
     */
    public final Ref.IntRef counter;

    public final long dayMillis;

    public HistoryDataConsumer(RingAdapter adapter, Ref.IntRef counter, long dayMillis) {
        this.adapter = adapter;
        this.counter = counter;
        this.dayMillis = dayMillis;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        ((Number) obj).longValue();
        RingAdapter ringAdapter = this.adapter;
        // The flag is read for the current counter value but set below for the incremented one.
        // For example, with counter 0 and no flag at 0, one tick moves the counter to 1, marks 1
        // and requests sleep; the next tick finds flag 1 set and does nothing.
        boolean alreadyRequested = ringAdapter.alarmStates.getOrDefault(this.counter.element, Boolean.FALSE).booleanValue();
        Ref.IntRef intRef = this.counter;
        if (!alreadyRequested) {
            intRef.element++;
            ringAdapter.alarmStates.put(intRef.element, true);
            int value = intRef.element;
            long j = this.dayMillis;
            // Each step requests the next data kind: 0 steps, 1 sleep, 2 health, 3 done
            if (value == 0) {
                boolean enabled = SdkFlags.enabled;
                StepDataListener stepDataListener = new StepDataListener(ringAdapter);
                ServiceSdkCommandV2.INSTANCE.getStepData(new StepCallbackAdapter(stepDataListener));
            } else if (value != 1) {
                if (value == 2) {
                    boolean enabled = SdkFlags.enabled;
                    RingHealthCallback ringHealthCallback = new RingHealthCallback(ringAdapter);
                    ServiceSdkCommandV2.INSTANCE.getHealthData(j, new HealthCallbackAdapter(ringHealthCallback));
                } else if (value == 3) {
                    // Step 3 requests nothing new; it only records progress index 3 on the
                    // adapter.
                    ringAdapter.recordProgress(3);
                }
            } else {
                boolean enabled = SdkFlags.enabled;
                RingSleepCallback ringSleepCallback = new RingSleepCallback(ringAdapter);
                ServiceSdkCommandV2.INSTANCE.getSleepData(j, new SleepCallbackAdapter(ringSleepCallback));
            }
            // This runs on a tick that moves the counter to 4 or beyond. The isSyncing flag stops
            // the day-by-day fetch from being set up twice.
            if (this.counter.element > 3) {
                Disposable disposable = ringAdapter.pollSubscription;
                if (disposable != null) {
                    disposable.dispose();
                }
                if (ringAdapter.isSyncing) {
                    return;
                }
                ringAdapter.isSyncing = true;
                String lastHistorySyncTime = DeviceSdkAdapter.DeviceHistoryTime.getLastHistorySyncTime(ringAdapter);
                Long lastSyncMillis = null;
                if (lastHistorySyncTime != null) {
                    // The stored sync time has minute precision. A parse failure leaves date null,
                    // so the last sync counts as epoch 0, which clamps the range to 6 days.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(lastHistorySyncTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    lastSyncMillis = Long.valueOf(date != null ? date.getTime() : 0L);
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Formatting now as a date and parsing it back gives local midnight of today.
                long todayMillis = DateUtils.parseDateMillis(DateUtils.formatDate("yyyy-MM-dd", new Date(currentTimeMillis)), "yyyy-MM-dd");
                // Days since the last history sync, kept between 0 and 6
                int i = 6;
                if (lastSyncMillis != null) {
                    // Integer division truncates partial days. For example, a last sync yesterday
                    // at 18:30 is 5.5 hours before midnight and gives 0, so nothing is fetched;
                    // two days ago at 10:00 gives 38 hours, which is 1. With no stored sync time
                    // the range stays 6.
                    i = (int) ((todayMillis - lastSyncMillis.longValue()) / 86400000);
                }
                if (i < 0) {
                    i = 0;
                }
                if (i > 6) {
                    i = 6;
                }
                // With i days, the list holds today, yesterday, and so on back to i-1 days ago,
                // newest first. The int product stays in range because the largest offset is 5
                // days, or 432,000,000 ms.
                if (i != 0) {
                    kotlin.ranges.IntRange dayRange = kotlin.ranges.RangesKt.until(0, i);
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(dayRange, 10));
                    Iterator it = dayRange.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Long.valueOf(todayMillis - (((kotlin.collections.IntIterator) it).nextInt() * 24 * 60 * 60 * 1000)));
                    }
                    arrayList.toString();
                    // The concatMap calls keep the work strictly sequential. For each day the
                    // health request must complete before its sleep request starts, and the next
                    // day waits for both. Completion runs AlarmRefreshAction, and the subscription
                    // is kept in pollSubscription so a later run can dispose it.
                    ringAdapter.pollSubscription = Observable.fromIterable(arrayList).concatMap(day -> ((Observable) Observable.just(day)).concatMap(HealthDataObservableFactory.INSTANCE).concatMap(SleepDataObservableFactory.INSTANCE)).subscribe(NoopLongConsumer.INSTANCE, ErrorLogConsumer.INSTANCE, new AlarmRefreshAction(ringAdapter));
                }
            }
        }
    }
}
