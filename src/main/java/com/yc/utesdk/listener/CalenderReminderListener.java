package com.yc.utesdk.listener;

/**
 * [智能手表日历提醒监听]<p>
 * [Smart Watch Calendar Reminder Monitoring]
 */
public interface CalenderReminderListener {
    /**
     * 设置日历提醒状态
     */
    int SET_CALENDER_REMINDER_STATUS = 1;
    /**
     * App向手表查询已经存在的日历提醒数
     */
    int QUERY_CALENDER_REMINDER_SUP_MAX_COUNT = 2;
    /**
     * [删除所有日历提醒]
     */
    int DELETE_ALL_CALENDER_REMINDER = 3;
    /**
     * [回调各项状态]
     * @param success
     * @param type
     * @param t
     */
    <T> void onCalenderReminderStatus(boolean success, int type, T t);

}
