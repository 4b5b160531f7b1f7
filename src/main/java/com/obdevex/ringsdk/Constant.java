/*
 * Holds the SDK's shared settings in one singleton: fixed codes for results, device kinds, data
 * records, measurements, sleep stages and care reminders; the server URLs; value ranges and
 * invalid markers for health readings; and static lists of registered callbacks. Every field is
 * static, so the INSTANCE getters and setters and direct field access all read and write the same
 * process-wide state. The scan UUID list is built once, on the first getUuidFindList call, by
 * UuidFindList, which falls back to getBLE_FIND_UUID when nothing is saved locally.
 */
package com.obdevex.ringsdk;

import com.obdevex.ringsdk.callback.DeviceConfigCallback;
import com.obdevex.ringsdk.callback.DeviceSosCallback;
import com.obdevex.ringsdk.callback.DeviceWorkingStateCallback;
import com.obdevex.ringsdk.callback.EmotionDataCallback;
import com.obdevex.ringsdk.callback.EmotionRawDataCallback;
import com.obdevex.ringsdk.callback.HealthDataCallback;
import com.obdevex.ringsdk.callback.PowerStateCallback;
import com.obdevex.ringsdk.callback.SleepDataCallback;
import com.obdevex.ringsdk.callback.SleepDetailCallback;
import com.obdevex.ringsdk.callback.SleepTotalCallback;
import com.obdevex.ringsdk.callback.SmartTouchEventCallback;
import com.obdevex.ringsdk.callback.SportRecordCallback;
import com.obdevex.ringsdk.callback.StepDataCallback;
import com.obdevex.ringsdk.ecg.ECGCallback;
import com.obdevex.ringsdk.measure.MeasureResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 一些全局变量
 */
public final class Constant {
    /**
     * Created during class initialisation before the fields below are set; the constructor does
     * nothing, so no field is read before it has its value.
     */
    public static final Constant INSTANCE = new Constant();

    /**
     * Result codes run 1 to 7 in the same order as the RESULT_MSG strings below, and each code
     * pairs by name suffix with one message; for example RESULT_CODE_BUSY 5 goes with "Device is
     * busy".
     */
    public final static int RESULT_CODE_SUCCESS = 1;
    public final static int RESULT_CODE_FAILED = 2;
    public final static int RESULT_CODE_UNSUPPORTED = 3;
    public final static int RESULT_CODE_UNAUTHORIZED = 4;
    public final static int RESULT_CODE_BUSY = 5;
    public final static int RESULT_CODE_NORESPONSE = 6;
    public final static int RESULT_CODE_INTRANS = 7;

    /**
     * Several of these letters repeat: STR_SQUARE and STR_RING are both "D", STR_ROUND and
     * STR_BAND both "E", STR_NOSCREEN and STR_WATCH both "F", so comparing a string against one of
     * a pair also matches the other.
     */
    public final static String STR_WATCH = "F";
    public final static String STR_BRACELET = "C";
    public final static String STR_RING = "D";
    public final static String STR_BTHUB = "A";
    public final static String STR_BAND = "E";
    public final static String STR_SQUARE = "D";
    public final static String STR_ROUND = "E";
    public final static String STR_NOSCREEN = "F";
    public final static String STR_BLE = "31";
    public final static String STR_SPP = "21";

    public final static String RESULT_MSG_SUCCESS = "Success";
    public final static String RESULT_MSG_FAILED = "Failed";
    public final static String RESULT_MSG_UNSUPPORTED = "Not supported";
    public final static String RESULT_MSG_UNAUTHORIZED = "Not authorized";
    public final static String RESULT_MSG_BUSY = "Device is busy";
    public final static String RESULT_MSG_NORESPONSE = "Device did not response";
    public final static String RESULT_MSG_INTRANS = "In transferring";

    /**
     * The SDK server. The system property "ringsdk.server" sets it; by default it is this machine.
     */
    public final static String APP_BASE_URL = System.getProperty("ringsdk.server", "https://localhost:8182/");

