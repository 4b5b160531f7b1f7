/*
 * Runs the Alipay SDK payment when the observable is subscribed. subscribe builds a PayTask on the
 * checkout activity, calls payV2 with the order string, and emits the returned result as one item
 * followed by completion. Any exception is sent through onError instead.
 */
package app.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.selbedex.crabapple.shop.activity.CheckoutActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class AlipaySubscriber implements ObservableOnSubscribe {
    public final Context context;
    public final String orderInfo;
    public final AlipaySession alipaySession;

    public AlipaySubscriber(CheckoutActivity checkoutActivity, String orderInfo, AlipaySession alipaySession) {
        this.context = checkoutActivity;
        this.orderInfo = orderInfo;
        this.alipaySession = alipaySession;
    }

    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        try {
            // The context was set from a CheckoutActivity, so the cast back to Activity for
            // PayTask holds.
            observableEmitter.onNext(new PayTask((Activity) this.context).payV2(this.orderInfo, true));
            observableEmitter.onComplete();
        } catch (Exception e) {
            e.getMessage();
            observableEmitter.onError(e);
        }
    }
}
