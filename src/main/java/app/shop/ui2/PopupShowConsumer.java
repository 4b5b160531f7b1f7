/*
 * RxJava consumer that shows the payment type popup just above a text view each time it receives
 * an item. The item's value is ignored; only the anchor's on-screen position matters.
 */
package app.shop.ui2;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import app.payment.PaymentTypePopup;
import app.ui.ViewUtils;

public final class PopupShowConsumer<T> implements Consumer {

    public final Object anchor;
    public final PaymentTypePopup popup;

    public PopupShowConsumer(TextView textView, PaymentTypePopup popup) {
        this.anchor = textView;
        this.popup = popup;
    }

    @Override
    public final void accept(Object obj) {
        View anchor = (TextView) this.anchor;
        // getLocationOnScreen fills this array with the anchor's top-left x and y in screen
        // pixels.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        // Shows the popup 130dp above the anchor.
        int y = location[1] - ViewUtils.dpToPxInt(130);
        PopupWindow popup = this.popup;
        if (popup != null) {
            // Gravity 0 (no gravity) makes x and y offsets from the top-left corner.
            popup.showAtLocation(anchor, 0, x, y);
        }
    }
}