    /**
     * Both URLs are built once when the class loads, so changing the ringsdk.server property
     * afterwards leaves them and APP_BASE_URL as they were; the base must end in a slash, because
     * the path is appended with no separator.
     */
    public final static String EIOT_PAAS_OTA_URL = APP_BASE_URL + "ota?type=app";
    public final static String EIOT_PAAS_OMS_URL = APP_BASE_URL + "oms?type=app";

    /**
     * Stored record types are 1 to 8, while the real-time kinds start at 0xa1 (161); DATA_PPI_REAL
     * 0xa2 is declared after 0xa3, so declaration order is not value order.
     */
    public final static int DATA_HEALTH = 1;
    public final static int DATA_SLEEP = 2;
    public final static int DATA_NAP = 3;
    public final static int DATA_GLU = 4;
    public final static int DATA_ECG = 5;
    public final static int DATA_PPI = 6;
    public final static int DATA_SLEEP_RAW = 7;
    public final static int DATA_UV = 8;
    public final static int DATA_LOVING_REAL = 0xa1;
    public final static int DATA_PPG_GSENSOR_REAL = 0xa3;
    public final static int DATA_PPI_REAL = 0xa2;

    /**
     * Measurement types 1 to 10 are consecutive; the last three sit apart at 0x10a to 0x10c (266
     * to 268).
     */
    public final static int MEASURE_TYPE_HR = 1;
    public final static int MEASURE_TYPE_BO = 2;
    public final static int MEASURE_TYPE_BP = 3;
    public final static int MEASURE_TYPE_ECG = 4;
    public final static int MEASURE_TYPE_RR = 5;
    public final static int MEASURE_TYPE_TEMP = 6;
    public final static int MEASURE_TYPE_FAT = 7;
    public final static int MEASURE_TYPE_GLU = 8;
    public final static int MEASURE_TYPE_STRESS = 9;
    public final static int MEASURE_TYPE_UV = 10;
    public final static int MEASURE_TYPE_LOVING = 0x10a;
    public final static int MEASURE_TYPE_MOOD = 0x10b;
    public final static int MEASURE_TYPE_PPG_GSENSOR = 0x10c;

    /**
     * Private, like CARE_REPEAT_YEAR and CARE_REPEAT_MONTH, so outside code reads it only through
     * getCARE_REPEAT_NONE; it is the zero value of the care repeat types declared further down.
     */
    private final static int CARE_REPEAT_NONE = 0;

    /**
     * Unit flags take 1 or 2; neither is zero, so an int that was never set matches neither.
     */
    public final static int UNIT_METR = 1;

    public final static int UNIT_IMPE = 2;

    /**
     * FILE_TYPE_DEFAULT is 0, so a zeroed type value reads as the default file type.
     */
    public final static int FILE_TYPE_DEFAULT = 0x00;
    public final static int FILE_TYPE_AUDIO_OPUS = 0x01;

