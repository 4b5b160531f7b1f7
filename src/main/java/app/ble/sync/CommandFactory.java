/*
 * Groups two unrelated static helpers behind a lazily created shared instance. isCached asks
 * OkDownload's breakpoint store and the file system whether a download task's target file is
 * already complete. buildTextPacket builds a device command: a two-byte header chosen by command
 * number and DeviceMode feature flags, followed by six date bytes when a 12-digit date is given
 * and the device reports the matching feature.
 */
package app.ble.sync;

import java.io.File;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStore;
import download.FileDownloader;

public final class CommandFactory implements core.Component {
    /**
     * Public and writable, so getInstance returns whatever object was last stored here and creates
     * one only while it is null.
     */
    public static CommandFactory instance;

    /**
     * Returns true only when the classification below reaches 3; cases 4 and 5 are kept apart but
     * both yield false. Without a breakpoint entry, and with a persistent, non-dirty store, an
     * existing task file counts as complete with no size check.
     */
    public static boolean isCached(FileDownloader downloadTask) {
        OkDownload downloadManager = OkDownload.with();
        BreakpointStore fileCache = downloadManager.breakpointStore();
        BreakpointInfo cacheEntry = fileCache.get(downloadTask.getId());
        String absolutePath = downloadTask.getFilename();
        File file = downloadTask.getParentFile();
        File taskFile = downloadTask.getFile();
        // 3: fully downloaded, 4: file present but incomplete, 5: state cannot be told
        int i;
        if (cacheEntry != null) {
            // An unchunked entry with no known length cannot be judged complete, so it is
            // undeterminable before any file check.
            if (!cacheEntry.isChunked() && cacheEntry.getTotalLength() <= 0) {
                i = 5;
            } else if (taskFile == null || !taskFile.equals(cacheEntry.getFile()) || !taskFile.exists() || cacheEntry.getTotalOffset() != cacheEntry.getTotalLength()) {
                // With no filename on the task, the entry's own file existing is enough for the
                // partial state; otherwise the task's file must match the entry and exist.
                if (absolutePath == null && cacheEntry.getFile() != null && cacheEntry.getFile().exists()
                        || taskFile != null && taskFile.equals(cacheEntry.getFile()) && taskFile.exists()) {
                    i = 4;
                } else {
                    i = 5;
                }
            } else {
                i = 3;
            }
        } else if (fileCache.isOnlyMemoryCache() || fileCache.isFileDirty(downloadTask.getId())) {
            i = 5;
        } else if (taskFile == null || !taskFile.exists()) {
            // Falls back to the response filename the store holds for this URL, resolved against
            // the task's parent directory; a null name gives 5.
            String filename = fileCache.getResponseFilename(downloadTask.getUrl());
            if (filename == null || !new File(file, filename).exists()) {
                i = 5;
            } else {
                i = 3;
            }
        } else {
            i = 3;
        }
        return i == 3;
    }

    public static CommandFactory getInstance() {
        if (instance == null) {
            instance = new CommandFactory();
        }
        return instance;
    }

