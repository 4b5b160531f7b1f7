package lookup;

import android.content.Context;

import com.selbedex.crabapple.iot.notification.NotificationSettingsHelper;

import kotlin.jvm.functions.Function1;

/**
 * The delayed caller lookup for an incoming call whose number was not handed in: unless a later
 * call superseded it (requestId no longer the pending count), it reads the newest number from the
 * call log, resolves its contact name and hands both to the callback. attempt is 0 on the first try.
 */
public final class LookupRunnable implements Runnable {
    public final int requestId;
    public final int attempt;
    public final Context context;
    public final Function1 callback;

    public LookupRunnable(int requestId, int attempt, Context context, Function1 callback) {
        this.requestId = requestId;
        this.attempt = attempt;
        this.context = context;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.requestId != NotificationSettingsHelper.pendingCount) {
            return;
        }
        NotificationSettingsHelper.pendingLookup = null;
        String number = NotificationSettingsHelper.hasCallLogPermission(this.context)
                ? NotificationSettingsHelper.queryLastCallNumber(this.context, null, null) : null;
        if (number == null) {
            number = "";
        }
        String name = number.length() > 0 ? NotificationSettingsHelper.lookupContactName(this.context, number) : null;
        this.callback.invoke(new NotificationSettingsHelper.CallInfo(name == null ? "" : name, number));
    }
}