    /**
     * These two strings hold the same UUIDs that getBLE_FIND_UUID parses from its own literals, in
     * the same order; changing one place without the other makes them disagree.
     */
    public final static String BLE_DISCOVERY_UUID_RING = "0000DF31-0000-1000-8000-00805f9b34fb";
    public final static String BLE_DISCOVERY_UUID_BRACELET = "0000CF31-0000-1000-8000-00805f9b34fb";
    /**
     * Builds a new list on each call, ring UUID first and bracelet second, so a caller may change
     * it without affecting later calls; UuidFindList returns it when no UUIDs are saved locally.
     */
    public final List<UUID> getBLE_FIND_UUID() {
        ArrayList list = new ArrayList();
        UUID uuid = UUID.fromString("0000DF31-0000-1000-8000-00805f9b34fb");
        list.add(uuid);
        uuid = UUID.fromString("0000CF31-0000-1000-8000-00805f9b34fb");
        list.add(uuid);
        return list;
    }
    /**
     * Callback registries shared across the process. Each getter returns the list object itself,
     * not a copy, so adding to it registers a listener; each setter swaps in a new list, after
     * which anyone still holding the old reference changes a list the getter no longer returns.
     * The public ones can also be replaced by direct field assignment, bypassing the setters.
     */
    private static List<DeviceConfigCallback> deviceConfigCallback = new ArrayList();
    private static List<PowerStateCallback> powerStateCallback = new ArrayList();
    private static List<DeviceWorkingStateCallback> deviceWorkingStateCallback = new ArrayList();
    private static List<DeviceSosCallback> sosStateCallback = new ArrayList();
    public static List<HealthDataCallback> healthDataCallback = new ArrayList();
    private static List<SleepDetailCallback> sleepDetailCallback = new ArrayList();
    private static List<SleepTotalCallback> sleepTotalCallback = new ArrayList();
    public static List<SleepDataCallback> sleepDataCallback = new ArrayList();
    private static List<MeasureResultCallback> measureCallback = new ArrayList();
    public static List<SportRecordCallback> sportRecordCallback = new ArrayList();
    public static List<EmotionRawDataCallback> emotionRawDataCallback = new ArrayList();
    public static List<EmotionDataCallback> emotionCallback = new ArrayList();
    public static List<StepDataCallback> stepDataCallbacks = new ArrayList();
    public static List<SmartTouchEventCallback> smartTouchEventCallbacks = new ArrayList();
    private static List<ECGCallback> ecgMeasureCallback = new ArrayList();

    /**
     * Returns the live list; mutating it changes what every other reader of this registry sees.
     */
    public final List<DeviceConfigCallback> getDeviceConfigCallback() {
        return deviceConfigCallback;
    }

    /**
     * Replaces the whole registry; passing null makes the getter return null.
     */
    public final void setDeviceConfigCallback(List<DeviceConfigCallback> arr) {
        deviceConfigCallback = arr;
        return;
    }

    public final List<PowerStateCallback> getPowerStateCallback() {
        return powerStateCallback;
    }

    public final void setPowerStateCallback(List<PowerStateCallback> arr) {
        powerStateCallback = arr;
        return;
    }

    public final List<DeviceWorkingStateCallback> getDeviceWorkingStateCallback() {
        return deviceWorkingStateCallback;
    }

    public final void setDeviceWorkingStateCallback(List<DeviceWorkingStateCallback> arr) {
        deviceWorkingStateCallback = arr;
        return;
    }

    public final List<DeviceSosCallback> getSosStateCallback() {
        return sosStateCallback;
    }

    public final void setSosStateCallback(List<DeviceSosCallback> arr) {
        sosStateCallback = arr;
        return;
    }

    public final List<HealthDataCallback> getHealthDataCallback() {
        return healthDataCallback;
    }

    public final void setHealthDataCallback(List<HealthDataCallback> arr) {
        healthDataCallback = arr;
        return;
    }


    public final List<SleepDetailCallback> getSleepDetailCallback() {
        return sleepDetailCallback;
    }

    public final void setSleepDetailCallback(List<SleepDetailCallback> arr) {
        sleepDetailCallback = arr;
        return;
    }

    public final List<SleepTotalCallback> getSleepTotalCallback() {
        return sleepTotalCallback;
    }

    public final void setSleepTotalCallback(List<SleepTotalCallback> arr) {
        sleepTotalCallback = arr;
        return;
    }

    public final List<SleepDataCallback> getSleepDataCallback() {
        return sleepDataCallback;
    }

    public final void setSleepDataCallback(List<SleepDataCallback> arr) {
        sleepDataCallback = arr;
        return;
    }

    public final List<MeasureResultCallback> getMeasureCallback() {
        return measureCallback;
    }

    public final void setMeasureCallback(List<MeasureResultCallback> arr) {
        measureCallback = arr;
        return;
    }

    public final List<SportRecordCallback> getSportRecordCallback() {
        return sportRecordCallback;
    }

