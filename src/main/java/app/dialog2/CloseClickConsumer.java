/*
 * Rx consumer for the close icon's click stream. It acts like the cancel button: it dismisses the
 * owning dialog, then runs its onCancel callback.
 */
package app.dialog2;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class CloseClickConsumer<T> implements Consumer {
    public final Object clickedView;
    public final AiSaveConfirmDialog owner;

    public CloseClickConsumer(ImageView imageView, AiSaveConfirmDialog aiSaveConfirmDialog) {
        this.clickedView = imageView;
        this.owner = aiSaveConfirmDialog;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        View view = (View) this.clickedView;
        AiSaveConfirmDialog aiSaveConfirmDialog = this.owner;
        // dismiss() does not trigger the cancel listener, so the onCancel call below is the only
        // one for this click.
        aiSaveConfirmDialog.dismiss();
        aiSaveConfirmDialog.onCancel.invoke();
    }
}
