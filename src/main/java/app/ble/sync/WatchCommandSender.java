/*
 * Builds byte packets for a BLE watch link and writes them through BleWriter. Some are single
 * commands, such as time, switches, text titles, mood values and sports control. Others are
 * multi-packet transfers: dial and watch-face data, text, contacts, SOS numbers, sports modes,
 * widgets, alarms, time zones, blood sugar, language and other blobs. Most single commands first
 * arm CommandTimeOutUtils with a command number, then go out through sendBytes, which remembers
 * the packet in lastCommand, or sendBytesIfConnected, which does not. Each transfer keeps its own
 * section index, running XOR checksum and finish-pending flag on the shared singleton, and each
 * call to a section method emits at most one packet, with a closing packet once the data is used
 * up. dealWithSend also queues what = 2 messages on sendHandler between dial sections, and most
 * transfers size their packets from maxPacketLength or SPUtil's maximum communication length.
 */
package app.ble.sync;

import util.HandlerThreadFactory;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.yc.utesdk.bean.ContactsInfo;
import com.yc.utesdk.bean.DeviceWidgetInfo;
import com.yc.utesdk.bean.MoodPressureFatigueInfo;
import com.yc.utesdk.bean.ReplySmsInfo;
import com.yc.utesdk.bean.SevenDayWeatherInfo;
import com.yc.utesdk.bean.SosCallInfo;
import com.yc.utesdk.bean.SportsModeControlInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.TimeZoneInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.GBUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.close.uterkint;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import logging.LogBuilderHelper;

import app.ble.packet.AlarmCommandHandler;
import app.ble.packet.CallNameCache;
import app.ble.packet.HeartRateHandler;
import app.ble.packet.RemindMessageCache;

import app.health.callbacks.LogHelper;

import transport.BleWriter;

