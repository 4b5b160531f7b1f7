/*
 * Decodes response packets from the watch, where byte 1 usually selects a subtype and later bytes
 * carry values, and turns each into a UteListenerManager callback with a numeric code. Most
 * handlers are static and keep no state; several first call CommandTimeOutUtils.cancelTimer so the
 * pending command stops timing out once its answer arrives, while others leave the timer running.
 * The one instance method, handleOtaPacket, gathers chunked OTA state data in otaDataBuffer across
 * calls and parses it only when the end marker arrives. Its chunks must therefore reach the
 * instance from getInstance, in order.
 */
package app.ble.packet;


import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

import com.google.android.material.internal.WatchPacketDispatcher;
import com.yc.utesdk.bean.DrinkWaterRemindInfo;
import com.yc.utesdk.bean.JLOtaStateInfo;
import com.yc.utesdk.bean.MenstrualParam;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.ByteDataUtil;
import com.yc.utesdk.utils.open.GBUtils;
import com.yc.utesdk.watchface.bean.acts.DevicePacketDataInfo;
import com.yc.utesdk.watchface.close.PacketDataParser;

import paths.FileNameBuilder;

import java.util.ArrayList;
import java.util.List;

public final class DevicePacketHandler {
    public static DevicePacketHandler instance;

    /**
     * Holds the joined payloads of OTA state chunks; it starts empty, is replaced by a type-0
     * chunk, grows with each later chunk, and keeps its content after being parsed until the next
     * type-0 chunk arrives.
     */
    public byte[] otaDataBuffer = new byte[0];

    /**
     * The timeout is cancelled for every subtype, then data[1] picks an acknowledgement (0x00 or
     * 0x01), the settings read-back (0xFA), per-day month data (0xAA), a two-way status (0xAB) or
     * another acknowledgement (0xAC); other values only cancel the timer.
     */
    public static void handleMenstrualPacket(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int protocolType = data[1] & 0xff;
        switch (protocolType) {
            case 0x01:
            case 0x00:
                UteListenerManager.getInstance().onSimpleCallback(true, 23);
                break;
            case 0xFA:
                int calType = data[2] & 0xff;
                // Only 0x01 counts as enabled; any other value in data[2] reads as disabled.
                boolean isEnable = (calType == 0x01);

                if (WatchPacketDispatcher.altInstance == null) {
                    WatchPacketDispatcher.altInstance = new WatchPacketDispatcher();
                }

                int month = data[5] & 0xff;
                int dayOfMonth = data[6] & 0xff;
                // Year is big-endian over data[3] and data[4], with month and day after it; bytes
                // 0x01, 0x02 give 1 * 256 + 2 = 258.
                int year = data[4] & 0xff | ((data[3] & 0xff) << 8);

                String dayValue = String.valueOf(dayOfMonth);
                String monthValue = String.valueOf(month);
                String yearValue = String.valueOf(year);

                // Day and month are zero-padded to two digits before joining, so month 3 becomes
                // "03"; the year is not padded.
                if (dayOfMonth < 10)
                    dayValue = "0" + dayOfMonth;
                if (month < 10)
                    monthValue = "0" + month;
                String dateStr = FileNameBuilder.join(yearValue, monthValue, dayValue);

                // The read-back needs at least 9 bytes, as duration and cycle are single unsigned
                // bytes at indexes 7 and 8.
                int duration = data[7] & 0xff;
                int cycle = data[8] & 0xff;
                MenstrualParam menstrualParam = new MenstrualParam(isEnable, dateStr, duration, cycle);
                UteListenerManager.getInstance().onMenstrualParam(true, menstrualParam);
                break;
            case 0xAA:
                ArrayList<Integer> arrayList = new ArrayList<>();
                if (data.length > 3) {

                    // data[3] counts the values that follow, clipped to what the packet holds: a
                    // 10-byte packet claiming 20 yields min(20, 6) = 6 values copied from index 4.
                    // A packet of 3 bytes or fewer reports an empty list.
                    int dateLen = Math.min(data[3] & 0xff, data.length - 4);
                    byte[] types = new byte[dateLen];

                    System.arraycopy(data, 4, types, 0, types.length);

                    for (int i = 0; i < types.length; i++) {
                        arrayList.add((int) (types[i] & 0xff));
                    }
                }

                UteListenerManager.getInstance().onMenstrualMonthData(true, arrayList);
                break;
            case 0xAB:
                // Only statuses 1 and 2 produce a callback; other values of data[2] are dropped.
                int statusType = data[2] & 0xff;
                switch (statusType) {
                    case 0x01:
                        UteListenerManager.getInstance().onSimpleCallback(true, 39);
                        break;
                    case 0x02:
                        UteListenerManager.getInstance().onSimpleCallback(true, 40);
                        break;
                }
                break;
            case 0xAC:
                UteListenerManager.getInstance().onSimpleCallback(true, 41);
                break;
            default:
                break;
        }
    }

