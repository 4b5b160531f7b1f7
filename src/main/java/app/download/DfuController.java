/*
 * Abstract base for firmware-update controllers: subclasses register and unregister progress
 * listening and launch an update on a device, reporting back through the shared listener field.
 */
package app.download;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public abstract class DfuController {

  public final Context context;

  public DfuListener listener;


  public DfuController(Context context) {

    this.context = context;
  }

  public abstract void register();
  public abstract void unregister();
  public abstract void start(BluetoothDevice device, String file, boolean foregroundService);


  public interface DfuListener {
  }
}