import codec.ByteConverter;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class WatchCommandSender
{
    public static int sendCounter;
    /**
     * Lazily created by getInstance; sendBytes also goes through it to store lastCommand, so any
     * static send that reaches sendBytes creates the instance and its handler thread.
     */
    public static WatchCommandSender sInstance;
    /**
     * Running XOR of section-number bytes and data for sendUniversalSection and
     * sendUniversalLongSection; sendUniversalData zeroes it before section 0.
     */
    public byte sectionCrc;
    /**
     * Written by sendContactName only on its dated-packet path.
     */
    public String lastDialDate;
    /**
     * XOR of the data bytes alone, headers excluded, sent by sendDialExtraSection; zeroed when
     * section 0 is sent.
     */
    public byte dialExtraCrc;
    /**
     * XOR over bytes 2 onward of every SOS packet, zero padding included; sendSosCallSection never
     * zeroes it.
     */
    public byte contactSosCrc;
    public byte[] languageData;
    public byte[] loginElData;
    /**
     * Number of dial sections, full ones plus one for a partial tail, computed by dealWithSend
     * when section 0 is sent.
     */
    public int totalSections;
    public List widgetInfoList;
    public byte[] bloodSugarValueData;
    public byte[] bloodSugarLevelData;
    public byte watchFaceCrc;
    /**
     * XOR of bytes 2 onward of every time-zone packet; sendTimeZoneSection adds to it but does not
     * reset it.
     */
    public int timeZoneCrc = 0;
    public int timeZoneSectionIndex = 0;
    /**
     * Entry count that sendTimeZoneSection sends and writes into each packet; it indexes
     * timeZoneList directly, so it must not exceed the list size.
     */
    public int timeZoneCount = 0;
    public List timeZoneList = new ArrayList();
    public int currentIndex = -1;
    public int pendingIndex = 0;
    /**
     * Packet size shared by the dial, watch-face, widget, contact, SOS, sports-mode, dial-extra
     * and long universal transfers. startDialSend, sendAlarmClockSection and the long path of
     * sendUniversalData refresh it from SPUtil, so one transfer can change the size another one
     * reads.
     */
    public int maxPacketLength = 0;
    public byte[] dialData = null;
    /**
     * Set once the final dial data packet is out, so the next dealWithSend call past the data
     * sends the finish packet instead of data.
     */
    public boolean lastSectionSent = false;
    public boolean finishSent = false;
    /**
     * Pause in milliseconds queued after the final dial data packet before the finish step.
     */
    public final int lastSectionDelayMs;
    /**
     * Index of the last 4096-byte page boundary crossed by dial sections; startDialSend and
     * cancelDialSend reset it to 0.
     */
    public int sectionPageIndex;
    /**
     * When true, dealWithSend queues every following dial section with
     * WatchFaceUtil.REDUCE_SPEED_SEND_ONLINE_DIAL_TIME instead of its normal timing.
     */
    public boolean reduceDialSpeed;
    public int textSendIndex;
    public byte[] textData;
    public boolean textSectionSent;
    /**
     * Byte cap applied by sendTextSection; 160 until sendRemindMessage sets 242 or 162.
     */
    public int textMaxLength;
    public SevenDayWeatherInfo weatherInfo;
    public int weatherSectionIndex;
    public byte[] watchFaceData;
    public boolean watchFaceFinishPending;
    public int universalSectionIndex;
    public byte[] universalData;
    public boolean universalFinishPending;
    public int universalType;
    /**
     * Written into byte 2 of every sendSportsControl packet; sportsSequence goes into byte 3 and
     * falls back to 1 when outside 1..255.
     */
    public int sportsDataType;
    public int sportsSequence;
    /**
     * Chooses between the dated packet and the text packet in sendContactName; the text path
     * clears it.
     */
    public boolean sosNumberSent;
    public boolean sportsFinishPending;
    public int sportsSectionIndex;
    public int sportsCrc;
    public List sportsModeList;
    public byte[] cachedData;
    public int pendingCount;
    public boolean cachedFlag;
    public int cachedIndex;
    public byte[] dialExtraData;
    public boolean dialExtraFinishPending;
    public int contactSectionIndex;
    public boolean contactFinishPending;
    public List contactList;
    public boolean sosFinishPending;
    public List sosCallList;
    public int sosSectionIndex;
    public int languageCrc;
    public boolean languageFinishPending;
    public int loginElCrc;
    public boolean loginElFinishPending;
    public int smsSectionIndex;
    public int smsCount;
    public List replySmsList;
    public int alarmSectionIndex;
    public byte[] alarmClockData;
    public boolean alarmFinishPending;
    public int alarmCrc;
    public boolean widgetFinishPending;
    public int widgetSectionIndex;
    public int widgetCrc;
    public int bloodSugarValueCrc;
    public boolean bloodSugarValueFinishPending;
    public int bloodSugarValueIndex;
    public int bloodSugarLevelCrc;
    public boolean bloodSugarLevelFinishPending;
    public int bloodSugarLevelIndex;
    /**
     * Obtained from uterkint.uterkif(); dealWithSend calls its uterkdo(4) instead of queuing the
     * next dial section when a page boundary is crossed.
     */
    public final uterkint watchFaceHelper;
    /**
     * Target of the what = 2 messages that dealWithSend posts and that dealWithSend and
     * cancelDialSend remove.
     */
    public WatchFaceProgressHandler sendHandler;
    public int sectionIndex;
    /**
     * Cleared by reSend before it sends.
     */
    public boolean retrying;
    /**
     * Packet most recently passed to sendBytes while connected; sendBytesIfConnected leaves it
     * unchanged.
     */
    public byte[] lastCommand;
    public boolean swimSyncComplete;
    public byte[] pendingCommand;

    public WatchCommandSender()
    {
        lastSectionDelayMs = 500;
        sectionPageIndex = 0;
        reduceDialSpeed = false;
        textSendIndex = 0;
        textData = null;
        textSectionSent = false;
        textMaxLength = 160;
        weatherInfo = null;
        weatherSectionIndex = 0;
        watchFaceData = null;
        watchFaceFinishPending = false;
        universalSectionIndex = 0;
        universalData = null;
        universalFinishPending = false;
        universalType = 0;
        sportsDataType = 1;
        sportsSequence = 1;
        sosNumberSent = false;
        sportsFinishPending = false;
        sportsSectionIndex = 0;
        sportsCrc = 0;
        sportsModeList = new ArrayList();
        cachedData = null;
        pendingCount = 0;
        cachedFlag = false;
        cachedIndex = 0;
        dialExtraData = null;
        dialExtraFinishPending = false;
        contactSectionIndex = 0;
        contactFinishPending = false;
        contactList = new ArrayList();
        sosFinishPending = false;
        sosCallList = new ArrayList();
        sosSectionIndex = 0;
        languageCrc = 0;
        languageFinishPending = false;
        loginElCrc = 0;
        loginElFinishPending = false;
        smsSectionIndex = 0;
        smsCount = 0;
        replySmsList = new ArrayList();
        alarmSectionIndex = 0;
        alarmClockData = null;
        alarmFinishPending = false;
        alarmCrc = 0;
        widgetFinishPending = false;
        widgetSectionIndex = 0;
        widgetCrc = 0;
        bloodSugarValueCrc = 0;
        bloodSugarValueFinishPending = false;
        bloodSugarValueIndex = 0;
        bloodSugarLevelCrc = 0;
        bloodSugarLevelFinishPending = false;
        bloodSugarLevelIndex = 0;
        watchFaceHelper = uterkint.uterkif();
        // sendHandler is still null here, so every instance starts its own HandlerThread, and the
        // what = 2 messages dealWithSend posts are queued on that thread's looper rather than the
        // caller's.
        if(sendHandler == null)
        {
            HandlerThread handlerThread = HandlerThreadFactory.create("HandlerThread");
            sendHandler = new WatchFaceProgressHandler(this, handlerThread.getLooper());
        }
    }

    /**
     * Arms the command 24 timeout, then gives RemindMessageCache a fresh responseList, creating
     * the cache on first use, before building a type 4 text packet. The packet goes through
     * sendBytes, so nothing is written while disconnected, but the timeout has already been
     * started.
     */
    public static void sendRemindText(String text)
    {
        CommandTimeOutUtils.getInstance().startCommand(24);
        if(RemindMessageCache.instance == null)
        {
            RemindMessageCache.instance = new RemindMessageCache();
        }
        RemindMessageCache remindMessageCache = RemindMessageCache.instance;
        remindMessageCache.responseList = new ArrayList();
        sendBytes(CommandFactory.getInstance().buildTextPacket(4, text));
    }

    /**
     * Writes with BleWriter.write only when UteBleClient reports a connection; unlike sendBytes it
     * does not update lastCommand, so packets sent this way are never the one lastCommand holds.
     */
    public static void sendBytesIfConnected(byte[] bytes)
    {
        boolean flag = UteBleClient.getUteBleClient().isConnected();
        if(!flag)
        {
            return;
        }
        BleWriter.getInstance().write(bytes);
    }

    /**
     * Starts the command 27 timeout and resets CallNameCache's responseList before building a type
     * 12 text packet. When DeviceMode.isHasFunction_9(4096) is true the packet goes through
     * sendBytesIfConnected; otherwise sendBytes records it in lastCommand and hands it to
     * BleWriter.send.
     */
    public static void sendAppNotifyText(String text)
    {
        CommandTimeOutUtils.getInstance().startCommand(27);
        CallNameCache callNameCache = CallNameCache.getInstance();
        callNameCache.responseList = new ArrayList();
        byte[] packed = CommandFactory.getInstance().buildTextPacket(12, text);

        if(DeviceMode.isHasFunction_9(4096))
        {
            sendBytesIfConnected(packed);
            return;
        } else
        {
            sendBytes(packed);
            return;
        }
    }

    /**
     * When DeviceMode.isHasFunction_8(32) is true the title is ignored and a type 15 packet built
     * with no text is sent; otherwise a type 2 packet carries the title.
     */
    public static void sendSmsTitleText(String title)
    {
        CommandTimeOutUtils.getInstance().startCommand(7);
        if(DeviceMode.isHasFunction_8(32))
        {
            sendBytes(CommandFactory.getInstance().buildTextPacket(15, ""));
        } else
        {
            sendBytes(CommandFactory.getInstance().buildTextPacket(2, title));
        }
    }

    /**
     * Creates the shared instance on first call; because the constructor starts a HandlerThread,
     * the first static send that reaches sendBytes also starts that thread.
     */
    public static WatchCommandSender getInstance()
    {
        WatchCommandSender sender = sInstance;

        if(sender == null) {
            sInstance = new WatchCommandSender();
        }
        return sInstance;
    }

    /**
     * Mirrors sendSmsTitleText with command 6 and types 14 and 1, except that the title-less type
     * 14 packet goes through sendBytesIfConnected and so is not stored in lastCommand.
     */
    public static void sendPhoneTitle(String title)
    {
        CommandTimeOutUtils.getInstance().startCommand(6);
        if(DeviceMode.isHasFunction_8(32))
        {
            sendBytesIfConnected(CommandFactory.getInstance().buildTextPacket(14, ""));
        } else
        {
            sendBytes(CommandFactory.getInstance().buildTextPacket(1, title));
        }
    }

    /**
     * Encodes a signed value as magnitude with a sign flag in bit 7: -5 gives 5 | 0x80 = 133
     * (0x85), while 5 stays 5. Only magnitudes below 128 keep the flag separate from the value
     * bits.
     */
    public static int toSignMagnitude(int value)
    {
        int n;
        if (value < 0) {
            n = Math.abs(value) | 0x80;
        } else {
            n = value;
        }
        return n;
    }

    /**
     * Starts the command 45 timeout, resets AlarmCommandHandler's responseList, creating the
     * handler on first use, and sends a type 11 text packet, choosing the write path by
     * DeviceMode.isHasFunction_9(4096) as sendAppNotifyText does.
     */
    public static void sendSportsTitle(String title)
    {
        CommandTimeOutUtils.getInstance().startCommand(45);

        if(AlarmCommandHandler.instance == null)
        {
            AlarmCommandHandler.instance = new AlarmCommandHandler();
        }

        AlarmCommandHandler handler = AlarmCommandHandler.instance;
        handler.responseList = new ArrayList();

        byte[] dataBytes = CommandFactory.getInstance().buildTextPacket(11, title);
        if(DeviceMode.isHasFunction_9(4096))
        {
            sendBytesIfConnected(dataBytes);
        }
        else
        {
            sendBytes(dataBytes);
        }
    }

    /**
     * Sends 0x28 0x0C followed by six bytes parsed from fixed positions of a 12-character string:
     * a 16-bit year, then month, day, hour and minute. An empty string sends the two header bytes
     * alone; any length other than 12 sends the header plus six zero bytes. Integer.valueOf parses
     * the digits, so non-numeric text throws NumberFormatException.
     */
    public static void sendDateTime(String dateTime)
    {
        LogUtils.i((new StringBuilder()).append("").append(dateTime).toString());
        CommandTimeOutUtils.getInstance().startCommand(176);
        byte[] byteDataArray;
        if(TextUtils.isEmpty(dateTime))
        {
            byteDataArray = (new byte[]{
                40, 12
            });
        }
        else
        {
            ByteConverter.getInstance();

            byte[] dataBytes = new byte[6];

            boolean flag = TextUtils.isEmpty(dateTime);
            if(!flag && dateTime.length() == 12)
            {
                int year = Integer.valueOf(dateTime.substring(0, 4)).intValue();
                int month = Integer.valueOf(dateTime.substring(4, 6)).intValue();
                int day = Integer.valueOf(dateTime.substring(6, 8)).intValue();
                int hourOfDay = Integer.valueOf(dateTime.substring(8, 10)).intValue();
                int minute = Integer.valueOf(dateTime.substring(10, 12)).intValue();

                // The year is written big-endian: a year value of 0x07E9 gives 0x07 at index 0 and
                // 0xE9 at index 1, even though index 1 is assigned first.
                dataBytes[1] = (byte)(year & 0xff);
                dataBytes[0] = (byte)((year & 0xff00) >> 8);
                dataBytes[2] = (byte)(month & 0xff);
                dataBytes[3] = (byte)(day & 0xff);
                dataBytes[4] = (byte)(hourOfDay & 0xff);
                dataBytes[5] = (byte)(minute & 0xff);
            }
            byteDataArray = new byte[2 + dataBytes.length];

            byteDataArray[0] = 40;
            byteDataArray[1] = 12;
            for(int index = 0; index < dataBytes.length; index++)
                byteDataArray[index + 2] = dataBytes[index];
        }
        sendBytesIfConnected(byteDataArray);
    }

    /**
     * Starts the command 19 timeout, gives HeartRateHandler a fresh responseList and sends a type
     * 3 text packet through sendBytes.
     */
    public static void sendLocationText(String text)
    {
        CommandTimeOutUtils.getInstance().startCommand(19);

        HeartRateHandler heartRateHandler = HeartRateHandler.getInstance();
        heartRateHandler.responseList = new ArrayList();
        byte[] packed = CommandFactory.getInstance().buildTextPacket(3, text);
        sendBytes(packed);
    }

    /**
     * Sends 0x55 0x03 followed by 0xFD to turn on or 0xFF to turn off, after arming command 139;
     * the packet is not recorded in lastCommand.
     */
    public static void setSleepSwitch(boolean flag)
    {
        CommandTimeOutUtils.getInstance().startCommand(139);
        byte[] packet = new byte[3];
        packet[0] = 85;
        packet[1] = 3;
        if(flag)
        {
            packet[2] = (byte)-3;
        } else
        {
            packet[2] = (byte)-1;
        }
        sendBytesIfConnected(packet);
    }

    /**
     * Sends 0x44 0xFA alone, or followed by six bytes laid out like sendDateTime's, under command
     * 99. The bytes are only attached when the string has exactly 12 characters and
     * DeviceMode.isHasFunction_4(8192) is true; otherwise the string is ignored.
     */
    public static void sendSyncTime(String dateTime)
    {
        CommandTimeOutUtils.getInstance().startCommand(99);

        byte[] dataBytes = new byte[0];

        if(!TextUtils.isEmpty(dateTime) && dateTime.length() == 12 && DeviceMode.isHasFunction_4(8192))
        {
            int year = Integer.parseInt(dateTime.substring(0, 4));
            dataBytes = new byte[]{
                    (byte)((0xff00 & year) >> 8), (byte)(year & 0xff),
                    (byte)(Integer.parseInt(dateTime.substring(4, 6)) & 0xff),
                    (byte)(Integer.parseInt(dateTime.substring(6, 8)) & 0xff),
                    (byte)(Integer.parseInt(dateTime.substring(8, 10)) & 0xff),
                    (byte)(Integer.parseInt(dateTime.substring(10, 12)) & 0xff)
            };
        }

        byte[] packet;

        // dataBytes keeps length 0 unless parsing ran, so this test picks the 8-byte or the 2-byte
        // form; the header is written afterwards into whichever array was allocated.
        if(dataBytes.length == 6)
        {
            packet = new byte[2 + dataBytes.length];
            System.arraycopy(dataBytes, 0, packet, 2, dataBytes.length);
        }
        else
        {
            packet = new byte[2];
        }

        packet[0] = 68;
        packet[1] = -6;
        sendBytes(packet);
    }

    /**
     * Same layout as setSleepSwitch with sub-code 0x02 and command 138.
     */
    public static void setHeartRateSwitch(boolean flag)
    {
        CommandTimeOutUtils.getInstance().startCommand(138);
        byte[] packet = new byte[3];
        packet[0] = 85;
        packet[1] = 2;
        if(flag)
        {
            packet[2] = (byte)-3;
        } else
        {
            packet[2] = (byte)-1;
        }
        sendBytesIfConnected(packet);
    }

    /**
     * Drops the packet silently when disconnected; otherwise records it as lastCommand on the
     * singleton before handing it to BleWriter.send.
     */
    public static void sendBytes(byte[] dataBytes)
    {
        boolean connected = UteBleClient.getUteBleClient().isConnected();

        if (!connected)
        {
            return;
        }
        else
        {
            BleWriter writer = BleWriter.getInstance();
            getInstance().lastCommand = dataBytes;
            writer.send(dataBytes);
        }
    }

    /**
     * Sends 0x44 0x00, then mood, pressure and fatigue bytes and a status byte, under command 101.
     * A null info sends 0xFF for all three values and 0xF7 as status. A value of -1 becomes 0xFF,
     * other values are cast, so only their low 8 bits survive; status 0 stays 0 and any other
     * status becomes 0xF1.
     */
    public static void sendMoodPressureFatigue(MoodPressureFatigueInfo moodPressureFatigueInfo)
    {
        CommandTimeOutUtils.getInstance().startCommand(101);
        byte[] dataBytes = new byte[6];
        dataBytes[0] = 68;
        dataBytes[1] = 0;

        if(moodPressureFatigueInfo == null)
        {
            dataBytes[2] = -1;
            dataBytes[3] = -1;
            dataBytes[4] = -1;
            dataBytes[5] = -9;
        } else
        {
            int mood = moodPressureFatigueInfo.getMoodValue();
            if(mood == -1)
            {
                dataBytes[2] = -1;
            } else
            {
                dataBytes[2] = (byte)mood;
            }

            int pressure = moodPressureFatigueInfo.getPressureValue();
            if(pressure == -1)
            {
                dataBytes[3] = -1;
            } else
            {
                dataBytes[3] = (byte)pressure;
            }

            int fatigue = moodPressureFatigueInfo.getFatigueValue();

            if(fatigue == -1)
            {
                dataBytes[4] = -1;
            } else
            {
                dataBytes[4] = (byte)fatigue;
            }

            int testStatus = moodPressureFatigueInfo.getTestResultStatus();
            if(testStatus == 0)
            {
                dataBytes[5] = 0;
            } else
            {
                dataBytes[5] = -15; // 0xF1 in hex
            }
        }
        sendBytes(dataBytes);
    }

    /**
     * Sends one section of watchFaceData per call: 0xCB, a section number counted from 1, then up
     * to maxPacketLength - 2 data bytes, with every byte after the first XORed into watchFaceCrc,
     * which section 0 resets. Example with maxPacketLength 20 and 40 bytes: payload 18, sections 0
     * and 1 send full 20-byte packets numbered 1 and 2, section 2 sends a 6-byte packet numbered 3
     * with the last 4 bytes, and section 3 sends 0xCB 0xFD and the checksum.
     */
    public final void sendWatchFaceSection(int section)
    {
        if(section == 0)
        {
            watchFaceCrc = 0;
            watchFaceFinishPending = false;
        }

        byte[] data = watchFaceData;

        if(data != null && data.length != 0)
        {
            int packetLength = maxPacketLength;
            // maxPacketLength must exceed 2; at exactly 2 the payload is zero and the divisions
            // below throw ArithmeticException.
            int payloadLength = packetLength - 2;
            int dataLength = data.length;
            int fullCount = dataLength / payloadLength;
            int remainder = dataLength % payloadLength;

            if(section < fullCount)
            {
                byte[] packet = new byte[packetLength];
                packet[0] = -53;
                packet[1] = (byte)(section + 1 & 0xff);

                int start = section * payloadLength;
                for(int index = start; index < payloadLength + start; index++)
                {
                    packet[index - start + 2] = data[index];
                }

                for(int index = 1; index < packetLength; index++)
                {
                    watchFaceCrc ^= packet[index];
                }

                sendBytesIfConnected(packet);

                // Returning here keeps watchFaceFinishPending false while a partial section is
                // still due, so the first call past the full sections sends the partial packet
                // rather than the closing one.
                if(remainder != 0)
                {
                    return;
                }
            }
            else if(watchFaceFinishPending)
            {
                // Closing packet carries the XOR checksum of the sent sections
                sendBytesIfConnected(new byte[]{-53, -3, watchFaceCrc});
                watchFaceFinishPending = false;
            }
            else if(remainder != 0)
            {
                int lastLength = remainder + 2;
                byte[] packet = new byte[lastLength];
                packet[0] = -53;
                packet[1] = (byte)(section + 1 & 0xff);

                int start = payloadLength * section;
                for(int index = start; index < dataLength; index++)
                {
                    packet[index - start + 2] = data[index];
                }

                for(int index = 1; index < lastLength; index++)
                {
                    watchFaceCrc ^= packet[index];
                }

                sendBytesIfConnected(packet);
            }

            // Reached after the partial packet, or after every full packet when the data divides
            // evenly, so the next call past the data sends the closing packet.
            watchFaceFinishPending = true;
        }
    }

    /**
     * Sends one section of dialData and decides how the next step is queued on sendHandler as a
     * what = 2 message. Each packet is 0x27, a big-endian 16-bit section number and up to
     * maxPacketLength - 3 data bytes. The method is synchronized, so a call from startDialSend and
     * a call from another thread cannot interleave on the shared dial fields.
     */
    public final synchronized void dealWithSend(int section)
    {
        byte[] data = dialData;
        if (data == null)
        {
            return;
        }

        // Example: maxPacketLength 244 gives 241 data bytes per section; 1000 bytes of dial data
        // make 4 full sections and a remainder of 36, so totalSections is 5 and section 4 is a
        // 39-byte partial packet.
        int packetLengthMax = maxPacketLength;
        int packetLength = packetLengthMax - 3;
        int dialDataLength = data.length;
        int packageCount = dialDataLength / packetLength;
        int remainder = dialDataLength % packetLength;

        // Section 0 clears both end flags, so a new transfer can finish even after an earlier one
        // ended with finishSent set.
        if (section == 0)
        {
            lastSectionSent = false;
            finishSent = false;

            if (remainder == 0)
            {
                totalSections = packageCount;
            }
            else
            {
                totalSections = packageCount + 1;
            }
        }

        if (section < packageCount)
        {
            byte[] packet = new byte[packetLengthMax];
            packet[0] = 39;
            packet[1] = (byte)((section & 0xff00) >> 8);
            packet[2] = (byte)(section & 0xff);

            int sectionStart = packetLength * section;
            int sectionEnd = packetLength * (section + 1);

            for (int position = sectionStart; position < sectionEnd; position++)
            {
                int packetIndex = position - sectionStart;

                if (packetIndex < packetLength && position < dialDataLength)
                {
                    packet[packetIndex + 3] = data[position];
                }
            }

            sendBytesIfConnected(packet);

            Message msg = new Message();
            msg.what = 2;

            // Taken for every full section except the last one when the data divides evenly; that
            // one goes to the else branch, which marks lastSectionSent so the next step sends the
            // finish packet.
            if (section != packageCount - 1 || remainder != 0)
            {
                // Example: with 241 data bytes per section, section 16 ends at byte 4097, page 1;
                // sectionPageIndex is still 0, so the method records page 1, calls
                // watchFaceHelper.uterkdo(4) and returns without queuing a message.
                int currentPage = sectionEnd / 4096;

                // Every 4096 bytes the device has to acknowledge before sending continues
                if (sectionPageIndex != currentPage)
                {
                    sectionPageIndex = currentPage;
                    LogUtils.i((new StringBuilder()).append("\u7B49\u5F85BLE\u8FD4\u56DE260304,section =").append(section).toString());

                    watchFaceHelper.uterkdo(4);
                    return;
                }

                // reduceDialSpeed takes precedence over the every-tenth-section delay; otherwise
                // sections 10, 20, 30 and so on wait WatchFaceUtil.DELAY_SYNC_WATCH_FACE_DATA_TIME
                // and the rest are queued at once.
                if (reduceDialSpeed)
                {
                    sendHandler.sendMessageDelayed(msg, WatchFaceUtil.REDUCE_SPEED_SEND_ONLINE_DIAL_TIME);
                }
                else if (section > 0 && section % 10 == 0)
                {
                    sendHandler.sendMessageDelayed(msg, WatchFaceUtil.DELAY_SYNC_WATCH_FACE_DATA_TIME);
                }
                else
                {
                    sendHandler.sendMessage(msg);
                }
            }
            else
            {
                // The final full section is followed by a lastSectionDelayMs pause (500 ms) before
                // the finish step.
                lastSectionSent = true;
                LogUtils.i((new StringBuilder()).append("0\u6700\u540E\u4E00\u6761\u5EF6\u8FDF").append(lastSectionDelayMs).append("ms, section =").append(section).toString());
                sendHandler.sendMessageDelayed(msg, lastSectionDelayMs);
            }
            return;
        }

        // Past the full sections the order is: the partial packet if there is one, then on the
        // next call a zero-length packet with finishSent set and queued what = 2 messages removed.
        // Once finishSent is true, later calls only log.
        if (!finishSent)
        {
            if (lastSectionSent)
            {
                finishSent = true;
                // The finish packet has no bytes and goes through sendBytes, so it also becomes
                // lastCommand.
                byte[] finishPacket = new byte[0];
                sendBytes(finishPacket);
                lastSectionSent = false;
                sendHandler.removeMessages(2);
            }
            else if (remainder != 0)
            {
                // The partial packet is remainder + 3 bytes: 36 left-over bytes give a 39-byte
                // packet with the same header layout as the full ones.
                byte[] packet = new byte[remainder + 3];
                packet[0] = 39;
                packet[1] = (byte)((section & 0xff00) >> 8);
                packet[2] = (byte)(section & 0xff);

                int sectionStart = packetLength * section;
                int sectionEnd = dialDataLength;

                for (int position = sectionStart; position < sectionEnd; position++)
                {
                    int packetIndex = position - sectionStart;

                    if (packetIndex < packetLength && position < dialDataLength)
                    {
                        packet[packetIndex + 3] = data[position];
                    }
                }

                sendBytesIfConnected(packet);

                Message msg = new Message();
                msg.what = 2;
                LogUtils.i((new StringBuilder()).append("1\u6700\u540E\u4E00\u6761\u5EF6\u8FDF").append(lastSectionDelayMs).append("ms, section =").append(section).toString());
                sendHandler.sendMessageDelayed(msg, lastSectionDelayMs);
            }
        }
        else
        {
            LogUtils.i("\u5DF2\u7ECF\u53D1\u9001260300\u4E86\uFF0C\u4E0D\u7528\u518D\u53D1\u9001\u4E86");
        }
        // Set after the partial packet so the next call takes the finish branch; it is also set
        // after the finish and log branches.
        lastSectionSent = true;
    }

    /**
     * Sends textData in packets of 0xC5, a section byte counted from 0 and 18 data bytes, capping
     * the data at textMaxLength. Example with 50 bytes: sections 0 and 1 carry 18 bytes each,
     * section 2 sends a 16-byte packet with the last 14, and section 3 sends a zero-length packet.
     * When the length is a multiple of 18, the zero-length packet follows the last full section
     * directly.
     */
    public final void sendTextSection(int section)
    {
        byte[] data = textData;
        if(data == null)
        {
            return;
        }
        // Clearing the flag at section 0 stops a true left over from an earlier message from
        // replacing the first partial packet with the zero-length one.
        if(section == 0)
        {
            textSectionSent = false;
        }

        int length = data.length;
        LogHelper.logWithValue("sendTextSectionKey  length =", length);

        // Bytes past textMaxLength are not sent. With the 162 cap used by sendRemindMessage the
        // data fills exactly 9 full packets; with 242 it is 13 full packets plus 8 bytes; with the
        // default 160 it is 8 full packets plus 16 bytes.
        if(length > textMaxLength) {
            length = textMaxLength;
        }

        int fullCount = length / 18;
        int remainder = length % 18;

        HandlerThreadFactory.appendAndLog(new StringBuilder("length=").append(length).append(",sendCount =").append(fullCount).append("\uff0clastCount = "), remainder);

        if(section < fullCount)
        {
            byte[] packet = new byte[20];
            packet[0] = -59;
            packet[1] = (byte)(section & 0xff);

            int start = section * 18;
            for(int index = start; index < 18 + start; index++)
            {
                packet[index - start + 2] = data[index];
            }

            sendBytes(packet);
            // Returning leaves textSectionSent false while a partial packet is still due, so the
            // else branch sends that partial packet first.
            if(remainder != 0) {
                return;
            }
        }
        else
        {
            LogUtils.i((new StringBuilder()).append("").append(textSectionSent).toString());
            if(textSectionSent) {
                sendBytes(new byte[0]);
                textSectionSent = false;
            }
            else
            if(remainder != 0)
            {
                byte[] packet = new byte[remainder + 2];
                packet[0] = -59;
                packet[1] = (byte)(section & 0xff);

                int start = section * 18;
                for(int index = start; index < length; index++)
                {
                    packet[index - start + 2] = data[index];
                }

                sendBytes(packet);
            }
        }

        textSectionSent = true;
    }

    /**
     * Same scheme as sendTextSection with header 0xC6 and a fixed 32-byte cap, so at most two data
     * packets go out: 32 bytes give a 20-byte packet, then a 16-byte packet with the last 14, then
     * a zero-length packet on the third call.
     */
    public final void sendShortTextSection(int section)
    {
        byte[] data = textData;
        if(data == null) {
            return;
        }

        if(section == 0)
        {
            textSectionSent = false;
        }

        int length = data.length;
        if(length > 32) {
            length = 32;
        }

        int fullCount = length / 18;
        int remainder = length % 18;

        HandlerThreadFactory.appendAndLog(new StringBuilder("length=").append(length).append(",sendCount =").append(fullCount).append("\uff0clastCount = "), remainder);

        if(section < fullCount)
        {
            byte[] packet = new byte[20];
            packet[0] = -58;
            packet[1] = (byte)(section & 0xff);

            int start = section * 18;
            for(int index = start; index < 18 + start; index++)
            {
                packet[index - start + 2] = data[index];
            }

            sendBytes(packet);
            if(remainder != 0) {
                return;
            }
        }
        else
        if(textSectionSent)
        {
            textSectionSent = false;
            sendBytes(new byte[0]);
        }
        else
        if(remainder != 0)
        {
            byte[] packet = new byte[remainder + 2];
            packet[0] = -58;
            packet[1] = (byte)(section & 0xff);

            int start = section * 18;
            for(int index = start; index < length; index++)
            {
                packet[index - start + 2] = data[index];
            }

            sendBytes(packet);
        }

        textSectionSent = true;
    }

    /**
     * Sends bloodSugarLevelData in packets of 0x66 0x06 0xFA, bloodSugarLevelIndex, a section byte
     * and up to max - 5 data bytes, where max is SPUtil's maximum communication length read on
     * every call, and restarts the command 211 timeout each time. Bytes from index 2 on are XORed
     * into bloodSugarLevelCrc, which this method never zeroes, so each transfer starts from
     * whatever value the field holds. After the data, the next call sends 0x66 0x06 0xFD and the
     * checksum.
     */
    public final void sendBloodSugarLevelSection(int section)
    {
        if(bloodSugarLevelData == null)
        {
            return;
        }
        CommandTimeOutUtils.getInstance().startCommand(211);
        byte[] data = bloodSugarLevelData;
        int maxLength = SPUtil.getInstance().getMaxCommunicationLength();
        // Example: a maximum of 20 gives 15 data bytes per packet; 40 bytes make two 20-byte
        // packets and a 15-byte packet with the last 10.
        int payloadLength = maxLength - 5;
        int dataLength = data.length;
        int fullCount = dataLength / payloadLength;
        int remainder = dataLength % payloadLength;
        int crcStart = 2;

        if(section < fullCount)
        {
            byte[] packet = new byte[maxLength];
            packet[0] = 102;
            packet[1] = 6;
            packet[2] = -6;
            packet[3] = (byte)bloodSugarLevelIndex;
            packet[4] = (byte)section;
            System.arraycopy(data, section * payloadLength, packet, 5, payloadLength);

            for(; crcStart < maxLength; crcStart++) {
                bloodSugarLevelCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);

            if(remainder != 0) {
                return;
            }
        }
        else if(bloodSugarLevelFinishPending)
        {
            int crc = bloodSugarLevelCrc;
            byte[] packet = {102, 6, -3, (byte)crc};

            LogUtils.i((new StringBuilder()).append("sendBloodSugarLevelFD mAppCrc =").append(crc & 0xff).toString());

            sendBytesIfConnected(packet);

            // Nulling the data ends the transfer: the check at the top makes every later call
            // return before the timeout starts.
            bloodSugarLevelData = null;
            bloodSugarLevelFinishPending = false;
        }
        else if(remainder != 0)
        {
            int lastLength = remainder + 5;
            byte[] packet = new byte[lastLength];
            packet[0] = 102;
            packet[1] = 6;
            packet[2] = -6;
            packet[3] = (byte)bloodSugarLevelIndex;
            packet[4] = (byte)section;
            System.arraycopy(data, payloadLength * section, packet, 5, remainder);

            for(; crcStart < lastLength; crcStart++) {
                bloodSugarLevelCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);
        }

        bloodSugarLevelFinishPending = true;
    }

    /**
     * Sends one reply SMS per call and advances smsSectionIndex itself instead of taking a section
     * argument. Each packet is 0x46 0xFA, smsCount, the index, the content length and the UTF-8
     * content, first passed through GBUtils.truncateToMaxBytes with a limit of 90. Once the index
     * reaches smsCount every further call sends 0x46 0xFD 0x00. smsCount is used in place of
     * replySmsList.size(), so a larger count makes get throw IndexOutOfBoundsException.
     */
    public final void sendCustomizeSmsSection()
    {
        HandlerThreadFactory.appendAndLog(new StringBuilder("customizeSMSSize =").append(smsCount).append(",NOsectionCustomizeSMS ="), smsSectionIndex);
        int index = smsSectionIndex;
        if(index < smsCount)
        {
            byte[] content = GBUtils.truncateToMaxBytes(((ReplySmsInfo)replySmsList.get(index)).getSmsContent(), 90)
                    .getBytes(StandardCharsets.UTF_8);
            int length = content.length;
            byte[] packet = new byte[length + 5];
            packet[0] = 70;
            packet[1] = -6;
            packet[2] = (byte)(smsCount & 0xff);
            packet[3] = (byte)(smsSectionIndex & 0xff);
            packet[4] = (byte)(length & 0xff);
            System.arraycopy(content, 0, packet, 5, length);
            sendBytesIfConnected(packet);

            smsSectionIndex = smsSectionIndex + 1;
        }
        else
        {
            byte[] packet = new byte[3];
            packet[0] = 70;
            packet[1] = -3;
            sendBytesIfConnected(packet);
        }
    }

    /**
     * Packs three bytes per widget (id, display state, position) after a 0x49 and section-byte
     * header, fitting (maxPacketLength - 2) / 3 widgets per packet and advancing
     * widgetSectionIndex itself. Example with maxPacketLength 20 and 14 widgets: 6 per packet, two
     * 20-byte packets, an 8-byte packet for the last 2, then a zero-length packet. Bytes from
     * index 1 go into widgetCrc. The command 124 timeout starts even when the list is null or
     * empty, in which case nothing is sent.
     */
    public final void sendWidgetSection() {
        CommandTimeOutUtils.getInstance().startCommand(124);

        List widgets = widgetInfoList;
        if(widgets != null && widgets.size() > 0)
        {
            int widgetCount = widgetInfoList.size();
            int currentSection = widgetSectionIndex;

            int widgetsPerPacket = (maxPacketLength - 2) / 3;
            // A maxPacketLength below 5 fits no widget, so the method returns instead of dividing
            // by zero.
            if(widgetsPerPacket == 0) return;

            int totalPackets = widgetCount / widgetsPerPacket;
            int remainingWidgets = widgetCount % widgetsPerPacket;

            if(currentSection < totalPackets)
            {
                int packetLength = widgetsPerPacket * 3 + 2;
                byte[] packet = new byte[packetLength];
                packet[0] = 73;
                packet[1] = (byte)(currentSection & 0xff);

                // Write widget info
                int start = widgetsPerPacket * currentSection;
                for(int i = start; i < (currentSection + 1) * widgetsPerPacket; i++)
                {
                    DeviceWidgetInfo widget = (DeviceWidgetInfo)widgetInfoList.get(i);
                    int widgetId = widget.getWidgetId();
                    int widgetState = widget.getWidgetDisplayState();
                    int widgetPosition = widget.getWidgetPosition();

                    int offset = (i - start) * 3;
                    packet[offset + 2] = (byte)(widgetId & 0xff);
                    packet[offset + 3] = (byte)(widgetState & 0xff);
                    packet[offset + 4] = (byte)(widgetPosition & 0xff);
                }

                // When the widgets divide evenly each full packet sets the flag, so the call after
                // the last full packet sends the zero-length end packet directly.
                if(remainingWidgets == 0) {
                    widgetFinishPending = true;
                }

                // Update CRC
                for(int i = 1; i < packetLength; i++)
                {
                    widgetCrc ^= packet[i];
                }

                widgetSectionIndex++;
                sendBytesIfConnected(packet);
            }
            else if(widgetFinishPending)
            {
                // Send empty packet to signal end
                sendBytesIfConnected(new byte[0]);
                widgetFinishPending = false;
            }
            else if(remainingWidgets != 0)
            {
                // Send final partial packet
                int lastPageStart = widgetsPerPacket * currentSection;
                int finalPacketLength = (widgetCount - lastPageStart) * 3 + 2;
                byte[] finalPacket = new byte[finalPacketLength];
                finalPacket[0] = 73;
                finalPacket[1] = (byte)(currentSection & 0xff);

                for(int i = lastPageStart; i < widgetCount; i++)
                {
                    DeviceWidgetInfo widget = (DeviceWidgetInfo)widgetInfoList.get(i);
                    int widgetId = widget.getWidgetId();
                    int widgetState = widget.getWidgetDisplayState();
                    int widgetPosition = widget.getWidgetPosition();

                    int offset = (i - lastPageStart) * 3;
                    finalPacket[offset + 2] = (byte)(widgetId & 0xff);
                    finalPacket[offset + 3] = (byte)(widgetState & 0xff);
                    finalPacket[offset + 4] = (byte)(widgetPosition & 0xff);
                }

                // Update CRC
                for(int i = 1; i < finalPacketLength; i++)
                {
                    widgetCrc ^= finalPacket[i];
                }

                widgetFinishPending = true;
                widgetSectionIndex++;
                sendBytesIfConnected(finalPacket);
            }
        }
    }

    /**
     * Sends alarmClockData in packets of 0x51, alarmSectionIndex and up to max - 2 bytes,
     * advancing alarmSectionIndex itself. It overwrites the shared maxPacketLength with SPUtil's
     * current value, which the dial, widget, contact and other transfers also read. Bytes from
     * index 1 of each sent packet go into alarmCrc, which is not reset here. Example with max 20
     * and 40 bytes: two 20-byte packets, a 6-byte packet with the last 4, then a zero-length
     * packet.
     */
    public final void sendAlarmClockSection()
    {
        CommandTimeOutUtils.getInstance().startCommand(118);
        // The timeout is started before this check, so it runs even when there is nothing to send.
        if(alarmClockData == null) {
            return;
        }

        if(alarmSectionIndex == 0) {
            alarmFinishPending = false;
        }

        int packetLength = maxPacketLength = SPUtil.getInstance().getMaxCommunicationLength();
        byte[] data = alarmClockData;
        int maxDataPerPacket = packetLength - 2;
        int bleDataLength = data.length;
        int totalPackets = bleDataLength / maxDataPerPacket;
        int byteRemaining = bleDataLength % maxDataPerPacket;

        StringBuilder builder = new StringBuilder("LabelAlarmClock max=").append(maxDataPerPacket).append(",length=").append(bleDataLength).append(
                ",sendCount =");
        LogBuilderHelper.appendValues(builder, totalPackets, "\uff0clastCount = ", byteRemaining, ",NOsectionAlarmClock=");
        HandlerThreadFactory.appendAndLog(builder, alarmSectionIndex);

        int section = alarmSectionIndex;
        if(section < totalPackets)
        {
            int fullLength = maxPacketLength;
            byte[] packetData = new byte[fullLength];
            packetData[0] = 81;
            packetData[1] = (byte)(section & 0xff);

            for(int i = section * maxDataPerPacket; i < alarmSectionIndex * maxDataPerPacket + maxDataPerPacket; i++) {
                packetData[(i - alarmSectionIndex * maxDataPerPacket) + 2] = data[i];
            }

            sendBytesIfConnected(packetData);

            for(int i = 1; i < fullLength; i++) {
                alarmCrc ^= packetData[i];
            }

            alarmSectionIndex++;

            // Leaves alarmFinishPending unchanged so the partial packet goes out before the end
            // packet.
            if(byteRemaining != 0) {
                return;
            }
        }
        else
        {
            LogUtils.i((new StringBuilder()).append("isAlarmClockSendFD = ").append(alarmFinishPending).toString());

            if(alarmFinishPending)
            {
                sendBytesIfConnected(new byte[0]);
                alarmFinishPending = false;
            }
            else if(byteRemaining != 0)
            {
                int finalLength = byteRemaining + 2;
                byte[] finalPacketData = new byte[finalLength];
                finalPacketData[0] = 81;
                int lastSection = alarmSectionIndex;
                finalPacketData[1] = (byte)(lastSection & 0xff);

                for(int i = lastSection * maxDataPerPacket; i < bleDataLength; i++) {
                    finalPacketData[i - alarmSectionIndex * maxDataPerPacket + 2] = data[i];
                }

                sendBytesIfConnected(finalPacketData);

                for(int i = 1; i < finalLength; i++) {
                    alarmCrc ^= finalPacketData[i];
                }

                alarmSectionIndex++;
            }
        }
        alarmFinishPending = true;
    }

    /**
     * Sends contactList in packets of maxPacketLength bytes: 0x37 0xFB and the entry count, then
     * per entry 0x37 0xFB, phone byte count, name byte count, phone bytes and name bytes. Entries
     * per packet are (maxPacketLength - 3) / 59 with names cut to 20 characters when
     * DeviceMode.isHasFunction_6(524288) is true, or / 39 with names cut to 10; phones are cut to
     * 15 characters. Example: maxPacketLength 244 gives 4 or 6 entries per packet. Every packet,
     * the last included, is allocated at full size, so unused tail bytes stay zero.
     */
    public final void sendContactSection() {
        int idx = contactSectionIndex;
        int entryLength;
        int maxNameLength;

        if(DeviceMode.isHasFunction_6(524288)) {
            entryLength = 59;
            maxNameLength = 20;
        } else {
            entryLength = 39;
            maxNameLength = 10;
        }

        int packetsPerSend = (maxPacketLength - 3) / entryLength;

        LogHelper.logWithValue("\u6BCF\u6B21\u53D1\u9001\u591A\u5C11\u4E2A\u8054\u7CFB\u4EBA=", packetsPerSend);

        // Below entryLength + 3 bytes no entry fits, and the method returns without sending
        // anything.
        if(packetsPerSend == 0) return;

        int contactCount = contactList.size();
        int totalPackets = contactCount / packetsPerSend;
        int remainingContacts = contactCount % packetsPerSend;

        HandlerThreadFactory.appendAndLog(new StringBuilder("sendCount=").append(totalPackets).append(",lastCount=").append(remainingContacts).append(",section="), idx);

        if(idx < totalPackets)
        {
            byte[] packetData = new byte[maxPacketLength];
            packetData[0] = 55;
            packetData[1] = -5;
            packetData[2] = (byte)(packetsPerSend & 0xff);

            int start = packetsPerSend * idx;
            int packetIndex = 0;

            for(int i = start; i < (idx + 1) * packetsPerSend; i++)
            {
                // The first entry follows the 3-byte header, later ones the previous entry
                int contactStart = packetIndex + 1;
                if(i == start) contactStart = packetIndex + 3;

                String phoneNumber = ((ContactsInfo)contactList.get(i)).getPhone();
                String contactName = ((ContactsInfo)contactList.get(i)).getName();
                int phoneLengthRaw = phoneNumber.length();
                int nameLengthRaw = contactName.length();

                if(phoneLengthRaw > 15) phoneNumber = phoneNumber.substring(0, 15);
                if(nameLengthRaw > maxNameLength) contactName = contactName.substring(0, maxNameLength);

                // GBUtils turns phone and name into strings with int2unicode and string2unicode,
                // then into bytes with hexStringToBytessForContact; the counts written below are
                // the lengths of these converted arrays, not of the strings.
                String unicodeNumber = GBUtils.getInstance().int2unicode(phoneNumber);
                String unicodeName = GBUtils.getInstance().string2unicode(contactName);
                byte[] phoneBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeNumber);
                byte[] nameBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeName);

                int phoneLength = phoneBytes.length;
                int nameLength = nameBytes.length;

                packetData[contactStart] = 55;
                packetData[1 + contactStart] = -5;
                packetData[2 + contactStart] = (byte)(phoneLength & 0xff);
                contactStart += 3;
                packetData[contactStart] = (byte)(nameLength & 0xff);

                // Write phone data
                for(int j = 0; j < phoneLength; j++) {
                    contactStart++;
                    packetData[contactStart] = phoneBytes[j];
                }
                // Write name data
                for(int j = 0; j < nameLength; j++) {
                    contactStart++;
                    packetData[contactStart] = nameBytes[j];
                }

                packetIndex = contactStart;
            }

            // When the contacts divide evenly each full packet sets the flag, so the call after
            // the last full packet sends the zero-length end packet.
            if(remainingContacts == 0) {
                contactFinishPending = true;
            }

            contactSectionIndex++;

            sendBytesIfConnected(packetData);
        }
        else
        {
            LogUtils.i((new StringBuilder()).append("\u51C6\u5907\u53D1\u5C3E\u6570 isSendContactFinish=")
                    .append(contactFinishPending).append(",lastCount=").append(remainingContacts).toString());

            if(contactFinishPending)
            {
                sendBytesIfConnected(new byte[0]);
                contactFinishPending = false;
            }
            else if(remainingContacts != 0)
            {
                byte[] packetData = new byte[maxPacketLength];
                packetData[0] = 55;
                packetData[1] = -5;
                packetData[2] = (byte)(remainingContacts & 0xff);

                // The last group starts right after the full packets and its header count is
                // remainingContacts. The first-entry test compares with packetsPerSend * idx,
                // which equals start when idx equals totalPackets, the index reached after the
                // last full packet.
                int start = packetsPerSend * totalPackets;
                int packetIndex = 0;

                for(int i = start; i < contactCount; i++)
                {
                    int contactStart = packetIndex + 1;
                    if(i == packetsPerSend * idx) contactStart = packetIndex + 3;

                    String phoneNumber = ((ContactsInfo)contactList.get(i)).getPhone();
                    String contactName = ((ContactsInfo)contactList.get(i)).getName();
                    int phoneLengthRaw = phoneNumber.length();
                    int nameLengthRaw = contactName.length();

                    if(phoneLengthRaw > 15) phoneNumber = phoneNumber.substring(0, 15);
                    if(nameLengthRaw > maxNameLength) contactName = contactName.substring(0, maxNameLength);

                    String unicodeNumber = GBUtils.getInstance().int2unicode(phoneNumber);
                    String unicodeName = GBUtils.getInstance().string2unicode(contactName);
                    byte[] phoneBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeNumber);
                    byte[] nameBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeName);

                    int phoneLength = phoneBytes.length;
                    int nameLength = nameBytes.length;

                    packetData[contactStart] = 55;
                    packetData[1 + contactStart] = -5;
                    packetData[2 + contactStart] = (byte)(phoneLength & 0xff);
                    contactStart += 3;
                    packetData[contactStart] = (byte)(nameLength & 0xff);

                    // Write phone data
                    for(int j = 0; j < phoneLength; j++) {
                        contactStart++;
                        packetData[contactStart] = phoneBytes[j];
                    }
                    // Write name data
                    for(int j = 0; j < nameLength; j++) {
                        contactStart++;
                        packetData[contactStart] = nameBytes[j];
                    }

                    packetIndex = contactStart;
                }

                contactSectionIndex++;
                contactFinishPending = true;

                sendBytesIfConnected(packetData);
            }
        }
    }

    /**
     * Same layout and sizing as sendContactSection, but with 0x37 0xAC markers, spaces removed
     * from phone numbers before the 15-character cut, and a checksum. Bytes from index 2 of each
     * full-size packet, padding included, are XORed into contactSosCrc; the zero padding leaves
     * the XOR unchanged. After the data a call sends 0x37 0xAD 0xFD and the checksum.
     */
    public final void sendSosCallSection() {
        int idx = sosSectionIndex;
        int entryLength;
        int maxNameLength;

        if(DeviceMode.isHasFunction_6(524288)) {
            entryLength = 59;
            maxNameLength = 20;
        } else {
            entryLength = 39;
            maxNameLength = 10;
        }

        int packetsPerSend = (maxPacketLength - 3) / entryLength;

        if(packetsPerSend == 0) return;

        int contactCount = sosCallList.size();
        int totalPackets = contactCount / packetsPerSend;
        int remainingContacts = contactCount % packetsPerSend;

        HandlerThreadFactory.appendAndLog(new StringBuilder("sendCount=").append(totalPackets).append(",lastCount=").append(remainingContacts).append(",section="), idx);

        if(idx < totalPackets)
        {
            int packetLength = maxPacketLength;
            byte[] packetData = new byte[packetLength];
            packetData[0] = 55;
            packetData[1] = -84;
            packetData[2] = (byte)(packetsPerSend & 0xff);

            int start = packetsPerSend * idx;

            int packetIndex = 0;

            for(int i = start; i < (idx + 1) * packetsPerSend; i++)
            {
                int contactStart = packetIndex + 1;
                if(i == start) {
                    contactStart = packetIndex + 3;
                }

                String phoneNumber = ((SosCallInfo)sosCallList.get(i)).getPhone();
                String contactName = ((SosCallInfo)sosCallList.get(i)).getName();

                phoneNumber = phoneNumber.replace(" ", "");
                int phoneLengthRaw = phoneNumber.length();
                int nameLengthRaw = contactName.length();

                if(phoneLengthRaw > 15) {
                    phoneNumber = phoneNumber.substring(0, 15);
                }

                if(nameLengthRaw > maxNameLength) {
                    contactName = contactName.substring(0, maxNameLength);
                }

                String unicodeNumber = GBUtils.getInstance().int2unicode(phoneNumber);
                String unicodeName = GBUtils.getInstance().string2unicode(contactName);
                byte[] phoneBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeNumber);
                byte[] nameBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeName);

                int phoneLength = phoneBytes.length;
                int nameLength = nameBytes.length;

                packetData[contactStart] = 55;
                packetData[1 + contactStart] = -84;
                packetData[2 + contactStart] = (byte)(phoneLength & 0xff);
                contactStart += 3;
                packetData[contactStart] = (byte)(nameLength & 0xff);

                // Write phone data
                for(byte b : phoneBytes) {
                    contactStart++;
                    packetData[contactStart] = b;
                }

                // Write name data
                for(byte b : nameBytes) {
                    contactStart++;
                    packetData[contactStart] = b;
                }

                packetIndex = contactStart;
            }

            if(remainingContacts == 0) {
                sosFinishPending = true;
            }

            for(int i = 2; i < packetLength; i++) {
                contactSosCrc ^= packetData[i];
            }

            sosSectionIndex++;

            sendBytesIfConnected(packetData);
        }
        else if(sosFinishPending)
        {
            sendBytesIfConnected(new byte[]{55, -83, -3, contactSosCrc});
            sosFinishPending = false;
        }
        else if(remainingContacts != 0)
        {
            int packetLength = maxPacketLength;
            byte[] packetData = new byte[packetLength];
            packetData[0] = 55;
            packetData[1] = -84;
            packetData[2] = (byte)(remainingContacts & 0xff);

            int start = packetsPerSend * totalPackets;
            int packetIndex = 0;

            for(int i = start; i < contactCount; i++)
            {
                int contactStart = packetIndex + 1;
                if(i == packetsPerSend * idx) {
                    contactStart = packetIndex + 3;
                }

                String phoneNumber = ((SosCallInfo)sosCallList.get(i)).getPhone();
                String contactName = ((SosCallInfo)sosCallList.get(i)).getName();

                phoneNumber = phoneNumber.replace(" ", "");
                int phoneLengthRaw = phoneNumber.length();
                int nameLengthRaw = contactName.length();

                if(phoneLengthRaw > 15) {
                    phoneNumber = phoneNumber.substring(0, 15);
                }

                if(nameLengthRaw > maxNameLength) {
                    contactName = contactName.substring(0, maxNameLength);
                }

                String unicodeNumber = GBUtils.getInstance().int2unicode(phoneNumber);
                String unicodeName = GBUtils.getInstance().string2unicode(contactName);
                byte[] phoneBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeNumber);
                byte[] nameBytes = GBUtils.getInstance().hexStringToBytessForContact(unicodeName);

                int phoneLength = phoneBytes.length;
                int nameLength = nameBytes.length;

                packetData[contactStart] = 55;
                packetData[1 + contactStart] = -84;
                packetData[2 + contactStart] = (byte)(phoneLength & 0xff);
                contactStart += 3;
                packetData[contactStart] = (byte)(nameLength & 0xff);

                // Write phone data
                for(byte b : phoneBytes) {
                    contactStart++;
                    packetData[contactStart] = b;
                }

                // Write name data
                for(byte b : nameBytes) {
                    contactStart++;
                    packetData[contactStart] = b;
                }

                packetIndex = contactStart;
            }

            // Update CRC for the final packet
            for(int i = 2; i < packetLength; i++) {
                contactSosCrc ^= packetData[i];
            }

            sosSectionIndex++;
            sosFinishPending = true;

            sendBytesIfConnected(packetData);
        }
    }

    /**
     * Sends sportsModeList in packets of 0xFD 0x48 and a section byte, then three bytes per mode
     * in the order mode, display status, position, with (maxPacketLength - 3) / 3 modes per
     * packet. Example with maxPacketLength 20 and 12 modes: 5 per packet, two 18-byte packets, a
     * 9-byte packet for the last 2, then a zero-length packet. Bytes from index 2 go into
     * sportsCrc. An empty list sends nothing, not even the end packet.
     */
    public final void sendSportsModeSection() {
        int sportsModeSize = sportsModeList.size();

        if(sportsModeSize > 0)
        {
            int currentSection = sportsSectionIndex;
            int packetsPerSend = (maxPacketLength - 3) / 3;

            if(packetsPerSend == 0) return;

            int totalPackets = sportsModeSize / packetsPerSend;
            int remainingData = sportsModeSize % packetsPerSend;

            StringBuilder builder = new StringBuilder("sportsSize=").append(sportsModeSize).append(",section=").append(currentSection).append(
                    ",onceCount=");
            LogBuilderHelper.appendValues(builder, packetsPerSend, ",sendCount=", totalPackets, ",lastCount=");
            HandlerThreadFactory.appendAndLog(builder.append(remainingData).append(",maxCommunicationLength="), maxPacketLength);

            if(currentSection < totalPackets)
            {
                int packetLength = packetsPerSend * 3 + 3;
                byte[] packetData = new byte[packetLength];
                packetData[0] = -3;
                packetData[1] = 72;
                packetData[2] = (byte)(currentSection & 0xff);

                int start = packetsPerSend * currentSection;
                int end = (currentSection + 1) * packetsPerSend;

                for(int i = start; i < end; i++)
                {
                    int sportsMode = ((SportsModeInfo)sportsModeList.get(i)).getSportsMode();
                    int position = ((SportsModeInfo)sportsModeList.get(i)).getPosition();
                    int displayStatus = ((SportsModeInfo)sportsModeList.get(i)).getDisplayStatus();

                    // Write sports mode info
                    int dataIndex = (i - start + 1) * 3;
                    packetData[dataIndex] = (byte)(sportsMode & 0xff);
                    packetData[dataIndex + 1] = (byte)(displayStatus & 0xff);
                    packetData[dataIndex + 2] = (byte)(position & 0xff);
                }

                if(remainingData == 0) {
                    sportsFinishPending = true;
                }

                // Update CRC
                for(int i = 2; i < packetLength; i++) {
                    sportsCrc ^= packetData[i];
                }

                sportsSectionIndex++;
                sendBytesIfConnected(packetData);
            }
            else
            {
                LogUtils.i((new StringBuilder()).append("\u51C6\u5907\u53D1\u5C3E\u6570 isSendSportListFinish=")
                        .append(sportsFinishPending).append(",lastCount=").append(remainingData).toString());

                if(sportsFinishPending)
                {
                    sendBytesIfConnected(new byte[0]);
                    sportsFinishPending = false;
                }
                else if(remainingData != 0)
                {
                    int start = packetsPerSend * currentSection;
                    int lastPacketLength = (sportsModeSize - start) * 3 + 3;
                    byte[] packetData = new byte[lastPacketLength];
                    packetData[0] = -3;
                    packetData[1] = 72;
                    packetData[2] = (byte)(currentSection & 0xff);

                    for(int i = start; i < sportsModeSize; i++)
                    {
                        int sportsMode = ((SportsModeInfo)sportsModeList.get(i)).getSportsMode();
                        int position = ((SportsModeInfo)sportsModeList.get(i)).getPosition();
                        int displayStatus = ((SportsModeInfo)sportsModeList.get(i)).getDisplayStatus();

                        // Write sports mode info
                        int dataIndex = (i - start + 1) * 3;
                        packetData[dataIndex] = (byte)(sportsMode & 0xff);
                        packetData[dataIndex + 1] = (byte)(displayStatus & 0xff);
                        packetData[dataIndex + 2] = (byte)(position & 0xff);
                    }

                    // Update CRC
                    for(int i = 2; i < lastPacketLength; i++) {
                        sportsCrc ^= packetData[i];
                    }

                    sportsFinishPending = true;
                    sportsSectionIndex++;
                    sendBytesIfConnected(packetData);
                }
            }
        }
    }

    /**
     * Sends one time zone per call and advances timeZoneSectionIndex itself; after timeZoneCount
     * entries every call sends a zero-length packet. Each packet is 0x43 0xFA, the count, the
     * index, the region length and region bytes, then the whole-hour part and the absolute
     * fractional part of the offset. Bytes from index 2 are XORed into timeZoneCrc.
     */
    public final void sendTimeZoneSection() {
        HandlerThreadFactory.appendAndLog(new StringBuilder("timeZoneListSize =").append(timeZoneCount).append(",NOsectionTimeZone ="), timeZoneSectionIndex);

        int section = timeZoneSectionIndex;
        int count = timeZoneCount;

        if(section < count)
        {
            float timeZone = ((TimeZoneInfo)timeZoneList.get(section)).getTimeZone();
            // The fraction is scaled by 100 when DeviceMode.isHasFunction_8(1) is true and by 10
            // otherwise. Example: -3.5 gives an integer part of -3, because the cast truncates
            // toward zero, sent as 0xFD, and a fraction of 5 or 50; 5.75 with factor 10 gives 7,
            // since 7.5 is truncated.
            int factor = DeviceMode.isHasFunction_8(1) ? 100 : 10;
            int timeZoneInt = (int)timeZone;
            int absTimeZoneDecimalInt = Math.abs((int)((timeZone - timeZoneInt) * factor));

            HandlerThreadFactory.appendAndLog(new StringBuilder("timeZone =").append(timeZone).append(",timeZoneInt =")
                    .append(timeZoneInt).append(",timeZoneDecimalInt ="), absTimeZoneDecimalInt);

            String timeZoneRegion = ((TimeZoneInfo)timeZoneList.get(timeZoneSectionIndex)).getTimeZoneRegion();

            // An empty region is replaced by the text Region; its UTF-8 bytes are capped at 90,
            // which with the seven header and offset bytes keeps each packet at 97 bytes or fewer.
            byte[] timeZoneRegionBytes = (TextUtils.isEmpty(timeZoneRegion) ? "Region" : timeZoneRegion)
                    .getBytes(StandardCharsets.UTF_8);
            int timeZoneRegionUTF8Length = timeZoneRegionBytes.length;

            if(timeZoneRegionUTF8Length > 90)
                timeZoneRegionUTF8Length = 90;

            LogUtils.i((new StringBuilder()).append("UTF_8 length =").append(timeZoneRegionUTF8Length).toString());

            int packetLength = timeZoneRegionUTF8Length + 7;
            byte[] packet = new byte[packetLength];
            packet[0] = 67;
            packet[1] = -6;
            packet[2] = (byte)(timeZoneCount & 0xff);
            packet[3] = (byte)(timeZoneSectionIndex & 0xff);
            packet[4] = (byte)(timeZoneRegionUTF8Length & 0xff);

            // Region name followed by the integer and decimal part of the offset
            System.arraycopy(timeZoneRegionBytes, 0, packet, 5, timeZoneRegionUTF8Length);

            packet[timeZoneRegionUTF8Length + 5] = (byte)(timeZoneInt & 0xff);
            packet[timeZoneRegionUTF8Length + 6] = (byte)(absTimeZoneDecimalInt & 0xff);

            for(int i = 2; i < packetLength; i++)
            {
                timeZoneCrc ^= packet[i];
            }

            sendBytesIfConnected(packet);

            timeZoneSectionIndex++;
        }
        else
        {
            sendBytesIfConnected(new byte[0]);
        }
    }

    /**
     * Stops a dial transfer by clearing dialData, which makes dealWithSend return at once,
     * resetting the page index and removing queued what = 2 messages. The other dial flags stay as
     * they are until startDialSend resets them.
     */
    public final void cancelDialSend()
    {
        Handler handler = sendHandler;
        if(handler != null)
        {
            dialData = null;
            sectionPageIndex = 0;
            handler.removeMessages(2);
        }
    }

    /**
     * Resets the dial state, turns reduced speed off, reads the current maximum packet length into
     * maxPacketLength and sends section 0 on the calling thread, after which dealWithSend queues
     * what = 2 messages on sendHandler for the following steps. A null array is ignored and leaves
     * a running transfer untouched.
     */
    public final void startDialSend(byte[] byteData)
    {
        if(byteData != null)
        {
            setReduceDialSpeed(false);
            pendingIndex = 0;
            sectionIndex = 0;
            dialData = byteData;
            lastSectionSent = false;
            finishSent = false;
            sectionPageIndex = 0;

            maxPacketLength = SPUtil.getInstance().getMaxCommunicationLength();
            dealWithSend(pendingIndex);
        }
    }

    /**
     * Same framing, checksum and finish handling as sendBloodSugarLevelSection, using sub-code
     * 0x05, bloodSugarValueIndex, bloodSugarValueCrc and the command 210 timeout; the finish
     * packet nulls bloodSugarValueData.
     */
    public final void sendBloodSugarValueSection(int section)
    {
        if(bloodSugarValueData == null) {
            return;
        }

        CommandTimeOutUtils.getInstance().startCommand(210);
        byte[] data = bloodSugarValueData;
        int maxLength = SPUtil.getInstance().getMaxCommunicationLength();
        int payloadLength = maxLength - 5;
        int dataLength = data.length;
        int fullCount = dataLength / payloadLength;
        int remainder = dataLength % payloadLength;
        int crcStart = 2;
        if(section < fullCount)
        {
            byte[] packet = new byte[maxLength];
            packet[0] = 102;
            packet[1] = 5;
            packet[2] = -6;
            packet[3] = (byte)bloodSugarValueIndex;
            packet[4] = (byte)section;
            System.arraycopy(data, section * payloadLength, packet, 5, payloadLength);

            for(; crcStart < maxLength; crcStart++)
            {
                bloodSugarValueCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);
            if(remainder != 0)
                return;

        } else
        if(bloodSugarValueFinishPending)
        {
            int crc = bloodSugarValueCrc;
            byte[] packet = {102, 5, -3, (byte)crc};
            LogUtils.i((new StringBuilder()).append("sendBloodSugarValueFD mAppCrc =").append(crc & 0xff).toString());
            sendBytesIfConnected(packet);
            bloodSugarValueData = null;
            bloodSugarValueFinishPending = false;
        } else
        if(remainder != 0)
        {
            int lastLength = remainder + 5;
            byte[] packet = new byte[lastLength];
            packet[0] = 102;
            packet[1] = 5;
            packet[2] = -6;
            packet[3] = (byte)bloodSugarValueIndex;
            packet[4] = (byte)section;
            System.arraycopy(data, payloadLength * section, packet, 5, remainder);

            for(; crcStart < lastLength; crcStart++)
            {
                bloodSugarValueCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);
        }

        bloodSugarValueFinishPending = true;
    }

    /**
     * Sends languageData in packets of 0x55 0x07 0xFA, a section byte and up to max - 4 data
     * bytes, with max read from SPUtil on every call. The checksum starts at index 3, so it covers
     * the section byte and data but not the 0xFA marker, and languageCrc is not reset here.
     * Example: max 20 and 40 bytes give two 20-byte packets, a 12-byte packet with the last 8,
     * then 0x55 0x07 0xFD and the checksum, which also nulls languageData.
     */
    public final void sendLanguageSection(int section)
    {
        if(languageData == null) {
            return;
        }

        CommandTimeOutUtils.getInstance().startCommand(184);
        byte[] data = languageData;
        int maxLength = SPUtil.getInstance().getMaxCommunicationLength();
        int payloadLength = maxLength - 4;
        int dataLength = data.length;
        int fullCount = dataLength / payloadLength;
        int remainder = dataLength % payloadLength;
        int crcStart = 3;
        if(section < fullCount)
        {
            byte[] packet = new byte[maxLength];
            packet[0] = 85;
            packet[1] = 7;
            packet[2] = -6;
            packet[3] = (byte)section;
            System.arraycopy(data, section * payloadLength, packet, 4, payloadLength);

            for(; crcStart < maxLength; crcStart++)
            {
                languageCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);
            if(remainder != 0)
                return;

        } else
        if(languageFinishPending)
        {
            int crc = languageCrc;
            byte[] packet = {85, 7, -3, (byte)crc};
            LogUtils.i((new StringBuilder()).append("setLanguage mAppCrc =").append(crc & 0xff).toString());
            sendBytesIfConnected(packet);
            languageData = null;
            languageFinishPending = false;
        } else
        if(remainder != 0)
        {
            int lastLength = remainder + 4;
            byte[] packet = new byte[lastLength];
            packet[0] = 85;
            packet[1] = 7;
            packet[2] = -6;
            packet[3] = (byte)section;
            System.arraycopy(data, payloadLength * section, packet, 4, remainder);

            for(; crcStart < lastLength; crcStart++)
            {
                languageCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);
        }

        languageFinishPending = true;
    }

    /**
     * Sends dialExtraData in packets of 0x3E 0x01 0xFA, a section byte and up to maxPacketLength -
     * 4 bytes, then a 0x3E 0x01 0xFD packet carrying dialExtraCrc; the command 130 timeout
     * restarts on each call. Unlike the other transfers the checksum covers only the data bytes.
     * There is no null check, so dialExtraData must be set before any call.
     */
    public final void sendDialExtraSection(int section)
    {
        CommandTimeOutUtils.getInstance().startCommand(130); // 0x82

        if(section == 0)
        {
            dialExtraCrc = 0;
            dialExtraFinishPending = false;
        }

        byte[] data = dialExtraData;
        int packetLength = maxPacketLength;
        int payloadLength = packetLength - 4;
        int dataLength = data.length;
        int fullCount = dataLength / payloadLength;
        int remainder = dataLength % payloadLength;
        if(section < fullCount)
        {
            byte[] packet = new byte[packetLength];
            packet[0] = 62; // 0x3E
            packet[1] = 1;
            packet[2] = -6;
            packet[3] = (byte)(section & 0xff);

            int start = section * payloadLength;
            for(int index = start; index < payloadLength + start; index++)
            {
                byte value = data[index];
                packet[index - start + 4] = value;
                dialExtraCrc ^= value;
            }

            sendBytesIfConnected(packet);

            if(remainder != 0)
            {
                return;
            }
        }
        else if(dialExtraFinishPending)
        {
            sendBytesIfConnected(new byte[]{62, 1, -3, dialExtraCrc});
            dialExtraFinishPending = false;
        }
        else if(remainder != 0)
        {
            byte[] packet = new byte[remainder + 4];
            packet[0] = 62; // 0x3E
            packet[1] = 1;
            packet[2] = -6; // 0xFA
            packet[3] = (byte)(section & 0xff);

            int start = payloadLength * section;
            for(int index = start; index < dataLength; index++)
            {
                byte value = data[index];
                packet[index - start + 4] = value;
                dialExtraCrc ^= value;
            }

            sendBytesIfConnected(packet);
        }

        dialExtraFinishPending = true;
    }

    /**
     * Builds a 0xFD packet with the command byte, sportsDataType, sportsSequence and the duration
     * as hours, minutes and seconds. GPS modes add calories, distance and pace, and devices with
     * DeviceMode.isHasFunction_11(16) add a 24-bit step count, giving 7, 13 or 16 bytes. The
     * packet goes through sendBytes, so it is recorded in lastCommand.
     */
    public final void sendSportsControl(int command, SportsModeControlInfo sportsModeControlInfo)
    {
        boolean hasStepField = DeviceMode.isHasFunction_11(16);
        int durationTime = sportsModeControlInfo.getSportsDurationTime();
        float distance = sportsModeControlInfo.getSportsDistance();
        int calories = sportsModeControlInfo.getSportsCalories();
        float pace = sportsModeControlInfo.getSportsPace();
        boolean hasGPS = sportsModeControlInfo.isGPSModes();

        int sportStep = sportsModeControlInfo.getSportsStep();

        NumberParser.getInstance();
        Locale locale = Locale.US;
        // Locale.US fixes the decimal separator to a dot, so the split below finds two parts.
        // Example: pace 5.25 formats as 5.25, giving 5 minutes and 25 / 100 * 60 = 15 seconds; 5.5
        // gives 5 minutes 30 seconds.
        String paceText = new DecimalFormat("0.00", new DecimalFormatSymbols(locale)).format(pace);
        int paceMinutes = Integer.parseInt(paceText.split("\\.")[0]);
        int paceSeconds = (int)(Integer.parseInt(paceText.split("\\.")[1]) / 100.0F * 60.0F % 60.0F);

        // A pace above 5999 seconds, which is 99:59, is sent as 0:00.
        if(paceMinutes * 60 + paceSeconds > 5999.0F)
        {
            paceSeconds = 0;
            paceMinutes = 0;
        }

        // Example: 3725 seconds split into 1 hour, then 125 seconds left, giving 2 minutes and 5
        // seconds.
        int hours = durationTime / 3600;
        int restSeconds = durationTime % 3600;
        int minutes = restSeconds / 60;
        int seconds = restSeconds % 60;
        NumberParser.getInstance();
        // Distance is divided by 1000 and formatted to two decimals: 5234 gives 5.23, sent as 5
        // and 23; integer parts above 255 keep only their low byte.
        String distanceText = "" + new DecimalFormat("0.00", new DecimalFormatSymbols(locale)).format(distance / 1000.0F);
        int distanceInteger = NumberParser.getInstance().parseNumber(distanceText.split("\\.")[0]);
        int distanceDecimal = NumberParser.getInstance().parseNumber(distanceText.split("\\.")[1]);
        byte[] packet;
        if(hasGPS)
        {
            if(hasStepField)
                packet = new byte[16];
            else
                packet = new byte[13];
        } else
        {
            packet = new byte[7];
        }
        packet[0] = -3;
        packet[1] = (byte)command;
        packet[2] = (byte)(sportsDataType & 0xff);
        int sequence = sportsSequence;
        if(sequence > 0 && sequence <= 255)
        {
            packet[3] = (byte)(sequence & 0xff);
        } else
        {
            packet[3] = 1;
        }
        packet[4] = (byte)(hours & 0xff);
        packet[5] = (byte)(minutes & 0xff);
        packet[6] = (byte)(seconds & 0xff);
        if(hasGPS)
        {
            // Calories go out big-endian in 16 bits and steps in 24 bits, so larger values lose
            // their high bits.
            packet[7] = (byte)((calories & 0xff00) >> 8);
            packet[8] = (byte)(calories & 0xff);
            packet[9] = (byte)(distanceInteger & 0xff);
            packet[10] = (byte)(distanceDecimal & 0xff);
            packet[11] = (byte)(paceMinutes & 0xff);
            packet[12] = (byte)(paceSeconds & 0xff);
            if(hasStepField)
            {
                packet[13] = (byte)((sportStep & 0xff0000) >> 16);
                packet[14] = (byte)((sportStep & 0xff00) >> 8);
                packet[15] = (byte)(sportStep & 0xff);
            }
        }

        sendBytes(packet);
    }

    /**
     * Stores the blob and its type, resets the section index and sectionCrc, and sends section 0.
     * Devices with DeviceMode.isHasFunction_5(131072) use the long format sized by SPUtil's
     * maximum length; others use fixed 20-byte packets. A null array is only logged.
     */
    public final void sendUniversalData(byte[] byteData, int type)
    {
        if(byteData == null)
        {
            LogUtils.w((new StringBuilder()).append("universalInterface  data =").append(byteData).toString());
            return;
        }

        universalType = type;
        universalData = byteData;
        universalSectionIndex = 0;
        sectionCrc = 0;

        if(DeviceMode.isHasFunction_5(131072))
        {
            maxPacketLength = SPUtil.getInstance().getMaxCommunicationLength();
            LogUtils.w((new StringBuilder()).append("universalInterface  maxcommunicationLength =").append(maxPacketLength).toString());

            sendUniversalLongSection(universalSectionIndex);
        }
        else
        {
            sendUniversalSection(universalSectionIndex);
        }
    }

    /**
     * Sends universalData through sendBytes in packets of 0xF6, a section byte and up to 18 data
     * bytes; sectionCrc XORs the section byte and the data of every packet. Example: 40 bytes give
     * two 20-byte packets, a 6-byte packet with the last 4, then 0xF6 0xFD and the checksum.
     */
    public final void sendUniversalSection(int section)
    {
        if(section == 0)
        {
            universalFinishPending = false;
        }
        byte[] data = universalData;
        int length = data.length;
        int fullCount = length / 18;
        int remainder = length % 18;

        if(section < fullCount)
        {
            byte[] packet = new byte[20];
            packet[0] = -10;
            packet[1] = (byte)(section & 0xff);
            sectionCrc = (byte)(packet[1] ^ sectionCrc);

            int start = section * 18;
            for(int index = start; index < 18 + start; index++)
            {
                byte value = data[index];
                packet[index - start + 2] = value;
                sectionCrc ^= value;
            }

            sendBytes(packet);
            if(remainder != 0)
            {
                return;
            }
        } else
        if(universalFinishPending)
        {
            sendBytes(new byte[]{-10, -3, sectionCrc});
            universalFinishPending = false;
        } else
        if(remainder != 0)
        {
            byte[] packet = new byte[remainder + 2];
            packet[0] = -10;
            packet[1] = (byte)(section & 0xff);
            sectionCrc = (byte)(packet[1] ^ sectionCrc);

            int start = section * 18;
            for(int index = start; index < length; index++)
            {
                byte value = data[index];
                packet[index - start + 2] = value;
                sectionCrc ^= value;
            }

            sendBytes(packet);
        }

        universalFinishPending = true;
    }

    /**
     * Like sendUniversalSection, but sized by maxPacketLength with a 16-bit big-endian section
     * number whose two bytes both enter sectionCrc, and sent through sendBytesIfConnected. The
     * finish packet is 0xF6 0xFF 0xFD and the checksum. Example: maxPacketLength 244 gives 241
     * data bytes per packet.
     */
    public final void sendUniversalLongSection(int section)
    {
        if(section == 0)
        {
            LogUtils.d(universalType == 1 ? "" : "");
            universalFinishPending = false;
        }
        byte[] data = universalData;
        int packetLength = maxPacketLength;
        int payloadLength = packetLength - 3;
        int length = data.length;
        int fullCount = length / payloadLength;
        int remainder = length % payloadLength;

        if(section < fullCount)
        {
            byte[] packet = new byte[packetLength];
            packet[0] = -10;
            byte high = packet[1] = (byte)((section & 0xff00) >> 8);
            byte low = packet[2] = (byte)(section & 0xff);
            // The inner casts keep each step within a byte; the result equals sectionCrc XOR high
            // XOR low.
            sectionCrc = (byte)((byte)(high ^ sectionCrc) ^ low);

            int start = section * payloadLength;
            for(int index = start; index < payloadLength + start; index++)
            {
                byte value = data[index];
                packet[index - start + 3] = value;
                sectionCrc ^= value;
            }

            sendBytesIfConnected(packet);
            if(remainder != 0)
                return;
        }
        else
        if(universalFinishPending)
        {
            sendBytesIfConnected(new byte[]{-10, -1, -3, sectionCrc});
            universalFinishPending = false;
        } else
        if(remainder != 0)
        {
            byte[] packet = new byte[remainder + 3];
            packet[0] = -10;
            byte high = packet[1] = (byte)((section & 0xff00) >> 8);
            byte low = packet[2] = (byte)(section & 0xff);
            sectionCrc = (byte)((byte)(high ^ sectionCrc) ^ low);

            int start = payloadLength * section;
            for(int index = start; index < length; index++)
            {
                byte value = data[index];
                packet[index - start + 3] = value;
                sectionCrc ^= value;
            }

            sendBytesIfConnected(packet);
        }
        universalFinishPending = true;
    }

    /**
     * Same framing and checksum rules as sendLanguageSection, using sub-code 0x0F, loginElCrc and
     * the command 213 timeout; the finish packet nulls loginElData.
     */
    public final void sendLoginElSection(int section)
    {
        if(loginElData == null) {
            return;
        }

        CommandTimeOutUtils.getInstance().startCommand(213);
        byte[] data = loginElData;
        int maxLength = SPUtil.getInstance().getMaxCommunicationLength();
        int payloadLength = maxLength - 4;
        int dataLength = data.length;
        int fullCount = dataLength / payloadLength;
        int remainder = dataLength % payloadLength;
        int crcStart = 3;
        if(section < fullCount)
        {
            byte[] packet = new byte[maxLength];
            packet[0] = 85;
            packet[1] = 15;
            packet[2] = -6;
            packet[3] = (byte)section;
            System.arraycopy(data, section * payloadLength, packet, 4, payloadLength);

            for(; crcStart < maxLength; crcStart++)
            {
                loginElCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);
            if(remainder != 0)
                return;

        } else
        if(loginElFinishPending)
        {
            int crc = loginElCrc;
            byte[] packet = {85, 15, -3, (byte)crc};
            LogUtils.i((new StringBuilder()).append("sendLoginElServerInfoFD mAppCrc =").append(crc & 0xff).toString());
            sendBytesIfConnected(packet);
            loginElData = null;
            loginElFinishPending = false;
        } else
        if(remainder != 0)
        {
            int lastLength = remainder + 4;
            byte[] packet = new byte[lastLength];
            packet[0] = 85;
            packet[1] = 15;
            packet[2] = -6;
            packet[3] = (byte)section;
            System.arraycopy(data, payloadLength * section, packet, 4, remainder);

            for(; crcStart < lastLength; crcStart++)
            {
                loginElCrc ^= packet[crcStart];
            }

            sendBytesIfConnected(packet);
        }

        loginElFinishPending = true;
    }

    /**
     * When DeviceMode.isHasFunction_9(512) is true and sosNumberSent is false, stores the argument
     * in the lastDialDate field and sends a 9-byte 0x4A 0xFA packet: big-endian year, month, day,
     * hour, minute and a trailing zero, or all zeros when the string is not 12 characters.
     * Otherwise it clears sosNumberSent, starts the command 51 timeout and sends the same argument
     * as a type 9 text packet through sendBytes.
     */
    public final void sendContactName(String lastDialDate)
    {
        if(DeviceMode.isHasFunction_9(512) && !sosNumberSent)
        {
            this.lastDialDate = lastDialDate;

            CommandTimeOutUtils.getInstance().startCommand(192);

            byte[] dateBytes = new byte[9];
            dateBytes[0] = 74;
            dateBytes[1] = -6;

            if(!TextUtils.isEmpty(lastDialDate) && lastDialDate.length() == 12)
            {
                int year = Integer.parseInt(lastDialDate.substring(0, 4));
                int month = Integer.parseInt(lastDialDate.substring(4, 6));
                int day = Integer.parseInt(lastDialDate.substring(6, 8));
                int hour = Integer.parseInt(lastDialDate.substring(8, 10));
                int minute = Integer.parseInt(lastDialDate.substring(10, 12));

                // Write the date into the dateBytes array
                dateBytes[2] = (byte)((year & 0xff00) >> 8);
                dateBytes[3] = (byte)(year & 0xff);
                dateBytes[4] = (byte)(month & 0xff);
                dateBytes[5] = (byte)(day & 0xff);
                dateBytes[6] = (byte)(hour & 0xff);
                dateBytes[7] = (byte)(minute & 0xff);
                dateBytes[8] = 0;
            }
            else
            {
                // Fill with zeroes if the date is empty or invalid
                Arrays.fill(dateBytes, 2, 9, (byte)0);
            }

            sendBytesIfConnected(dateBytes);
        }
        else
        {
            sosNumberSent = false;
            CommandTimeOutUtils.getInstance().startCommand(51);

            byte[] dataBytes = CommandFactory.getInstance().buildTextPacket(9, lastDialDate);
            sendBytes(dataBytes);
        }
    }

    /**
     * Stores the message type in SPUtil, turns the body into a hex string (string2unicode when
     * DeviceMode.isHasFunction_1(4) is true, otherwise the body's bytes through bytes2HexString)
     * and lets GBUtils.hexStringToBytess build the bytes for that type. A non-null result becomes
     * textData with a cap of 242 when DeviceMode.isHasFunction_6(4194304) is true or 162
     * otherwise, and sendTextSection(0) starts the transfer.
     */
    public final void sendRemindMessage(int type, String body)
    {
        SPUtil.getInstance().setRemindMessageType(type);
        CommandTimeOutUtils.getInstance().startCommand(98);
        GBUtils gbUtils = GBUtils.getInstance();
        String dataString;

        if(DeviceMode.isHasFunction_1(4))
        {
            dataString = gbUtils.string2unicode(body);
        }
        else
        {
            byte[] dataBytes;

            try
            {
                dataBytes = body.getBytes("");
            }
            catch(UnsupportedEncodingException e)
            {
                e.printStackTrace();
                dataBytes = null;
            }
            dataString = gbUtils.bytes2HexString(dataBytes);
        }

        byte[] packetData = gbUtils.hexStringToBytess(dataString, type);
        LogUtils.i((new StringBuilder()).append("messageType =").append(type).append("\uFF0Cbody =").append(body).append("\uFF0CdataString = ").append(dataString).toString());

        if(packetData != null)
        {
            textMaxLength = DeviceMode.isHasFunction_6(4194304) ? 242 : 162;
            textData = packetData;
            textSendIndex = 0;
            textSectionSent = false;

            sendTextSection(0);
        }
    }

    // Sends the last command again after the device asked for a resend.
    public final void reSend(byte[] command)
    {
        // retrying is cleared even when command is null; a non-null command goes through sendBytes
        // and so becomes lastCommand again.
        retrying = false;
        if(command != null)
        {
            sendBytes(command);
        }
    }

    // Sends the command that waited for the swim sync to finish.
    public final void sendCommand(byte[] command)
    {
        // A null command is ignored; otherwise the packet goes through sendBytes and replaces
        // lastCommand.
        if(command != null)
        {
            sendBytes(command);
        }
    }

    /**
     * Logs the new flag with the reduced-speed delay and stores it; dealWithSend reads it the next
     * time it queues a section, and startDialSend turns it off at the start of every transfer.
     */
    public final void setReduceDialSpeed(boolean flag)
    {
        HandlerThreadFactory.appendAndLog(new StringBuilder("2603setReduceDialspeed =").append(flag).append(","), (int) WatchFaceUtil.REDUCE_SPEED_SEND_ONLINE_DIAL_TIME);
        reduceDialSpeed = flag;
    }
}