    /**
     * Both 0x00 and 0x01 count as the same acknowledgement, and only these two cancel the timer,
     * so other subtypes leave the pending command to time out.
     */
    public static void handleFeatureStatus(byte[] data) {
        int nType = data[1] & 0xff;
        switch (nType) {
            default:
                break;
            case 0x01:
            case 0x00:
                CommandTimeOutUtils.getInstance().cancelTimer();
                UteListenerManager.getInstance().onSimpleCallback(true, 20);
                break;
        }
    }

    public static void handleMusicCheck(byte[] data) {
        int nType = data[1] & 0xff;
        switch (nType) {
            default:
                break;
            case 0x07:
                CommandTimeOutUtils.getInstance().cancelTimer();
                UteListenerManager.getInstance().onDeviceMusicStatus(true, 9);
                break;
            case 0xFA:
                CommandTimeOutUtils.getInstance().cancelTimer();
                // The device echoes one byte that is compared with WatchCommandSender.sendCounter;
                // a match reports success for status 8, a mismatch reports failure, and the
                // counter is reset to 0 in both cases.
                byte key = data[2];
                if (WatchCommandSender.sendCounter == key) {
                    LogUtils.i("歌曲名校验成功");
                    UteListenerManager.getInstance().onDeviceMusicStatus(true, 8);
                } else {
                    LogUtils.i("");
                    UteListenerManager.getInstance().onDeviceMusicStatus(false, 8);
                }
                WatchCommandSender.sendCounter = 0;
                break;
        }
    }