    public final void setSportRecordCallback(List<SportRecordCallback> arr) {
        sportRecordCallback = arr;
        return;
    }

    public final List<EmotionRawDataCallback> getEmotionRawDataCallback() {
        return emotionRawDataCallback;
    }

    public final void setEmotionRawDataCallback(List<EmotionRawDataCallback> arr) {
        emotionRawDataCallback = arr;
        return;
    }

    public final List<EmotionDataCallback> getEmotionCallback() {
        return emotionCallback;
    }

    public final void setEmotionCallback(List<EmotionDataCallback> arr) {
        emotionCallback = arr;
        return;
    }

    public final List<StepDataCallback> getStepDataCallbacks() {
        return stepDataCallbacks;
    }

    public final void setStepDataCallbacks(List<StepDataCallback> arr) {
        stepDataCallbacks = arr;
        return;
    }

    public final List<SmartTouchEventCallback> getSmartTouchEventCallbacks() {
        return smartTouchEventCallbacks;
    }

    public final void setSmartTouchEventCallbacks(List<SmartTouchEventCallback> arr) {
        smartTouchEventCallbacks = arr;
        return;
    }

    public final List<ECGCallback> getEcgMeasureCallback() {
        return ecgMeasureCallback;
    }

    public final void setEcgMeasureCallback(List<ECGCallback> arr) {
        ecgMeasureCallback = arr;
        return;
    }

    /**
     * Device type numbers run 1 to 4; only DEVICE_TYPE_SMARTRING is public, so the others are read
     * through the getters below.
     */
    private final static int DEVICE_TYPE_SMARTWATCH = 1;
    private final static int DEVICE_TYPE_ELDERWATCH = 2;
    public final static int DEVICE_TYPE_SMARTRING = 3;
    private final static int DEVICE_TYPE_BTHUB = 4;

    /**
     * These instance getters are the only way code outside the class reaches the private
     * constants, through INSTANCE.
     */
    public final int getDEVICE_TYPE_SMARTWATCH() {
        return DEVICE_TYPE_SMARTWATCH;
    }

    public final int getDEVICE_TYPE_ELDERWATCH() {
        return DEVICE_TYPE_ELDERWATCH;
    }

    public final int getDEVICE_TYPE_SMARTRING() {
        return DEVICE_TYPE_SMARTRING;
    }

    public final int getDEVICE_TYPE_BTHUB() {
        return DEVICE_TYPE_BTHUB;
    }

    /**
     * 一些阈值
     */
    public final static int SLEEP_NAP = 1;
    /**
     * Sleep stage codes are 1 to 5 and 7, with 6 unassigned, and NOTWEAR 4 is private, read only
     * through getNOTWEAR; SLEEP_NIGHT 0 and SLEEP_NAP 1 form a separate pair.
     */
    public final static int SLEEP_NIGHT = 0;
    public final static int LIGHT = 1;
    public final static int DEEP = 2;
    public final static int AWAKE = 3;
    private final static int NOTWEAR = 4;
    public final static int EYE = 5;
    public final static int POWEROFF = 7;

    /**
     * Private, so it is exposed only through getNAP_THRESHOLD; its unit is not stated in this
     * class.
     */
    private final static int NAP_THRESHOLD = 180;

    /**
     * Heart rate bounds are 40 to 220; INVALID_HR below has no initialiser, so it starts at the
     * int default 0, which lies outside that range.
     */
    public final static int MAX_HR = 220;
    public final static int MIN_HR = 40;

    public static int INVALID_HR;

    /**
     * HRV uses -1 as its marker, one below MIN_HRV 0, so a real reading of 0 stays distinct from
     * an invalid one.
     */
    public static int INVALID_HRV = -1;
    public final static int MIN_HRV = 0;
    public final static int MAX_HRV = 180;

