package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.ExBluetoothDevice;

/**
 * Has three methods, so implementers need a class, not a lambda.
 */
public interface OnBluetoothSearchListener {

    /**
     * Starts
     */
    void start();
    /**
     * Bluetooth search
     *
     * @param device bluetoothDevice
     */
    void search(ExBluetoothDevice device);

    /**
     * The scan ends
     */
    void end();
    
}
