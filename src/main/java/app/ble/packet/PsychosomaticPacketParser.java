/*
 * Reassembles multi-packet psychosomatic homeostasis data and decodes it into a list of
 * PsychosomaticHomeostasisInfo records. handleHomeostasisPacket reads a 16-bit command from bytes
 * 2 and 3; for 0xAA01, 0xAA02 and 0xAC01 a type byte of 0 at index 4 starts the shared
 * tempByteData buffer, other types append the payload after index 4, and 0xFD ends the transfer,
 * parses the buffer and reports it with status 1, 2 or 3. parseHomeostasisData walks the buffer as
 * flagged records, each flag followed by a 2-byte big-endian length and a body. A 0x01 record
 * opens a new entry and later records fill the most recent one.
 */
package app.ble.packet;

import app.ble.sync.CommandTimeOutUtils;


import util.HandlerThreadFactory;

import com.google.gson.Gson;
import com.yc.utesdk.bean.PsychosomaticHomeostasisInfo;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.ByteDataUtil;
import com.yc.utesdk.utils.open.GBUtils;

import logging.LogBuilderHelper;

import java.util.ArrayList;
import java.util.List;

public final class PsychosomaticPacketParser {
    public static PsychosomaticPacketParser instance;

    /**
     * Creation runs under the class lock, so concurrent first calls still share one instance and
     * one buffer.
     */
    public static PsychosomaticPacketParser getInstance() {
        synchronized (PsychosomaticPacketParser.class) {
            if (instance == null) {
                instance = new PsychosomaticPacketParser();
            }
            return instance;
        }
    }

    /**
     * One buffer serves all three commands, so transfers for different commands must not
     * interleave; it is not cleared after parsing.
     */
    public byte[] tempByteData = new byte[0];

    public final void handleHomeostasisPacket(byte[] data) {
        int command = (data[2] << 8 & 0xff00) | (data[3] & 0xff);
        switch (command) {
            case 0xAA01:
                // For 0xAA01 the timer is cancelled on every chunk and restarted with command 307
                // for each non-final chunk, so the wait resets per chunk and ends at the 0xFD
                // chunk; 0xAA02 does the same with 308.
                CommandTimeOutUtils.getInstance().cancelTimer();
                int type = data[4] & 0xff;
                if (type == 0xFD) {
                    // The byte after the 0xFD marker is read but not used, yet the packet must
                    // still be at least 6 bytes long.
                    byte noReason = data[5];
                    LogUtils.i("AA01 mTempByteData =" +
                            GBUtils.getInstance().bytes2HexString(tempByteData));
                    ArrayList<PsychosomaticHomeostasisInfo> homeostasisInfoList =
                            parseHomeostasisData(tempByteData);
                    LogUtils.i("" + new Gson().toJson(homeostasisInfoList));
                    UteListenerManager.getInstance().onHomeostasisStatus(true, 1, homeostasisInfoList);
                } else {
                    CommandTimeOutUtils.getInstance().startCommand(307);
                    // Payload begins at index 5, so a chunk of n bytes adds n - 5 bytes; type 0
                    // replaces the buffer and any other type appends to it.
                    byte[] temp = new byte[data.length - 5];
                    System.arraycopy(data, 5, temp, 0, temp.length);
                    if (type == 0) {
                        tempByteData = temp;
                    } else {
                        tempByteData =
                                ByteDataUtil.getInstance().copyTwoArrays(tempByteData, temp);
                    }
                }
                break;
            case 0xAA02:
                CommandTimeOutUtils.getInstance().cancelTimer();
                type = data[4] & 0xff;
                if (type == 0xFD) {
                    byte noReason = data[5];
                    LogUtils.i("AA02 mTempByteData =" +
                            GBUtils.getInstance().bytes2HexString(tempByteData));
                    ArrayList<PsychosomaticHomeostasisInfo> homeostasisInfoList =
                            parseHomeostasisData(tempByteData);
                    LogUtils.i("" + new Gson().toJson(homeostasisInfoList));
                    UteListenerManager.getInstance().onHomeostasisStatus(true, 2, homeostasisInfoList);
                } else {
                    CommandTimeOutUtils.getInstance().startCommand(308);
                    byte[] temp = new byte[data.length - 5];
                    System.arraycopy(data, 5, temp, 0, temp.length);
                    if (type == 0) {
                        tempByteData = temp;
                    } else {
                        tempByteData =
                                ByteDataUtil.getInstance().copyTwoArrays(tempByteData, temp);
                    }
                }
                break;
            // Unlike the two commands above, 0xAC01 neither cancels nor starts a timer.
            case 0xAC01:
                type = data[4] & 0xff;
                if (type == 0xFD) {
                    byte noReason = data[5];
                    LogUtils.i("AC01 mTempByteData =" +
                            GBUtils.getInstance().bytes2HexString(tempByteData));
                    ArrayList<PsychosomaticHomeostasisInfo> homeostasisInfoList =
                            parseHomeostasisData(tempByteData);
                    LogUtils.i("" + new Gson().toJson(homeostasisInfoList));
                    UteListenerManager.getInstance().onHomeostasisStatus(true, 3, homeostasisInfoList);
                } else {
                    byte[] temp = new byte[data.length - 5];
                    System.arraycopy(data, 5, temp, 0, temp.length);
                    if (type == 0) {
                        tempByteData = temp;
                    } else {
                        tempByteData =
                                ByteDataUtil.getInstance().copyTwoArrays(tempByteData, temp);
                    }
                }
                break;
        }
    }