    /**
     * Maps data[1] to camera, call-reminder, music and simple callbacks; only subtype 0x0C cancels
     * the command timer, and values without a case produce no callback.
     */
    public static void handleCameraCallStatus(byte[] data) {
        int type = data[1] & 0xff;
        switch (type) {
            case 0x01:
                UteListenerManager.getInstance().onSimpleCallback(true, 9);
                break;
            case 0x02:
                UteListenerManager.getInstance().onCallRemindStatus(true, 1004);
                break;
            case 0x04:
                UteListenerManager.getInstance().onSimpleCallback(true, 10);
                break;
            case 0x06:
                UteListenerManager.getInstance().onSimpleCallback(true, 11);
                break;
            case 0x07:
                UteListenerManager.getInstance().onDeviceMusicStatus(true, 2);
                break;
            case 0x08:
                UteListenerManager.getInstance().onDeviceMusicStatus(true, 6);
                break;
            case 0x09:
                UteListenerManager.getInstance().onDeviceMusicStatus(true, 7);
                break;
            case 0x0D:
                UteListenerManager.getInstance().onDeviceMusicStatus(true, 4);
                break;
            case 0x0E:
                UteListenerManager.getInstance().onDeviceMusicStatus(true, 5);
                break;
            case 0x0F:
                UteListenerManager.getInstance().onDeviceCameraStatus(true, 3);
                break;
            case 0x11:
                UteListenerManager.getInstance().onDeviceCameraStatus(true, 4);
                break;
            case 0x03:
                UteListenerManager.getInstance().onDeviceCameraStatus(true, 5);
                break;
            case 0x05:
                UteListenerManager.getInstance().onSimpleCallback(true, 7);
                break;
            // For 0x0A the packet length decides the meaning: 2 bytes gives code 8; 3 bytes gives
            // 15 when data[2] is 0 or 1; 4 bytes reads data[3], giving 17 for 0x00 and 16 for
            // 0xFD. Any other length or value reports nothing.
            case 0x0A:
                if (data.length == 2) {
                    UteListenerManager.getInstance().onSimpleCallback(true, 8);
                    break;
                } else if (data.length == 3) {
                    int contentSize = data[2] & 0xff;
                    if (contentSize == 0x01 || contentSize == 0x00) {
                        UteListenerManager.getInstance().onSimpleCallback(true, 15);
                    }
                }
                else if (data.length == 4) {
                    int contentSize = data[3] & 0xff;
                    switch(contentSize) {
                        case 0x00:
                            UteListenerManager.getInstance().onSimpleCallback(true, 17);
                            break;
                        case 0xFD:
                            UteListenerManager.getInstance().onSimpleCallback(true, 16);
                            break;
                    }
                }

                break;
            case 0x0C:
                CommandTimeOutUtils.getInstance().cancelTimer();
                UteListenerManager.getInstance().onDeviceMusicStatus(true, 1);
                break;
            case 0x12:
                // Subtype 0x12 is only read from 3-byte packets, where data[2] values 0, 1 and 2
                // map to call-remind codes 1000, 1002 and 1001.
                if (data.length == 3) {
                    int dataLen = data[2] & 0xff;
                    switch (dataLen) {
                        default:
                            break;
                        case 0x00:
                            UteListenerManager.getInstance().onCallRemindStatus(true, 1000);
                            break;
                        case 0x01:
                            UteListenerManager.getInstance().onCallRemindStatus(true, 1002);
                            break;
                        case 0x02:
                            UteListenerManager.getInstance().onCallRemindStatus(true, 1001);
                            break;
                    }
                }
        }
    }

    /**
     * Same shape as handleFeatureStatus: 0x00 and 0x01 both cancel the timer and report code 32.
     */
    public static void handleSimpleStatus32(byte[] data) {
        int status = data[1] & 0xff;
        switch (status) {
            default:
                break;
            case 0x00:
            case 0x01:
                CommandTimeOutUtils.getInstance().cancelTimer();
                UteListenerManager.getInstance().onSimpleCallback(true, 32);
                break;
        }
    }

    /**
     * Neither watch-face status method cancels the command timer; here 0x00 reports 31 and 0x01
     * reports 30.
     */
    public static void handleWatchfaceStatus(byte[] data) {
        int status = data[1] & 0xff;
        switch (status) {
            default:
                break;
            case 0x00:
                UteListenerManager.getInstance().onSimpleCallback(true, 31);
                break;
            case 0x01:
                UteListenerManager.getInstance().onSimpleCallback(true, 30);
                break;
        }
    }

    public static void handleWatchfaceStatus2(byte[] data) {
        int status = data[1] & 0xff;
        switch (status) {
            default:
                break;
            case 0x12:
                UteListenerManager.getInstance().onSimpleCallback(true, 29);
                break;
            case 0x11:
                UteListenerManager.getInstance().onSimpleCallback(true, 28);
                break;
        }
    }

