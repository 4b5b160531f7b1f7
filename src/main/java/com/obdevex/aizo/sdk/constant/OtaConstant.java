/*
 * Holds the integer codes used by the OTA flow: error codes 100 through 115, and two upgrade type
 * codes, 1 for firmware and 2 for resources. Each value is a static final int set in the static
 * initializer. It is also exposed through an instance getter on the INSTANCE singleton, so reading
 * the field or the getter gives the same number. The private constructor leaves INSTANCE as the
 * only instance.
 */
package com.obdevex.aizo.sdk.constant;

public final class OtaConstant {

    /**
     * Singleton created last in the static block, after every code has been assigned.
     */
    public static final OtaConstant INSTANCE;
    /**
     * The fields below are blank finals; their values come only from the static block, not from
     * the declarations.
     */
    public final static int OTA_ERROR_CHECK_STATUS_BUSY;
    public final static int OTA_ERROR_CHECK_STATUS_CALLING;
    public final static int OTA_ERROR_CHECK_STATUS_CHARGING;
    public final static int OTA_ERROR_CHECK_STATUS_FILE_NO_MATCH;
    public final static int OTA_ERROR_CHECK_STATUS_LOWPOWER;
    public final static int OTA_ERROR_CHECK_STATUS_REJECT;
    public final static int OTA_ERROR_CHECK_STATUS_TIME_OUT;
    public final static int OTA_ERROR_CHECK_SUM_ERROR;
    public final static int OTA_ERROR_CHECK_SUM_SEND_ERROR;
    public final static int OTA_ERROR_CONNECT_ERROR;
    public final static int OTA_ERROR_CONNECT_TIME;
    public final static int OTA_ERROR_NOT_CONNECT;
    public final static int OTA_ERROR_NO_FILE;
    public final static int OTA_ERROR_NO_FILE_PERMISSION;
    public final static int OTA_ERROR_PKG_ERROR;
    public final static int OTA_ERROR_PKG_TIME_OUT;
    public final static int OTA_TYPE_FIRMWARE;
    public final static int OTA_TYPE_RESOURCE;

    static {
        // Error codes run consecutively from 100 (connect timeout) to 115 (file mismatch); no two
        // share a value, so a received code matches at most one constant.
        OTA_ERROR_CONNECT_TIME = 100;
        OTA_ERROR_CONNECT_ERROR = 101;
        OTA_ERROR_CHECK_SUM_SEND_ERROR = 102;
        OTA_ERROR_PKG_TIME_OUT = 103;
        OTA_ERROR_PKG_ERROR = 104;
        OTA_ERROR_CHECK_SUM_ERROR = 105;
        OTA_ERROR_NO_FILE = 106;
        OTA_ERROR_NO_FILE_PERMISSION = 107;
        OTA_ERROR_NOT_CONNECT = 108;
        OTA_ERROR_CHECK_STATUS_TIME_OUT = 109;
        OTA_ERROR_CHECK_STATUS_REJECT = 110;
        OTA_ERROR_CHECK_STATUS_LOWPOWER = 111;
        OTA_ERROR_CHECK_STATUS_CHARGING = 112;
        OTA_ERROR_CHECK_STATUS_BUSY = 113;
        OTA_ERROR_CHECK_STATUS_CALLING = 114;
        OTA_ERROR_CHECK_STATUS_FILE_NO_MATCH = 115;
        // Type codes 1 and 2 lie outside the 100 to 115 error range, so a type value cannot be
        // mistaken for an error code.
        OTA_TYPE_FIRMWARE = 1;
        OTA_TYPE_RESOURCE = 2;
        // Assigned after the codes so the instance exists only once every field is set; the
        // getters read the static fields in any case.
        INSTANCE = new OtaConstant();
    }

    private OtaConstant() {
    }

    /**
     * 连接超时
     */
    public final int getOTA_ERROR_CONNECT_TIME() {
        return OTA_ERROR_CONNECT_TIME;
    }

    /**
     * 连接失败
     */
    public final int getOTA_ERROR_CONNECT_ERROR() {
        return OTA_ERROR_CONNECT_ERROR;
    }

    /**
     * 校验和发送错误
     */
    public final int getOTA_ERROR_CHECK_SUM_SEND_ERROR() {
        return OTA_ERROR_CHECK_SUM_SEND_ERROR;
    }

    /**
     * 包发送超时
     */
    public final int getOTA_ERROR_PKG_TIME_OUT() {
        return OTA_ERROR_PKG_TIME_OUT;
    }

    /**
     * 包发送错误
     */
    public final int getOTA_ERROR_PKG_ERROR() {
        return OTA_ERROR_PKG_ERROR;
    }

    /**
     * 校验失败
     */
    public final int getOTA_ERROR_CHECK_SUM_ERROR() {
        return OTA_ERROR_CHECK_SUM_ERROR;
    }

    /**
     * 固件文件不存在
     */
    public final int getOTA_ERROR_NO_FILE() {
        return OTA_ERROR_NO_FILE;
    }

    /**
     * 固件文件无读写权限
     */
    public final int getOTA_ERROR_NO_FILE_PERMISSION() {
        return OTA_ERROR_NO_FILE_PERMISSION;
    }

    /**
     * 设备未连接
     */
    public final int getOTA_ERROR_NOT_CONNECT() {
        return OTA_ERROR_NOT_CONNECT;
    }

    /**
     * 超时
     */
    public final int getOTA_ERROR_CHECK_STATUS_TIME_OUT() {
        // Codes 109 to 115 share the CHECK_STATUS prefix and cover the device status outcomes:
        // timeout, rejection, low power, charging, busy, a call, or file mismatch.
        return OTA_ERROR_CHECK_STATUS_TIME_OUT;
    }

    /**
     * 升级通道被否决/拒绝
     */
    public final int getOTA_ERROR_CHECK_STATUS_REJECT() {
        return OTA_ERROR_CHECK_STATUS_REJECT;
    }

    /**
     * 低电量
     */
    public final int getOTA_ERROR_CHECK_STATUS_LOWPOWER() {
        return OTA_ERROR_CHECK_STATUS_LOWPOWER;
    }

    /**
     * 充电中
     */
    public final int getOTA_ERROR_CHECK_STATUS_CHARGING() {
        return OTA_ERROR_CHECK_STATUS_CHARGING;
    }

    /**
     * 忙
     */
    public final int getOTA_ERROR_CHECK_STATUS_BUSY() {
        return OTA_ERROR_CHECK_STATUS_BUSY;
    }

    /**
     * 来电
     */
    public final int getOTA_ERROR_CHECK_STATUS_CALLING() {
        return OTA_ERROR_CHECK_STATUS_CALLING;
    }

    /**
     * 文件不匹配
     */
    public final int getOTA_ERROR_CHECK_STATUS_FILE_NO_MATCH() {
        return OTA_ERROR_CHECK_STATUS_FILE_NO_MATCH;
    }

    /**
     * 固件类型
     */
    public final int getOTA_TYPE_FIRMWARE() {
        return OTA_TYPE_FIRMWARE;
    }

    /**
     * 资源类型
     */
    public final int getOTA_TYPE_RESOURCE() {
        return OTA_TYPE_RESOURCE;
    }
}