    /**
     * Big-endian 4-byte read needing offset + 3 inside the array; bytes 00 00 01 00 give 256, and
     * a first byte of 0x80 or more gives a negative int.
     */
    public static int readInt(int offset, byte[] data) {
        return ((data[offset] & 0xFF) << 24) |
                ((data[offset + 1] & 0xFF) << 16) |
                ((data[offset + 2] & 0xFF) << 8) |
                (data[offset + 3] & 0xFF);
    }

    /**
     * Big-endian 2-byte read in the range 0 to 65535; bytes 0x01, 0x2C give 300.
     */
    public static int readUnsignedShort(int offset, byte[] data) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    // Combined as an int first, so the result is sign-extended when widened to long
    public static long readUnsignedInt(int offset, byte[] data) {
        return ((data[offset] & 0xFF) << 24) |
                ((data[offset + 1] & 0xFF) << 16) |
                ((data[offset + 2] & 0xFF) << 8) |
                (data[offset + 3] & 0xFF);
    }

    //解析身心稳态参数
    public static ArrayList<PsychosomaticHomeostasisInfo> parseHomeostasisData(byte[] data) {
        // Parsing ends at the end of the buffer or at the first unknown flag, returning whatever
        // entries were built so far.
        int offset = 0;
        String receivedDataHex = GBUtils.getInstance().bytes2HexString(data);
        ArrayList<PsychosomaticHomeostasisInfo> infoList = new ArrayList<>();
        // An empty list is returned when the hex conversion yields null or an empty string.
        if (receivedDataHex == null || receivedDataHex.isEmpty()) {
            return infoList;
        }

        byte[] bytes = data;
        while (offset < bytes.length) {
            if (offset >= bytes.length) break;
            byte flag = bytes[offset++];

            LogUtils.i("flag=" + flag + ",offset=" + offset);

            switch (flag) {
                case 0x01: { // Timestamp record
                    // The length is logged, but the offset always advances by a fixed 6 bytes
                    // (length plus 4-byte timestamp), not by the length value.
                    int length = readUnsignedShort(offset, bytes);
                    offset += 2;
                    LogUtils.i("01 length=" + length + ",offset=" + offset);
                    int timestamp = readInt(offset, bytes);
                    offset += 4;

                    LogUtils.i("01 timestamp=" + timestamp);

                    // Create new PsychosomaticHomeostasisInfo
                    PsychosomaticHomeostasisInfo info = new PsychosomaticHomeostasisInfo();
                    info.setCalendar(timestamp);
                    // Each timestamp record starts a new entry, and the records of other kinds
                    // that follow are attached to it.
                    infoList.add(info);
                    LogUtils.i("01 info=" + new Gson().toJson(info));
                    break;
                }

                case 0x02: { // Health scores
                    int length = readUnsignedShort(offset, bytes);
                    offset += 2;
                    LogUtils.i("02 length=" + length + ",offset=" + offset);
                    // A record arriving before any timestamp gets a fresh entry so its values are
                    // not lost.
                    if (infoList.isEmpty()) {
                        infoList.add(new PsychosomaticHomeostasisInfo());
                    }
                    PsychosomaticHomeostasisInfo info = infoList.get(infoList.size() - 1);

                    // Five single-byte scores, each 0 to 255, in the order homeostasis, sleep,
                    // activity, relaxation, physical signs.
                    info.setHomeostasisScore(bytes[offset] & 0xFF);
                    info.setSleepScore(bytes[offset + 1] & 0xFF);
                    info.setActivityScore(bytes[offset + 2] & 0xFF);
                    info.setRelaxationScore(bytes[offset + 3] & 0xFF);
                    info.setPhysicalSignsScore(bytes[offset + 4] & 0xFF);
                    offset += 5;
                    LogUtils.i("02 info=" + new Gson().toJson(info));
                    break;
                }

                case 0x04: { // Daily activity data
                    // The length is read only to skip it; the body is always taken as five 4-byte
                    // big-endian ints, 20 bytes in all.
                    readUnsignedShort(offset, bytes);
                    offset += 2;

                    if (infoList.isEmpty()) {
                        infoList.add(new PsychosomaticHomeostasisInfo());
                    }
                    PsychosomaticHomeostasisInfo info = infoList.get(infoList.size() - 1);

                    info.setSteps(readInt(offset, bytes));
                    info.setCalories(readInt(offset + 4, bytes));
                    info.setDistance(readInt(offset + 8, bytes));
                    info.setActivityDuration(readInt(offset + 12, bytes));
                    info.setStandingDuration(readInt(offset + 16, bytes));
                    offset += 20;
                    LogUtils.i("04 info=" + new Gson().toJson(info));
                    break;
                }

                case 0x06: { // Physical signs data
                    int packetLength = readUnsignedShort(offset, bytes);
                    offset += 2;
                    byte signType = bytes[offset++];
                    int startOffset = offset;
                    // The length counts the sign-type byte read just before, so entries end at
                    // offset + length - 1: a length of 23 leaves 22 bytes, two 11-byte entries.
                    // The sign type itself is not stored.
                    int endOffset = offset + packetLength - 1;

                    StringBuilder logBuilder = new StringBuilder("06 packetLength=").append(packetLength).append(
                            ",offset=").append(offset).append(",startOffset=");
                    LogBuilderHelper.appendValues(logBuilder, startOffset, ",endOffset=", endOffset, ",data len=");
                    HandlerThreadFactory.appendAndLog(logBuilder, bytes.length);

                    // Boundary check
                    if (endOffset > bytes.length) {
                        // This break leaves only the switch, so the outer loop goes on reading
                        // flags from just after the sign-type byte.
                        break;
                    }

                    // Ensure info list is not empty
                    if (infoList.isEmpty()) {
                        infoList.add(new PsychosomaticHomeostasisInfo());
                    }
                    PsychosomaticHomeostasisInfo info = infoList.get(infoList.size() - 1);
                    // New sign entries are appended to any list the entry already holds, and a
                    // list is created only when it is null.
                    List<PsychosomaticHomeostasisInfo.PhysicalSignData> signDataList = info.getPhysicalSignsList();
                    if (signDataList == null) {
                        signDataList = new ArrayList<>();
                        info.setPhysicalSignsList(signDataList);
                    }

                    // Each entry is 11 bytes: start and end timestamps as 4-byte big-endian
                    // values, then data type, abnormal status and abnormal value as single bytes.
                    while (offset < endOffset) {
                        PsychosomaticHomeostasisInfo.PhysicalSignData signData = new PsychosomaticHomeostasisInfo.PhysicalSignData();
                        signData.setStartTimestamp(readUnsignedInt(offset, bytes));
                        offset += 4;
                        signData.setEndTimestamp(readUnsignedInt(offset, bytes));
                        offset += 4;
                        signData.setDataType(bytes[offset++] & 0xFF);
                        signData.setAbnormalStatus(bytes[offset++] & 0xFF);
                        signData.setAbnormalValue(bytes[offset++] & 0xFF);
                        LogUtils.i("06 signData=" + new Gson().toJson(signData) + ",offset=" + offset);
                        signDataList.add(signData);
                    }
                    LogUtils.i("06 info=" + new Gson().toJson(info));
                    break;
                }

                default:
                    // An unrecognised flag has no known layout, so the loop returns the entries
                    // built so far instead of guessing where the next record starts.
                    System.err.println("Unknown flag: 0x" + Integer.toHexString(flag));
                    return infoList;
            }
        }

        return infoList;
    }
}