    /**
     * INVALID_BO has no initialiser and starts at 0, below MIN_BO 60; INVALID_TP likewise starts
     * at 0.0, below MIN_TP 26.
     */
    public static int INVALID_BO;
    public final static int MAX_BO = 100;
    public final static int MIN_BO = 60;
    public final static double MAX_TP = 42;
    public final static double MIN_TP = 26;
    public static float INVALID_TP;
    /**
     * The environment marker -100 lies below MIN_ENV_TP -60; unlike most bounds here, MAX_ENV_TP
     * and MIN_ENV_TP are not final, so their setters can move the range until it takes in the
     * marker.
     */
    public static float INVALID_ENV_TP = (float) -100;
    private static float MAX_ENV_TP = (float) 116;
    private static float MIN_ENV_TP = (float) -60;
    /**
     * INVALID_RESP has no initialiser and starts at 0.0, below MIN_RESP 5.
     */
    private static float INVALID_RESP;
    private final static float MIN_RESP = (float) 5;
    private final static float MAX_RESP = (float) 44;
    /**
     * Step, calorie, distance and stress markers are all -1; the stress range 1 to 100 excludes
     * it, while the other three have no range in this class.
     */
    public static long INVALID_STEP = (long) -1;
    public static float INVALID_CALORIE = (float) -1;
    public static float INVALID_DISTANCE = (float) -1;
    public static int INVALID_STRESS = (int) -1;
    public final static int MIN_STRESS = 1;
    public final static int MAX_STRESS = 100;

    public final int getSLEEP_NAP() {
        return SLEEP_NAP;
    }

    public final int getSLEEP_NIGHT() {
        return SLEEP_NIGHT;
    }

    public final int getLIGHT() {
        return LIGHT;
    }

    public final int getDEEP() {
        return DEEP;
    }

    public final int getAWAKE() {
        return AWAKE;
    }

    public final int getNOTWEAR() {
        return NOTWEAR;
    }

    public final int getEYE() {
        return EYE;
    }

    public final int getPOWEROFF() {
        return POWEROFF;
    }

    public final int getNAP_THRESHOLD() {
        return NAP_THRESHOLD;
    }

    public final int getMAX_HR() {
        return MAX_HR;
    }

    public final int getMIN_HR() {
        return MIN_HR;
    }

    public final int getINVALID_HR() {
        return INVALID_HR;
    }

    /**
     * Every setINVALID_* writes a static field, so the new marker applies to all readers at once,
     * and data already stamped with the old marker no longer compares equal to it.
     */
    public final void setINVALID_HR(int value) {
        INVALID_HR = value;
    }

    public final int getINVALID_HRV() {
        return INVALID_HRV;
    }

    public final void setINVALID_HRV(int value) {
        INVALID_HRV = value;
    }

    public final int getMIN_HRV() {
        return MIN_HRV;
    }

    public final int getMAX_HRV() {
        return MAX_HRV;
    }

    public final int getINVALID_BO() {
        return INVALID_BO;
    }

    public final void setINVALID_BO(int value) {
        INVALID_BO = value;
    }

    public final int getMAX_BO() {
        return MAX_BO;
    }

    public final int getMIN_BO() {
        return MIN_BO;
    }

    public final double getMAX_TP() {
        return MAX_TP;
    }

    public final double getMIN_TP() {
        return MIN_TP;
    }

    public final float getINVALID_TP() {
        return INVALID_TP;
    }

    public final void setINVALID_TP(float value) {
        INVALID_TP = value;
    }

    public final float getINVALID_ENV_TP() {
        return INVALID_ENV_TP;
    }

    public final void setINVALID_ENV_TP(float value) {
        INVALID_ENV_TP = value;
    }

    public final float getMAX_ENV_TP() {
        return MAX_ENV_TP;
    }

    public final void setMAX_ENV_TP(float value) {
        MAX_ENV_TP = value;
    }

    public final float getMIN_ENV_TP() {
        return MIN_ENV_TP;
    }

    public final void setMIN_ENV_TP(float value) {
        MIN_ENV_TP = value;
    }

