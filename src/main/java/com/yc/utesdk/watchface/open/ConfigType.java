/*
 * Maps watch-face resource names, the lowercase string keys declared below, to a pair of integers:
 * an item id from the CONFIG_ constants and a second type value. Both lookups are static and
 * stateless, so any thread can call them in any order. Each builds a new CustomWatchFacePicType
 * from the id and type it chooses. getPicType knows every key, while getPicType2 knows only a
 * subset, and the two disagree on the type value for one key.
 */
package com.yc.utesdk.watchface.open;

import com.yc.utesdk.watchface.bean.CustomWatchFacePicType;

/**
 * Holds only static constants and two static lookups, so nothing in it depends on an instance; the
 * public constructor creates an object with no state.
 */
public class ConfigType {
    /**
     * The CONFIG_ ids run without gaps from 1 to 70 and no two share a value, so a caller can tell
     * any matched name from the -1 that both lookups return for an unknown name.
     */
    public static final int CONFIG_SHIZHEN_TYPE = 1;//时针
    public static final int CONFIG_FENZHEN_TYPE = 2;//分针
    public static final int CONFIG_MIAOZHEN_TYPE = 3;//秒针
    public static final int CONFIG_SHINUM_TYPE = 4;//时间
    public static final int CONFIG_FENNUM_TYPE = 5;//分钟
    public static final int CONFIG_MIAONUM_TYPE = 6;//秒数
    public static final int CONFIG_MIAOPIC_TYPE = 7;//秒针 or 秒图

    /**
     * Ids 8 to 10 sit between the time ids and the date ids; renumbering any constant here changes
     * what both lookups hand to CustomWatchFacePicType.
     */
    public static final int CONFIG_BATPIC_TYPE = 8;//电池
    public static final int CONFIG_CONNECT_TYPE = 9;//蓝牙连接
    public static final int CONFIG_PREVIEWPIC_TYPE = 10;//预览图

    public static final int CONFIG_MONNUM_TYPE = 11;//月数字
    public static final int CONFIG_MONPIC_TYPE = 12;//月图片
    public static final int CONFIG_DAYNUM_TYPE = 13;//日数字
    public static final int CONFIG_MONDAYCON_TYPE = 14;//月日分开显示 日d月  月m日
    public static final int CONFIG_WEEKPIC_TYPE = 15;//星期图片

    public static final int CONFIG_AMPMPIC_TYPE = 16;//AM PM图片
    public static final int CONFIG_BGPIC_TYPE = 17;//背景图

    public static final int CONFIG_HEARTPIC_TYPE = 18;//心率图标
    public static final int CONFIG_HEARTNUM_TYPE = 19;//心率数字

    public static final int CONFIG_WEATHERPIC_TYPE = 20;//天气图标
    public static final int CONFIG_WEATHERNUM_TYPE = 21;//天气数字
    public static final int CONFIG_WEATHER_CPIC_TYPE = 22;//天气文字图标
    public static final int CONFIG_HEARTBPMPIC_TYPE = 23;//心率图片和bpm混合资源

    public static final int CONFIG_STEPPIC_TYPE = 24;//步数图标
    public static final int CONFIG_STEPNUM_TYPE = 25;//步数
    /**
     * Five step ids numbered 38 to 42, matched in both lookups to the keys stepnum1 to stepnum5
     * one for one.
     */
    public static final int CONFIG_STEPUNITPIC_TYPE = 26;//步数单位
    public static final int CONFIG_YEARNUM_TYPE = 27;//年数字
    public static final int CONFIG_YEARCON_TYPE = 28;//年月日分开显示 y-m-d
    public static final int CONFIG_KCALPIC_TYPE = 29;//卡洛里图标
    public static final int CONFIG_KCALNUM_TYPE = 30;//卡洛里数字
    public static final int CONFIG_KCALUNITPIC_TYPE = 31;//kcal图标
    public static final int CONFIG_STEPTPERCENTPIC_TYPE = 32;//步数进度图片
    public static final int CONFIG_BATNUM_TYPE = 33;//电池电量数字
    public static final int CONFIG_BATPERCENT_TYPE = 34;//电池电量

