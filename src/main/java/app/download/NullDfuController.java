/*
 * Do-nothing controller built with a null context; register, unregister and start all return
 * without any effect.
 */
package app.download;

import android.bluetooth.BluetoothDevice;

public final class NullDfuController extends DfuController {

  protected NullDfuController() {

    super(null);
  }

  @Override public final void register() {}

  @Override public final void unregister() {}

  @Override public final void start(BluetoothDevice device, String file, boolean foregroundService) {}
}
