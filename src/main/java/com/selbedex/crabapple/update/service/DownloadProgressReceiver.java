/*
 * Fans download progress broadcasts out to listeners through one shared instance from
 * Companion.getInstance(). onReceive accepts only the DOWNLOAD_PROGRESS action, reads the progress
 * extra and calls each listener in turn. Once 100 or more arrives, it drops all listeners and
 * unregisters itself from the receiving context, so a later download needs listeners added and the
 * receiver registered again.
 */
package com.selbedex.crabapple.update.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * 下载进度广播接收器
 * 单例模式的广播接收器，用于接收下载进度并通知所有监听器
 */
public final class DownloadProgressReceiver extends BroadcastReceiver {

    /**
     * volatile together with the second null check inside the lock means double-checked creation
     * yields exactly one instance across threads.
     */
    public static volatile DownloadProgressReceiver instance = null;
    public static final Companion Companion = new Companion();

    // 下载进度监听器接口
    public interface DownloadListener {
        void onProgress(int progress);
    }

    /**
     * Copy-on-write, so listeners can be added or removed while onReceive iterates without a
     * ConcurrentModificationException.
     */
    public final java.util.concurrent.CopyOnWriteArrayList<DownloadListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<DownloadListener>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (Intrinsics.areEqual(intent.getAction(), "com.selbedex.crabapple.action.DOWNLOAD_PROGRESS")) {
                // A missing extra reads as 0.
                int progress = intent.getIntExtra("progress", 0);
                try {
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        ((DownloadListener) iterator.next()).onProgress(progress);
                    }
                    if (progress >= 100) {
                        listeners.clear();
                        if (context != null) {
                            context.unregisterReceiver(this);
                        }
                    }
                } catch (Exception e) {
                    // Also catches the IllegalArgumentException that unregisterReceiver throws
                    // when the receiver was not registered on that context.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 伴生对象 - 提供单例实例
     */
    public static final class Companion {
        public Companion() {
        }

        public final DownloadProgressReceiver getInstance() {
            DownloadProgressReceiver downloadProgressReceiver = instance;
            if (downloadProgressReceiver == null) {
                synchronized (this) {
                    downloadProgressReceiver = instance;
                    if (downloadProgressReceiver == null) {
                        downloadProgressReceiver = new DownloadProgressReceiver();
                        instance = downloadProgressReceiver;
                    }
                }
            }
            return downloadProgressReceiver;
        }
    }
}
