/*
 * Runs one three-second timeout for Frk OTA commands. setCommandTimeOut records a command code and
 * starts the shared timer, and cancelCommandTimeOut stops it. If the timer finishes first,
 * handleTimeOut runs with the last recorded code: for codes 260 to 263 the first timeout re-sends
 * the matching FrkBleOTAUtils step, and a later one reports OTA state 4.
 */
package com.yc.utesdk.ota;

import util.HandlerThreadFactory;

import app.callbacks.NoteSessionRunnable;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;

import java.util.concurrent.CountDownLatch;

import app.health.callbacks.LogHelper;

public class FrkCommandTimeOutUtils {

    /**
     * Shared by all command codes and reset only when handleTimeOut reports failure, so a retry
     * happens only when the increment brings it to exactly one.
     */
    public static int COMMAND_TIME_OUT_COUNT = 0;
    public int commandType = 0;
    public static volatile FrkCommandTimeOutUtils instance;


    public void cancelCommandTimeOut() {
        HandlerThreadFactory.appendAndLog(new StringBuilder(""), commandType);
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    public void setCommandTimeOut(int commandType) {
        this.commandType = commandType;
        LogHelper.logWithValue("", commandType);
        if (countTimer != null) {
            // CountDownTimer.start restarts the countdown from 3000 ms even if it is already
            // running.
            countTimer.start();
        }
    }

    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture,
                       long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reads the outer field when the timer finishes, so the latest setCommandTimeOut code
            // is the one handled.
            handleTimeOut(commandType);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Built with the instance, so the CountDownTimer's internal Handler binds to the looper of the
     * constructing thread.
     */
    public final MyCount countTimer = new MyCount(3000, 1000);


    // 在主线程中创建实例，完成后释放等待的线程
    public static synchronized void createInstanceOnMainThread(CountDownLatch latch) {
        if (instance == null) {
            instance = new FrkCommandTimeOutUtils();
        }
        // Counting down and then calling notifyAll wakes a thread in getInstance's wait loop. That
        // thread's wait releases the class lock, which lets this synchronized method run.
        latch.countDown();
        FrkCommandTimeOutUtils.class.notifyAll();
    }

    public static FrkCommandTimeOutUtils getInstance() {

        if (instance == null) {
            synchronized (FrkCommandTimeOutUtils.class) {
                if (instance == null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // 当前是主线程
                        instance = new FrkCommandTimeOutUtils();
                    } else {
                        // 当前不是主线程
                        CountDownLatch latch = new CountDownLatch(1);

                        // Off the main thread, this thread waits on the class monitor until the
                        // latch reaches zero.
                        new Handler(Looper.getMainLooper()).post(new NoteSessionRunnable(1, latch));

                        try {
                            while (latch.getCount() > 0) {
                                FrkCommandTimeOutUtils.class.wait();
                            }
                        } catch (InterruptedException e) {
                            // 恢复中断状态
                            Thread.currentThread().interrupt();
                            // After an interrupt the loop is left early, so null can be returned.
                            LogUtils.e("", e);
                        }
                    }
                }
            }
        }
        return instance;
    }

    public final synchronized void handleTimeOut(int commandType) {
        // For example, a first timeout on 261 makes this 1 and re-queries the base address. A
        // second makes it 2, leaves the switch, resets it to zero and reports state 4.
        COMMAND_TIME_OUT_COUNT++;
        LogUtils.i(commandType + "" + COMMAND_TIME_OUT_COUNT + "");
        switch (commandType) {
            case 260:
                //查询芯片型号超时，重试一次
                if (COMMAND_TIME_OUT_COUNT == 1) {
                    FrkBleOTAUtils.getInstance().queryFrkChipType();
                    return;
                }
                break;
            case 261:
                //查询基地址超时，重试一次
                if (COMMAND_TIME_OUT_COUNT == 1) {
                    FrkBleOTAUtils.getInstance().queryBaseStorageAddress();
                    return;
                }
                break;
            case 262:
                //擦除基地址超时，重试一次
                if (COMMAND_TIME_OUT_COUNT == 1) {
                    FrkBleOTAUtils.getInstance().eraseStorageAddress();
                    return;
                }
                break;
            case 263:
                //OTA数据响应超时，再次发送OTA数据
                if (COMMAND_TIME_OUT_COUNT == 1) {
                    FrkBleOTAUtils.getInstance().sendOtaDataSegments();
                    return;
                }
                break;
            default:
                // Other codes increment the counter but neither retry nor report.
                return;
        }
        COMMAND_TIME_OUT_COUNT = 0;
        //重试一次后仍超时，告诉上层OTA异常
        UteListenerManager.getInstance().onBleOtaStateChange(4, 0);

    }

    public int getCommandType() {
        return commandType;
    }


}
