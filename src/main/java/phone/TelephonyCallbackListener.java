package phone;

import android.os.Build;
import android.telephony.TelephonyCallback;

import androidx.annotation.RequiresApi;

import com.selbedex.crabapple.iot.notification.NotificationChannels;

/**
 * Call state through TelephonyCallback (Android 12 and later), which gives no number: each change
 * goes to NotificationChannels.
 */
@RequiresApi(Build.VERSION_CODES.S)
public final class TelephonyCallbackListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    @Override
    public void onCallStateChanged(int state) {
        NotificationChannels.handleCallState(state, "TelephonyCallback", null);
    }
}
