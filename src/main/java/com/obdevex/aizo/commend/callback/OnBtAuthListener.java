/*
 * Listener told when authentication starts and then given an integer result.
 */
package com.obdevex.aizo.commend.callback;

public interface OnBtAuthListener {
    void authResult(int result);

    void authStart();
}
