/*
 * Shows one toast from a fixed context, message and duration when run. ToastUtils posts it to the
 * main thread, and an exception from creating or showing the toast is printed instead of thrown.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final int duration;

    public ToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String message = this.message;
        try {
            Toast.makeText(context, message, this.duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
