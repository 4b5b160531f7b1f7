/*
 * Rx consumer for the save-and-exit button. Each throttled click dismisses the owning dialog, then
 * runs onSaveAndExit.
 */
package app.dialog2;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class SaveClickConsumer<T> implements Consumer {
    public final Object clickedView;
    public final AiSaveConfirmDialog owner;

    public SaveClickConsumer(TextView textView, AiSaveConfirmDialog aiSaveConfirmDialog) {
        this.clickedView = textView;
        this.owner = aiSaveConfirmDialog;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        TextView textView = (TextView) this.clickedView;
        AiSaveConfirmDialog aiSaveConfirmDialog = this.owner;
        // The dialog is dismissed before the callback, so the callback runs while the dialog is
        // already closing.
        aiSaveConfirmDialog.dismiss();
        aiSaveConfirmDialog.onSaveAndExit.invoke();
    }
}
