/*
 * Five-argument callback that checks an alarm edit and stores it in the owning AlarmFragment's
 * alarms list. It rejects a CUSTOM repeat with no days selected and refuses to save while the
 * device is disconnected. An edited alarm keeps its id, and a new alarm gets the lowest free id
 * from 1 to 3. The built item goes through AlarmFragment.withNextRing, then either overwrites the
 * matching list entry or is appended, and the list is re-sorted by hour and minute. The fragment
 * then refreshes its list, sends all alarms, sets hasChanges and restarts sync, in that order.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.AlarmItem;
import com.selbedex.crabapple.iot.model.AlarmRepeatType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.ui.ToastUtils;

public final class AlarmSaveFunction extends Lambda<Unit>
        implements Function5<Integer, Integer, AlarmRepeatType, Integer, String, Unit> {
    public final AlarmFragment fragment;
    /**
     * The alarm being edited, or null when a new alarm is being created; this null check chooses
     * between keeping an id and allocating one.
     */
    public final AlarmItem item;

    public AlarmSaveFunction(AlarmFragment alarmFragment, AlarmItem alarmItem) {
        super(5);
        this.fragment = alarmFragment;
        this.item = alarmItem;
    }

    @Override
    public final Unit invoke(Integer boxedHour, Integer boxedMinute, AlarmRepeatType repeatType, Integer boxedDaysMask, String label) {
        int hour = boxedHour.intValue();
        int minute = boxedMinute.intValue();
        int customDaysMask = boxedDaysMask.intValue();
        Intrinsics.checkNotNullParameter(repeatType, "repeatType");
        // Only a CUSTOM repeat needs a non-zero days mask; every other repeat type accepts a mask
        // of 0.
        if (repeatType == AlarmRepeatType.CUSTOM && customDaysMask == 0) {
            ToastUtils.show2(ToastUtils.INSTANCE, "请至少选择一天");
        } else {
            AlarmFragment alarmFragment = this.fragment;
            if (!alarmFragment.isDeviceConnected()) {
                ToastUtils.show2(ToastUtils.INSTANCE, "设备未连接，无法保存");
            } else {
                ArrayList arrayList = alarmFragment.alarms;
                AlarmItem alarmItem = this.item;
                int id;
                if (alarmItem == null) {
                    Intrinsics.checkNotNullParameter(arrayList, "existing");
                    ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    for (AlarmItem existing : (ArrayList<AlarmItem>) arrayList) {
                        arrayList2.add(Integer.valueOf(existing.getId()));
                    }
                    Set set = CollectionsKt.toSet(arrayList2);
                    // Lowest unused id from 1 to 3, or -1 when all are taken
                    int id2 = 1;
                    // Example: ids {1,3} give 2, and ids {1,2,3} reach id2 == 3 while it is still
                    // taken and give -1. Ids above 3 in the list never affect the probe.
                    while (set.contains(id2)) {
                        if (id2 == 3) {
                            id2 = -1;
                            break;
                        }
                        id2++;
                    }
                    id = id2;
                } else {
                    // An edited alarm keeps its own id, so the limit check below cannot reject it.
                    id = alarmItem.getId();
                }
                if (id == -1) {
                    ToastUtils.show2(ToastUtils.INSTANCE, "闹钟数量已达上限（最多3个）");
                } else {
                    // The item is always built enabled, whatever the edited alarm's state was, so
                    // saving an edit re-enables a disabled alarm.
                    AlarmItem newItem = new AlarmItem(id, hour, minute, true, repeatType, customDaysMask, label,
                            0L, System.currentTimeMillis());
                    Integer num;
                    if (alarmItem != null) {
                        // Finds the list position of the edited alarm by id. If the id is no
                        // longer present, -1 becomes null and the item is appended instead.
                        Iterator itemIterator = arrayList.iterator();
                        int index = 0;
                        while (true) {
                            if (!itemIterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (((AlarmItem) itemIterator.next()).getId() == alarmItem.getId()) {
                                break;
                            }
                            index += 1;
                        }
                        num = Integer.valueOf(index);
                        if (num.intValue() < 0) {
                            num = null;
                        }
                    } else {
                        num = null;
                    }
                    newItem.timeText();
                    // Connection is checked a second time; if it has dropped, the save is
                    // abandoned with the same toast and the list stays unchanged.
                    if (!alarmFragment.isDeviceConnected()) {
                        ToastUtils.show2(ToastUtils.INSTANCE, "设备未连接，无法保存");
                    } else {
                        boolean replaceExisting;
                        // replaceExisting chooses replace over append and is also passed to sendAllAlarms.
                        if (num != null && CollectionsKt.getIndices(arrayList).contains(num.intValue())) {
                            replaceExisting = true;
                        } else {
                            replaceExisting = false;
                        }
                        // The object returned by withNextRing is the one stored, and in the
                        // replace branch enabled is set on it, not on newItem.
                        AlarmItem withNextRing = AlarmFragment.withNextRing(newItem);
                        if (replaceExisting) {
                            Intrinsics.checkNotNull(num);
                            int position = num;
                            withNextRing.setEnabled(true);
                            arrayList.set(position, withNextRing);
                        } else {
                            arrayList.add(withNextRing);
                        }
                        // Sorting after the insert keeps the list ordered by hour, then minute, so
                        // the position found above is valid only until this call.
                        CollectionsKt.sortWith(arrayList, kotlin.comparisons.ComparisonsKt.compareBy(AlarmHourGetter.INSTANCE, AlarmMinuteGetter.INSTANCE));
                        alarmFragment.refreshList();
                        // refreshList runs before the send. sendAllAlarms gets the replace flag,
                        // and hasChanges and restartSync(false) follow it.
                        alarmFragment.sendAllAlarms(replaceExisting);
                        alarmFragment.hasChanges = true;
                        alarmFragment.restartSync(false);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
