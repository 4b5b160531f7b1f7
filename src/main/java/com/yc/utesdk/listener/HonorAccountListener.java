/*
 * Declares the callback for Honor account setting and device pairing. The small type codes and the
 * two notify codes tell which operation onHonorAccountStatus is reporting, and the pair-state
 * constants give values passed with it.
 */
package com.yc.utesdk.listener;

/**
 * [荣耀账号监听]<p>
 * [Honor account listener]
 */
public interface HonorAccountListener {
    /**
     * 设置荣耀账号
     */
    int SET_HONOR_ACCOUNT = 1;
    /**
     * 请求设备配对其他的荣耀账号
     */
    int REQUEST_DEVICE_PAIRING = 2;



    int PAIR_STATE_NONE = 0x00;
    int PAIR_STATE_PAIRED = 0x01;
    int APP_SET_PAIR_STATE_SUCCESS = 0x01;
    int APP_SET_PAIR_STATE_FALI = 0x00;

    /**
     * These reuse 0x00 and 0x01 from the constants above, so a raw value only has meaning within
     * its own group.
     */
    int PAIR_STATE_CANCEL = 0x00;
    int PAIR_STATE_CONFIRM = 0x01;
    int PAIR_STATE_TIMEOUT = 0x02;
    int PAIR_STATE_UNKNOW = 0x03;

    int SET_PAIRING_STATE = 3;
    int QUERY_PAIRING_STATE = 4;
    int BIND_CONNECT_SEND_HONOR_ACCOUNT = 5;
    int DEVICE_PAIRED_STATE_NOTIFY = 0x025C;
    int DEVICE_RESET_NOTIFY = 0x3C04;


    /**
     * [回调各项状态]
     * @param status
     * @param type
     * @param t
     */
    <T> void onHonorAccountStatus(boolean status, int type, T t);

}
