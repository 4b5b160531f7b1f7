/*
 * Supplies the sort order that the Bluetooth scan list uses when it is re-sorted after each new
 * device.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.model.BluetoothScanItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders scan items by RSSI, strongest signal first.
public final class RssiComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // The arguments are swapped so larger values come first: -40 sorts before -70.
      return ComparisonsKt.compareValues(((BluetoothScanItem) second).getRssi(), ((BluetoothScanItem) first).getRssi());
   }
}
