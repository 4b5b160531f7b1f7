/*
 * Reacts to a click on the camera option of the image picker sheet. Each throttled Unit event runs
 * the dialog's camera callback when one is set, then starts the dialog's animated dismissal.
 */
package app.imagepicker;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;

public final class ImagePickerCameraConsumer<T> implements Consumer {
    public final Object view;
    public final ImagePickerDialog dialog;

    public ImagePickerCameraConsumer(TextView textView, ImagePickerDialog imagePickerDialog) {
        this.view = textView;
        this.dialog = imagePickerDialog;
    }

    @Override
    public final void accept(Object t) {
        // A null click event throws here, so neither the callback nor the dismissal runs.
        Intrinsics.checkNotNullParameter((Unit) t, "it");
        TextView textView = (TextView) this.view;
        ImagePickerDialog imagePickerDialog = this.dialog;
        Function0<Unit> cameraCallback = imagePickerDialog.cameraCallback;
        if (cameraCallback != null) {
            cameraCallback.invoke();
        }
        // Runs even when no camera callback is set, so the option always closes the sheet; the
        // window itself closes only after the slide-out animation ends.
        imagePickerDialog.dismiss();
    }
}
