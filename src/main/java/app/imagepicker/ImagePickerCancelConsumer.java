/*
 * Handles a throttled click on the cancel option of the image picker sheet by starting the
 * dialog's animated dismissal, without running the camera or the gallery callback.
 */
package app.imagepicker;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;

public final class ImagePickerCancelConsumer<T> implements Consumer {
    public final Object view;
    public final ImagePickerDialog dialog;

    public ImagePickerCancelConsumer(TextView textView, ImagePickerDialog imagePickerDialog) {
        this.view = textView;
        this.dialog = imagePickerDialog;
    }

    @Override
    public final void accept(Object t) {
        // A null click event throws here before the dialog is touched.
        Intrinsics.checkNotNullParameter((Unit) t, "it");
        TextView textView = (TextView) this.view;
        this.dialog.dismiss();
    }
}
