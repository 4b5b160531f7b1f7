package com.yc.utesdk.listener;

import com.yc.utesdk.bean.AudioFileDataInfo;
import com.yc.utesdk.bean.AudioFileNamesInfo;
import com.yc.utesdk.bean.AudioPasswordInfo;

/**
 * [设备语音文件监听]<p>
 * [Device audio file listener]
 */
public interface DeviceAudioListener {
    /**
     * [成功]
     * [success]
     */
    int SUCCESS = 1;
    /**
     * [CRC校验失败]
     * [0x2:CRC check failed]
     */
    int CRC_FAIL = 2;
    /**
     * [超时没有回复]
     * [0x3 : Timeout without reply]
     */
    int TIME_OUT = 3;
    /**
     * [文件名为空]
     * [0x4 : File name is empty]
     */
    int FILE_NAME_EMPTY = 4;
    /**
     * [设备文件错误]
     * [0x5 : Device file error]
     */
    int DEVICE_FILE_ERROR = 5;
    /**
     * [未存在设备文件]
     * [0x6 : The device file does not exist]
     */
    int FILE_NOT_EXIST = 6;

    /**
     * [设置语音记录的密码]
     */
    int SET_DEVICE_AUDIO_PASSWORD = 101;
    /**
     * [查询语音记录的密码状态]
     */
    int QUERY_DEVICE_AUDIO_PASSWORD = 102;
    /**
     * [更改语音记录的密码]
     */
    int DEVICE_AUDIO_PASSWORD_CHANGE = 103;

    /**
     * [回调各项状态]
     * @param status {@link #CRC_FAIL}{@link #FILE_NAME_EMPTY}{@link #SUCCESS}
     *               {@link #TIME_OUT}{@link #DEVICE_FILE_ERROR}{@link #FILE_NOT_EXIST}
     */
    void onAudioPasswordState(int status, AudioPasswordInfo info);





    /**
     * [同步语音文件名回调]
     */
    void onAudioFileNames(int status, AudioFileNamesInfo info);

    /**
     * [同步语音文件名回调]
     */
    void onAudioFileName(int status, String fileName);

    /**
     * [同步语音文件进度回调]
     */
    void onSyncAudioFileProgress(int status, long progress);

    /**
     * [获取语音文件数据回调]
     */
    void onAudioFileData(int status, AudioFileDataInfo info);



}
