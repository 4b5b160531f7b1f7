/*
 * Rx consumer for the exit-without-save button. Each throttled click dismisses the owning dialog,
 * then runs onExitWithoutSave.
 */
package app.dialog2;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class ExitClickConsumer<T> implements Consumer {
    public final Object clickedView;
    public final AiSaveConfirmDialog owner;

    public ExitClickConsumer(TextView textView, AiSaveConfirmDialog aiSaveConfirmDialog) {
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
        aiSaveConfirmDialog.onExitWithoutSave.invoke();
    }
}
