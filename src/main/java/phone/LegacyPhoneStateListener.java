package phone;

import android.telephony.PhoneStateListener;

import com.selbedex.crabapple.iot.notification.NotificationChannels;

/**
 * Call state through the pre-Android 12 PhoneStateListener (also kept on Huawei/Honor devices):
 * each change, with the incoming number when the system gives it, goes to NotificationChannels.
 */
public final class LegacyPhoneStateListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        NotificationChannels.handleCallState(state, "PhoneStateListener", phoneNumber);
    }
}
