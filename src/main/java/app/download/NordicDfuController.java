/*
 * Runs firmware updates through the Nordic DFU library with ChatSession as its service class.
 * start first checks whether that service is already running; if it is, it reports code 2147483646
 * to the listener and returns, otherwise it configures an initiator and launches the service.
 * register and unregister attach and detach the empty progress adapter on the library's listener
 * helper.
 */
package app.download;

import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Upgrades the wristband with the nordic sdk.
 */
public final class NordicDfuController extends DfuController {

  public final DfuProgressListener progressListener;

  /**
   * Ensures the running-service code is sent only once across repeated refused starts; a start
   * that finds no service running clears it.
   */
  public volatile boolean serviceRunning;

  public NordicDfuController(Context context) {

    super(context);
    this.progressListener = new DfuProgressAdapter();
  }

  @Override public final void register() {

    DfuServiceListenerHelper.registerProgressListener(
        context,
        progressListener);
  }

  @Override public final void start(BluetoothDevice device, String file, boolean foregroundService) {

    final String serviceClsName = ChatSession.class.getName();
    final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    boolean running = false;
    // Matches running services by class name against ChatSession, the same class later passed to
    // the initiator.
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClsName.equals(service.service.getClassName())) {
        running = true;
        break;
      }
    }
    if (running) {

      if (!serviceRunning) {

        serviceRunning = true;

        final DfuListener listener = this.listener;

        if (listener != null) {

          ((ServiceDfuListener) listener).onResult(2147483646);
        }
      }
      return;
    }

    serviceRunning = false;

    final String mac = device.getAddress();

    DfuServiceInitiator starter = new DfuServiceInitiator(mac)
        .setDeviceName(device.getName())
        .setKeepBond(false)
        .setForceDfu(false);

    starter = starter
        .setPacketsReceiptNotificationsEnabled(false)
        .setPacketsReceiptNotificationsValue(12)
        .setPrepareDataObjectDelay(400L)
        .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

    // The firmware archive is given by file path only, with no Uri.
    starter.setZip(null, file);

    // From Android O the library's notification channel is created and the service runs in the
    // foreground; older versions skip both.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      DfuServiceInitiator.createDfuNotificationChannel(context);
      starter.setForeground(true);
    }
    starter.setDisableNotification(true);
    starter.start(context, ChatSession.class);
  }

  @Override public final void unregister() {

    DfuServiceListenerHelper.unregisterProgressListener(
        context,
        progressListener);
  }
}