    /**
     * Subtypes 0x00 and 0x01 acknowledge a setting; 0xFA carries the stored reminder, read at
     * fixed offsets, with indexes 4 to 7 not read.
     */
    public static void handleDrinkWaterRemind(byte[] data) {
        int type = data[1] & 0xff;

        switch (type) {
            default:
                break;
            case 0x00:
            case 0x01:
                CommandTimeOutUtils.getInstance().cancelTimer();
                UteListenerManager.getInstance().onSimpleCallback(true, 19);
                break;
            case 0xFA:
                CommandTimeOutUtils.getInstance().cancelTimer();
                DrinkWaterRemindInfo drinkWaterRemindInfo = new DrinkWaterRemindInfo();
                int remindEnable = data[2] & 0xff;
                drinkWaterRemindInfo.setRemindSwitch(remindEnable);

                // The read-back needs at least 13 bytes for the window, interval and lunch-break
                // fields.
                int startHour = data[8] & 0xff;
                int startMin = data[9] & 0xff;
                int endHour = data[10] & 0xff;
                int endMin = data[11] & 0xff;
                drinkWaterRemindInfo.setFromTimeHour(startHour);
                drinkWaterRemindInfo.setFromTimeMinute(startMin);
                drinkWaterRemindInfo.setToTimeHour(endHour);
                drinkWaterRemindInfo.setToTimeMinute(endMin);

                int interval = data[3] & 0xff;
                drinkWaterRemindInfo.setRemindInterval(interval);

                int noRemindWhenLunchBreak = data[12] & 0xff;
                drinkWaterRemindInfo.setLunchBreakNoRemind(noRemindWhenLunchBreak);

                // The quiet window at indexes 13 to 16 is read only when function set 6 has bit
                // 65536, and the cycle at index 17 only when set 11 has bit 1024, so the packet
                // must then reach 17 or 18 bytes; otherwise those fields are left unset.
                if (DeviceMode.isHasFunction_6(65536)) {
                    int startHours = data[13] & 0xff;
                    int startMinutes = data[14] & 0xff;
                    int endHours = data[15] & 0xff;
                    int endMinutes = data[16] & 0xff;
                    drinkWaterRemindInfo.setNoRemindFromTimeHour(startHours);
                    drinkWaterRemindInfo.setNoRemindFromTimeMinute(startMinutes);
                    drinkWaterRemindInfo.setNoRemindToTimeHour(endHours);
                    drinkWaterRemindInfo.setNoRemindToTimeMinute(endMinutes);
                }
                if (DeviceMode.isHasFunction_11(1024)) {
                    int cycle = data[17] & 0xff;
                    drinkWaterRemindInfo.setCycle(cycle);
                }
                UteListenerManager.getInstance().onQueryDeviceParam(true, 101, drinkWaterRemindInfo);
                break;
        }
    }