    public static final int CONFIG_HEART_ARC_NUM1_TYPE = 35;//心率 百位
    public static final int CONFIG_HEART_ARC_NUM2_TYPE = 36;//心率 十位
    public static final int CONFIG_HEART_ARC_NUM3_TYPE = 37;//心率 个位

    public static final int CONFIG_STEP_ARC_NUM1_TYPE = 38;//步数数字
    public static final int CONFIG_STEP_ARC_NUM2_TYPE = 39;//步数数字十千
    public static final int CONFIG_STEP_ARC_NUM3_TYPE = 40;//步数数字百
    public static final int CONFIG_STEP_ARC_NUM4_TYPE = 41;//步数数字十
    public static final int CONFIG_STEP_ARC_NUM5_TYPE = 42;//步数数字个

    public static final int CONFIG_KCAL_ARC_NUM1_TYPE = 43;//卡洛里 百位
    public static final int CONFIG_KCAL_ARC_NUM2_TYPE = 44;//卡洛里 十位
    public static final int CONFIG_KCAL_ARC_NUM3_TYPE = 45;//卡洛里 个位
    public static final int CONFIG_KCAL_ARC_NUM4_TYPE = 46;//卡洛里 小数点后一位

    public static final int CONFIG_DISTANCE_NUM_TYPE = 47;//距离数字
    public static final int CONFIG_DISTANCEUNIPIC_TYPE = 48;//距离单位图标
    public static final int CONFIG_HOURMINCON_TYPE = 49;//时分组合
    public static final int CONFIG_DAYPIC_TYPE = 50;//日图片
    public static final int CONFIG_DISTANCEPIC_TYPE = 51;//距离图标

    public static final int CONFIG_DISTANCE_ARC_NUM1_TYPE = 52;//距离数字1
    public static final int CONFIG_DISTANCE_ARC_NUM2_TYPE = 53;//距离数字2
    public static final int CONFIG_DISTANCE_ARC_NUM3_TYPE = 54;//距离数字3
    public static final int CONFIG_DISTANCE_ARC_NUM4_TYPE = 55;//距离数字4
    public static final int CONFIG_DISTANCE_ARC_NUM5_TYPE = 56;//距离数字5

    public static final int CONFIG_HOUR_ARC_NUM1_TYPE = 57;//小时01
    public static final int CONFIG_HOUR_ARC_NUM2_TYPE = 58;//小时02
    public static final int CONFIG_MIN_ARC_NUM1_TYPE = 59;//分钟01
    public static final int CONFIG_MIN_ARC_NUM2_TYPE = 60;//分钟02
    public static final int CONFIG_SEC_ARC_NUM1_TYPE = 61;//秒01
    public static final int CONFIG_SEC_ARC_NUM2_TYPE = 62;//秒02
    public static final int CONFIG_MON_ARC_NUM1_TYPE = 63;//月01
    public static final int CONFIG_MON_ARC_NUM2_TYPE = 64;//月02
    public static final int CONFIG_DAY_ARC_NUM1_TYPE = 65;//日01
    public static final int CONFIG_DAY_ARC_NUM2_TYPE = 66;//日02
    public static final int CONFIG_YEAR_ARC_NUM1_TYPE = 67;//年01
    public static final int CONFIG_YEAR_ARC_NUM2_TYPE = 68;//年02
    public static final int CONFIG_YEAR_ARC_NUM3_TYPE = 69;//年03
    public static final int CONFIG_YEAR_ARC_NUM4_TYPE = 70;//年04

