/*
 * Implements the SDK's SleepChangeListener and forwards sleep sync events to the controller's
 * sleepCallback, reporting progress under index 2 on both success and failure. On success it takes
 * the latest SleepInfo whose calendar equals the controller's lastSyncTime and converts it into
 * one CommonSleepData. That record gets start and end timestamps built from time values and day
 * strings, copies of the totals, and one CommonSleepSegment per SleepStateInfo, each with its own
 * timestamps and a mapped state. Cywee sleep events and alarm events are accepted and ignored.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.sdk.model.CommonSleepData;
import com.selbedex.crabapple.iot.sdk.model.CommonSleepSegment;
import com.selbedex.crabapple.iot.sdk.model.CommonSleepState;
import com.selbedex.crabapple.iot.model.SleepReportData;
import com.yc.utesdk.bean.CyweeSleepTimeInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SleepStateInfo;
import com.yc.utesdk.listener.SleepChangeListener;

import app.ui.DateUtils;
import app.ui.ViewUtils;
import device.sync.SleepSyncCallback;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SleepSyncListener implements SleepChangeListener {
    /**
     * The controller's sleepCallback and lastSyncTime are read on every event; the listener holds
     * no state of its own.
     */
    public final RingDeviceController manager;

    public SleepSyncListener(RingDeviceController outer) {
        this.manager = outer;
    }

    @Override
    public final void onCyweeSleepSyncSuccess(List<CyweeSleepTimeInfo> list) {
    }

    @Override
    public final void onSleepSyncFail() {
        // Index 2 is the same index SyncTypeConsumer uses for its sleep request. Failure is
        // reported to progress before the callback, which may be null.
        RingDeviceController.reportMeasureProgress(2, this.manager, false);
        SleepSyncCallback sleepSyncCallback = this.manager.sleepCallback;
        if (sleepSyncCallback != null) {
            sleepSyncCallback.onSleepSyncFail();
        }
    }

    @Override
    public final void onSleepSyncing() {
        SleepSyncCallback sleepSyncCallback = this.manager.sleepCallback;
        if (sleepSyncCallback != null) {
            sleepSyncCallback.onSleepSyncing();
        }
    }

    @Override
    public final <T> void onSleepAlarmClock(boolean success, int status, T info) {
    }

    @Override
    public final void onSleepSyncSuccess(List<SleepInfo> sleepList) {
        // Success goes to progress even when the list is null or holds no record for lastSyncTime,
        // and in those cases no callback follows.
        RingDeviceController.reportMeasureProgress(2, this.manager, true);
        if (sleepList != null) {
            // Latest record whose calendar day is the one being synced
            ListIterator<SleepInfo> listIterator = sleepList.listIterator(sleepList.size());
            // When nothing matches, obj ends as null, so a list without the synced day sends
            // nothing to the callback.
            Object obj;
            while (true) {
                if (listIterator.hasPrevious()) {
                    obj = listIterator.previous();
                    if (Intrinsics.areEqual(((SleepInfo) obj).getCalendar(), this.manager.lastSyncTime)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            SleepInfo sleepInfo = (SleepInfo) obj;
            if (sleepInfo != null) {
                // Only the matched record is wrapped, so arrayList ends up holding exactly one
                // CommonSleepData.
                List listOf = kotlin.collections.CollectionsKt.listOf(sleepInfo);
                Iterable iterable = listOf;
                ArrayList<CommonSleepData> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    SleepInfo sleepInfo2 = (SleepInfo) it.next();
                    Intrinsics.checkNotNullParameter(sleepInfo2, "sleepInfo");
                    String startDay;
                    // Sleep that ends after midnight started on the previous calendar day
                    if (sleepInfo2.getStartSleepTime() >= sleepInfo2.getEndSleepTime()) {
                        String sleepDay = sleepInfo2.getCalendar();
                        Intrinsics.checkNotNullExpressionValue(sleepDay, "getCalendar(...)");
                        // With a start value of 1380 and an end value of 390, start >= end, so the
                        // start stamp uses previousDay(calendar) while the end stamp keeps the
                        // calendar day. Equal values also take this branch.
                        startDay = SleepReportData.previousDay(sleepDay);
                    } else {
                        startDay = sleepInfo2.getCalendar();
                    }
                    Intrinsics.checkNotNull(startDay);
                    long startTimestamp = DateUtils.buildTimestampKey(sleepInfo2.getStartSleepTime(), startDay);
                    String endDay = sleepInfo2.getCalendar();
                    Intrinsics.checkNotNullExpressionValue(endDay, "getCalendar(...)");
                    long endTimestamp = DateUtils.buildTimestampKey(sleepInfo2.getEndSleepTime(), endDay);
                    String stateDay = sleepInfo2.getCalendar();
                    Intrinsics.checkNotNullExpressionValue(stateDay, "getCalendar(...)");
                    List listOf2 = sleepInfo2.getSleepStateInfoList();
                    // A missing state list becomes empty, which yields a record with no segments
                    // rather than a failure.
                    if (listOf2 == null) {
                        listOf2 = EmptyList.INSTANCE;
                    }
                    Iterable iterable2 = listOf2;
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(Integer.valueOf(((SleepStateInfo) it2.next()).getStartTime()));
                    }
                    // Labels are built from the segments' start times, and the label at each index
                    // gives that segment's start day. The later get(index3) therefore needs this
                    // list to be at least as long as the state list.
                    List listBuildDateLabels = DateUtils.buildDateLabels(stateDay, arrayList2);
                    Iterable iterableWithIndex3 = iterable2;
                    ArrayList<CommonSleepSegment> arrayList3 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterableWithIndex3, 10));
                    int index3 = 0;
                    Iterator it3 = iterableWithIndex3.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            int total = sleepInfo2.getTotalSleepTime();
                            int totalDeep = sleepInfo2.getTotalDeepSleepTime();
                            int totalLight = sleepInfo2.getTotalLightSleepTime();
                            int totalAwake = sleepInfo2.getTotalAwakeSleepTime();
                            int totalRem = sleepInfo2.getTotalRemSleepTime();
                            int awakeCount = sleepInfo2.getTotalAwakeCount();
                            int feeling = sleepInfo2.getSleepFeel();
                            String calendarDate = sleepInfo2.getCalendar();
                            Intrinsics.checkNotNullExpressionValue(calendarDate, "getCalendar(...)");
                            // The record is built only after the segment loop is exhausted, so
                            // every segment is attached before the record joins the result.
                            arrayList.add(new CommonSleepData(calendarDate, startTimestamp, endTimestamp, total, totalDeep, totalLight, totalAwake, totalRem, awakeCount, feeling, arrayList3));
                            break;
                        } else {
                            Object next2 = it3.next();
                            int objIndex = index3 + 1;
                            // Throws rather than reading a negative label index if the counter
                            // wraps past Integer.MAX_VALUE.
                            if (index3 < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                            }
                            SleepStateInfo state = (SleepStateInfo) next2;
                            String stringDate = (String) listBuildDateLabels.get(index3);
                            String endDate;
                            // A segment ending before it starts runs into the next day
                            if (state.getEndTime() < state.getStartTime()) {
                                // For a segment with start 1400 and end 30, end < start, so the
                                // end day is the label's day plus one, formatted with the same
                                // pattern string used to parse it. Equal start and end keep the
                                // same day.
                                Date strToDate = DateUtils.parseDate(stringDate, "");
                                Intrinsics.checkNotNull(strToDate);
                                endDate = DateUtils.formatDate("", DateUtils.nextDay(strToDate));
                            } else {
                                endDate = stringDate;
                            }
                            long segmentStart = DateUtils.buildTimestampKey(state.getStartTime(), stringDate);
                            long segmentEnd = DateUtils.buildTimestampKey(state.getEndTime(), endDate);
                            int duration = state.getDurationTime();
                            int stateValue = state.getSleepStatus();
                            // Status 1 maps to DEEP, 2 to LIGHT, 3 to AWAKE and 4 to REM; any
                            // other value, including 0, maps to UNKNOWN.
                            CommonSleepState commonSleepState = stateValue != 1 ? stateValue != 2 ? stateValue != 3 ? stateValue != 4 ? CommonSleepState.UNKNOWN : CommonSleepState.REM : CommonSleepState.AWAKE : CommonSleepState.LIGHT : CommonSleepState.DEEP;
                            arrayList3.add(new CommonSleepSegment(segmentStart, segmentEnd, duration, commonSleepState));
                            index3 = objIndex;
                        }
                    }
                }
                ViewUtils.gson.toJson(arrayList, List.class);
                SleepSyncCallback sleepSyncCallback = this.manager.sleepCallback;
                // Listeners get the converted list only when a matching day was found, and a null
                // callback drops the result silently.
                if (sleepSyncCallback != null) {
                    sleepSyncCallback.onSleepSyncSuccess(arrayList);
                }
            }
        }
    }
}