    /**
     * Handles OTA responses: 0xAB01 acknowledges with code 276, 0xAC02 reports the second-stage
     * flag, and 0xAA01 streams state data in chunks whose type byte at index 4 controls how they
     * are gathered. Other commands are ignored.
     */
    public final void handleOtaPacket(byte[] data) {
        // The mask is needed because the byte is sign-extended before the shift: data[2] = 0xAB is
        // -85, -85 << 8 is 0xFFFFAB00, and & 0xff00 leaves 0xAB00, so with data[3] = 0x01 the
        // command is 0xAB01.
        int command = (data[2] << 8 & 0xff00) | (data[3] & 0xff);
        switch (command) {
            case 0xAB01:
                CommandTimeOutUtils.getInstance().cancelTimer();
                UteListenerManager.getInstance().onSimpleCallback(true, 276);
                break;
            case 0xAC02:
                // data[5] is only read when present; a value of 1 means true, anything else false.
                if (data.length > 5) {
                    boolean isOtaState = (data[5] & 0xff) == 0x01;
                    UteListenerManager.getInstance().onJLOtaSecondStage(isOtaState);
                }
                break;
            case 0xAA01:
                int nType = data[4] & 0xff;
                // 0xFD marks the last chunk: the gathered buffer, not this packet, is parsed into
                // records, where flag 1 sets the OTA state from the record value and flag 2 sets
                // the version from ASCII bytes; other flags are skipped.
                if (nType == 0xFD) {
                    CommandTimeOutUtils.getInstance().cancelTimer();
                    LogUtils.i("mJLOtaStateInfoData =" + GBUtils.getInstance().bytes2HexString(otaDataBuffer));

                    byte[] otaData = otaDataBuffer;
                    JLOtaStateInfo otaStateInfo = new JLOtaStateInfo();
                    List<DevicePacketDataInfo> packetList = PacketDataParser.getInstance()
                            .parsePackets(1, 1, 1, otaData);
                    for (int i = 0; i < packetList.size(); i++) {
                        int flag = packetList.get(i).getFlag();
                        byte[] dataContent = packetList.get(i).getPacketData();
                        int dataValue = packetList.get(i).getPacketValue();
                        if (flag == 0x01) {
                            otaStateInfo.setOtaState(dataValue);
                        } else if (flag == 0x02) {
                            String version = GBUtils.getInstance().asciiByteToString(dataContent);
                            otaStateInfo.setVersion(version);
                        }
                    }
                    UteListenerManager.getInstance().onJLOtaStateInfo(true, otaStateInfo);
                } else {
                    // Payload starts at index 5, so a packet of n bytes adds n - 5 bytes; a packet
                    // shorter than 5 bytes gives a negative size and throws.
                    byte[] otaData = new byte[data.length - 5];
                    System.arraycopy(data, 5, otaData, 0, otaData.length);
                    // Type 0 starts a fresh buffer and drops anything left over; every other type
                    // except 0xFD appends, so chunks must arrive in order and begin with type 0.
                    if (nType == 0) {
                        otaDataBuffer = otaData;
                    } else {
                        otaDataBuffer =
                                ByteDataUtil.getInstance().copyTwoArrays(otaDataBuffer, otaData);
                    }
                }
                break;
        }
    }

    /**
     * Lazily creates the shared instance on first call; every OTA chunk must go through this same
     * object because the buffer lives on it.
     */
    public static DevicePacketHandler getInstance() {
        if (instance == null) {
            instance = new DevicePacketHandler();
        }
        return instance;
    }

    /**
     * Cancels the timer for every subtype, then maps 0x00 to reminder code 2 and 0x01 to code 1;
     * 0xAA reads a status from data[2], giving 5 for 0 and 4 for 1.
     */
    public static void handleDisconnectReminder(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int type = data[1] & 0xff;
        switch (type) {
            default:
                break;
            case 0x00:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(true, 2);
                break;
            case 0x01:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(true,1);
                break;
            case 0xAA:
                int status = data[2] & 0xff;
                switch (status) {
                    case 0x00:
                        UteListenerManager.getInstance().onBlutoothDisconnectReminder(true, 5);
                        break;
                    case 0x01:
                        UteListenerManager.getInstance().onBlutoothDisconnectReminder(true, 4);
                        break;
                }
                break;
        }
    }

    /**
     * Cancels the timer first for any subtype. For 0x01, data[2] equal to 1 reports 36 and any
     * other value 37; for 0xAA the flag is read from data[3], skipping data[2], with 1 giving 34
     * and anything else 35.
     */
    public static void handleStatusCallback(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int type = data[1] & 0xff;
        switch (type) {
            default:
                break;
            case 0x01:
                int status = data[2] & 0xff;
                switch (status) {
                    case 0x01:
                        UteListenerManager.getInstance().onSimpleCallback(true, 36);
                        break;
                    case 0x00:
                    default:
                        UteListenerManager.getInstance().onSimpleCallback(true, 37);
                        break;
                }
                break;
            case 0xAA:
                int functionNum = data[3] & 0xff;
                switch (functionNum) {
                    case 0x01:
                        UteListenerManager.getInstance().onSimpleCallback(true, 34);
                        break;
                    case 0x00:
                    default:
                        UteListenerManager.getInstance().onSimpleCallback(true, 35);
                        break;
                }
                break;
        }
    }
}
