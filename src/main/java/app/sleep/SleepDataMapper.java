/*
 * Converts ring SDK sleep records and stages into the common sleep models. toSleepData formats the
 * record date as a yyyy-MM-dd string and copies the record's totals. It then converts each stage
 * through toSleepSegment and keeps only the stages that convert. Both methods return null instead
 * of throwing when anything inside them fails. Stage end time and duration are read from the
 * stage's declared fields by reflection. The stage mode number is mapped to a sleep state.
 */
package app.sleep;

import com.selbedex.crabapple.iot.sdk.model.CommonSleepSegment;
import com.selbedex.crabapple.iot.sdk.model.CommonSleepState;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 睡眠数据映射工具类
 * 用于将 EIOT SDK 的睡眠数据转换为通用模型
 */
public final class SleepDataMapper {

    /**
     * 将 EIOT SDK 的睡眠阶段转换为 CommonSleepSegment
     */
    public static CommonSleepSegment toSleepSegment(com.obdevex.ringsdk.bean.SleepStage sleepStage) {
        // Any exception below, including a failed cast of a reflected value, makes this method
        // return null.
        try {
            long startTime = sleepStage.getTime();
            long endTime = 0;

            // 使用反射获取私有字段 endTime，失败或为空时使用默认值 0
            Object endTimeValue = 0L;
            // If the field is missing or unreadable, end time stays 0. If it holds a non-Long
            // value, the cast below throws, and the whole stage yields null.
            try {
                Field endTimeField = com.obdevex.ringsdk.bean.SleepStage.class.getDeclaredField("endTime");
                endTimeField.setAccessible(true);
                Object value = endTimeField.get(sleepStage);
                if (value != null) {
                    endTimeValue = value;
                }
            } catch (Exception e) {
            }
            Long endTimeLong = (Long) endTimeValue;
            if (endTimeLong != null) {
                endTime = endTimeLong;
            }

            // 使用反射获取私有字段 duration，失败或为空时使用默认值 0
            Object durationValue = 0;
            // The same pattern as for endTime: a missing or unreadable field leaves duration at 0,
            // and a non-Integer value turns the stage into null.
            try {
                Field durationField = com.obdevex.ringsdk.bean.SleepStage.class.getDeclaredField("duration");
                durationField.setAccessible(true);
                Object value = durationField.get(sleepStage);
                if (value != null) {
                    durationValue = value;
                }
            } catch (Exception e) {
            }
            Integer durationInteger = (Integer) durationValue;
            int duration = durationInteger != null
                    ? durationInteger
                    : (int) ((endTime - startTime) / (1000 * 60));

            // 模式映射: 1 浅睡, 2 深睡, 3 清醒, 5 REM, 其他未知
            int mode = sleepStage.getMode();
            CommonSleepState state;
            // Mode 4, 0 and any value other than 1, 2, 3 or 5 map to UNKNOWN.
            switch (mode) {
                case 1:
                    state = CommonSleepState.LIGHT;
                    break;
                case 2:
                    state = CommonSleepState.DEEP;
                    break;
                case 3:
                    state = CommonSleepState.AWAKE;
                    break;
                case 5:
                    state = CommonSleepState.REM;
                    break;
                default:
                    state = CommonSleepState.UNKNOWN;
                    break;
            }

            return new com.selbedex.crabapple.iot.sdk.model.CommonSleepSegment(
                    startTime,
                    endTime,
                    duration,
                    state
            );
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将 EIOT SDK 的睡眠数据转换为 CommonSleepData
     */
    public static com.selbedex.crabapple.iot.sdk.model.CommonSleepData toSleepData(
            com.obdevex.ringsdk.bean.SleepRecord sleepRecord) {
        // Any failure, such as a null stage list reaching the loop, makes the whole record convert
        // to null.
        try {
            // 将时间戳转换为日期字符串（格式：yyyy-MM-dd）
            long timestamp = sleepRecord.getDate();
            Date date = new Date(timestamp);
            // The date string follows the device's default time zone and locale, so one timestamp
            // can give different days on different devices.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dateString = dateFormat.format(date);

            long startTime = sleepRecord.getStartTime();
            long endTime = sleepRecord.getEndTime();
            int totalDuration = sleepRecord.getTotalDuration();
            int deepDuration = sleepRecord.getDeepDuration();
            int lightDuration = sleepRecord.getLightDuration();
            int awakeDuration = sleepRecord.getAwakeDuration();
            int remDuration = sleepRecord.getRemDuration();
            // The record's awake count is what fills the sleepTimes argument.
            int sleepTimes = sleepRecord.getAwakeTimes();
            int sleepScore = 0; // 评分使用默认值 0

            // 转换睡眠阶段列表
            List<com.obdevex.ringsdk.bean.SleepStage> eiotSegments = sleepRecord.getSleepDetails();
            List<CommonSleepSegment> segments = new ArrayList<>();
            for (com.obdevex.ringsdk.bean.SleepStage segment : eiotSegments) {
                CommonSleepSegment commonSegment = toSleepSegment(segment);
                // Stages that failed to convert are skipped, so one bad stage does not drop the
                // whole record.
                if (commonSegment != null) {
                    segments.add(commonSegment);
                }
            }

            return new com.selbedex.crabapple.iot.sdk.model.CommonSleepData(
                    dateString,
                    startTime,
                    endTime,
                    totalDuration,
                    deepDuration,
                    lightDuration,
                    awakeDuration,
                    remDuration,
                    sleepTimes,
                    sleepScore,
                    segments
            );
        } catch (Exception e) {
            return null;
        }
    }
}