    /**
     * Equals the value the two lookups leave in their local type for names whose case sets no type
     * of its own, such as background or preview.
     */
    public static final int TYPE_MIN = 0;
    /**
     * These strings are the only names either lookup recognises; matching uses String equality, so
     * case and exact spelling count and "Background" falls to the default branch.
     */
    public static final String BACKGROUND = "background";                           //1图片 背景
    public static final String AMPM = "ampm";                                         //11图片 上下午
    public static final String TIMEMIN1 = "timemin1";                                   //17动态图 分钟01
    public static final String TIMEMIN2 = "timemin2";                                        //17动态图 分钟02
    /**
     * timemin has no digit suffix and maps to the single minute id 5, whereas timemin1 and
     * timemin2 map to the per-position ids 59 and 60.
     */
    public static final String TIMEMIN = "timemin";                                         //17动态图 分钟NEW
    public static final String HOUR2MIN = "hour2min";                                         //17动态图 分钟:
    public static final String TIMEHOUR1 = "timehour1";                                        //17动态图 小时01
    public static final String TIMEHOUR2 = "timehour2";                                        //17动态图 小时02
    public static final String TIMEHOUR = "timehour";                                         //17动态图 小时NEW:
    public static final String TIMEDAY1 = "timeday1";                                        //17动态图 日01
    public static final String TIMEDAY2 = "timeday2";                                        //17动态图 日02
    public static final String TIMEDAY = "timeday";                                         //17动态图 日NEW:
    public static final String TIMEMONTH1 = "timemonth1";                                    //17动态图 月01
    public static final String TIMEMONTH2 = "timemonth2";                                    //17动态图 月
    public static final String TIMEMONTH = "timemonth";                                     //17动态图 月NEW
    public static final String DAY2MONTH = "day2month";                                      //17动态图 日N月
    public static final String WEEK = "week";                                             //17动态图 星期
    public static final String HEARTICON = "hearticon";                                       //17动态图 心率
    public static final String HEARTNUM1 = "heartnum1";                                       //14动态图 心率序号推百
    public static final String HEARTNUM2 = "heartnum2";                                        //14动态图 心率序号推十
    public static final String HEARTNUM3 = "heartnum3";                                        //14动态图 心率序号推个
    public static final String STEPNUM1 = "stepnum1";                                         //17动态图 步数序号01
    public static final String STEPNUM2 = "stepnum2";                                         //步数推十千
    public static final String STEPNUM3 = "stepnum3";                                         //步数推百
    public static final String STEPNUM4 = "stepnum4";                                         //步数推十
    public static final String STEPNUM5 = "stepnum5";                                         //步数推个
    public static final String ICONSTEP = "iconstep";                                           //17动态图 ICON步数
    public static final String ICONBLUETOOTH = "iconbluetooth";                               //17动态图 ICON蓝牙
    public static final String BATTERY = "battery";                                          //17动态图 电量
    /**
     * stepnum differs from stepnum1 only by the suffix, yet it maps to id 25 with type 0 and is
     * absent from getPicType2.
     */
    public static final String STEPNUM = "stepnum";                                         //步数组合 新
    public static final String STEPPROCCESS = "stepproccess";                                    //2图片 步数比例
    /**
     * preview carries no comment of its own; getPicType maps it to id 10 with type 0, and
     * getPicType2 does not accept it.
     */
    public static final String PREVIEW = "preview";

    /**
     * An instance is never needed to use this class, because every member is static.
     */
    public ConfigType() {

    }

