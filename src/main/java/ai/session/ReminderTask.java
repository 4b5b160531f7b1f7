/*
 * Runs one of three deferred actions chosen by kind. For a face-to-face session in READY,
 * RECORDING or RECONNECTING, it arms a 30 s timeout and opens the AI translate socket with mapped
 * language codes. For the alarm screen, it sends pending alarms and queues its sync-timeout task 5
 * s later. For the reminder screen, it aligns the call and app switches with notification-listener
 * access. When access is on, it also rebinds the listener, refreshes reminders, registers the
 * phone listener and pushes each connected device's app-reminder setting.
 */
package ai.session;

import android.view.View;
import android.content.Context;
import android.os.Handler;

import com.selbedex.crabapple.ai.LanguageMapper;
import com.selbedex.crabapple.databinding.FragmentReminderManageBinding;
import com.selbedex.crabapple.iot.fragment.AlarmFragment;
import com.selbedex.crabapple.iot.fragment.AppNotificationAdapter;
import com.selbedex.crabapple.iot.fragment.ReminderManageFragment;
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;
import com.selbedex.crabapple.iot.notification.NotificationChannels;
import com.selbedex.crabapple.iot.notification.NotificationReminder;
import com.selbedex.crabapple.iot.util.MessageReminderCache;
import com.selbedex.crabapple.network.WebSocketManager;
import device.sync.DeviceSdkAdapter;
import device.sync.DeviceHub;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Deferred actions selected by kind. 0 takes a FaceToFaceSession, 1 an AlarmFragment, and any other
 * value a ReminderManageFragment.
 */
public final class ReminderTask implements Runnable {
    public final int kind;
    public final Object target;
    public ReminderTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FaceToFaceSession session = (FaceToFaceSession)(target);
    
                Intrinsics.checkNotNullParameter(session, "this$0");
                // Sessions in any other state, such as CONNECTING, get no new connect or timeout.
                if (session.state == FaceToFaceSession.SessionState.READY || session.state == FaceToFaceSession.SessionState.RECORDING || session.state == FaceToFaceSession.SessionState.RECONNECTING) {
                    // connectPending is set before the socket call, so a timeout that fires
                    // afterwards can see that a connect was attempted.
                    session.connectPending = true;
                    // Removing before posting keeps a single timeout queued, so repeated connects
                    // restart the 30 000 ms window instead of stacking timers.
                    session.handler.removeCallbacks(session.timeoutRunnable);
                    session.handler.postDelayed(session.timeoutRunnable, 30000L);
                    // Both languages are mapped with the same first argument, 1. The socket URL is
                    // the base URL plus ws/v1/connect, and the session is passed as the callback
                    // target together with its appKey and sessionId.
                    String lc = LanguageMapper.INSTANCE.toLanguageCode(1, session.sourceLanguage);
                    String tc = LanguageMapper.INSTANCE.toLanguageCode(1, session.targetLanguage);
                    WebSocketManager.INSTANCE.connectAiTranslate(session.context, com.selbedex.crabapple.network.NetworkClient.webSocketBaseUrl() + "ws/v1/connect", session.appKey, lc, tc, session, WebSocketManager.AiTranslateScene.FACE_TO_FACE, true, session.sessionId);
                }
                break;
            case 1:
                AlarmFragment alarmFragment = (AlarmFragment)(target);
    
                int i = AlarmFragment.ZERO;
                Intrinsics.checkNotNullParameter(alarmFragment, "this$0");
                // The pending alarms are sent before the timeout is armed. checkNotNull throws if
                // the fragment has no syncTimeoutTask set.
                alarmFragment.sendPendingAlarms();
                Handler handler = alarmFragment.handler;
                ReminderTask task = alarmFragment.syncTimeoutTask;
                Intrinsics.checkNotNull(task);
                handler.postDelayed(task, 5000L);
                break;
            default:
                ReminderManageFragment reminderFragment = (ReminderManageFragment)(target);
    
                int i2 = ReminderManageFragment.defaultCode;
                Intrinsics.checkNotNullParameter(reminderFragment, "this$0");
                // A detached fragment is skipped entirely, since requireContext would throw
                // IllegalStateException.
                if (reminderFragment.isAdded()) {
                    Context context = reminderFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    boolean isEnabled = NotificationAccessHelper.isNotificationListenerEnabled(context);
                    // isSaving and the two isUpdating flags read true only during the programmatic
                    // switch changes below.
                    reminderFragment.isSaving = true;
                    // With access on, both switches are set from the cached messageConfig.
                    if (isEnabled) {
                        reminderFragment.updateCallSwitch(reminderFragment.messageConfig);
                        reminderFragment.updateAppSwitch(reminderFragment.messageConfig);
                    } else {
                        reminderFragment.isUpdatingCallUi = true;
                        ((FragmentReminderManageBinding) reminderFragment.getBinding()).switchCall.setChecked(false);
                        ((FragmentReminderManageBinding) reminderFragment.getBinding()).tvCallSubtitle.setVisibility(View.GONE);
                        reminderFragment.isUpdatingCallUi = false;
                        reminderFragment.isUpdatingAppUi = true;
                        ((FragmentReminderManageBinding) reminderFragment.getBinding()).switchApp.setChecked(false);
                        ((FragmentReminderManageBinding) reminderFragment.getBinding()).rvAppList.setVisibility(View.GONE);
                        AppNotificationAdapter appNotificationAdapter = reminderFragment.appAdapter;
                        if (appNotificationAdapter != null) {
                            appNotificationAdapter.enabled = false;
                            appNotificationAdapter.notifyDataSetChanged();
                            reminderFragment.isUpdatingAppUi = false;
                        } else {
                            // An adapter that was never set makes this throw instead of finishing
                            // the update.
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        }
                    }
                    reminderFragment.isSaving = false;
                    // The service work happens only after the switches are updated, and only when
                    // access is on.
                    if (isEnabled) {
                        Context context2 = reminderFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
                        NotificationAccessHelper.requestRebind(context2);
                        NotificationReminder.instance.refresh();
                        Context context3 = reminderFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "requireContext(...)");
                        NotificationChannels.registerPhoneListener(context3);
                        // The cached config is looked up by the normalized address, while the
                        // device is fetched by the raw address. Devices that are missing or not
                        // connected are skipped, so they keep their previous setting.
                        DeviceHub bm = DeviceHub.instance.get();
                        Iterator<String> deviceIterator = bm.getAddresses().iterator();
                        while (deviceIterator.hasNext()) {
                            String address = deviceIterator.next();
                            int i3 = ReminderManageFragment.defaultCode;
                            boolean isAppMessageReminderEnabled = MessageReminderCache.getConfig(ReminderManageFragment.MacAddressUtil.normalizeAddress(address)).isAppMessageReminderEnabled();
                            Intrinsics.checkNotNullParameter(address, "address");
                            DeviceSdkAdapter deviceManager2 = bm.getDevice(address);
                            if (deviceManager2 != null && deviceManager2.isConnected(address)) {
                                deviceManager2.setAppReminderEnabled(isAppMessageReminderEnabled);
                            }
                        }
                    } else {
                        // Without access, a dialog asks the user to grant it instead.
                        reminderFragment.showNotificationPermissionDialog();
                    }
                }
                break;
        }
    }
}
