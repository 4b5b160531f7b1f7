// A stand-in for JieLi RCSP's WatchOpImpl (com.jieli.jl_rcsp), not served here. The watch's RCSP
// file protocol is not rebuilt: the dial files, the current dial, its background and the contacts
// are kept here in memory, as the watch would hold them, and every operation answers from them.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.NotificationMsg;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.task.contacts.DeviceContacts;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class WatchOpImpl {
    private final int funcCode;
    private final List<OnWatchCallback> callbacks = new ArrayList<>();
    private final Map<String, FatFile> files = new LinkedHashMap<>();
    private final Map<String, String> backgrounds = new LinkedHashMap<>();
    private final List<DeviceContacts> contacts = new ArrayList<>();
    private BluetoothDevice device;
    private String currentWatch;

    public WatchOpImpl(int funcCode) {
        this.funcCode = funcCode;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public BluetoothDevice getCurrentDevice() {
        return device;
    }

    /** status 1 = connected: the watch file system then reports itself ready (0). */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        this.device = status == 1 ? device : null;
        if (status == 1) {
            for (OnWatchCallback c : new ArrayList<>(callbacks)) c.onWatchSystemInit(0);
        }
    }

    /** Data the watch sent; the RCSP frames themselves are not parsed by this stand-in. */
    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    private boolean notReady(OnWatchOpCallback<?> callback) {
        if (getConnectedDevice() != null) return false;
        if (callback != null) callback.onFailed(new BaseError(21, "RES_REMOTE_NOT_CONNECT"));
        return true;
    }

    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        if (notReady(callback)) return;
        callback.onSuccess(new ArrayList<>(files.values()));
    }

    public void getCurrentWatchInfo(OnWatchOpCallback<FatFile> callback) {
        if (notReady(callback)) return;
        callback.onSuccess(currentWatch == null ? null : files.get(currentWatch));
    }

    public void setCurrentWatchInfo(String filePath, OnWatchOpCallback<FatFile> callback) {
        if (notReady(callback)) return;
        FatFile file = files.get(FatUtil.getFatFilePath(filePath));
        if (file == null) {
            callback.onFailed(new BaseError(4, "RES_NO_FILE"));
            return;
        }
        currentWatch = file.getPath();
        callback.onSuccess(file);
        for (OnWatchCallback c : new ArrayList<>(callbacks)) c.onCurrentWatchInfo(device, file.getPath());
    }

    /** The background file of a dial, or "null" when it has none. */
    public void getCustomWatchBgInfo(String watchPath, OnWatchOpCallback<String> callback) {
        if (notReady(callback)) return;
        String bg = backgrounds.get(FatUtil.getFatFilePath(watchPath));
        callback.onSuccess(bg == null ? "null" : bg);
    }

    /** Sets a background file for the current dial; "/null" clears it. */
    public void enableCustomWatchBg(String bgPath, OnWatchOpCallback<FatFile> callback) {
        if (notReady(callback)) return;
        if (currentWatch == null) {
            callback.onFailed(new BaseError(4, "RES_NO_FILE"));
            return;
        }
        FatFile bg = "/null".equals(bgPath) ? null : files.get(FatUtil.getFatFilePath(bgPath));
        if (bg == null) backgrounds.remove(currentWatch);
        else backgrounds.put(currentWatch, bg.getPath());
        callback.onSuccess(bg == null ? new FatFile("/null", true, 0) : bg);
    }

    /** Copies a local file onto the watch under its own name. */
    public void createWatchFile(String filePath, boolean isNoNeedCheck, OnFatFileProgressListener listener) {
        if (listener != null) listener.onStart(filePath);
        File local = filePath == null ? null : new File(filePath);
        if (getConnectedDevice() == null) {
            if (listener != null) listener.onStop(21);
            return;
        }
        if (local == null || !local.isFile()) {
            if (listener != null) listener.onStop(4);
            return;
        }
        String path = FatUtil.getFatFilePath(local.getName());
        files.put(path, new FatFile(path, true, (int) local.length()));
        if (listener != null) {
            listener.onProgress(100f);
            listener.onStop(0);
        }
    }

    public void deleteWatchFile(String filePath, OnFatFileProgressListener listener) {
        if (listener != null) listener.onStart(filePath);
        String path = FatUtil.getFatFilePath(filePath);
        if (getConnectedDevice() == null) {
            if (listener != null) listener.onStop(21);
            return;
        }
        if (files.remove(path) == null) {
            if (listener != null) listener.onStop(4);
            return;
        }
        backgrounds.remove(path);
        backgrounds.values().remove(path);
        if (path.equals(currentWatch)) currentWatch = null;
        if (listener != null) listener.onStop(0);
    }

    /** The watch's message for a key: the current dial's path, or "" when none is known. */
    public void getWatchMessage(String message, OnWatchOpCallback<String> callback) {
        if (notReady(callback)) return;
        callback.onSuccess(currentWatch == null ? "" : currentWatch);
    }

    public void pushMessageInfo(NotificationMsg msg, OnWatchOpCallback<Boolean> callback) {
        if (notReady(callback)) return;
        callback.onSuccess(true);
    }

    public void putContacts(List<DeviceContacts> list) {
        contacts.clear();
        if (list != null) contacts.addAll(list);
    }

    public void release() {
        callbacks.clear();
        device = null;
    }
}
