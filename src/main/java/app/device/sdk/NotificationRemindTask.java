/*
 * Forwards one phone notification to the ring, choosing the SDK call by the source package. A call
 * is sent only when callId still equals the controller's callCount; it replaces any pending
 * reminderDisposable and schedules stopHeartRate on the main thread after 60 seconds. An SMS goes
 * through smsRemind, and any other package goes through appRemind with a numeric type taken from a
 * fixed package table. Each send is skipped when the connection is null.
 */
package app.device.sdk;

import app.devicesync.HealthSyncManager;
import app.devicesync.UteSdkHub;
import com.yc.utesdk.ble.open.UteBleConnection;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class NotificationRemindTask implements Runnable {

    /**
     * The package of the notifying app; it decides which branch run takes.
     */
    public final String packageName;
    /**
     * The call sequence number captured when the task was created, compared with the controller's
     * callCount.
     */
    public final int callId;
    public final RingDeviceController owner;
    public final String message;
    public final String title;
    public final String content;

    public NotificationRemindTask(String packageName, int callId, RingDeviceController owner, String message, String title, String content) {
        this.packageName = packageName;
        this.callId = callId;
        this.owner = owner;
        this.message = message;
        this.title = title;
        this.content = content;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String packageName = this.packageName;
        RingDeviceController ringDeviceController = this.owner;
        String message = this.message;
        String title = this.title;
        String content = this.content;
        boolean isCall = Intrinsics.areEqual(packageName, "com.android.call");
        int type = 4;
        HealthSyncManager healthSyncManager = ringDeviceController.sdkFacade;
        if (isCall) {
            int callCount = ringDeviceController.callCount;
            // Only remind for the call that is still the current one
            if (this.callId == callCount) {
                // Disposing the earlier timer first keeps only one delayed stopHeartRate pending,
                // tied to the latest call.
                Disposable disposable = ringDeviceController.reminderDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                UteSdkHub uteSdkHub = healthSyncManager.bleSession;
                UteBleConnection uteBleConnection = uteSdkHub.bleConnection;
                if (uteBleConnection != null) {
                    uteBleConnection.callRemind(message);
                }
                // The timer is stored so the next call reminder can cancel it before the 60
                // seconds elapse.
                ringDeviceController.reminderDisposable = AndroidSchedulers.mainThread().scheduleDirect(ringDeviceController::stopHeartRate, 60L, TimeUnit.SECONDS);
            }
        } else {
            boolean isSms = Intrinsics.areEqual(packageName, "com.android.mms");
            if (isSms) {
                // Title and content must be non-null here, since length() is called on them. For
                // example, an empty title, message "hi" and content "hello" are sent as title "hi"
                // and body "hello"; with empty content, the body stays the message.
                if (title.length() == 0) {
                    title = message;
                }
                if (content.length() != 0) {
                    message = content;
                }
                UteSdkHub uteSdkHub = healthSyncManager.bleSession;
                UteBleConnection uteBleConnection = uteSdkHub.bleConnection;
                if (uteBleConnection != null) {
                    uteBleConnection.smsRemind(title, message);
                }
            } else {
                // Device reminder type for the notifying app
                switch (packageName) {
                    case "com.sankuai.meituan":
                        type = 102;
                        break;
                    case "com.tencent.mm":
                        type = 2;
                        break;
                    case "com.android.mms":
                        type = 3;
                        break;
                    case "com.android.call":
                        type = 0;
                        break;
                    case "com.ss.android.ugc.aweme":
                        type = 69;
                        break;
                    case "com.tencent.mobileqq":
                        type = 1;
                        break;
                    case "com.sina.weibo":
                        type = 103;
                        break;
                    case "com.eg.android.AlipayGphone":
                        type = 101;
                        break;
                    // Any package not listed keeps the type 4 set at the start of run.
                    default:
                        break;
                }
                UteSdkHub uteSdkHub = healthSyncManager.bleSession;
                UteBleConnection uteBleConnection = uteSdkHub.bleConnection;
                if (uteBleConnection != null) {
                    // For app reminders, only message is sent; title and content are not.
                    uteBleConnection.appRemind(type, message);
                }
            }
        }
    }
}