    /**
     * 根据名称获取动态图片类型
     */
    public static CustomWatchFacePicType getPicType(String name) {
        // The switch below assigns defaultItemId on every path, including the default branch, so
        // the compiler accepts it without an initial value.
        int defaultItemId;
        // type starts at 0 and stays there for any case that does not overwrite it, including the
        // default branch.
        int type = 0;
        // A null name makes a switch on a String throw NullPointerException before any case is
        // reached, so callers must pass a non-null key.
        switch (name) {
            case BACKGROUND://背景
                defaultItemId = CONFIG_BGPIC_TYPE;
                break;
            case AMPM:
                defaultItemId = CONFIG_AMPMPIC_TYPE;
                type = 2;
                break;
            case TIMEMIN1://个
                defaultItemId = CONFIG_MIN_ARC_NUM1_TYPE;
                type = 6;
                break;
            case TIMEMIN2://十
                defaultItemId = CONFIG_MIN_ARC_NUM2_TYPE;
                type = 5;
                break;
            case TIMEMIN:
                defaultItemId = CONFIG_FENNUM_TYPE;
                break;
            // hour2min maps to id 7 and keeps type 0.
            case HOUR2MIN:
                defaultItemId = CONFIG_MIAOPIC_TYPE;
                break;
            case TIMEHOUR1://个
                defaultItemId = CONFIG_HOUR_ARC_NUM1_TYPE;
                type = 3;
                break;
            case TIMEHOUR2://十
                // Example: getPicType("timehour2") reaches this case and returns new
                // CustomWatchFacePicType(58, 11), because CONFIG_HOUR_ARC_NUM2_TYPE is 58.
                defaultItemId = CONFIG_HOUR_ARC_NUM2_TYPE;
                type = 11;
                break;
            case TIMEHOUR:
                defaultItemId = CONFIG_SHINUM_TYPE;
                break;
            case TIMEDAY1://个
                defaultItemId = CONFIG_DAY_ARC_NUM1_TYPE;
                type = 5;
                break;
            case TIMEDAY2://十
                defaultItemId = CONFIG_DAY_ARC_NUM2_TYPE;
                type = 10;
                break;
            case TIMEDAY:
                defaultItemId = CONFIG_DAYNUM_TYPE;
                break;
            case TIMEMONTH1://个
                defaultItemId = CONFIG_MON_ARC_NUM1_TYPE;
                type = 3;
                break;
            case TIMEMONTH2://十
                defaultItemId = CONFIG_MON_ARC_NUM2_TYPE;
                type = 5;
                break;
            case TIMEMONTH:
                defaultItemId = CONFIG_MONNUM_TYPE;
                break;
            case DAY2MONTH:
                defaultItemId = CONFIG_MONDAYCON_TYPE;
                break;
            case WEEK:
                defaultItemId = CONFIG_WEEKPIC_TYPE;
                type = 10;
                break;
            case HEARTICON:
                defaultItemId = CONFIG_HEARTPIC_TYPE;
                break;
            case HEARTNUM1://百
                defaultItemId = CONFIG_HEART_ARC_NUM1_TYPE;
                type = 4;
                break;
            case HEARTNUM2://十

                // The three heart keys share one id block (35, 36, 37) but get different type
                // values: 4, 3 and 5.
                defaultItemId = CONFIG_HEART_ARC_NUM2_TYPE;
                type = 3;
                break;
            case HEARTNUM3://个
                defaultItemId = CONFIG_HEART_ARC_NUM3_TYPE;
                type = 5;
                break;
            case STEPNUM1:
                defaultItemId = CONFIG_STEP_ARC_NUM1_TYPE;
                type = 5;
                break;
            case STEPNUM2://十千万
                defaultItemId = CONFIG_STEP_ARC_NUM2_TYPE;
                type = 6;
                break;
            case STEPNUM3://百
                defaultItemId = CONFIG_STEP_ARC_NUM3_TYPE;
                type = 3;
                break;
            case STEPNUM4://十
                defaultItemId = CONFIG_STEP_ARC_NUM4_TYPE;
                type = 3;
                break;
            case STEPNUM5://个
                defaultItemId = CONFIG_STEP_ARC_NUM5_TYPE;
                type = 3;
                break;
            case STEPNUM://步数组合
                defaultItemId = CONFIG_STEPNUM_TYPE;
                break;
            case ICONSTEP:
                defaultItemId = CONFIG_STEPPIC_TYPE;
                break;
            case ICONBLUETOOTH:
                defaultItemId = CONFIG_CONNECT_TYPE;
                break;
            case BATTERY:
                defaultItemId = CONFIG_BATPIC_TYPE;
                // In getPicType, battery gets type 4; getPicType2 gives the same id 8 but type 2,
                // so callers that switch between the lookups see different pairs for this key.
                type = 4;
                break;
            case PREVIEW:
                defaultItemId = CONFIG_PREVIEWPIC_TYPE;
                break;
            case STEPPROCCESS:
                defaultItemId = CONFIG_STEPTPERCENTPIC_TYPE;
                type = 9;
                break;
            // Any name not listed, the empty string included, yields id -1 with type 0 rather than
            // an exception, so callers must check for -1 themselves.
            default:
                defaultItemId = -1;
                break;
        }
        // A new object is built on every call, even for the -1 result; nothing is cached or shared
        // between calls.
        return new CustomWatchFacePicType(defaultItemId, type);
    }

