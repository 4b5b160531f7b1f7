/*
 * Wraps the result of building a BLE package: a state code, where 0 means normal, and the package
 * itself, which is null when only a state is given.
 */
package com.obdevex.aizo.bean;

import app.ble.permission.BlePackage;

public final class BlePkgByteCall {
    private int state;//0:正常
    private BlePackage mBlePkgByte;

    public BlePkgByteCall(int state, BlePackage mBlePkgByte) {
        this.state = state;
        this.mBlePkgByte = mBlePkgByte;
    }

    public BlePkgByteCall(int state) {
        this.state = state;
        this.mBlePkgByte = null;
    }

    public BlePkgByteCall(BlePackage blePackage) {
        this.state = 0;
        this.mBlePkgByte = blePackage;
    }

    public final BlePackage getBlePkgByte() {
        return mBlePkgByte;
    }

    public final int getState() {
        return state;
    }
}
