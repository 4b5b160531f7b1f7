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
    public final RingDeviceController manager;

    public SleepSyncListener(RingDeviceController outer) {
        this.manager = outer;
    }

    @Override
    public final void onCyweeSleepSyncSuccess(List<CyweeSleepTimeInfo> list) {
    }

    @Override
    public final void onSleepSyncFail() {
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
    public final <T> void onSleepAlarmClock(boolean z, int i, T obj) {
    }

    @Override
    public final void onSleepSyncSuccess(List<SleepInfo> sleepList) {
        RingDeviceController.reportMeasureProgress(2, this.manager, true);
        if (sleepList != null) {
            // Latest record whose calendar day is the one being synced
            ListIterator<SleepInfo> listIterator = sleepList.listIterator(sleepList.size());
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
                List listOf = kotlin.collections.CollectionsKt.listOf(sleepInfo);
                Iterable iterable = listOf;
                ArrayList<CommonSleepData> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    SleepInfo sleepInfo2 = (SleepInfo) it.next();
                    Intrinsics.checkNotNullParameter(sleepInfo2, "sleepInfo");
                    String startDate2;
                    // Sleep that ends after midnight started on the previous calendar day
                    if (sleepInfo2.getStartSleepTime() >= sleepInfo2.getEndSleepTime()) {
                        String str = sleepInfo2.getCalendar();
                        Intrinsics.checkNotNullExpressionValue(str, "getCalendar(...)");
                        startDate2 = SleepReportData.previousDay(str);
                    } else {
                        startDate2 = sleepInfo2.getCalendar();
                    }
                    Intrinsics.checkNotNull(startDate2);
                    long startDate3 = DateUtils.buildTimestampKey(sleepInfo2.getStartSleepTime(), startDate2);
                    String str2 = sleepInfo2.getCalendar();
                    Intrinsics.checkNotNullExpressionValue(str2, "getCalendar(...)");
                    long startDate4 = DateUtils.buildTimestampKey(sleepInfo2.getEndSleepTime(), str2);
                    String str3 = sleepInfo2.getCalendar();
                    Intrinsics.checkNotNullExpressionValue(str3, "getCalendar(...)");
                    List listOf2 = sleepInfo2.getSleepStateInfoList();
                    if (listOf2 == null) {
                        listOf2 = EmptyList.INSTANCE;
                    }
                    Iterable iterable2 = listOf2;
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(Integer.valueOf(((SleepStateInfo) it2.next()).getStartTime()));
                    }
                    List listBuildDateLabels = DateUtils.buildDateLabels(str3, arrayList2);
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
                            arrayList.add(new CommonSleepData(calendarDate, startDate3, startDate4, total, totalDeep, totalLight, totalAwake, totalRem, awakeCount, feeling, arrayList3));
                            break;
                        } else {
                            Object next2 = it3.next();
                            int objIndex = index3 + 1;
                            if (index3 < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                            }
                            SleepStateInfo state = (SleepStateInfo) next2;
                            String stringDate = (String) listBuildDateLabels.get(index3);
                            String endDate;
                            // A segment ending before it starts runs into the next day
                            if (state.getEndTime() < state.getStartTime()) {
                                Date strToDate = DateUtils.parseDate(stringDate, "");
                                Intrinsics.checkNotNull(strToDate);
                                endDate = DateUtils.formatDate("", DateUtils.nextDay(strToDate));
                            } else {
                                endDate = stringDate;
                            }
                            long startDate5 = DateUtils.buildTimestampKey(state.getStartTime(), stringDate);
                            long startDate6 = DateUtils.buildTimestampKey(state.getEndTime(), endDate);
                            int duration = state.getDurationTime();
                            int stateValue = state.getSleepStatus();
                            CommonSleepState commonSleepState = stateValue != 1 ? stateValue != 2 ? stateValue != 3 ? stateValue != 4 ? CommonSleepState.UNKNOWN : CommonSleepState.REM : CommonSleepState.AWAKE : CommonSleepState.LIGHT : CommonSleepState.DEEP;
                            arrayList3.add(new CommonSleepSegment(startDate5, startDate6, duration, commonSleepState));
                            index3 = objIndex;
                        }
                    }
                }
                ViewUtils.gson.toJson(arrayList, List.class);
                SleepSyncCallback sleepSyncCallback = this.manager.sleepCallback;
                if (sleepSyncCallback != null) {
                    sleepSyncCallback.onSleepSyncSuccess(arrayList);
                }
            }
        }
    }
}