    /**
     * Handles commands 1 to 16; any other number leaves both header bytes 0. A 12-character
     * weatherDate containing non-digits makes Integer.parseInt throw NumberFormatException.
     */
    public static byte[] buildTextPacket(int command, java.lang.String weatherDate) {
        int nYear = 0;
        int nMonth = 0;
        int nDay = 0;
        int nHour = 0;
        int nMin = 0;
        byte[] updateDatas = new byte[0];
        if (!android.text.TextUtils.isEmpty(weatherDate) && weatherDate.length() == 12 && com.yc.utesdk.ble.open.DeviceMode.isHasFunction_4(8192)) {
            nYear = java.lang.Integer.parseInt(weatherDate.substring(0, 4));
            nMonth = java.lang.Integer.parseInt(weatherDate.substring(4, 6));
            nDay = java.lang.Integer.parseInt(weatherDate.substring(6, 8));
            nHour = java.lang.Integer.parseInt(weatherDate.substring(8, 10));
            nMin = java.lang.Integer.parseInt(weatherDate.substring(10, 12));
            // Commands 1 and 9 zero hour and minute, command 2 replaces the whole value, and every
            // other command sends the parsed time unchanged.
            if (command != 1) {
                if (command != 2) {
                    if (command == 9) {
                        nMin = 0;
                        nHour = 0;
                    }
                } else {
                    // Command 2 sends the day before the given date at 18:00. Calendar.add carries
                    // across month and year, so day 1 of January becomes the 31st of December a
                    // year earlier. SimpleDateFormat is lenient by default, so a field such as
                    // month 13 rolls over here but not for other commands.
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMddHHmm", java.util.Locale.US);
                    java.util.Date date = null;
                    try {
                        date = sdf.parse(weatherDate);
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date);
                    calendar.add(java.util.Calendar.DATE, -1);
                    java.util.Date date2 = calendar.getTime();
                    java.lang.String dateStr = sdf.format(date2);
                    if (!android.text.TextUtils.isEmpty(dateStr) && dateStr.length() == 12) {
                        nYear = java.lang.Integer.parseInt(dateStr.substring(0, 4));
                        nMonth = java.lang.Integer.parseInt(dateStr.substring(4, 6));
                        nDay = java.lang.Integer.parseInt(dateStr.substring(6, 8));
                        nHour = 18;
                        nMin = 0;
                    } else {
                        nYear = 0;
                        nMonth = 0;
                        nDay = 0;
                        nMin = 0;
                        nHour = 0;
                    }
                }
            } else {
                nMin = 0;
                nHour = 0;
            }
            // The year is split big-endian over two bytes: 2024 gives 2024>>8 = 7 and 2024&255 =
            // 232, stored as -24. Month, day, hour and minute take one byte each.
            updateDatas = new byte[]{(byte) (((nYear & 0xffff) >> 8) & 255), (byte) (nYear & 255), (byte) (nMonth & 255), (byte) (nDay & 255), (byte) (nHour & 255), (byte) (nMin & 255)};
        }
        // Bytes 0 and 1 hold the command header, and bytes 2 to 7 hold the date when present.
        byte[] sendData = updateDatas.length == 6 ? new byte[8] : new byte[2];
        if (updateDatas.length == 6) {
            java.lang.System.arraycopy(updateDatas, 0, sendData, 2, updateDatas.length);
        }
        switch (command) {
            case 1:
                sendData[0] = -78;
                sendData[1] = -6;
                break;
            case 2:
                // With feature 262144 the packet becomes a fixed two-byte array, so any date bytes
                // built above are dropped.
                if (com.yc.utesdk.ble.open.DeviceMode.isHasFunction_4(262144)) {
                    sendData = new byte[]{49, 1};
                    break;
                } else {
                    sendData[0] = -77;
                    sendData[1] = -6;
                    break;
                }
            case 3:
                if (com.yc.utesdk.ble.open.DeviceMode.isHasFunction_2(16384)) {
                    sendData[0] = -9;
                } else {
                    sendData[0] = -26;
                }
                // Commands 3, 11 and 12 share this rule: the second byte is -22 when
                // isHasFunction_9(4096) holds, otherwise the -6 used by most commands.
                if (com.yc.utesdk.ble.open.DeviceMode.isHasFunction_9(4096)) {
                    sendData[1] = -22;
                    break;
                } else {
                    sendData[1] = -6;
                    break;
                }
            case 4:
                sendData[0] = -56;
                sendData[1] = -6;
                break;
            case 5:
                sendData[0] = -73;
                sendData[1] = -6;
                break;
            case 6:
                sendData[0] = -71;
                sendData[1] = -6;
                break;
            case 7:
                sendData[0] = -13;
                sendData[1] = -6;
                break;
            case 8:
                sendData[0] = -12;
                sendData[1] = -6;
                break;
            case 9:
                sendData[0] = -3;
                sendData[1] = -6;
                break;
            case 10:
                sendData[0] = -23;
                sendData[1] = -6;
                break;
            case 11:
                sendData[0] = 59;
                if (com.yc.utesdk.ble.open.DeviceMode.isHasFunction_9(4096)) {
                    sendData[1] = -22;
                    break;
                } else {
                    sendData[1] = -6;
                    break;
                }
            case 12:
                sendData[0] = 52;
                if (com.yc.utesdk.ble.open.DeviceMode.isHasFunction_9(4096)) {
                    sendData[1] = -22;
                    break;
                } else {
                    sendData[1] = -6;
                    break;
                }
            case 13:
                sendData[0] = 88;
                sendData[1] = -6;
                break;
            case 14:
                // A fixed three-byte packet regardless of the date, so the 2-or-8 length rule does
                // not apply to command 14.
                sendData = new byte[]{-21, 2, -6};
                break;
            case 15:
                // Command 15 uses 1 as its second byte instead of -6; any date bytes stay after
                // it.
                sendData[0] = -20;
                sendData[1] = 1;
                break;
            case 16:
                sendData[0] = 92;
                sendData[1] = -22;
                break;
        }
        return sendData;
    }
}