    /**
     * 可刷新动画分隔的图片类型
     */
    public static CustomWatchFacePicType getPicType2(String name) {

        // Declared without an initial value, as in getPicType; every branch of the switch below
        // assigns it.
        int defaultItemId;
        int type = 0;
        // Unlike getPicType, this switch has no case for background, timemin, timeday, timemonth,
        // stepnum or preview. Those six keys fall through to the default branch here, so
        // getPicType2("background") returns (-1, 0) while getPicType("background") returns (17,
        // 0).
        switch (name) {
            case AMPM:
                defaultItemId = CONFIG_AMPMPIC_TYPE;
                type = 2;
                break;
            case TIMEMIN1://个
                defaultItemId = CONFIG_MIN_ARC_NUM1_TYPE;
                type = 6;
                break;
            case TIMEMIN2://十
                defaultItemId = CONFIG_MIN_ARC_NUM2_TYPE;
                type = 5;
                break;
            case HOUR2MIN:
                defaultItemId = CONFIG_MIAOPIC_TYPE;
                break;
            case TIMEHOUR1://个
                defaultItemId = CONFIG_HOUR_ARC_NUM1_TYPE;
                type = 3;
                break;
            case TIMEHOUR2://十
                defaultItemId = CONFIG_HOUR_ARC_NUM2_TYPE;
                type = 11;
                break;
            // timehour stays in this lookup with id 4, even though its minute, day and month
            // counterparts (timemin, timeday, timemonth) are left out.
            case TIMEHOUR:
                defaultItemId = CONFIG_SHINUM_TYPE;
                break;
            case TIMEDAY1://个
                defaultItemId = CONFIG_DAY_ARC_NUM1_TYPE;
                type = 5;
                break;
            case TIMEDAY2://十
                defaultItemId = CONFIG_DAY_ARC_NUM2_TYPE;
                type = 10;
                break;
            case TIMEMONTH1://个
                defaultItemId = CONFIG_MON_ARC_NUM1_TYPE;
                type = 3;
                break;
            case TIMEMONTH2://十
                defaultItemId = CONFIG_MON_ARC_NUM2_TYPE;
                type = 5;
                break;
            case DAY2MONTH:
                defaultItemId = CONFIG_MONDAYCON_TYPE;
                break;
            case HEARTICON:
                defaultItemId = CONFIG_HEARTPIC_TYPE;
                break;
            case HEARTNUM1://百
                defaultItemId = CONFIG_HEART_ARC_NUM1_TYPE;
                type = 4;
                break;
            case HEARTNUM2://十
                defaultItemId = CONFIG_HEART_ARC_NUM2_TYPE;
                type = 3;
                break;
            case HEARTNUM3://个
                defaultItemId = CONFIG_HEART_ARC_NUM3_TYPE;
                type = 5;
                break;
            case STEPNUM1:
                defaultItemId = CONFIG_STEP_ARC_NUM1_TYPE;
                type = 5;
                break;
            case STEPNUM2://十千万
                defaultItemId = CONFIG_STEP_ARC_NUM2_TYPE;
                type = 6;
                break;
            case STEPNUM3://百
                defaultItemId = CONFIG_STEP_ARC_NUM3_TYPE;
                type = 3;
                break;
            case STEPNUM4://十
                defaultItemId = CONFIG_STEP_ARC_NUM4_TYPE;
                type = 3;
                break;
            case STEPNUM5://个
                defaultItemId = CONFIG_STEP_ARC_NUM5_TYPE;
                type = 3;

                break;
            case ICONSTEP:
                defaultItemId = CONFIG_STEPPIC_TYPE;
                break;
            case ICONBLUETOOTH:
                defaultItemId = CONFIG_CONNECT_TYPE;
                break;
            // This is the one key that both lookups accept but give different type values: 2 here
            // against 4 in getPicType, with the same id 8.
            case BATTERY:
                defaultItemId = CONFIG_BATPIC_TYPE;
                type = 2;
                break;
            // week and stepproccess appear after battery here, unlike in getPicType; the order of
            // cases does not change the result, because each string matches at most one case.
            case WEEK:
                defaultItemId = CONFIG_WEEKPIC_TYPE;
                type = 10;
                break;
            case STEPPROCCESS:
                defaultItemId = CONFIG_STEPTPERCENTPIC_TYPE;
                type = 9;
                break;
            // Reached for unknown names and also for the six keys that only getPicType recognises,
            // so a -1 from here does not show that the name is invalid everywhere.
            default:
                defaultItemId = -1;
                break;
        }
        // Returns the same id and type as getPicType for every key the two share except battery;
        // for example, getPicType2("stepproccess") gives (32, 9) in both.
        return new CustomWatchFacePicType(defaultItemId, type);
    }

}
