/*
 * Shared state for one Alipay payment: a Disposable slot and a fixed log tag.
 */
package app.alipay;

import io.reactivex.rxjava3.disposables.Disposable;

public final class AlipaySession {
    public Disposable disposable;
    public final String tag;

    public AlipaySession() {
        this.tag = "AlipayManager";
    }
}
