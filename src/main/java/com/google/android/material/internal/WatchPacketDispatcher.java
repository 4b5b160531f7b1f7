/*
 * Routes packets received from the watch to their handlers by the hex text of their first one or
 * two bytes. dispatchCommand covers the main command set and decodes step, heart-rate, battery and
 * version replies itself. dispatchExtendedCommand covers the extended set and decodes
 * universal-interface, activity-time, swim, heart-rate history and other multi-packet transfers.
 * Both stop or restart the shared CommandTimeOutUtils timeout as replies and sync packets arrive,
 * keep transfer progress in fields of handler singletons, and report results through
 * UteListenerManager. The class also has helpers for plain-text detection, bounded system-property
 * parsing and card-view shadow padding.
 */
package com.google.android.material.internal;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import okio.Buffer;
import cardview.CardBackgroundDrawable;
import cardview.CardPaddingHelper;
import cardview.CardViewHost;

import com.selbedex.crabapple.iot.model.TextConcat;
import com.google.gson.Gson;
import com.yc.utesdk.bean.ActivityTimeInfo;
import com.yc.utesdk.bean.Device4GModuleInfo;
import com.yc.utesdk.bean.DeviceBt3StateInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.ReplySmsInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.StepOneHourInfo;
import com.yc.utesdk.bean.StepRunHourInfo;
import com.yc.utesdk.bean.StepWalkHourInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.ByteDataUtil;
import com.yc.utesdk.utils.open.CalendarUtils;
import com.yc.utesdk.utils.open.GBUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.close.ActsDialCommandUtil;
import com.yc.utesdk.watchface.close.uterkelse;

import kotlin.coroutines.Continuation;

import app.ai.StringConcat;

import logging.LogBuilderHelper;

import util.HandlerThreadFactory;

import app.ble.packet.ActivityTimeHandler;
import app.ble.packet.AlarmCommandHandler;
import app.ble.packet.CallNameCache;
import app.ble.packet.CalendarCommandHandler;
import app.ble.packet.CameraCommandHandler;
import app.ble.packet.CommonCommandHandler;
import app.ble.packet.CommonInterfaceHandler;
import app.ble.packet.DevicePacketHandler;
import app.ble.packet.DeviceStateHandler;
import app.ble.packet.HeartRateHandler;
import app.ble.packet.Module4GHandler;
import app.ble.packet.OxygenHandler;
import app.ble.packet.PsychosomaticPacketParser;
import packet.Packet01E7Handler;
import packet.Packet01F0Handler;
import packet.Packet01FEHandler;
import packet.Packet66Handler;
import packet.Packet69Handler;
import app.ble.packet.QRCodeHandler;
import app.ble.packet.RemindMessageCache;
import app.ble.packet.SettingsCommandHandler;
import app.ble.packet.SportCommandHandler;
import app.ble.packet.StepDataManager;
import app.ble.packet.SwimCommandHandler;
import app.ble.packet.SwimDataHandler;
import app.ble.packet.WeatherCommandHandler;

import kotlin.text.StringsKt;

import pedometer.StepCalculator;

import strings.StringBuilderFactory;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.ConfigHandler;
import sync.Packet01EFHandler;
import app.ble.sync.LongPacketSender;
import app.ble.sync.DietHealthPacketSender;
import app.ble.sync.BlePacketParser;
import sync.Packet6AHandler;
import app.ble.sync.ShortPacketSender;
import app.ble.sync.WatchCommandSender;

