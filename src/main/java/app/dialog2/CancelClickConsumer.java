/*
 * Rx consumer for the cancel button's click stream. Each click that passes the throttle dismisses
 * the owning dialog and then runs its onCancel callback.
 */
package app.dialog2;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class CancelClickConsumer<T> implements Consumer {
    public final Object clickedView;
    public final AiSaveConfirmDialog owner;

    public CancelClickConsumer(TextView textView, AiSaveConfirmDialog aiSaveConfirmDialog) {
        this.clickedView = textView;
        this.owner = aiSaveConfirmDialog;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        TextView textView = (TextView) this.clickedView;
        AiSaveConfirmDialog aiSaveConfirmDialog = this.owner;
        // dismiss() does not fire the dialog's cancel listener, so onCancel runs once, from here.
        aiSaveConfirmDialog.dismiss();
        aiSaveConfirmDialog.onCancel.invoke();
    }
}
