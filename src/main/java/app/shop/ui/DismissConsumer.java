/*
 * Rx consumer that dismisses the exchange confirm dialog on each emission; the emitted Unit
 * carries no data, and the stored view is only cast.
 */
package app.shop.ui;

import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
public final class DismissConsumer<T> implements Consumer<Unit> {
    public final Object view;
    public final ExchangeConfirmDialog dialog;

    public DismissConsumer(ImageView imageView, ExchangeConfirmDialog exchangeConfirmDialog) {
        this.view = imageView;
        this.dialog = exchangeConfirmDialog;
    }

    @Override
    public final void accept(Unit unit) {
        ImageView imageView = (ImageView) this.view;
        this.dialog.dismiss();
    }
}
