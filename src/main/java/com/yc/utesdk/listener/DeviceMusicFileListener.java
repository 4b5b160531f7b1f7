package com.yc.utesdk.listener;

import com.yc.utesdk.bean.MusicFileNamesInfo;

/**
 * [设备音乐文件监听]<p>
 * [DeviceMusicFileListener]
 */
public interface DeviceMusicFileListener {
    /**
     * [成功]
     * [success]
     */
    int SUCCESS = 1;
    /**
     * [CRC校验失败]
     * [0x2 : CRC check failed]
     */
    int CRC_FAIL = 2;
    /**
     * [超时没有回复]
     * [0x3 : Timeout without reply]
     */
    int TIME_OUT = 3;
    /**
     * [失败]
     * [Fail]
     */
    int FAIL = 4;

    /**
     * [获取设备最大包长,以这个长度为一个包来传]
     */
    int GET_DEVICE_MAX_PACKET_SIZE = 101;
    /**
     * [获取设备可用空间]
     */
    int GET_DEVICE_FREE_STORAGE_SPACE = 102;

    /**
     * [回调各项状态]
     * @param status {@link #CRC_FAIL}{@link #TIME_OUT}{@link #SUCCESS}
     * @param size   获取到的数据
     *               GET_DEVICE_MAX_PACKET_SIZE:最大包
     *               GET_DEVICE_FREE_STORAGE_SPACE:可用空间
     */
    void onDeviceSize(int status, long size);

    /**
     * [设备音乐文件名回调]
     */
    void onMusicFileNames(int status, MusicFileNamesInfo info);

    /**
     * [删除音乐文件回调]
     */
    void onDeleteMusicFileName(int status, String fileName);




}
