/*
 * Decodes notification packets from a connected watch, dispatching on the big-endian 16-bit opcode
 * in bytes 2–3 and turning each packet into a listener callback. Several exchanges span many
 * packets. Audio recordings arrive in batches that are buffered, checked with a chained CRC32,
 * acknowledged and finally written to an .sbc file. Audio and music file-name listings are
 * collected until a final packet, whose CRC32 over the collected raw packets decides whether the
 * parsed names are reported. The buffers for these exchanges are fields of one shared instance, so
 * the packets of an exchange must arrive in order and through the same parser.
 */
package app.ble.sync;

import android.text.TextUtils;

import com.yc.utesdk.bean.AudioFileDataInfo;
import com.yc.utesdk.bean.AudioFileNamesInfo;
import com.yc.utesdk.bean.AudioPasswordInfo;
import com.yc.utesdk.bean.MusicFileNamesInfo;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.ByteDataUtil;
import com.yc.utesdk.utils.open.GBUtils;
import com.yc.utesdk.watchface.bean.acts.DevicePacketDataInfo;
import com.yc.utesdk.watchface.close.PacketDataParser;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BlePacketParser {

    /**
     * Created lazily by getInstance without any locking.
     */
    public static BlePacketParser instance;
    /**
     * Name-listing buffers: fileNamesPayload collects the data after offset 5 of each listing
     * packet, and fileNamesRaw collects the whole packets, which are what the final CRC32 is
     * computed over.
     */
    public byte[] fileNamesPayload = new byte[0];
    public byte[] fileNamesRaw = new byte[0];
    /**
     * Current audio batch: whole packets for the per-batch CRC32, and in audioPayload only their
     * data bytes; both are emptied after every batch acknowledgement.
     */
    public byte[] audioPacketsRaw = new byte[0];
    public byte[] audioPayload = new byte[0];
    /**
     * Running CRC32 of every accepted audio batch; it seeds the next batch's check and is compared
     * with the device's value at the end marker.
     */
    public int appCrc32;
    /**
     * All accepted audio data in arrival order; this is what gets written to the file.
     */
    public byte[] audioFileData = new byte[0];
    public String fileBaseName = "20251122_180301";
    /**
     * Total recording size announced in the first audio packet; it is the divisor of the progress
     * percentage, so it must be nonzero by then.
     */
    public long totalSize = 100;
    /**
     * Starting at -1 makes the first computed percentage always differ, so it is always reported.
     */
    public int lastProgress = -1;

    /**
     * Music listing buffers, filled like the audio name buffers but with data starting at offset
     * 6.
     */
    public byte[] musicFileNamesRaw = new byte[0];
    public byte[] musicFileNamesPayload = new byte[0];

    public static BlePacketParser getInstance() {
        if (instance == null) {
            instance = new BlePacketParser();
        }
        return instance;
    }

    /**
     * Bytes 2 and 3 form the opcode, so data needs at least four bytes; an opcode not listed below
     * falls through, and the packet is dropped without any callback.
     */
    public final void handlePacket(byte[] data) {
        int opcode = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        switch (opcode) {
            case 43522:
                handleAudioFile(data);
                break;
            case 43777:
                handleEndAudioFile(data);
                break;
            case 43523:
                handleUpdateAudioFileName(data);
                break;
            case 44033:
                handleAudioPacket(data);
                break;
            case 45313:
                handleMusicFileNames(data);
                break;
            case 45314:
                handleDeleteMusicFileName(data);
                break;
            case 43521:
                handleAudioFileNames(data);
                break;
            case 45057:
                handleSetAudioFilePassword(data);
                break;
            case 44289:
                handleDialContentSize(data);
                break;
            case 44291:
                handleDialPartContentSize(data);
                break;
            case 45059:
                handleGetAudioFilePassword(data);
                break;
            case 45058:
                handleSetAudioFilePasswordResult(data);
                break;
        }
    }

    /**
     * The big-endian 32-bit value in bytes 4–7 decides the packet's role: zero opens a batch, the
     * two marker values report that there is no data or end the transfer, and any other value
     * continues the current batch.
     */
    private void handleAudioFile(byte[] data) {
        long value = ((long) (data[4] & 0xFF) << 24 |
                (long) (data[5] & 0xFF) << 16 |
                (long) (data[6] & 0xFF) << 8 |
                (long) (data[7] & 0xFF));
        // 0xFFFFFFFF: the device has no audio data
        if (value == 4294967295L) {
            UteListenerManager.getInstance().onAudioFileData(5, new AudioFileDataInfo());
            return;
        }
        // 0xFDFDFDFD: end of transfer, followed by the device's CRC32
        if (value != 4261281277L) {
            // A zero value opens a new batch: it replaces the batch buffers rather than appending,
            // takes data from offset 12 and reads the total size from bytes 8–11, e.g. 00 00 27 10
            // gives 10,000.
            if (value == 0) {
                CommandTimeOutUtils.getInstance().cancelTimer();
                audioPacketsRaw = data;
                int payloadLength = data.length - 12;
                byte[] payload = new byte[payloadLength];
                System.arraycopy(data, 12, payload, 0, payloadLength);
                audioPayload = payload;
                totalSize = (long) (data[8] & 0xFF) << 24 |
                        (long) (data[9] & 0xFF) << 16 |
                        (long) (data[10] & 0xFF) << 8 |
                        (long) (data[11] & 0xFF);
                return;
            }
            // Continuation packets carry data from offset 8; the whole packet is also appended to
            // audioPacketsRaw because the batch CRC32 covers raw packets, not just data.
            int payloadLength = data.length - 8;
            byte[] payload = new byte[payloadLength];
            System.arraycopy(data, 8, payload, 0, payloadLength);
            audioPacketsRaw = ByteDataUtil.getInstance().copyTwoArrays(audioPacketsRaw, data);
            audioPayload = ByteDataUtil.getInstance().copyTwoArrays(audioPayload, payload);
            return;
        }
        // The device's final CRC32 sits big-endian in bytes 8–11 and must equal the running value
        // built from accepted batches.
        int last = 0;
        for (int i = 8; i < 12; i++) {
            last = last << 8 | (data[i] & 0xFF);
        }
        LogUtils.i("最终 mAppCrc32 =" + appCrc32 + ",bleCrc32 = " + last);
        LogUtils.i("最终 mAllAudioFileData.length =" + audioFileData.length);
        if (appCrc32 != last) {
            UteListenerManager.getInstance().onAudioFileData(2, new AudioFileDataInfo());
            return;
        }
        // Reached only when both checksums are zero and no raw batch is pending.
        if (appCrc32 == 0 && audioPacketsRaw.length == 0) {
            UteListenerManager.getInstance().onAudioFileData(6, new AudioFileDataInfo());
            return;
        }
        File file = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        // The target is utesdk/audio/<fileBaseName>.sbc under the app's external files directory;
        // the directory is created first, and an existing file of that name is overwritten.
        String dirPath = UteBleClient.getContext().getExternalFilesDir(null) + "/utesdk/audio";
        byte[] data1 = audioFileData;
        String fileName = fileBaseName + ".sbc";
        String filePath = dirPath + File.separator + fileName;
        try {
            File fileDir = new File(dirPath);
            if (!fileDir.exists() && !fileDir.isDirectory()) {
                fileDir.mkdirs();
            }
            file = new File(filePath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first so that its buffer is flushed into fos before
            // fos itself is closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        UteListenerManager.getInstance().onAudioFileData(1, new AudioFileDataInfo(file, audioFileData));
    }

    /**
     * Only stops the pending command timeout; the packet contents are not read.
     */
    private void handleEndAudioFile(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
    }

    private void handleUpdateAudioFileName(byte[] data) {
        // The length byte at offset 4 is clamped to what remains after offset 5, so a short packet
        // yields a shorter name rather than an exception.
        int nameLength = boundedLength((data[4] & 0xFF), data, 5);
        byte[] nameData = new byte[nameLength];
        System.arraycopy(data, 5, nameData, 0, nameLength);
        String fileName = GBUtils.getInstance().unicode2String(nameData);
        LogUtils.i("BLE录音完成通知APP录音完成主动上报 fileName = " + fileName);
        // An empty decoded name is reported with code 6 and an empty string instead of code 1.
        if (TextUtils.isEmpty(fileName)) {
            UteListenerManager.getInstance().onAudioFileName(6, "");
        } else {
            UteListenerManager.getInstance().onAudioFileName(1, fileName);
        }
    }

    /**
     * Closes one audio batch. It checks the buffered raw packets against the device CRC32 in bytes
     * 6–9 and keeps the batch's data only on a match. It then always clears the batch and sends an
     * acknowledgement.
     */
    private void handleAudioPacket(byte[] data) {
        int currentCrc32 = 0;
        int packetCrc32 = 0;
        // The first batch starts from the initial value 0xFFFFFFFF; later batches resume from the
        // complement of the last accepted result, so the checksum runs across the whole recording.
        if (audioFileData.length == 0) {
            currentCrc32 = WatchFaceUtil.getInstance().uteDataCrc32(0XFFFFFFFF, audioPacketsRaw);
        } else {
            currentCrc32 = WatchFaceUtil.getInstance().uteDataCrc32(~appCrc32, audioPacketsRaw);
        }
        for (int i = 6; i < 10; i++) {
            packetCrc32 = packetCrc32 << 8 | (data[i] & 0xFF);
        }
        boolean check = currentCrc32 == packetCrc32;
        if (check) {
            appCrc32 = currentCrc32;
            audioFileData = ByteDataUtil.getInstance().copyTwoArrays(audioFileData, audioPayload);
            // Percentage of totalSize received so far, computed in long so the multiplication
            // cannot overflow int. For example, 2,500 of 10,000 bytes gives 25, which is reported
            // only if it differs from lastProgress.
            int currentProgress = (int) (audioFileData.length * 100L / totalSize);
            if (lastProgress != currentProgress) {
                lastProgress = currentProgress;
                UteListenerManager.getInstance().onSyncAudioFileProgress(currentProgress, totalSize);
            }
        } else {
            // On a mismatch, appCrc32 and audioFileData stay unchanged, so the next batch is
            // checked against the same seed.
            LogUtils.i("前N包数据校验失败");
        }
        // Cleared on both outcomes so that the next batch starts empty.
        audioPacketsRaw = new byte[0];
        audioPayload = new byte[0];
        // The command timeout is restarted before replying; the reply's last byte is 1 when the
        // batch was accepted and 2 when it was rejected.
        CommandTimeOutUtils.getInstance().startCommand(293);
        byte[] replyData = new byte[6];
        replyData[0] = 0x01;
        replyData[1] = (byte) 0xFD;
        replyData[2] = (byte) 0xAB;
        replyData[3] = 0x01;
        replyData[4] = 0x01;
        if (check) {
            replyData[5] = 0x01;
        } else {
            replyData[5] = 0x02;
        }
        WatchCommandSender.sendBytes(replyData);
    }

    /**
     * The big-endian 16-bit type in bytes 4–5 controls the listing: zero starts it, other values
     * append to it, and 65021 ends it and triggers the CRC32 check against bytes 6–9.
     */
    private void handleMusicFileNames(byte[] data) {
        int type = (data[4] & 0xFF) << 8 | (data[5] & 0xFF);
        if (type == 65021) {
            LogUtils.i("mLocalMusicFileNameData =" + GBUtils.getInstance().bytes2HexString(musicFileNamesPayload));
            CommandTimeOutUtils.getInstance().cancelTimer();
            long currentCrc32 = WatchFaceUtil.getInstance().calculateCrc32(musicFileNamesRaw);
            long packetCrc32 = 0;
            for (int i = 6; i < 10; i++) {
                packetCrc32 = packetCrc32 << 8 | (data[i] & 0XFF);
            }
            LogUtils.i("appCrc32 =" + currentCrc32 + ",bleCrc32 = " + packetCrc32);
            if (currentCrc32 == packetCrc32) {
                // On a CRC match, PacketDataParser splits the collected payload into flagged
                // parts; flag 4 holds the names, flag 3 the count, and other flags are ignored.
                List<DevicePacketDataInfo> devicePacketDataInfoList = PacketDataParser.getInstance().parsePackets(2, 1, 2, musicFileNamesPayload);
                MusicFileNamesInfo musicFileNamesInfo = new MusicFileNamesInfo();
                for (int index = 0; index < devicePacketDataInfoList.size(); index++) {
                    int type1 = devicePacketDataInfoList.get(index).getFlag();
                    byte[] packetByteData = devicePacketDataInfoList.get(index).getPacketData();
                    int packetIntValue = devicePacketDataInfoList.get(index).getPacketValue();
                    switch (type1) {
                        case 4:
                            ArrayList<String> fileNames = new ArrayList<>();
                            // Each name entry is a length byte, the name bytes and one more byte
                            // that is skipped. For example, with a length of 6 at j = 1 the name
                            // is bytes 2–7 and the next entry starts at j = 9. Lengths are clamped
                            // to the bytes left.
                            for (int j = 1; j < packetByteData.length; ) {
                                int nameLength = boundedLength((packetByteData[j] & 0xFF), packetByteData, j + 1);
                                byte[] nameData = new byte[nameLength];
                                System.arraycopy(packetByteData, j + 1, nameData, 0, nameLength);
                                // The two bytes of each unit in the name are swapped before
                                // decoding.
                                String fileName = GBUtils.getInstance().unicode2String(swapBytePairs(nameData));
                                fileNames.add(fileName);
                                j = j + 1 + nameLength + 1;
                            }
                            musicFileNamesInfo.setFileNames(fileNames);
                            break;
                        case 3:
                            musicFileNamesInfo.setFileCount(packetIntValue);
                            break;
                    }
                }
                UteListenerManager.getInstance().onMusicFileNames(1, musicFileNamesInfo);
            } else {
                UteListenerManager.getInstance().onMusicFileNames(2, new MusicFileNamesInfo());
            }
            // Only the payload is cleared here; musicFileNamesRaw is replaced when the next
            // listing's type-0 packet arrives.
            musicFileNamesPayload = new byte[0];
        } else {
            // Intermediate packets keep their data from offset 6, while the raw buffer keeps the
            // whole packets that the final CRC32 covers.
            int packetDataLength = data.length - 6;
            byte[] packetData = new byte[packetDataLength];
            System.arraycopy(data, 6, packetData, 0, packetDataLength);
            if (type == 0) {
                musicFileNamesPayload = packetData;
                musicFileNamesRaw = data;
            } else {
                musicFileNamesPayload = ByteDataUtil.getInstance().copyTwoArrays(musicFileNamesPayload, packetData);
                musicFileNamesRaw = ByteDataUtil.getInstance().copyTwoArrays(musicFileNamesRaw, data);
            }

        }
    }

    /**
     * A length byte of 255 means the deletion failed and is reported with code 4. Otherwise the
     * clamped length selects the deleted name from offset 5, byte-swapped like the music names.
     */
    private void handleDeleteMusicFileName(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int fileNameLength = (data[4] & 0xFF);
        if (fileNameLength == 255) {
            LogUtils.i("删除设备端音乐文件 删除失败");
            UteListenerManager.getInstance().onDeleteMusicFileName(4, "");
        } else {
            fileNameLength = boundedLength(fileNameLength, data, 5);
            byte[] fileNameByte = new byte[fileNameLength];
            System.arraycopy(data, 5, fileNameByte, 0, fileNameLength);
            String deleteFileName = GBUtils.getInstance().unicode2String(swapBytePairs(fileNameByte));
            LogUtils.i("删除设备端音乐文件 删除成功 deleteFileName = " + deleteFileName);
            UteListenerManager.getInstance().onDeleteMusicFileName(1, deleteFileName);
        }
    }

    /**
     * Uses the same collect-then-verify scheme as the music listing, but with a one-byte type at
     * offset 4 (253 ends the listing), the CRC32 in bytes 5–8 and data from offset 5.
     */
    private void handleAudioFileNames(byte[] data) {
        int type = (data[4] & 0xFF);
        if (type == 253) {
            CommandTimeOutUtils.getInstance().cancelTimer();
            long currentCrc32 = WatchFaceUtil.getInstance().calculateCrc32(fileNamesRaw);
            long packetCrc32 = 0;
            for (int i = 5; i < 9; i++) {
                packetCrc32 = packetCrc32 << 8 | (data[i] & 0XFF);
            }
            LogUtils.i("appCrc32 =" + currentCrc32 + ",bleCrc32 = " + packetCrc32);
            if (currentCrc32 == packetCrc32) {
                List<DevicePacketDataInfo> devicePacketDataInfoList = PacketDataParser.getInstance().parsePackets(2, 1, 2, fileNamesPayload);
                AudioFileNamesInfo audioFileNamesInfo = new AudioFileNamesInfo();
                for (int index = 0; index < devicePacketDataInfoList.size(); index++) {
                    int type1 = devicePacketDataInfoList.get(index).getFlag();
                    byte[] packetByteData = devicePacketDataInfoList.get(index).getPacketData();
                    int packetIntValue = devicePacketDataInfoList.get(index).getPacketValue();
                    switch (type1) {
                        case 2:
                            // Names occupy fixed 30-byte slots, and a remainder shorter than 30 is
                            // dropped; e.g. 95 bytes give three names.
                            int fileCount = packetByteData.length / 30;
                            ArrayList<String> fileNames = new ArrayList<>();
                            for (int j = 0; j < fileCount; j++) {
                                byte[] fileNameData = new byte[30];
                                System.arraycopy(packetByteData, j * 30, fileNameData, 0, 30);
                                String fileName = GBUtils.getInstance().unicode2String(fileNameData);
                                fileNames.add(fileName);
                            }
                            audioFileNamesInfo.setFileNames(fileNames);
                            break;
                        case 1:
                            audioFileNamesInfo.setFileCount(packetIntValue);
                            break;
                    }
                }
                UteListenerManager.getInstance().onAudioFileNames(1, audioFileNamesInfo);
            } else {
                UteListenerManager.getInstance().onAudioFileNames(2, new AudioFileNamesInfo());
            }
            // Both buffers are cleared after the final packet, whether or not the check passed.
            fileNamesPayload = new byte[0];
            fileNamesRaw = new byte[0];
        } else {
            int packetDataLength = data.length - 5;
            byte[] packetData = new byte[packetDataLength];
            System.arraycopy(data, 5, packetData, 0, packetDataLength);
            if (type == 0) {
                fileNamesPayload = packetData;
                fileNamesRaw = data;
            } else {
                fileNamesPayload = ByteDataUtil.getInstance().copyTwoArrays(fileNamesPayload, packetData);
                fileNamesRaw = ByteDataUtil.getInstance().copyTwoArrays(fileNamesRaw, data);
            }
        }
    }

    /**
     * Reports a password-setting result with code 101. The bytes after offset 4 are decoded as an
     * ASCII password only when the result byte is 1; otherwise the password is empty.
     */
    private void handleSetAudioFilePassword(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int result = data[4] & 0xFF;
        String password = "";
        if (result == 1) {
            int nameLength = data.length - 5;
            byte[] passwordData = new byte[nameLength];
            System.arraycopy(data, 5, passwordData, 0, nameLength);
            password = GBUtils.getInstance().asciiByteToString(passwordData);
        }
        UteListenerManager.getInstance().onAudioPasswordState(101, new AudioPasswordInfo(result, password));
    }

    /**
     * The maximum transfer size is a big-endian 16-bit value in bytes 4–5, e.g. 01 F4 gives 500.
     */
    private void handleDialContentSize(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int maxPacketSize = ((data[4] & 0xFF) << 8 | (data[5] & 0xFF));
        LogUtils.i("读取蓝牙单次传输最大字节 maxPacketSize = " + maxPacketSize);
        UteListenerManager.getInstance().onDeviceSize(101, maxPacketSize);
    }

    /**
     * Reads a length-prefixed string and then a big-endian 32-bit size right after it; with a
     * length byte of 3, the size is read from bytes 8–11.
     */
    private void handleDialPartContentSize(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int stringLength = boundedLength((data[4] & 0xFF), data, 5);
        byte[] dialCodeArray = new byte[stringLength];
        System.arraycopy(data, 5, dialCodeArray, 0, stringLength);
        int sizeOffset = 5 + stringLength;
        long dialSize = ((long) (data[sizeOffset] & 0xFF) << 24 |
                (long) (data[sizeOffset + 1] & 0xFF) << 16 |
                (long) (data[sizeOffset + 2] & 0xFF) << 8 |
                (long) (data[sizeOffset + 3] & 0xFF));
        UteListenerManager.getInstance().onDeviceSize(102, dialSize);
    }

    /**
     * Unlike the other password replies, this one does not cancel the timeout. Everything from
     * offset 4 on is decoded as an ASCII file name and reported with code 103 and a fixed result
     * of 1.
     */
    private void handleGetAudioFilePassword(byte[] data) {
        int nameLength = data.length - 4;
        byte[] nameData = new byte[nameLength];
        System.arraycopy(data, 4, nameData, 0, nameLength);
        String audioFileName = GBUtils.getInstance().asciiByteToString(nameData);
        UteListenerManager.getInstance().onAudioPasswordState(103, new AudioPasswordInfo(1, audioFileName));
    }

    /**
     * Same decoding as handleSetAudioFilePassword, reported with code 102 instead of 101.
     */
    private void handleSetAudioFilePasswordResult(byte[] data) {
        CommandTimeOutUtils.getInstance().cancelTimer();
        int result = data[4] & 0xFF;
        String password = "";
        if (result == 1) {
            int nameLength = data.length - 5;
            byte[] passwordData = new byte[nameLength];
            System.arraycopy(data, 5, passwordData, 0, nameLength);
            password = GBUtils.getInstance().asciiByteToString(passwordData);
        }
        UteListenerManager.getInstance().onAudioPasswordState(102, new AudioPasswordInfo(result, password));
    }

    /**
     * Clamps a length read from a packet to the bytes available after offset, never below zero;
     * e.g. a declared 10 with a 12-byte buffer and offset 5 gives 7.
     */
    private static int boundedLength(int declaredLength, byte[] buffer, int offset) {
        return Math.max(0, Math.min(declaredLength, buffer.length - offset));
    }

    /**
     * Swaps each adjacent byte pair and copies a trailing odd byte unchanged, e.g. A B C becomes B
     * A C; null or empty input yields a new empty array.
     */
    public static byte[] swapBytePairs(byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i += 2) {
            if (i + 1 < data.length) {
                result[i] = data[i + 1]; // 偶数位存奇数位内容
                result[i + 1] = data[i]; // 奇数位存偶数位内容
            } else {
                result[i] = data[i];
            }
        }
        return result;
    }
}