import kotlinx.coroutines.internal.SystemPropsKt;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class WatchPacketDispatcher {
    public static WatchPacketDispatcher instance;
    public static WatchPacketDispatcher altInstance;

    /**
     * A shared zero-length array, so callers that need an empty Continuation array do not allocate
     * a new one each time.
     */
    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];

    /**
     * Judges whether a buffer holds text. It copies at most the first 64 bytes into a separate
     * buffer and decodes up to 16 UTF-8 code points from that copy. Any control character that is
     * not whitespace means binary. For example, a JSON line passes, while a leading zero byte
     * fails on the first code point. An empty buffer has nothing to decode and counts as text.
     */
    public static final boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // The copy is read instead of the source, so the caller's buffer keeps all its bytes
            // for later reads.
            buffer.copyTo(prefix, 0L, buffer.size() > 64 ? 64 : buffer.size());
            for (int index = 0; index < 16 && !prefix.exhausted(); index++) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Reads a long from a JVM system property. If the property is unset, or cannot be read because
     * a SecurityException is thrown, defaultValue is returned unchanged. A set value must parse as
     * a whole number within minValue..maxValue; otherwise an IllegalStateException names the
     * property and its value. For example, "5" with range 1..10 returns 5, while "abc" or "20"
     * throws.
     */
    public static final long getSystemPropertyLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        String propertyValue;
        // Reading the field makes sure SystemProps is initialized first.
        int availableProcessors = SystemPropsKt.getAVAILABLE_PROCESSORS();
        try {
            propertyValue = System.getProperty(propertyName);
        } catch (SecurityException e) {
            propertyValue = null;
        }
        Long parsedValue = null;
        if (propertyValue != null) {
            // toLongOrNull gives null for text that is not a whole number, such as "1.5" or " 7";
            // that leads to the unrecognized-value error below rather than a silent fallback.
            Long parsed = StringsKt.toLongOrNull(propertyValue);
            if (parsed != null) {
                parsedValue = parsed;
            }
            if (parsedValue != null) {
                long longValue = parsedValue.longValue();
                // The bounds are inclusive: with range 1..10, both 1 and 10 pass and 11 throws.
                if (minValue > longValue || longValue > maxValue) {
                    throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + '\'').toString());
                }
                defaultValue = longValue;
            } else {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + propertyValue + '\'').toString());
            }
        }
        return defaultValue;
    }

    /**
     * An int wrapper over getSystemPropertyLong. Bit 4 of defaultsMask replaces minValue with 1,
     * and bit 8 replaces maxValue with Integer.MAX_VALUE, whatever values were passed. For
     * example, a mask of 12 checks 1..Integer.MAX_VALUE. Because the default and both bounds are
     * ints, the checked result always fits the int cast.
     */
    public static int getSystemPropertyInt(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            minValue = 1;
        }
        if ((defaultsMask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getSystemPropertyLong(propertyName, defaultValue, minValue, maxValue);
    }

    /**
     * Creates the shared instance on the first call; the null check is not synchronized.
     */
    public static WatchPacketDispatcher getInstance() {
        if (instance == null) {
            instance = new WatchPacketDispatcher();
        }
        return instance;
    }

    /**
     * Handles one packet of the main command set. hexData is the packet as hex text and data is
     * the same packet as bytes; heads are matched against upper-case literals, so the text must be
     * upper case. head is the first byte in hex, and head4 is the first two bytes, or empty for a
     * one-byte packet. Branches that end a request stop the command timeout, and history packets
     * start it again. Results go to UteListenerManager. A head with no branch does nothing.
     */
    public static void dispatchCommand(String hexData, byte[] data) {
        // Requires at least one byte, meaning two hex characters, of text.
        String head = hexData.substring(0, 2);
        int length = hexData.length();
        String firmwareVersion = "";
        String head4;
        // A one-byte packet gets an empty head4, so the four-character comparisons below simply
        // fail instead of throwing.
        if (length >= 4) {
            head4 = hexData.substring(0, 4);
        } else {
            head4 = "";
        }
        // A3 and A9 replies only stop the timeout and report success with their fixed
        // simple-callback codes, 12 and 13.
        if (head.equals("A3")) {
            CommandTimeOutUtils.getInstance().cancelTimeOut();
            UteListenerManager.getInstance().onSimpleCallback(true, 12);
        } else if (head.equals("A1")) {
            CommandTimeOutUtils.getInstance().cancelTimeOut();
            // An A101 packet carries a DSP version as ASCII hex after the four-character head. If
            // nothing follows the head, the query is reported as failed.
            if (head4.equals("A101")) {
                if (hexData.length() > 4) {
                    String versionHex = hexData.substring(4);
                    String dspVersion = GBUtils.getInstance().AsciiStringToString(versionHex);
                    LogUtils.i("dspVersion =" + dspVersion);
                    UteListenerManager.getInstance().queryDeviceDspVersionSuccess(dspVersion);
                } else {
                    UteListenerManager.getInstance().queryDeviceDspVersionFail();
                }
            } else {
                // Any other A1 packet carries the firmware version as ASCII hex after the one-byte
                // head. The version is stored in SPUtil, where the CD reply later reads it to
                // build its fallback UI version, and then reported. A bare A1 reports an empty
                // string and leaves the stored value unchanged.
                if (hexData.length() > 2) {
                    String versionHex = hexData.substring(2);
                    firmwareVersion = GBUtils.getInstance().AsciiStringToString(versionHex);
                    SPUtil.getInstance().setDeviceFirmwareVersion(firmwareVersion);
                }
                UteListenerManager.getInstance().queryFirmwareVersionSuccess(firmwareVersion);
            }
        } else if (head.equals("A9")) {
            CommandTimeOutUtils.getInstance().cancelTimeOut();
            UteListenerManager.getInstance().onSimpleCallback(true, 13);
        } else if (head.equals("A2")) {
            CommandTimeOutUtils.getInstance().cancelTimeOut();
            // The battery level is byte 1, capped at 100, so an out-of-range byte such as 0xFF
            // (255) is reported as 100.
            int battery = Math.min(data[1] & 0xff, 100);
            UteListenerManager.getInstance().queryDeviceBatterySuccess(battery);
            // When the device reports bit 1024 in function group 10, byte 2 is also read as a
            // battery state and sent to onBatteryChange with the level. Such packets must
            // therefore have at least three bytes.
            if (DeviceMode.isHasFunction_10(1024)) {
                int batteryState = data[2] & 0xff;
                UteListenerManager.getInstance().onBatteryChange(battery, batteryState);
            }
        } else if (head.equals("B1")) {
            // B1 is a real-time step packet for the current hour. The run/walk feature bit decides
            // whether the run and walk fields are read and how the day's distance and calories are
            // worked out.
            boolean hasRunWalkData = DeviceMode.isHasFunction_1(256);
            StepDataManager stepManager = StepDataManager.getInstance();
            // Real-time packets are ignored while a B2 history sync runs. B2 rebuilds the same day
            // totals and hour lists, and clears isSyncing when its end packet arrives.
            if (!StepDataManager.isSyncing) {
                String calendar = StepDataManager.parseCalendar(data);
                // A date string starting with "000" carries no usable date, so the packet is
                // dropped. Strings of two characters or fewer skip the test, so substring(0, 3)
                // cannot throw.
                if (calendar.length() <= 2 || !calendar.substring(0, 3).equals("000")) {
                    LogUtils.i("BleData", "mStepCount =" + stepManager.stepCount);
                    // Byte 5 is the hour of the day that the count belongs to.
                    int currentHour = data[5] & 0xff;
                    // This hour's step count is the big-endian 16-bit value in bytes 6 and 7; for
                    // example, 0x01,0x2C gives 300. Masking each byte keeps a high byte from
                    // sign-extending.
                    int currentHourStep = data[7] & 0xff | data[6] << 8 & 0xff00;
                    // The hour of the latest step packet, read from SPUtil. Both B1 and B2 store
                    // it, so the first real-time packet after a sync compares against the last
                    // synced hour.
                    int lastHour = SPUtil.getInstance().getYcPedLastHourValue();
                    // A zero count for the hour changes nothing, not even the stored hour, so
                    // totals only move once the hour has steps.
                    if (currentHourStep != 0) {
                        int runDuration;
                        int walkStart;
                        int runEnd;
                        int runSteps;
                        int runStart;
                        int walkEnd;
                        int walkDuration;
                        int walkSteps;
                        // Run and walk fields are read only from packets of exactly 18 bytes. Any
                        // other length leaves all eight at 0, which still builds hour entries,
                        // just with zero run and walk figures.
                        if (hasRunWalkData && data.length == 18) {
                            // The log below splits these values by 60, so they are handled as
                            // minutes of the day; for example, 545 is logged as 9 and 5. Run times
                            // come from slots 0 and 1, walk times from slots 2 and 3.
                            runStart = StepDataManager.readMinuteOfDay(0, data);
                            runEnd = StepDataManager.readMinuteOfDay(1, data);
                            runDuration = data[10] & 0xff;
                            runSteps = data[11] << 8 & 0xff00 | data[12] & 0xff;
                            walkStart = StepDataManager.readMinuteOfDay(2, data);
                            walkEnd = StepDataManager.readMinuteOfDay(3, data);
                            walkDuration = data[15] & 0xff;
                            walkSteps = data[16] << 8 & 0xff00 | data[17] & 0xff;
                        } else {
                            runDuration = 0;
                            walkStart = 0;
                            walkEnd = 0;
                            runStart = 0;
                            walkSteps = 0;
                            runEnd = 0;
                            walkDuration = 0;
                            runSteps = 0;
                        }
                        LogUtils.i("LogUtils",
                                TextConcat.concatAll("mCalendar = ", calendar, ",lastHour =",
                                lastHour, ",currentHour =").append(currentHour).append(",currentHourStep =").append(currentHourStep)
                                .append(",startRunTime =").append(runStart / 60).append("\uff1a").append(runStart % 60)
                                .append(",endRunTime =").append(runEnd / 60).append("\uff1a").append(runEnd % 60)
                                .append(",runDurationTime =").append(runDuration).append(",runSteps =").append(runSteps)
                                .append(",startWalkTime =").append(walkStart / 60).append("\uff1a").append(walkStart % 60)
                                .append(",endWalkTime =").append(walkEnd / 60).append("\uff1a").append(walkEnd % 60)
                                .append(",walkDurationTime =").append(walkDuration).append(",walkSteps =").append(walkSteps).toString());
                        // Hour entries are keyed by the hour's first minute; for example, hour 14
                        // becomes 840.
                        int minuteOfDay = currentHour * 60;
                        StepOneHourInfo hourInfo = new StepOneHourInfo(calendar, minuteOfDay, currentHourStep);
                        StepCalculator calculator = stepManager.stepCalculator;
                        // Run figures pass mode 1 and walk figures pass mode 0 to the same
                        // StepCalculator methods. The same convention is used for every distance
                        // and calorie figure in this class.
                        float runDistance = calculator.calculateDistance(runSteps, 1);
                        float runCalories = calculator.calculateCalories(runSteps, 1);
                        StepRunHourInfo runHourInfo = new StepRunHourInfo(calendar, minuteOfDay, runStart, runEnd,
                                runDuration, runSteps, runDistance, runCalories);
                        float walkDistance = calculator.calculateDistance(walkSteps, 0);
                        float walkCalories = calculator.calculateCalories(walkSteps, 0);
                        StepWalkHourInfo walkHourInfo = new StepWalkHourInfo(calendar, minuteOfDay, walkStart, walkEnd,
                                walkDuration, walkSteps, walkDistance, walkCalories);
                        // The today list may not exist yet, for example before any sync has run.
                        // It is created so the day entry can be stored below.
                        if (stepManager.stepOneDayAllArrayInfoTemp == null) {
                            stepManager.stepOneDayAllArrayInfoTemp = new ArrayList<>();
                        }
                        // When a day entry already exists, the working hour lists are set to the
                        // lists that entry returns. The hour entries added or replaced next then
                        // go through those lists.
                        if (stepManager.stepOneDayAllArrayInfoTemp.size() > 0) {
                            int lastDayIndex = stepManager.stepOneDayAllArrayInfoTemp.size() - 1;
                            stepManager.stepOneHourArrayInfo = ((StepOneDayAllInfo) stepManager.stepOneDayAllArrayInfoTemp
                                    .get(lastDayIndex)).getStepOneHourArrayInfo();
                            stepManager.stepRunHourArrayInfo = ((StepOneDayAllInfo) stepManager.stepOneDayAllArrayInfoTemp
                                    .get(lastDayIndex)).getStepRunHourArrayInfo();
                            stepManager.stepWalkHourArrayInfo = ((StepOneDayAllInfo) stepManager.stepOneDayAllArrayInfoTemp
                                    .get(lastDayIndex)).getStepWalkHourArrayInfo();
                            // A repeat packet for the same hour replaces the last element of all
                            // three lists, so an hour gets one entry however often the band
                            // reports it. A new hour is appended. The three lists stay
                            // index-aligned because they are always changed together.
                            if (stepManager.stepOneHourArrayInfo.size() > 0 && currentHour == lastHour) {
                                int lastHourIndex = stepManager.stepOneHourArrayInfo.size() - 1;
                                stepManager.stepOneHourArrayInfo.set(lastHourIndex, hourInfo);
                                stepManager.stepRunHourArrayInfo.set(lastHourIndex, runHourInfo);
                                stepManager.stepWalkHourArrayInfo.set(lastHourIndex, walkHourInfo);
                            } else {
                                stepManager.stepOneHourArrayInfo.add(hourInfo);
                                stepManager.stepRunHourArrayInfo.add(runHourInfo);
                                stepManager.stepWalkHourArrayInfo.add(walkHourInfo);
                            }
                        } else {
                            // With no day entry yet, the hour entries are appended to whatever
                            // hour lists the manager currently holds.
                            stepManager.stepOneHourArrayInfo.add(hourInfo);
                            stepManager.stepRunHourArrayInfo.add(runHourInfo);
                            stepManager.stepWalkHourArrayInfo.add(walkHourInfo);
                        }
                        // tempSteps and the Temp fields hold the day's totals before the current
                        // hour. They are moved forward here before this hour's counts are added.
                        // lastCalendar is empty only until the first real-time packet has been
                        // handled.
                        if (!stepManager.lastCalendar.equals("")) {
                            if (!calendar.equals(stepManager.lastCalendar)) {
                                // On a date change, the base totals restart at zero unless the new
                                // date is also the last date seen by B2. In that case, the base
                                // set at the end of the sync is kept.
                                if (!calendar.equals(stepManager.lastCalendarB2)) {
                                    stepManager.tempSteps = 0;
                                    stepManager.offLineOneDayRunStepsTemp = 0;
                                    stepManager.offLineOneDayRunDurationTemp = 0;
                                    stepManager.offLineOneDayWalkStepsTemp = 0;
                                    stepManager.offLineOneDayWalkDurationTemp = 0;
                                    LogUtils.i("\u6e05\u7a7a temp");
                                }
                                HandlerThreadFactory.appendAndLog(new StringBuilder("\u5b9e\u65f6\u6b65\u6570 \u4e0d\u540c\u4e00\u5929\u3002,tempSteps =")
                                        .append(stepManager.tempSteps).append(",offLineOneDayRunStepsTemp =")
                                        .append(stepManager.offLineOneDayRunStepsTemp)
                                        .append(",offLineOneDayWalkStepsTemp =").append(stepManager.offLineOneDayWalkStepsTemp)
                                        .append(",lastHourRunSteps =").append(stepManager.lastHourRunSteps)
                                        .append(",lastHourRunSteps =").append(stepManager.lastHourRunSteps)
                                        .append(",lastHourWalkSteps ="), stepManager.lastHourWalkSteps);
                            } else if (currentHour != lastHour) {
                                // Same day, new hour: the previous hour's final counts move into
                                // the base. For example, a base of 1,000 plus a finished hour of
                                // 300 gives 1,300, before the new hour's steps are added.
                                stepManager.tempSteps += stepManager.lastHourSteps;
                                stepManager.offLineOneDayRunStepsTemp += stepManager.lastHourRunSteps;
                                stepManager.offLineOneDayRunDurationTemp += stepManager.lastHourRunDuration;
                                stepManager.offLineOneDayWalkStepsTemp += stepManager.lastHourWalkSteps;
                                stepManager.offLineOneDayWalkDurationTemp = stepManager.offLineOneDayWalkDurationTemp
                                        + stepManager.lastHourWalkDuration;
                            }
                        } else if (lastHour != currentHour) {
                            // First real-time packet of this run in a new hour: the base is taken
                            // from the totals already held, such as those set by a sync for today.
                            stepManager.tempSteps = stepManager.stepCount;
                            stepManager.offLineOneDayRunStepsTemp = stepManager.runStepCount;
                            stepManager.offLineOneDayRunDurationTemp = stepManager.runDurationCount;
                            stepManager.offLineOneDayWalkStepsTemp = stepManager.walkStepCount;
                            stepManager.offLineOneDayWalkDurationTemp = stepManager.walkDurationCount;
                        }
                        // This hour's counts are kept so that a later packet for the next hour can
                        // add them to the base.
                        stepManager.lastHourSteps = currentHourStep;
                        stepManager.lastHourRunSteps = runSteps;
                        stepManager.lastHourRunDuration = runDuration;
                        stepManager.lastHourWalkSteps = walkSteps;
                        stepManager.lastHourWalkDuration = walkDuration;
                        // Stored so the next packet can tell a repeat of this hour from a new one.
                        SPUtil.getInstance().setYcPedLastHourValue(currentHour);
                        LogUtils.i("tempSteps =" + stepManager.tempSteps + ",currentHourStep =" + currentHourStep);
                        // Day totals are the base plus the current hour; for example, a base of
                        // 1,300 and 250 steps this hour give 1,550. The count fields are stored as
                        // well, since a first packet after start reads them as its base.
                        int totalSteps = stepManager.stepCount = stepManager.tempSteps + currentHourStep;
                        int totalRunSteps = stepManager.runStepCount = stepManager.offLineOneDayRunStepsTemp + runSteps;
                        stepManager.runDurationCount = stepManager.offLineOneDayRunDurationTemp + runDuration;
                        stepManager.walkStepCount = stepManager.offLineOneDayWalkStepsTemp + walkSteps;
                        stepManager.walkDurationCount = stepManager.offLineOneDayWalkDurationTemp + walkDuration;
                        float dayRunCalories;
                        float dayRunDistance;
                        float dayWalkDistance;
                        float dayWalkCalories;
                        float dayDistance;
                        float dayCalories;
                        // With run/walk data, the day's distance and calories are the sums of the
                        // run and walk figures. Without it, they come from the total steps with
                        // the walk mode, and all run and walk figures are zero.
                        if (hasRunWalkData) {
                            dayRunDistance = calculator.calculateDistance(totalRunSteps, 1);
                            dayRunCalories = calculator.calculateCalories(stepManager.runStepCount, 1);
                            dayWalkDistance = calculator.calculateDistance(stepManager.walkStepCount, 0);
                            dayWalkCalories = calculator.calculateCalories(stepManager.walkStepCount, 0);
                            dayDistance = dayRunDistance + dayWalkDistance;
                            dayCalories = dayRunCalories + dayWalkCalories;
                        } else {
                            dayDistance = calculator.calculateDistance(totalSteps, 0);
                            dayCalories = calculator.calculateCalories(stepManager.stepCount, 0);
                            dayWalkCalories = 0.0F;
                            dayWalkDistance = 0.0F;
                            dayRunCalories = 0.0F;
                            dayRunDistance = 0.0F;
                        }
                        StepOneDayAllInfo dayInfo;
                        if (currentHour == 0) {
                            dayInfo = new StepOneDayAllInfo(calendar, stepManager.stepCount, dayCalories,
                                    dayDistance, stepManager.runStepCount, dayRunCalories, dayRunDistance,
                                    stepManager.runDurationCount, stepManager.walkStepCount, dayWalkCalories,
                                    dayWalkDistance, stepManager.walkDurationCount, stepManager.stepOneHourArrayInfo,
                                    stepManager.stepRunHourArrayInfo, stepManager.stepWalkHourArrayInfo);
                        } else {
                            dayInfo = new StepOneDayAllInfo(calendar, stepManager.stepCount, dayCalories, dayDistance,
                                    stepManager.runStepCount, dayRunCalories, dayRunDistance,
                                    stepManager.runDurationCount, stepManager.walkStepCount, dayWalkCalories,
                                    dayWalkDistance, stepManager.walkDurationCount, stepManager.stepOneHourArrayInfo,
                                    stepManager.stepRunHourArrayInfo, stepManager.stepWalkHourArrayInfo);
                        }
                        String logMessage;
                        // The last element of the today list is replaced when there is one;
                        // otherwise the entry is added. Repeated packets therefore update the list
                        // rather than grow it.
                        if (stepManager.stepOneDayAllArrayInfoTemp.size() > 0) {
                            ArrayList list = stepManager.stepOneDayAllArrayInfoTemp;
                            list.set(list.size() - 1, dayInfo);
                            logMessage = "\u4fee\u6539\u5b9e\u65f6\u6570\u636e ";
                        } else {
                            stepManager.stepOneDayAllArrayInfoTemp.add(dayInfo);
                            logMessage = "\u65b0\u589e\u5b9e\u65f6\u6570\u636e ";
                        }
                        LogUtils.i("LogUtils", logMessage);
                        LogUtils.i("LogUtils", "\u5b9e\u65f6\u6570\u636e\uff0cmStepOneDayAllArrayInfoTemp ="
                                + new Gson().toJson(stepManager.stepOneDayAllArrayInfoTemp));
                        // Kept so the next packet can detect a date change.
                        stepManager.lastCalendar = calendar;
                        if (stepManager.stepOneDayAllArrayInfoTemp.size() > 0) {
                            // Listeners get the first element of the today list, which holds this
                            // entry when the list had at most one.
                            UteListenerManager.getInstance()
                                    .onStepChange((StepOneDayAllInfo) stepManager.stepOneDayAllArrayInfoTemp.get(0));
                        }
                    }
                }
            }
        } else if (head.equals("B2")) {
            // B2 packets are offline history, one per hour, ended by a B2FD packet. Every B2
            // packet, including the end packet, stops the timeout and tells listeners that a sync
            // is in progress.
            boolean hasRunWalkData = DeviceMode.isHasFunction_1(256);
            StepDataManager stepManager = StepDataManager.getInstance();
            CommandTimeOutUtils.getInstance().cancelTimeOut();
            UteListenerManager.getInstance().onStepSyncing();
            boolean isSyncEnd = head4.equals("B2FD");
            StepCalculator calculator = stepManager.stepCalculator;
            if (!isSyncEnd) {
                // Stays set for the whole sync, so B1 real-time packets are ignored until B2FD
                // clears it.
                StepDataManager.isSyncing = true;
                // Each history packet starts the timeout again, so it only fires once packets stop
                // arriving.
                CommandTimeOutUtils.getInstance().startTimeOut(6);
                String calendar = StepDataManager.parseCalendar(data);
                int currentHour = data[5] & 0xff;
                int currentHourStep = data[6] << 8 & 0xff00 | data[7] & 0xff;
                int walkStart;
                int walkEnd;
                int runStart;
                int runEnd;
                int walkDuration;
                int walkSteps;
                int runDuration;
                int runSteps;
                // Unlike B1, any packet of 18 bytes or more carries run and walk fields when the
                // device has the feature.
                if (hasRunWalkData && data.length >= 18) {
                    runStart = StepDataManager.readMinuteOfDay(0, data);
                    runEnd = StepDataManager.readMinuteOfDay(1, data);
                    runDuration = data[10] & 0xff;
                    runSteps = data[11] << 8 & 0xff00 | data[12] & 0xff;
                    walkStart = StepDataManager.readMinuteOfDay(2, data);
                    walkEnd = StepDataManager.readMinuteOfDay(3, data);
                    walkDuration = data[15] & 0xff;
                    walkSteps = data[16] << 8 & 0xff00 | data[17] & 0xff;
                } else {
                    runDuration = 0;
                    walkStart = 0;
                    walkEnd = 0;
                    runStart = 0;
                    runEnd = 0;
                    runSteps = 0;
                    walkDuration = 0;
                    walkSteps = 0;
                }
                // The log prints the minute-of-day times as hour and minute by dividing by 60, the
                // same way as for B1.
                LogUtils.i("LogUtils",
                        TextConcat.concatAll("mCalendar = ", calendar, ",currentHour =", currentHour,
                        ",currentHourStep =").append(currentHourStep).append(",startRunTime =").append(runStart / 60).append("\uff1a")
                        .append(runStart % 60).append(",endRunTime =").append(runEnd / 60).append("\uff1a").append(runEnd % 60)
                        .append(",runDurationTime =").append(runDuration).append(",runSteps =").append(runSteps)
                        .append(",startWalkTime =").append(walkStart / 60).append("\uff1a").append(walkStart % 60)
                        .append(",endWalkTime =").append(walkEnd / 60).append("\uff1a").append(walkEnd % 60)
                        .append(",walkDurationTime =").append(walkDuration).append(",walkSteps =").append(walkSteps).toString());
                // Same rule as B1: dates starting with "000" are skipped, so no totals change,
                // although the timeout was already restarted.
                if (calendar.length() <= 2 || !calendar.substring(0, 3).equals("000")) {
                    int minuteOfDay = currentHour * 60;
                    StepOneHourInfo hourInfo = new StepOneHourInfo(calendar, minuteOfDay, currentHourStep);
                    float runDistance = calculator.calculateDistance(runSteps, 1);
                    float runCalories = calculator.calculateCalories(runSteps, 1);
                    float walkDistance = calculator.calculateDistance(walkSteps, 0);
                    float walkCalories = calculator.calculateCalories(walkSteps, 0);
                    StepRunHourInfo runHourInfo = new StepRunHourInfo(calendar, minuteOfDay, runStart, runEnd, runDuration,
                            runSteps, runDistance, runCalories);
                    StepWalkHourInfo walkHourInfo = new StepWalkHourInfo(calendar, minuteOfDay, walkStart, walkEnd,
                            walkDuration, walkSteps, walkDistance, walkCalories);
                    // Same day as the previous history packet: a new hour's counts add to the
                    // offline day totals and its entries are appended. A repeat of the same hour
                    // is ignored entirely.
                    if (calendar.equals(stepManager.lastCalendarB2)) {
                        if (stepManager.lastHourB2 != currentHour) {
                            stepManager.offLineOneDayTotalStep += currentHourStep;
                            stepManager.offLineOneDayRunSteps += runSteps;
                            stepManager.offLineOneDayRunDuration += runDuration;
                            stepManager.offLineOneDayWalkSteps += walkSteps;
                            stepManager.offLineOneDayWalkDuration += walkDuration;
                            stepManager.stepOneHourArrayInfo.add(hourInfo);
                            stepManager.stepRunHourArrayInfo.add(runHourInfo);
                            stepManager.stepWalkHourArrayInfo.add(walkHourInfo);
                        }
                    } else {
                        // A new date, or the first packet of a sync when lastCalendarB2 is empty,
                        // closes the previous day. If any hour entries exist, a day entry is built
                        // from the offline totals for lastCalendarB2 and the hour lists are reset.
                        LogUtils.i("LogUtils", "\u4e0d\u540c\u4e00\u5929 mStepOneHourArrayInfo.size() = "
                                + stepManager.stepOneHourArrayInfo.size());
                        if (stepManager.stepOneHourArrayInfo.size() != 0) {
                            float dayRunCalories = calculator.calculateCalories(stepManager.offLineOneDayRunSteps, 1);
                            float dayRunDistance = calculator.calculateDistance(stepManager.offLineOneDayRunSteps, 1);
                            float dayWalkCalories = calculator.calculateCalories(stepManager.offLineOneDayWalkSteps, 0);
                            float dayWalkDistance = calculator.calculateDistance(stepManager.offLineOneDayWalkSteps, 0);
                            float dayDistance;
                            float dayCalories;
                            // Same distance and calorie rule as B1: the sum of run and walk when
                            // the feature is present, otherwise derived from total steps in walk
                            // mode.
                            if (hasRunWalkData) {
                                dayDistance = dayRunDistance + dayWalkDistance;
                                dayCalories = dayRunCalories + dayWalkCalories;
                            } else {
                                dayDistance = calculator.calculateDistance(stepManager.offLineOneDayTotalStep, 0);
                                dayCalories = calculator.calculateCalories(stepManager.offLineOneDayTotalStep, 0);
                            }
                            StepOneDayAllInfo dayInfo = new StepOneDayAllInfo(stepManager.lastCalendarB2,
                                    stepManager.offLineOneDayTotalStep, dayCalories, dayDistance,
                                    stepManager.offLineOneDayRunSteps, dayRunCalories, dayRunDistance,
                                    stepManager.offLineOneDayRunDuration, stepManager.offLineOneDayWalkSteps,
                                    dayWalkCalories, dayWalkDistance, stepManager.offLineOneDayWalkDuration,
                                    stepManager.stepOneHourArrayInfo, stepManager.stepRunHourArrayInfo,
                                    stepManager.stepWalkHourArrayInfo);
                            // The entry is added to the result list only under a known date. The
                            // hour lists are reset either way, so entries without a date are
                            // dropped.
                            if (!TextUtils.isEmpty(stepManager.lastCalendarB2)) {
                                stepManager.stepOneDayAllArrayInfo.add(dayInfo);
                                LogUtils.i("LogUtils",
                                        "\u6700\u5927\u6570\u7ec4\u52a01\u5929\u7684\u6570\u636e lastCalendarB2="
                                        + stepManager.lastCalendarB2);
                            }
                            stepManager.resetHourData();
                        }
                        LogUtils.i("LogUtils",
                                "\u5f00\u59cb\u540c\u6b65\u540e\u7684\u7b2c\u4e00\u6761\u6570\u636e\u6216\u65b0\u4e00\u5929\u7684\u7b2c\u4e00\u6761\u6570\u636e");
                        // The new day starts with this packet's hour: its entries begin the hour
                        // lists, and its counts replace the offline totals instead of adding to
                        // them.
                        stepManager.stepOneHourArrayInfo.add(hourInfo);
                        stepManager.stepRunHourArrayInfo.add(runHourInfo);
                        stepManager.stepWalkHourArrayInfo.add(walkHourInfo);
                        stepManager.offLineOneDayTotalStep = currentHourStep;
                        stepManager.offLineOneDayRunSteps = runSteps;
                        stepManager.offLineOneDayRunDuration = runDuration;
                        stepManager.offLineOneDayWalkSteps = walkSteps;
                        stepManager.offLineOneDayWalkDuration = walkDuration;
                    }
                    // For a packet dated CalendarUtils.getCalendar(0), the real-time base is set
                    // so B1 can continue from the synced totals. If this hour is the phone's
                    // current hour or later, its counts are left out of the base, since B1 will
                    // add the live count for that hour. Earlier hours go into the base in full.
                    // For example, a synced total of 2,000 with 200 in the current hour gives
                    // tempSteps 1,800.
                    if (calendar.equals(CalendarUtils.getCalendar(0))) {
                        int walkDurationTemp;
                        if (currentHour >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                            stepManager.tempSteps = stepManager.offLineOneDayTotalStep - currentHourStep;
                            stepManager.offLineOneDayRunStepsTemp = stepManager.offLineOneDayRunSteps - runSteps;
                            stepManager.offLineOneDayRunDurationTemp = stepManager.offLineOneDayRunDuration - runDuration;
                            stepManager.offLineOneDayWalkStepsTemp = stepManager.offLineOneDayWalkSteps - walkSteps;
                            walkDurationTemp = stepManager.offLineOneDayWalkDuration - walkDuration;
                        } else {
                            stepManager.tempSteps = stepManager.offLineOneDayTotalStep;
                            stepManager.offLineOneDayRunStepsTemp = stepManager.offLineOneDayRunSteps;
                            stepManager.offLineOneDayRunDurationTemp = stepManager.offLineOneDayRunDuration;
                            stepManager.offLineOneDayWalkStepsTemp = stepManager.offLineOneDayWalkSteps;
                            walkDurationTemp = stepManager.offLineOneDayWalkDuration;
                        }
                        stepManager.offLineOneDayWalkDurationTemp = walkDurationTemp;
                        // The running totals also take the synced values, so they hold the day
                        // total before any B1 packet arrives.
                        stepManager.stepCount = stepManager.offLineOneDayTotalStep;
                        stepManager.runStepCount = stepManager.offLineOneDayRunSteps;
                        stepManager.runDurationCount = stepManager.offLineOneDayRunDuration;
                        stepManager.walkStepCount = stepManager.offLineOneDayWalkSteps;
                        stepManager.walkDurationCount = stepManager.offLineOneDayWalkDuration;
                    }
                    LogUtils.i("LogUtils", "offLineOneDayWalkStepsTemp =" + stepManager.offLineOneDayWalkStepsTemp);
                    // Kept so the next history packet can detect a new day or a repeated hour. B1
                    // also reads lastCalendarB2 when a date changes.
                    stepManager.lastCalendarB2 = calendar;
                    stepManager.lastHourB2 = currentHour;
                    // Shares the last-hour value with B1, so the first real-time packet after the
                    // sync compares against the last synced hour.
                    SPUtil.getInstance().setYcPedLastHourValue(currentHour);
                }
            } else {
                // B2FD ends the sync. The day still open is closed with the same distance and
                // calorie rule, then reported together with the days closed earlier.
                float runCalories = calculator.calculateCalories(stepManager.offLineOneDayRunSteps, 1);
                float runDistance = calculator.calculateDistance(stepManager.offLineOneDayRunSteps, 1);
                float walkCalories = calculator.calculateCalories(stepManager.offLineOneDayWalkSteps, 0);
                float walkDistance = calculator.calculateDistance(stepManager.offLineOneDayWalkSteps, 0);
                float dayDistance;
                float dayCalories;
                if (hasRunWalkData) {
                    dayDistance = runDistance + walkDistance;
                    dayCalories = runCalories + walkCalories;
                } else {
                    dayDistance = calculator.calculateDistance(stepManager.offLineOneDayTotalStep, 0);
                    dayCalories = calculator.calculateCalories(stepManager.offLineOneDayTotalStep, 0);
                    LogUtils.d("LogUtils", "\u4eca\u5929\u7684\u5361\u8def\u91cc\u52301 calories =" + dayCalories);
                }
                StepOneDayAllInfo dayInfo = new StepOneDayAllInfo(stepManager.lastCalendarB2,
                        stepManager.offLineOneDayTotalStep, dayCalories, dayDistance, stepManager.offLineOneDayRunSteps,
                        runCalories, runDistance, stepManager.offLineOneDayRunDuration,
                        stepManager.offLineOneDayWalkSteps, walkCalories, walkDistance,
                        stepManager.offLineOneDayWalkDuration, stepManager.stepOneHourArrayInfo,
                        stepManager.stepRunHourArrayInfo, stepManager.stepWalkHourArrayInfo);
                // A day with zero offline steps, including a sync that sent no history at all,
                // adds no entry to the result list.
                if (stepManager.offLineOneDayTotalStep > 0) {
                    stepManager.stepOneDayAllArrayInfo.add(dayInfo);
                }
                LogUtils.i("LogUtils",
                        "\u540c\u6b65\u5b8c\u6210,\u6700\u5927\u6570\u7ec4\u52a0\u4e00\u5929 lastCalendarB2 ="
                        + stepManager.lastCalendarB2 + "\uff0cmStepOneHourArrayInfo.size() ="
                        + stepManager.stepOneHourArrayInfo.size() + ",offLineOneDayTotalstep ="
                        + stepManager.offLineOneDayTotalStep);
                // The today list is rebuilt. It holds the last synced day only when that day
                // matches CalendarUtils.getCalendar(0), and listeners then get it at once.
                // Otherwise it stays empty until B1 adds an entry.
                stepManager.stepOneDayAllArrayInfoTemp = new ArrayList<>();
                if (stepManager.lastCalendarB2.equals(CalendarUtils.getCalendar(0))) {
                    stepManager.stepOneDayAllArrayInfoTemp.add(dayInfo);
                    if (stepManager.stepOneDayAllArrayInfoTemp.size() > 0) {
                        UteListenerManager.getInstance()
                                .onStepChange((StepOneDayAllInfo) stepManager.stepOneDayAllArrayInfoTemp.get(0));
                    }
                }
                // Cleared before the success callback, so real-time packets are accepted again.
                // All offline state is then reset, so the next sync starts from zero.
                StepDataManager.isSyncing = false;
                UteListenerManager.getInstance().onStepSyncSuccess(stepManager.stepOneDayAllArrayInfo);
                stepManager.resetHourData();
                // A new list replaces the old one instead of clearing it, so the list just passed
                // to onStepSyncSuccess keeps its entries.
                stepManager.stepOneDayAllArrayInfo = new ArrayList<>();
                stepManager.offLineOneDayTotalStep = 0;
                stepManager.offLineOneDayRunSteps = 0;
                stepManager.offLineOneDayRunDuration = 0;
                stepManager.offLineOneDayWalkSteps = 0;
                stepManager.offLineOneDayWalkDuration = 0;
                // An empty date marks that no day is open, so the first packet of the next sync is
                // handled as a new day.
                stepManager.lastCalendarB2 = "";
            }
        } else {
            // The status reported for D601; D602 and D610 replace it with 13 and 14.
            int heartRateStatus = 12;
            if (head.equals("31")) {
                CommonCommandHandler.getInstance().handle31Or32(head, data, hexData);
            } else {
                UteListenerManager listenerManager;
                int callbackType;
                // 33 replies are matched on the whole packet. 330401 reports simple-callback code
                // 2 and connection state 2, then returns. 330402 to 330405 set codes 3 to 6, which
                // are reported after the chain. Any other 33 packet is dropped.
                if (head.equals("33")) {
                    if (hexData.equals("330401")) {
                        UteListenerManager.getInstance().onSimpleCallback(true, 2);
                        UteListenerManager.getInstance().onConnecteStateChange(2);
                        return;
                    }
                    if (hexData.equals("330402")) {
                        listenerManager = UteListenerManager.getInstance();
                        callbackType = 3;
                    } else if (hexData.equals("330403")) {
                        listenerManager = UteListenerManager.getInstance();
                        callbackType = 4;
                    } else if (hexData.equals("330404")) {
                        listenerManager = UteListenerManager.getInstance();
                        callbackType = 5;
                    } else {
                        if (!hexData.equals("330405")) {
                            return;
                        }
                        listenerManager = UteListenerManager.getInstance();
                        callbackType = 6;
                    }
                } else {
                    // From here, each remaining head goes to its own handler and returns at once.
                    // Only A0 and the 33 replies fall out of the chain to the single
                    // onSimpleCallback below.
                    if (head.equals("F7")) {
                        // F7 is passed on with head4, so the handler can tell its packet types
                        // apart by the first two bytes.
                        HeartRateHandler.getInstance().handleF7(head4, data);
                        return;
                    }
                    if (head.equals("D6")) {
                        // The instance is fetched only so the handler exists. Nothing else on it
                        // is used, because the work here is done directly through
                        // UteListenerManager.
                        HeartRateHandler.getInstance().getClass();
                        UteListenerManager manager;
                        if (head4.equals("D601")) {
                            manager = UteListenerManager.getInstance();
                        } else if (head4.equals("D602")) {
                            manager = UteListenerManager.getInstance();
                            heartRateStatus = 13;
                        } else {
                            if (!head4.equals("D610")) {
                                return;
                            }
                            manager = UteListenerManager.getInstance();
                            heartRateStatus = 14;
                        }
                        manager.onHeartRateStatus(true, heartRateStatus);
                        return;
                    }
                    // E5 is a heart-rate test reply. E5FD ends the test with status 5 as a
                    // failure. E511 reports status 3. Bare E500 stops the timeout and reports 5.
                    // An eight-character E500 packet reports a reading or status 5. Any other E5
                    // packet is read as a live measurement.
                    if (head.equals("E5")) {
                        HeartRateHandler.getInstance().getClass();
                        if (head4.equals("E5FD")) {
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            UteListenerManager.getInstance().onHeartRateStatus(false, 5);
                            return;
                        }
                        boolean isEffectiveRate = false;
                        UteListenerManager manager;
                        int status;
                        if (hexData.equals("E511")) {
                            manager = UteListenerManager.getInstance();
                            status = 3;
                        } else {
                            if (hexData.equals("E500")) {
                                CommandTimeOutUtils.getInstance().cancelTimeOut();
                            } else {
                                // This path handles packets that are not the eight-character E500
                                // form. Byte 2 being zero marks a valid reading, and a non-zero
                                // byte 3 is sent as a live heart rate stamped with the phone's
                                // current date and minute. Invalid or zero readings are dropped
                                // without a status. For example, E5 01 00 48 reports 72. These
                                // packets need at least four bytes.
                                if (hexData.length() != 8 || !hexData.startsWith("E500")) {
                                    if ((data[2] & 0xff) == 0) {
                                        isEffectiveRate = true;
                                    }
                                    LogUtils.i("isEffectiveRate=" + isEffectiveRate);
                                    if (isEffectiveRate) {
                                        int heartRate = data[3] & 0xff;
                                        if (heartRate > 0) {
                                            String calendar = CalendarUtils.getCalendar();
                                            int phoneCurrentMinute = CalendarUtils.getPhoneCurrentMinute();
                                            String calendarTime = CalendarUtils.getCalendarTime(calendar,
                                                    phoneCurrentMinute);
                                            LogUtils.i(StringBuilderFactory.newBuilder("\u666e\u901a\u5fc3\u7387\uff0ccalendar = ", calendar,
                                                    ",calendarTime=", calendarTime, ",time=").append(phoneCurrentMinute)
                                                    .append(",heartRate=").append(heartRate).toString());
                                            HeartRateInfo heartRateInfo = new HeartRateInfo(calendar, calendarTime,
                                                    phoneCurrentMinute, heartRate);
                                            UteListenerManager.getInstance().onHeartRateRealTime(heartRateInfo);
                                            return;
                                        }
                                    }
                                    return;
                                }
                                // Only the eight-character E500 form stops the timeout; live
                                // measurements above keep it running.
                                CommandTimeOutUtils.getInstance().cancelTimeOut();
                                // E50000 with a non-zero byte 3 reports status 4 and then the
                                // reading; a zero rate reports status 5. Other eight-character
                                // E500 packets, such as E5000100, reach status 5 below.
                                if (hexData.startsWith("E50000")) {
                                    int heartRate = data[3] & 0xff;
                                    if (heartRate > 0) {
                                        UteListenerManager.getInstance().onHeartRateStatus(true, 4);
                                        String calendar = CalendarUtils.getCalendar();
                                        int phoneCurrentMinute = CalendarUtils.getPhoneCurrentMinute();
                                        String calendarTime = CalendarUtils.getCalendarTime(calendar,
                                                phoneCurrentMinute);
                                        LogUtils.i(StringBuilderFactory.newBuilder("\u666e\u901a\u5fc3\u7387\uff0ccalendar = ", calendar,
                                                ",calendarTime=", calendarTime, ",time=").append(phoneCurrentMinute)
                                                .append(",heartRate=").append(heartRate).toString());
                                        HeartRateInfo heartRateInfo = new HeartRateInfo(calendar, calendarTime,
                                                phoneCurrentMinute, heartRate);
                                        UteListenerManager.getInstance().onHeartRateRealTime(heartRateInfo);
                                        return;
                                    }
                                    UteListenerManager.getInstance().onHeartRateStatus(true, 5);
                                    return;
                                }
                            }
                            manager = UteListenerManager.getInstance();
                            status = 5;
                        }
                        manager.onHeartRateStatus(true, status);
                        return;
                    }
                    // E6 packets are stored heart-rate history, one reading per packet, collected
                    // in the handler's responseList. E6FD hands that list to listeners.
                    if (head.equals("E6")) {
                        HeartRateHandler heartRateHandler = HeartRateHandler.getInstance();
                        if (head4.equals("E6FD")) {
                            UteListenerManager.getInstance().onHeartRateSyncSuccess(heartRateHandler.responseList);
                            return;
                        }
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        // Each history packet restarts the timeout, so it only fires when the
                        // stream stops.
                        CommandTimeOutUtils.getInstance().startTimeOut(19);
                        String calendar = HeartRateHandler.parseCalendar(data);
                        int minute = data[6] & 0xff;
                        // The time is the minute of the day, from hour byte 5 and minute byte 6;
                        // for example, 8 and 30 give 510.
                        int time = (data[5] & 0xff) * 60 + minute;
                        int heartRate = data[7] & 0xff;
                        // Only rates strictly between 40 and 200 are kept. Others are dropped
                        // without a callback while the sync continues.
                        if (heartRate > 40 && heartRate < 200) {
                            String calendarTime = CalendarUtils.getCalendarTime(calendar, time);
                            LogUtils.i(StringBuilderFactory.newBuilder("\u540c\u6b65\u666e\u901a\u5fc3\u7387\uff0ccalendar = ", calendar,
                                    ",calendarTime=", calendarTime, ",time=").append(time).append(",heartRate=")
                                    .append(heartRate).toString());
                            HeartRateInfo heartRateInfo = new HeartRateInfo(calendar, calendarTime, time, heartRate);
                            heartRateHandler.responseList.add(heartRateInfo);
                        }
                        return;
                    }
                    if (head.equals("C7")) {
                        // The handlers for C7, C8, 24, E9, 3B, AF, BE, 3E and 28 are created here
                        // on first use when their static instance is still null. There is no lock
                        // around these checks.
                        if (RemindMessageCache.instance == null) {
                            RemindMessageCache.instance = new RemindMessageCache();
                        }
                        RemindMessageCache.handleC7(head4, data, hexData);
                        return;
                    }
                    if (head.equals("C8")) {
                        if (RemindMessageCache.instance == null) {
                            RemindMessageCache.instance = new RemindMessageCache();
                        }
                        RemindMessageCache.instance.handleC8(head4, data);
                        return;
                    }
                    if (head.equals("34")) {
                        CallNameCache.getInstance().handle34(head, data);
                        return;
                    }
                    if (head.equals("24")) {
                        if (SwimCommandHandler.instance == null) {
                            SwimCommandHandler.instance = new SwimCommandHandler();
                        }
                        SwimCommandHandler.instance.handle24(data);
                        return;
                    }
                    if (head.equals("AB")) {
                        SportCommandHandler.getInstance().getClass();
                        SportCommandHandler.handleAB(data);
                        return;
                    }
                    if (head.equals("E9")) {
                        if (WeatherCommandHandler.instance == null) {
                            WeatherCommandHandler.instance = new WeatherCommandHandler();
                        }
                        WeatherCommandHandler.instance.handleE9(hexData, data);
                        return;
                    }
                    if (head.equals("3B")) {
                        if (AlarmCommandHandler.instance == null) {
                            AlarmCommandHandler.instance = new AlarmCommandHandler();
                        }
                        AlarmCommandHandler.instance.handle3B(data);
                        return;
                    }
                    if (head.equals("DB")) {
                        CommonInterfaceHandler.getInstance().getClass();
                        CommonInterfaceHandler.handleDb(hexData);
                        return;
                    }
                    if (head.equals("C5") || head.equals("C6")) {
                        CommonInterfaceHandler.getInstance().handleC5C6(head, data, hexData);
                        return;
                    }
                    if (head.equals("D1")) {
                        DevicePacketHandler.getInstance().getClass();
                        DevicePacketHandler.handleDrinkWaterRemind(data);
                        return;
                    }
                    if (head.equals("C1")) {
                        DevicePacketHandler.getInstance().getClass();
                        // C1 acts only when byte 1 is 4: it then stops the timeout and reports
                        // call-remind code 1003. Other C1 packets are dropped.
                        if ((data[1] & 0xff) != 4) {
                            return;
                        }
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        UteListenerManager.getInstance().onCallRemindStatus(true, 1003);
                        return;
                    }
                    // Any head beginning with C4 counts here. Byte 1 equal to 2 reports camera
                    // status 5; anything else is ignored.
                    if (head.startsWith("C4")) {
                        if ((data[1] & 0xff) == 2) {
                            UteListenerManager.getInstance().onDeviceCameraStatus(true, 5);
                        }
                        return;
                    }
                    // D3 and D7 are accepted but produce no action.
                    if (head.equals("D3")) {
                        return;
                    }
                    if (head.equals("D4")) {
                        DevicePacketHandler.getInstance().getClass();
                        DevicePacketHandler.handleFeatureStatus(data);
                        return;
                    }
                    if (head.equals("D7")) {
                        return;
                    }
                    if (head.equals("AF")) {
                        if (DeviceStateHandler.instance == null) {
                            DeviceStateHandler.instance = new DeviceStateHandler();
                        }
                        DeviceStateHandler.handleAF(head4, data, hexData);
                        return;
                    }
                    // Every head except A0 continues to the remaining checks. A0 skips them and
                    // reports simple-callback code 22.
                    if (!head.equals("A0")) {
                        if (head.equals("29")) {
                            DevicePacketHandler.getInstance().getClass();
                            DevicePacketHandler.handleMenstrualPacket(data);
                            return;
                        }
                        // CA and CB skip the rest of the chain and share handleCaCb further down.
                        if (!head.equals("CB") && !head.equals("CA")) {
                            if (head.equals("BE")) {
                                if (DeviceStateHandler.instance == null) {
                                    DeviceStateHandler.instance = new DeviceStateHandler();
                                }
                                DeviceStateHandler.handleBE(data);
                                return;
                            }
                            if (head.equals("F6")) {
                                CommonInterfaceHandler.getInstance().handleF6(hexData, data);
                                return;
                            }
                            if (head.equals("37")) {
                                CommonInterfaceHandler.getInstance().handle37(data);
                                return;
                            }
                            if (head.equals("3A")) {
                                DevicePacketHandler.getInstance().getClass();
                                DevicePacketHandler.handleCameraCallStatus(data);
                                return;
                            }
                            if (head.equals("26")) {
                                // 26 and 59 go to uterkelse.uterkdo(), to uterkif and uterkdo
                                // respectively, with both forms of the packet.
                                uterkelse.uterkdo().uterkif(hexData, data);
                                return;
                            }
                            if (head.equals("3F")) {
                                ActivityTimeHandler.getInstance().handle3F(data);
                                return;
                            }
                            if (head.startsWith("41")) {
                                DevicePacketHandler.getInstance().getClass();
                                DevicePacketHandler.handleDisconnectReminder(data);
                                return;
                            }
                            if (head.equals("44")) {
                                CalendarCommandHandler.getInstance().handle44(hexData, data);
                                return;
                            }
                            if (head.equals("FD")) {
                                SwimDataHandler.getInstance().handleFD(hexData, data);
                                return;
                            }
                            if (head.equals("49")) {
                                SportCommandHandler.getInstance().handle49(data);
                                return;
                            }
                            if (head.equals("50")) {
                                SwimDataHandler.getInstance().getClass();
                                SwimDataHandler.handle50(data);
                                return;
                            }
                            if (head.equals("52")) {
                                CommonInterfaceHandler.getInstance().getClass();
                                CommonInterfaceHandler.handle52(hexData, data);
                                return;
                            }
                            if (head.equals("51")) {
                                SportCommandHandler.getInstance().handle51(hexData, data);
                                return;
                            }
                            if (head.equals("55")) {
                                CalendarCommandHandler.getInstance().handle55(hexData, data);
                                return;
                            }
                            if (head.equals("59")) {
                                uterkelse.uterkdo().uterkdo(hexData, data);
                                return;
                            }
                            if (head.equals("5A")) {
                                DevicePacketHandler.getInstance().getClass();
                                DevicePacketHandler.handleWatchfaceStatus2(data);
                                return;
                            }
                            if (head.equals("3E")) {
                                if (OxygenHandler.instance == null) {
                                    OxygenHandler.instance = new OxygenHandler();
                                }
                                OxygenHandler.instance.handle3E(hexData, data);
                                return;
                            }
                            if (head.equals("5B")) {
                                CalendarCommandHandler.getInstance().handle5B(data);
                                return;
                            }
                            if (head.equals("5C")) {
                                CalendarCommandHandler.getInstance().handle5C(data);
                                return;
                            }
                            if (head.equals("5D")) {
                                CalendarCommandHandler.getInstance().getClass();
                                CalendarCommandHandler.handle5D(data);
                                return;
                            }
                            if (head.equals("E8")) {
                                DevicePacketHandler.getInstance().getClass();
                                DevicePacketHandler.handleWatchfaceStatus(data);
                                return;
                            }
                            if (head.equals("28")) {
                                if (SettingsCommandHandler.instance == null) {
                                    SettingsCommandHandler.instance = new SettingsCommandHandler();
                                }
                                SettingsCommandHandler.instance.handle28(hexData, data);
                                return;
                            }
                            if (head.equals("61")) {
                                DevicePacketHandler.getInstance().getClass();
                                DevicePacketHandler.handleSimpleStatus32(data);
                                return;
                            }
                            if (head.equals("FA")) {
                                DevicePacketHandler.getInstance().getClass();
                                DevicePacketHandler.handleMusicCheck(data);
                                return;
                            }
                            if (head.equals("EB")) {
                                StepDataManager.getInstance().handleEB(hexData, data);
                                return;
                            }
                            if (head.equals("EC")) {
                                CommonCommandHandler.getInstance().handleEC(hexData, data);
                                return;
                            }
                            if (head.equals("63")) {
                                DevicePacketHandler.getInstance().getClass();
                                DevicePacketHandler.handleStatusCallback(data);
                                return;
                            }
                            if (head.equals("65")) {
                                CameraCommandHandler.getInstance().handle65(hexData, data);
                                return;
                            }
                            if (head.equals("56")) {
                                ConfigHandler.getInstance().getClass();
                                ConfigHandler.handle56(data);
                                return;
                            }
                            // Last, the two-byte head 01C8 goes to the OTA packet handler. Any
                            // other unmatched packet is dropped.
                            if (head4.equals("01C8")) {
                                DevicePacketHandler.getInstance().handleOtaPacket(data);
                            }
                            return;
                        }
                        CommonInterfaceHandler.getInstance().handleCaCb(head, data);
                        return;
                    }
                    listenerManager = UteListenerManager.getInstance();
                    callbackType = 22;
                }
                listenerManager.onSimpleCallback(true, callbackType);
            }
        }
    }

    /**
     * Handles packets of the extended command set, with the same hex-and-bytes pair as
     * dispatchCommand. head4 is always taken, so packets must have at least two bytes. Several
     * heads route exactly as in dispatchCommand. The rest are decoded here, mainly multi-packet
     * transfers that keep a running XOR check value and a packet list in a handler singleton, then
     * compare that value with the device's value on the end packet.
     */
    public static void dispatchExtendedCommand(String hexData, byte[] data) {
        // Starts false and serves as the failure outcome in the F6 and 43 branches.
        boolean isSuccess = false;
        String head = hexData.substring(0, 2);
        String head4 = hexData.substring(0, 4);
        // 31 and 32 share handle31Or32 in the final else. 34, 3B and 28 route as in
        // dispatchCommand.
        if (!head.equals("32") && !head.equals("31")) {
            if (head.equals("34")) {
                CallNameCache.getInstance().handle34(head, data);
            } else if (head.equals("3B")) {
                if (AlarmCommandHandler.instance == null) {
                    AlarmCommandHandler.instance = new AlarmCommandHandler();
                }
                AlarmCommandHandler.instance.handle3B(data);
            } else if (head.equals("28")) {
                if (SettingsCommandHandler.instance == null) {
                    SettingsCommandHandler.instance = new SettingsCommandHandler();
                }
                SettingsCommandHandler.instance.handle28(hexData, data);
            } else {
                // F6 is the universal interface transfer, in both directions. Bytes 1 and 2 hold a
                // packet index, and index 65533 (0xFFFD) ends a transfer.
                boolean isF6 = head.equals("F6");
                boolean crcMatches = true;
                if (isF6) {
                    CommonInterfaceHandler interfaceHandler = CommonInterfaceHandler.getInstance();
                    // Packets shorter than three bytes have no full index and are ignored.
                    if (data != null && data.length >= 3) {
                        int packetIndex = data[1] << 8 & 0xff00 | data[2] & 0xff;
                        WatchCommandSender commandSender = interfaceHandler.commandSender;
                        if (packetIndex == 65533) {
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            // If data was received from the device, the XOR of its bytes is
                            // compared with byte 3 of the end packet. On a match the data is sent
                            // to listeners as bytes with code 3; otherwise code 4 is sent with
                            // null. If nothing was received, the end packet concerns a transfer
                            // sent by the app.
                            if (interfaceHandler.receivedData.length() > 0) {
                                LogUtils.e("universalInterfaceCRC = " + (int) interfaceHandler.receivedCrc + "," + (int) data[3]);
                                if (interfaceHandler.receivedCrc == data[3]) {
                                    byte[] receivedBytes = GBUtils.getInstance().hexStringToBytes(interfaceHandler.receivedData.toString());
                                    UteListenerManager.getInstance().onCommonInterfaceBleToSdk(3, receivedBytes);
                                } else {
                                    UteListenerManager.getInstance().onCommonInterfaceBleToSdk(4, null);
                                }
                            } else {
                                // For an app-sent transfer, byte 3 is compared with the sender's
                                // sectionCrc: a match reports code 1, and anything else reports
                                // code 2.
                                boolean sentCrcMatches = data[3] == commandSender.sectionCrc ? true : isSuccess;
                                UteListenerManager listenerManager = UteListenerManager.getInstance();
                                if (sentCrcMatches) {
                                    listenerManager.onCommonInterfaceSdkToBle(1);
                                } else {
                                    listenerManager.onCommonInterfaceSdkToBle(2);
                                }
                            }
                            // The received text is reset after every end packet, so the next
                            // transfer starts empty.
                            interfaceHandler.receivedData = new StringBuilder();
                        } else {
                            // Index 0 starts a new incoming transfer, so earlier data and the
                            // previous check value are dropped.
                            if (packetIndex == 0) {
                                interfaceHandler.receivedData = new StringBuilder();
                                interfaceHandler.receivedCrc = 0;
                            }
                            CommandTimeOutUtils timeOutUtils;
                            int timeOutCommand;
                            if (data.length == 3) {
                                // A packet with only head and index moves the send index to one
                                // past the given index, sets state 10 and starts timeout 82 before
                                // the next packet is sent. For example, index 0x0004 sets
                                // universalSectionIndex to 5.
                                commandSender.universalSectionIndex = (data[2] & 0xff | data[1] << 8 & 0xff00) + 1;
                                interfaceHandler.sendState = 10;
                                CommandTimeOutUtils.getInstance().cancelTimeOut();
                                timeOutUtils = CommandTimeOutUtils.getInstance();
                                timeOutCommand = 82;
                            } else {
                                if (hexData.length() >= 6) {
                                    // The data part is the hex text after the head and index, that
                                    // is, after the first six characters, and is gathered as text.
                                    // The check value covers every byte after the head, index
                                    // bytes included; for example, bytes 01, 02 and then 03 XOR to
                                    // 00.
                                    interfaceHandler.receivedData.append(hexData.substring(6));
                                }
                                for (int index = 1; index < data.length; index++) {
                                    interfaceHandler.receivedCrc ^= data[index];
                                }
                                // For a data packet, the send index is the received index itself,
                                // not one past it, with state 11 and timeout 83.
                                commandSender.universalSectionIndex = data[2] & 0xff | data[1] << 8 & 0xff00;
                                interfaceHandler.sendState = 11;
                                CommandTimeOutUtils.getInstance().cancelTimeOut();
                                timeOutUtils = CommandTimeOutUtils.getInstance();
                                timeOutCommand = 83;
                            }
                            // In both cases the timeout is started again before sendNextPacket, so
                            // a stalled exchange still ends in a timeout.
                            timeOutUtils.startTimeOut(timeOutCommand);
                            interfaceHandler.sendNextPacket();
                        }
                    }
                } else if (head.equals("3F")) {
                    ActivityTimeHandler.getInstance().handle3F(data);
                } else if (head.equals("CD")) {
                    CommandTimeOutUtils.getInstance().cancelTimeOut();
                    String uiVersion;
                    // CD: a three-byte reply whose byte 2 is 255 is answered with a UI version
                    // built from the stored firmware version plus "_U0000". Otherwise, the text
                    // after the two-byte head is decoded from ASCII hex. Either way the version is
                    // stored in SPUtil and reported.
                    if (data.length == 3 && (data[2] & 0xff) == 255) {
                        String deviceFirmwareVersion = SPUtil.getInstance().getDeviceFirmwareVersion();
                        SPUtil.getInstance().setDeviceUiVersion(deviceFirmwareVersion + "_U0000");
                        uiVersion = deviceFirmwareVersion + "_U0000";
                    } else {
                        String versionHex = hexData.substring(4);
                        uiVersion = GBUtils.getInstance().AsciiStringToString(versionHex);
                        LogUtils.i("bleUIVersion=" + uiVersion);
                        SPUtil.getInstance().setDeviceUiVersion(uiVersion);
                    }
                    UteListenerManager.getInstance().queryDeviceUiVersionSuccess(uiVersion);
                } else if (head.equals("44")) {
                    CalendarCommandHandler.getInstance().handle44(hexData, data);
                } else if (head.equals("38")) {
                    if (DeviceStateHandler.instance == null) {
                        DeviceStateHandler.instance = new DeviceStateHandler();
                    }
                    // 38 has two reply types. Type 1 is a state reply that is read only when it
                    // has at least 31 bytes. Type 2 reports switch state 0 or 1 from byte 2, and
                    // stops the timeout even for other values. Any other type does nothing.
                    int type = data[1] & 0xff;
                    if (type != 1) {
                        if (type == 2) {
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            int switchState = data[2] & 0xff;
                            if (switchState == 0) {
                                UteListenerManager.getInstance().onDeviceBt3Switch(true, 0);
                            } else if (switchState == 1) {
                                UteListenerManager.getInstance().onDeviceBt3Switch(true, 1);
                            }
                        }
                    } else {
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        if (data.length >= 31) {
                            // Layout: bytes 2 to 21 hold the name, bytes 22 to 27 the address, and
                            // bytes 28, 29 and 30 the switch, connect and bond states.
                            byte[] nameBytes = new byte[20];
                            byte[] macBytes = new byte[6];
                            System.arraycopy(data, 2, nameBytes, 0, 20);
                            System.arraycopy(data, 22, macBytes, 0, 6);
                            // The name ends at the first zero byte.
                            int nameLength;
                            for (nameLength = 0; nameLength < 20 && (nameBytes[nameLength] & 0xff) != 0; nameLength++) {}
                            byte[] name = new byte[nameLength];
                            System.arraycopy(nameBytes, 0, name, 0, nameLength);
                            String nameHex = GBUtils.getInstance().bytes2HexStringUpperCase(name);
                            // The trimmed name bytes go to hex text and back through the ASCII
                            // decoder to become a string.
                            String deviceName = GBUtils.getInstance().AsciiStringToString(nameHex);
                            // The six address bytes are formatted by the Mac variant of the hex
                            // formatter.
                            String mac = GBUtils.getInstance().bytes2HexStringUpperCaseMac(macBytes);
                            int switchState = data[28] & 0xff;
                            int connectState = data[29] & 0xff;
                            int bondState = data[30] & 0xff;
                            DeviceBt3StateInfo stateInfo = new DeviceBt3StateInfo(deviceName, mac, switchState, connectState, bondState);
                            UteListenerManager.getInstance().onDeviceBt3State(true, stateInfo);
                        }
                    }
                } else if (head.equals("FD")) {
                    SwimDataHandler.getInstance().handleFD(hexData, data);
                } else if (head.equals("50")) {
                    SwimDataHandler.getInstance().getClass();
                    SwimDataHandler.handle50(data);
                } else if (head.equals("43")) {
                    CommonInterfaceHandler interfaceHandler = CommonInterfaceHandler.getInstance();
                    // 43 replies are keyed by the status in byte 1. 250 sends the next packet
                    // under state 15 and timeout 74. 251 stops the timeout and reports code 27 as
                    // success. 253 reports code 26 as success and 255 reports it as failure, both
                    // without stopping the timeout. Other values are ignored.
                    int status = data[1] & 0xff;
                    if (status != 250) {
                        if (status != 251) {
                            UteListenerManager manager;
                            if (status != 253) {
                                if (status != 255) {
                                    return;
                                }
                                manager = UteListenerManager.getInstance();
                            } else {
                                manager = UteListenerManager.getInstance();
                                isSuccess = true;
                            }
                            manager.onSimpleCallback(isSuccess, 26);
                        } else {
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            UteListenerManager.getInstance().onSimpleCallback(true, 27);
                        }
                    } else {
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        CommandTimeOutUtils.getInstance().startTimeOut(74);
                        interfaceHandler.sendState = 15;
                        interfaceHandler.sendNextPacket();
                    }
                } else if (head.equals("CB")) {
                    CommonInterfaceHandler.getInstance().handleCaCb(head, data);
                } else if (head.equals("46")) {
                    CommonInterfaceHandler interfaceHandler = CommonInterfaceHandler.getInstance();
                    // 46 handles quick-reply texts. 250 sends the next packet and reports status
                    // 3. 251 and 253 report status 4. 252 collects one text packet. 254 decodes
                    // everything collected.
                    switch (data[1] & 0xff) {
                        case 250:
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            CommandTimeOutUtils.getInstance().startTimeOut(113);
                            interfaceHandler.sendState = 17;
                            interfaceHandler.sendNextPacket();
                            UteListenerManager.getInstance().onQuickReplySmsStatus(true, 3);
                            break;
                        case 251:
                        case 253:
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            UteListenerManager.getInstance().onQuickReplySmsStatus(true, 4);
                            break;
                        case 252:
                            {
                                // Packets shorter than four bytes are skipped, since byte 3 could
                                // not be read.
                                if (data.length < 4) {
                                    break;
                                }
                                // Byte 3 equal to 0 starts a new collection, dropping texts left
                                // from an earlier query.
                                if ((data[3] & 0xff) == 0) {
                                    interfaceHandler.smsPackets = new ArrayList<>();
                                }
                                interfaceHandler.smsPackets.add(data);
                                break;
                            }
                        case 254:
                            {
                                CommandTimeOutUtils.getInstance().cancelTimeOut();
                                ArrayList<ReplySmsInfo> replySmsList = new ArrayList<>();
                                int smsCount = 0;
                                // Each stored packet gives one text: byte 4 is its length, and the
                                // UTF-8 bytes follow from byte 5. Packets too short for their
                                // stated length are skipped; for example, a length of 3 needs at
                                // least 8 bytes. The count reported is byte 2 of the last valid
                                // packet, or 0 when none is valid.
                                for (int index = 0; index < interfaceHandler.smsPackets.size(); index++) {
                                    byte[] smsPacket = (byte[]) interfaceHandler.smsPackets.get(index);
                                    if (smsPacket == null || smsPacket.length < 5) {
                                        continue;
                                    }
                                    smsCount = smsPacket[2] & 0xff;
                                    int textLength = smsPacket[4] & 0xff;
                                    if (textLength > smsPacket.length - 5) {
                                        continue;
                                    }
                                    byte[] textBytes = new byte[textLength];
                                    System.arraycopy(smsPacket, 5, textBytes, 0, textLength);
                                    String text = GBUtils.getInstance().utf8ByteToString(textBytes);
                                    replySmsList.add(new ReplySmsInfo(text));
                                }
                                UteListenerManager.getInstance().onQuerySmsContent(true, smsCount, replySmsList);
                                break;
                            }
                        default:
                            break;
                    }
                } else if (head.equals("49")) {
                    SportCommandHandler.getInstance().handle49(data);
                } else if (head.equals("52")) {
                    CommonInterfaceHandler.getInstance().getClass();
                    CommonInterfaceHandler.handle52(hexData, data);
                } else if (head.equals("51")) {
                    SportCommandHandler.getInstance().handle51(hexData, data);
                } else if (head.equals("3E")) {
                    if (OxygenHandler.instance == null) {
                        OxygenHandler.instance = new OxygenHandler();
                    }
                    OxygenHandler.instance.handle3E(hexData, data);
                } else if (head.equals("55")) {
                    CalendarCommandHandler.getInstance().handle55(hexData, data);
                } else if (head.equals("58")) {
                    ActivityTimeHandler activityTimeHandler = ActivityTimeHandler.getInstance();
                    CommandTimeOutUtils.getInstance().cancelTimeOut();
                    // 58 carries activity-time records. Status 251 is one record of at least 39
                    // bytes. Status 253 ends the sync and compares the device's check byte with
                    // the XOR kept here. Any other status only stops the timeout.
                    int status = data[1] & 0xff;
                    if (status != 251) {
                        if (status == 253) {
                            // Both sides are masked with 0xff, so the values are compared as
                            // unsigned bytes.
                            if ((data[2] & 0xff) != (activityTimeHandler.activityTimeCrc & 0xff)) {
                                crcMatches = false;
                            }
                            LogUtils.i("crcResult =" + crcMatches + ",appActivityTimeCrc =" + (activityTimeHandler.activityTimeCrc & 0xff)
                                    + ",bleActivityTimeCrc =" + (data[2] & 0xff));
                            UteListenerManager listenerManager = UteListenerManager.getInstance();
                            if (crcMatches) {
                                listenerManager.onActivityTimeSyncSuccess(activityTimeHandler.activityTimeList);
                            } else {
                                listenerManager.onActivityTimeSyncFail();
                            }
                            // The list and check value are reset on both outcomes. The new list
                            // leaves the one just passed to listeners untouched, and the next sync
                            // starts empty.
                            activityTimeHandler.activityTimeList = new ArrayList<>();
                            activityTimeHandler.activityTimeCrc = 0;
                        }
                    } else if (data.length >= 39) {
                        UteListenerManager.getInstance().onActivityTimeSyncing();
                        CommandTimeOutUtils.getInstance().startTimeOut(144);
                        // The check value covers every byte from index 2 of each record packet,
                        // including bytes beyond 38 that no field uses.
                        for (int index = 2; index < data.length; index++) {
                            activityTimeHandler.activityTimeCrc ^= data[index];
                        }
                        int year = data[2] << 8 & 0xff00 | data[3] & 0xff;
                        int month = data[4] & 0xff;
                        int day = data[5] & 0xff;
                        int hour = data[6] & 0xff;
                        Locale locale = Locale.US;
                        // Dates are zero-padded: a four-digit year followed by two-digit month and
                        // day, and the second string adds a two-digit hour.
                        String calendar = String.format(locale, "%1$04d%2$02d%3$02d", year, month, day);
                        String calendarHour = String.format(locale, "%1$04d%2$02d%3$02d%4$02d", year, month, day, hour);
                        // Byte 15 is the whole part and byte 16 the hundredths; for example, 3 and
                        // 25 give 3.25.
                        float floatValue = (data[16] & 0xff) / 100.0F + (data[15] & 0xff);
                        // The remaining fields are big-endian 16-bit pairs, passed in the
                        // constructor's order; in that order, bytes 17-18 and 13-14 come before
                        // 7-8.
                        ActivityTimeInfo activityTimeInfo = new ActivityTimeInfo(calendar, calendarHour, hour,
                                data[17] << 8 & 0xff00 | data[18] & 0xff,
                                data[13] << 8 & 0xff00 | data[14] & 0xff,
                                floatValue,
                                data[7] << 8 & 0xff00 | data[8] & 0xff,
                                data[9] << 8 & 0xff00 | data[10] & 0xff,
                                data[11] << 8 & 0xff00 | data[12] & 0xff,
                                data[19] << 8 & 0xff00 | data[20] & 0xff,
                                data[21] << 8 & 0xff00 | data[22] & 0xff,
                                data[23] << 8 & 0xff00 | data[24] & 0xff,
                                data[25] << 8 & 0xff00 | data[26] & 0xff,
                                data[27] << 8 & 0xff00 | data[28] & 0xff,
                                data[29] << 8 & 0xff00 | data[30] & 0xff,
                                data[31] << 8 & 0xff00 | data[32] & 0xff,
                                data[33] << 8 & 0xff00 | data[34] & 0xff,
                                data[35] << 8 & 0xff00 | data[36] & 0xff,
                                data[37] << 8 & 0xff00 | data[38] & 0xff);
                        LogUtils.i("ActivityTimeInfo =" + new Gson().toJson(activityTimeInfo));
                        activityTimeHandler.activityTimeList.add(activityTimeInfo);
                    }
                } else if (head.equals("5B")) {
                    CalendarCommandHandler.getInstance().handle5B(data);
                } else if (head.equals("5C")) {
                    CalendarCommandHandler.getInstance().handle5C(data);
                } else if (head.equals("5D")) {
                    CalendarCommandHandler.getInstance().getClass();
                    CalendarCommandHandler.handle5D(data);
                } else if (head.equals("DC")) {
                    QRCodeHandler qrCodeHandler;
                    // Unlike most handlers here, the QR-code handler is created under a class
                    // lock.
                    synchronized (QRCodeHandler.class) {
                        if (QRCodeHandler.instance == null) {
                            QRCodeHandler.instance = new QRCodeHandler();
                        }
                        qrCodeHandler = QRCodeHandler.instance;
                    }
                    // A DC packet acts only when byte 1 is 82; it then stops the timeout. Byte 2
                    // of 253 or 255 reports QR-code state 2 or 3. Any other value is treated as a
                    // packet index: message 1 carrying index + 1 is posted to the QR handler's
                    // thread with no delay.
                    if ((data[1] & 0xff) == 82) {
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        int packetIndex = data[2] & 0xff;
                        if (packetIndex == 253) {
                            LogUtils.i("BLE\u63a5\u6536\u4e8c\u7ef4\u7801\u6570\u636e\u6210\u529f");
                            UteListenerManager.getInstance().onDeviceQRCodeState(2);
                        } else if (packetIndex == 255) {
                            LogUtils.i("BLE\u63a5\u6536\u4e8c\u7ef4\u7801\u6570\u636e\u5931\u8d25\u6216\u6570\u636e\u4e0d\u5bf9");
                            UteListenerManager.getInstance().onDeviceQRCodeState(3);
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = packetIndex + 1;
                            qrCodeHandler.handler.sendMessageDelayed(message, 0L);
                        }
                    }
                } else if (head.equals("EC")) {
                    CommonCommandHandler.getInstance().handleEC(hexData, data);
                } else if (head.equals("4A")) {
                    SwimDataHandler swimDataHandler = SwimDataHandler.getInstance();
                    CommandTimeOutUtils.getInstance().cancelTimeOut();
                    // 4A is a swim record. Byte 2 of 253 ends the sync: swimSyncComplete is set
                    // and the command the sender held as pending is sent. Every other packet
                    // restarts timeout 192 and is decoded.
                    if ((data[2] & 0xff) == 253) {
                        LogUtils.i("CYWEE SWIM \u540c\u6b65\u5b8c\u6210");
                        WatchCommandSender commandSender = WatchCommandSender.getInstance();
                        commandSender.swimSyncComplete = true;
                        commandSender.sendCommand(commandSender.pendingCommand);
                    } else {
                        CommandTimeOutUtils.getInstance().startTimeOut(192);
                        int second = data[9] & 0xff;
                        int minute = data[8] & 0xff;
                        int hour = data[7] & 0xff;
                        int day = data[6] & 0xff;
                        int month = data[5] & 0xff;
                        int year = 0xff00 & data[3] << 8 | data[4] & 0xff;
                        String secondText = String.valueOf(second);
                        String minuteText = String.valueOf(minute);
                        String hourText = String.valueOf(hour);
                        String dayText = String.valueOf(day);
                        String monthText = String.valueOf(month);
                        String yearText = String.valueOf(year);
                        // Each time part is padded to two digits, so with a four-digit year the
                        // start time has 14 characters and its first 8 are the date.
                        String paddedSecond = second < 10 ? "0" + second : secondText;
                        String paddedMinute = minute < 10 ? "0" + minute : minuteText;
                        String paddedHour = hour < 10 ? "0" + hour : hourText;
                        String paddedDay = day < 10 ? "0" + day : dayText;
                        String startTime = yearText + (month < 10 ? "0" + month : monthText)
                                + paddedDay + paddedHour + paddedMinute + paddedSecond;
                        String calendar = startTime.substring(0, 8);
                        // Each field is either a big-endian pair or a single byte. The stroke
                        // count also fills sportsCount, and sports mode 4 is set for every record
                        // built here.
                        int strokeTimes = 0xff00 & data[10] << 8 | data[11] & 0xff;
                        int strokeFrequency = data[12] & 0xff;
                        int avgStrokeFrequency = data[13] & 0xff;
                        int swolf = data[14] << 8 & 0xff00 | data[15] & 0xff;
                        int bestSwolf = data[16] << 8 & 0xff00 | data[17] & 0xff;
                        int avgSwolf = data[18] << 8 & 0xff00 | data[19] & 0xff;
                        int laps = 0xff00 & data[20] << 8 | data[21] & 0xff;
                        int swimType = data[22] & 0xff;
                        StringBuilder builder = StringBuilderFactory.newBuilder("CYWEE SWIM startTime=", startTime, ",calendar=", calendar,
                                ",strokeTimes=");
                        LogBuilderHelper.appendValues(builder, strokeTimes, ",strokeFrequency=", strokeFrequency, ",avgStrokeFrequency=");
                        LogBuilderHelper.appendValues(builder, avgStrokeFrequency, ",swolf=", swolf, ",bestSwolf=");
                        LogBuilderHelper.appendValues(builder, bestSwolf, ",avgSwolf=", avgSwolf, ",laps=");
                        LogUtils.i(builder.append(laps).append(",swimType=").append(swimType).toString());
                        SportsDataInfo sportsDataInfo = new SportsDataInfo();
                        sportsDataInfo.setStartDate(startTime);
                        sportsDataInfo.setCalendar(calendar);
                        sportsDataInfo.setSportsMode(4);
                        sportsDataInfo.setSportsCount(strokeTimes);
                        sportsDataInfo.setSwimStrokeTimes(strokeTimes);
                        sportsDataInfo.setSwimStrokeFrequency(strokeFrequency);
                        sportsDataInfo.setSwimAverageStrokeFrequency(avgStrokeFrequency);
                        sportsDataInfo.setSwimSwolf(swolf);
                        sportsDataInfo.setSwimBestSwolf(bestSwolf);
                        sportsDataInfo.setSwimAverageSwolf(avgSwolf);
                        sportsDataInfo.setSwimLaps(laps);
                        sportsDataInfo.setSwimType(swimType);
                        // Records accumulate in the swim handler's list; this branch reports
                        // nothing itself.
                        swimDataHandler.swimDataList.add(sportsDataInfo);
                    }
                } else if (head.equals("F7")) {
                    HeartRateHandler heartRateHandler = HeartRateHandler.getInstance();
                    int type = data[1] & 0xff;
                    // F7 carries heart-rate history over several packets. Type 234 carries data,
                    // and type 237 ends the sync with the device's check byte. Other types are
                    // ignored.
                    if (type != 234) {
                        if (type == 237) {
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            int bleCrc = data[2] & 0xff;
                            LogUtils.i("oxygenCRC =" + (heartRateHandler.syncCrc & 0xff) + ",bleCrc =" + bleCrc);
                            // On a match, the record still being built is added to the list, then
                            // each stored record is read. Bytes 0 and 1 are the year, byte 2 the
                            // month and byte 3 the day, followed by one rate per minute from byte
                            // 4, so the rate at byte 4 + n belongs to minute n of that day.
                            if (bleCrc == (heartRateHandler.syncCrc & 0xff)) {
                                byte[] lastPacket = heartRateHandler.currentPacket;
                                if (lastPacket.length > 0) {
                                    heartRateHandler.packetList.add(lastPacket);
                                }
                                heartRateHandler.syncCrc = 0;
                                UteListenerManager listenerManager = UteListenerManager.getInstance();
                                ArrayList packets = heartRateHandler.packetList;
                                ArrayList<HeartRateInfo> heartRateList = new ArrayList<>();
                                if (packets != null && !packets.isEmpty()) {
                                    for (int packetIndex = 0; packetIndex < packets.size(); packetIndex++) {
                                        byte[] packet = (byte[]) packets.get(packetIndex);
                                        if (packet == null || packet.length < 4) {
                                            continue;
                                        }
                                        int day = packet[3] & 0xff;
                                        int month = packet[2] & 0xff;
                                        int year = packet[0] << 8 & 0xff00 | packet[1] & 0xff;
                                        String dayText = String.valueOf(day);
                                        String monthText = String.valueOf(month);
                                        if (day < 10) {
                                            dayText = "0" + day;
                                        }
                                        if (month < 10) {
                                            monthText = "0" + month;
                                        }
                                        String calendar = StringConcat.concat(year, monthText, dayText);
                                        for (int index = 4; index < packet.length; index++) {
                                            int heartRate = packet[index] & 0xff;
                                            // Rates of 0 and 255, and any outside 41 to 199, are
                                            // skipped. Since 41 to 199 already excludes 0 and 255,
                                            // the first two tests change nothing.
                                            if (heartRate != 255 && heartRate != 0 && (heartRate > 40 && heartRate < 200)) {
                                                int time = index - 4;
                                                String calendarTime = CalendarUtils.getCalendarTime(calendar, time);
                                                heartRateList.add(new HeartRateInfo(calendar, calendarTime, time, heartRate));
                                            }
                                        }
                                    }
                                }
                                listenerManager.onHeartRateSyncSuccess(heartRateList);
                            } else {
                                // A mismatch resets the check value and reports failure. The
                                // packet list stays until the next packet 1 starts a new one.
                                heartRateHandler.syncCrc = 0;
                                UteListenerManager.getInstance().onHeartRateSyncFail();
                            }
                        }
                    } else {
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        CommandTimeOutUtils.getInstance().startTimeOut(19);
                        // Data packets shorter than six bytes are ignored after the timeout
                        // restart. The check value takes every byte from index 2. Byte 3 is the
                        // packet number, and byte 5 marks a new record (1) or a continuation.
                        if (data.length >= 6) {
                            for (int index = 2; index < data.length; index++) {
                                heartRateHandler.syncCrc ^= data[index];
                            }
                            int packetNumber = data[3] & 0xff;
                            // A new record first stores the previous one, except in packet 1,
                            // which starts a new list instead. A continuation appends its payload
                            // from byte 6 onward to the record being built; for example, payloads
                            // of 10 and 8 bytes make one 18-byte record.
                            if ((0xff & data[5]) == 1) {
                                if (packetNumber == 1) {
                                    heartRateHandler.packetList = new ArrayList<>();
                                } else {
                                    heartRateHandler.packetList.add(heartRateHandler.currentPacket);
                                }
                                int payloadLength = data.length - 6;
                                byte[] payload = new byte[payloadLength];
                                System.arraycopy(data, 6, payload, 0, payloadLength);
                                heartRateHandler.currentPacket = payload;
                            } else {
                                int payloadLength = data.length - 6;
                                byte[] payload = new byte[payloadLength];
                                System.arraycopy(data, 6, payload, 0, payloadLength);
                                heartRateHandler.currentPacket = ByteDataUtil.getInstance().copyTwoArrays(heartRateHandler.currentPacket, payload);
                            }
                        }
                    }
                } else if (head4.equals("01E3")) {
                    // 01E3 and 01E4 go to ActsDialCommandUtil.uterkif(), to uterkint and uterknew
                    // respectively, with the packet bytes.
                    ActsDialCommandUtil.uterkif().uterkint(data);
                } else if (head4.equals("01E4")) {
                    ActsDialCommandUtil.uterkif().uterknew(data);
                } else if (head.equals("65")) {
                    CameraCommandHandler.getInstance().handle65(hexData, data);
                } else if (head.equals("66")) {
                    // Created with double-checked locking on the class, unlike the plain null
                    // checks used elsewhere in this method.
                    if (Packet66Handler.instance == null) {
                        synchronized (Packet66Handler.class) {
                            if (Packet66Handler.instance == null) {
                                Packet66Handler.instance = new Packet66Handler();
                            }
                        }
                    }
                    Packet66Handler.instance.handle(data);
                } else if (head.equals("67")) {
                    if (Module4GHandler.instance == null) {
                        synchronized (Module4GHandler.class) {
                            if (Module4GHandler.instance == null) {
                                Module4GHandler.instance = new Module4GHandler();
                            }
                        }
                    }
                    // 67: type 0 with at least 17 bytes carries a 15-byte ASCII IMEI from byte 2.
                    // Type 1 reports module status 1. Other types do nothing.
                    int type = data[1] & 0xff;
                    if (type != 0) {
                        if (type == 1) {
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            UteListenerManager.getInstance().onDevice4GModuleStatus(true, 1);
                        }
                    } else {
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        if (data.length >= 17) {
                            byte[] imeiBytes = new byte[15];
                            System.arraycopy(data, 2, imeiBytes, 0, 15);
                            String imei = GBUtils.getInstance().asciiByteToString(imeiBytes);
                            UteListenerManager.getInstance().onDevice4GModuleIMEI(true, new Device4GModuleInfo(imei));
                        }
                    }
                } else if (head4.equals("01EF")) {
                    Packet01EFHandler.getInstance().handle(data);
                } else if (head4.equals("01E9")) {
                    ConfigHandler.getInstance().handle01E9(data);
                } else if (head.equals("56")) {
                    ConfigHandler.getInstance().getClass();
                    ConfigHandler.handle56(data);
                } else if (head.equals("69")) {
                    Packet69Handler.getInstance().getClass();
                    Packet69Handler.handle(data);
                } else if (head.equals("6A")) {
                    if (Packet6AHandler.instance == null) {
                        Packet6AHandler.instance = new Packet6AHandler();
                    }
                    Packet6AHandler.instance.handle(data);
                } else if (head.equals("6C")) {
                    ShortPacketSender reminderHandler = ShortPacketSender.getInstance();
                    // 6C replies are keyed by bytes 1 and 2. 0xAA01 (43521) reports the count in
                    // byte 4 with status 2. 0xAB01 (43777) is a per-packet reply: index 253
                    // reports status 1, and any other index posts message 1 with index + 1 to the
                    // sender's handler. 0xAB02 (43778) reports status 3.
                    int command = data[1] << 8 & 0xff00 | data[2] & 0xff;
                    if (command != 43521) {
                        if (command != 43777) {
                            if (command == 43778) {
                                CommandTimeOutUtils.getInstance().cancelTimeOut();
                                UteListenerManager.getInstance().onCalenderReminderStatus(true, 3, null);
                            }
                        } else {
                            CommandTimeOutUtils.getInstance().cancelTimeOut();
                            int packetIndex = data[3] & 0xff;
                            if (packetIndex == 253) {
                                LogUtils.i("setCalenderReminder \u5b8c\u6210 bleCrc =" + (data[4] & 0xff));
                                UteListenerManager.getInstance().onCalenderReminderStatus(true, 1, null);
                            } else {
                                Message message = new Message();
                                message.what = 1;
                                message.arg1 = packetIndex + 1;
                                reminderHandler.handler.sendMessageDelayed(message, 0L);
                            }
                        }
                    } else {
                        CommandTimeOutUtils.getInstance().cancelTimeOut();
                        int reminderCount = data[4] & 0xff;
                        UteListenerManager.getInstance().onCalenderReminderStatus(true, 2, reminderCount);
                    }
                } else if (head.equals("29")) {
                    DevicePacketHandler.getInstance().getClass();
                    DevicePacketHandler.handleMenstrualPacket(data);
                } else if (head4.equals("01F0")) {
                    // The remaining two-byte heads each go to their own handler. Any packet
                    // matching no head in this method is dropped.
                    Packet01F0Handler.getInstance().handle(data);
                } else if (head4.equals("01C8")) {
                    DevicePacketHandler.getInstance().handleOtaPacket(data);
                } else if (head4.equals("01FC")) {
                    if (DietHealthPacketSender.instance == null) {
                        DietHealthPacketSender.instance = new DietHealthPacketSender();
                    }
                    DietHealthPacketSender.instance.handleResponse(data);
                } else if (head4.equals("01FD")) {
                    BlePacketParser.getInstance().handlePacket(data);
                } else if (head4.equals("01F7")) {
                    LongPacketSender.getInstance().onReceive(data);
                } else if (head4.equals("01E7")) {
                    Packet01E7Handler.getInstance().handle(data);
                } else if (head4.equals("01FE")) {
                    Packet01FEHandler.getInstance().handle(data);
                } else if (head4.equals("01B2")) {
                    PsychosomaticPacketParser.getInstance().handleHomeostasisPacket(data);
                }
            }
        } else {
            // 31 and 32 share one handler, which gets the head to tell them apart.
            CommonCommandHandler.getInstance().handle31Or32(head, data, hexData);
        }
    }

    /**
     * Applies a new shadow padding to a card. The background takes the padding plus the card's
     * useCompatPadding and preventCornerOverlap settings, and is re-bounded and redrawn only when
     * one of the three changed. The card's content padding is recomputed on every call.
     */
    public void setCardRadius(CardViewHost cardViewHost, float padding) {
        CardView$a delegate = (CardView$a) cardViewHost;
        CardBackgroundDrawable background = (CardBackgroundDrawable) delegate.a;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.this$0.getPreventCornerOverlap();
        if (padding != background.padding || background.insetForPadding != useCompatPadding
                || background.insetForRadius != preventCornerOverlap) {
            background.padding = padding;
            background.insetForPadding = useCompatPadding;
            background.insetForRadius = preventCornerOverlap;
            // Passing null makes updateBounds start from the drawable's own bounds, so the inset
            // is worked out again from the new values before redrawing.
            background.updateBounds(null);
            background.invalidateSelf();
        }
        updateCardPadding(delegate);
    }

    /**
     * Sets the card's content padding from its background. Without compat padding, all four sides
     * are zero. With it, left and right get the horizontal padding, plus the corner part when
     * overlap is prevented, and top and bottom get the vertical padding, each rounded up. For
     * example, padding 2 and radius 8 with overlap prevented give ceil(4.34) = 5 horizontally and
     * ceil(3 + 2.34) = 6 vertically.
     */
    public void updateCardPadding(CardViewHost cardViewHost) {
        CardView$a delegate = (CardView$a) cardViewHost;
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.a(0, 0, 0, 0);
            return;
        }
        Drawable drawable = delegate.a;
        float padding = ((CardBackgroundDrawable) drawable).padding;
        float radius = ((CardBackgroundDrawable) drawable).radius;
        CardView cardView = delegate.this$0;
        float horizontalPadding;
        if (cardView.getPreventCornerOverlap()) {
            horizontalPadding = (float) ((1.0 - CardPaddingHelper.cornerFactor) * radius + padding);
        } else {
            // Reading the field makes sure CardPaddingHelper is initialized.
            int flags = CardPaddingHelper.flags;
            horizontalPadding = padding;
        }
        int horizontal = (int) Math.ceil(horizontalPadding);
        int vertical = (int) Math.ceil(CardPaddingHelper.calculateVerticalPadding(padding, radius, cardView.getPreventCornerOverlap()));
        // The same rounding as CardBackgroundDrawable.updateBounds, so the content padding matches
        // the inset of the background.
        delegate.a(horizontal, vertical, horizontal, vertical);
    }
}
