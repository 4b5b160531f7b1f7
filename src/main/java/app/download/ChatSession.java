package app.download;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The DFU service NordicDfuController starts. Its notification is off, so it opens no activity.
 */
public class ChatSession extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return null;
    }
}