    public final float getINVALID_RESP() {
        return INVALID_RESP;
    }

    public final void setINVALID_RESP(float value) {
        INVALID_RESP = value;
    }

    public final float getMIN_RESP() {
        return MIN_RESP;
    }

    public final float getMAX_RESP() {
        return MAX_RESP;
    }

    public final long getINVALID_STEP() {
        return INVALID_STEP;
    }

    public final void setINVALID_STEP(long value) {
        INVALID_STEP = value;
    }

    public final float getINVALID_CALORIE() {
        return INVALID_CALORIE;
    }

    public final void setINVALID_CALORIE(float value) {
        INVALID_CALORIE = value;
    }

    public final float getINVALID_DISTANCE() {
        return INVALID_DISTANCE;
    }

    public final void setINVALID_DISTANCE(float value) {
        INVALID_DISTANCE = value;
    }

    public final int getINVALID_STRESS() {
        return INVALID_STRESS;
    }

    public final void setINVALID_STRESS(int value) {
        INVALID_STRESS = value;
    }

    public final int getMIN_STRESS() {
        return MIN_STRESS;
    }

    public final int getMAX_STRESS() {
        return MAX_STRESS;
    }

    /*****care reminder start */
    public final static int CARE_REMINDER_BIRTH = 1;
    public final static int CARE_REMINDER_ANNIVERSARY = 2;
    public final static int CARE_REMINDER_MEDICINE = 0x11;
    public final static int CARE_REMINDER_SCHEDULE = 0xa1;
    /*****care reminder end */

    /****care repeat type start */
    private final static int CARE_REPEAT_YEAR = 1;
    private final static int CARE_REPEAT_MONTH = 2;
    public final static int CARE_REPEAT_WEEK = 3;
    public final static int CARE_REPEAT_DAYS = 4;
    public final static int CARE_REPEAT_HOURS = 5;
    /****care repeat type end */

    public final int getCARE_REMINDER_BIRTH() {
        return CARE_REMINDER_BIRTH;
    }

    public final int getCARE_REMINDER_ANNIVERSARY() {
        return CARE_REMINDER_ANNIVERSARY;
    }

    public final int getCARE_REMINDER_MEDICINE() {
        return CARE_REMINDER_MEDICINE;
    }

    public final int getCARE_REMINDER_SCHEDULE() {
        return CARE_REMINDER_SCHEDULE;
    }

    public final int getCARE_REPEAT_NONE() {
        return CARE_REPEAT_NONE;
    }

    public final int getCARE_REPEAT_YEAR() {
        return CARE_REPEAT_YEAR;
    }

    public final int getCARE_REPEAT_MONTH() {
        return CARE_REPEAT_MONTH;
    }

    public final int getCARE_REPEAT_WEEK() {
        return CARE_REPEAT_WEEK;
    }

    public final int getCARE_REPEAT_DAYS() {
        return CARE_REPEAT_DAYS;
    }

    public final int getCARE_REPEAT_HOURS() {
        return CARE_REPEAT_HOURS;
    }

    public final static int TIME_LIMIT_BEFORE_TODAY = 30;
    public final static int TIME_LIMIT_AFTER_TODAY = 2;
    /**
     * Needs the L suffix because the value exceeds the int range.
     */
    public final static long TIME_LIMIT_EARLIEST = (long) 946656000000L;

    /**
     * Kotlin lazy in its default synchronized mode: the first getUuidFindList call runs
     * UuidFindList once and every later call returns that cached list, so UUIDs saved locally
     * after the first call are not picked up here.
     */
    private final static Lazy uuidFindListDelegate;

    static {
        uuidFindListDelegate = LazyKt.lazy(UuidFindList.INSTANCE);
    }

    /**
     * The Lazy is untyped, so its value is cast; UuidFindList.invoke is declared to return
     * List<UUID>.
     */
    public final List<UUID> getUuidFindList() {
        return (List) uuidFindListDelegate.getValue();
    }

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private Constant() {
    }

}
