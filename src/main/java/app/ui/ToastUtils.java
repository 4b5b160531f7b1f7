/*
 * Shows short toasts from any thread using the static appContext. Nothing is shown while
 * appContext is null or when the message is blank. On the main looper the toast is shown directly;
 * on any other thread a ToastRunnable is posted to a Handler on the main looper.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    public static final ToastUtils INSTANCE = new ToastUtils();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Context appContext;
    public static Toast toast;

    public static void show2(String message) {
        show2(INSTANCE, message);
    }

    public static void show2(ToastUtils toastUtils, String message) {
        Context context = appContext;
        if (context != null && !kotlin.text.StringsKt.isBlank(message)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, message, 0).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                mainHandler.post(new ToastRunnable(context, message, 0));
            }
        }
    }
}
