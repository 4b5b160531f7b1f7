/*
 * Listener given one boolean that reports whether a synchronization succeeded.
 */
package com.obdevex.aizo.commend.callback;

public interface OnBtSynchListener {
    void synchResult(boolean success);
}
