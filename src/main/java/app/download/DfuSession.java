/*
 * Tracks one update attempt bound to the band session created at application init, which must be
 * non-null or construction throws. The attempt ends either by starting the update or by reporting
 * a result, and the shared started flag lets only the first of those two calls act. Set the
 * listener and device fields before either call.
 */
package app.download;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.htsmart.wristband2.WristbandApplication;

import app.parser.BandSession;
import io.reactivex.disposables.Disposable;

/**
 * DFU升级session
 */
public final class DfuSession {

  public final BandSession service;

  public boolean started;

  public SessionListener listener;

  public Disposable completion;

  public String deviceName;
  public String deviceAddress;
  public int dfuMode;


  public DfuSession() {

    final BandSession gs = WristbandApplication.e;
    if (gs == null) {

      throw new IllegalStateException(
          "Please init WristbandApplication at first");
    }

    this.service = gs;
  }


  /**
   * 结果发送到上层
   */
  public final void sendResult(int errorCode) {

    // After this or startDfu has run, later calls are ignored, so a late error cannot replace a
    // started update.
    if (started) return;
    started = true;

    final SessionListener listener = this.listener;

    // With no listener the result is dropped, but the session is still marked finished.
    if (listener != null) {

      ((DfuHostListener)listener).host.onResult(
          2,
          errorCode);
    }
  }

  /**
   * 开始升级
   */
  public final void startDfu() {

    if (started) return;
    started = true;

    final BandSession gs = this.service;

    // The band session is released even when no listener exists to schedule the update.
    gs.release();

    final SessionListener listener = this.listener;

    if (listener != null) {

      final String deviceName = this.deviceName;
      final String deviceAddress = this.deviceAddress;
      final int dfuMode = this.dfuMode;

      // 延迟3秒发送开始升级的消息
      final Handler handler = ((DfuHostListener) listener).host.handler;
      Message message = handler.obtainMessage(103);
      // The field values are copied into the Bundle now, so changing the fields later does not
      // alter this message.
      BaseBundle bundle = new Bundle();
      bundle.putString("deviceName", deviceName);
      bundle.putString("deviceAddress", deviceAddress);
      bundle.putInt("dfuMode", dfuMode);
      message.obj = bundle;
      handler.sendMessageDelayed(message, 3000L);
    }
  }
}
