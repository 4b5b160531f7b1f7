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
                FaceToFaceSession this$0 = (FaceToFaceSession)(target);
    
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only READY, RECORDING or RECONNECTING sessions connect. Any other state makes
                // this a no-op.
                if (this$0.state == FaceToFaceSession.SessionState.READY || this$0.state == FaceToFaceSession.SessionState.RECORDING || this$0.state == FaceToFaceSession.SessionState.RECONNECTING) {
                    this$0.connectPending = true;
                    // Removing before posting keeps one 30 s timeout pending. Each run restarts
                    // the 30 s window.
                    this$0.handler.removeCallbacks(this$0.timeoutRunnable);
                    this$0.handler.postDelayed(this$0.timeoutRunnable, 30000L);
                    String lc = LanguageMapper.INSTANCE.toLanguageCode(1, this$0.sourceLanguage);
                    String tc = LanguageMapper.INSTANCE.toLanguageCode(1, this$0.targetLanguage);
                    WebSocketManager.INSTANCE.connectAiTranslate(this$0.context, com.selbedex.crabapple.network.NetworkClient.webSocketBaseUrl() + "ws/v1/connect", this$0.appKey, lc, tc, this$0, WebSocketManager.AiTranslateScene.FACE_TO_FACE, true, this$0.sessionId);
                }
                break;
            case 1:
                AlarmFragment this$02 = (AlarmFragment)(target);
    
                int i = AlarmFragment.ZERO;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Pending alarms are sent before the 5 s timeout is armed. A null syncTimeoutTask
                // throws instead of posting.
                this$02.sendPendingAlarms();
                Handler handler = this$02.handler;
                ReminderTask task = this$02.syncTimeoutTask;
                Intrinsics.checkNotNull(task);
                handler.postDelayed(task, 5000L);
                break;
            default:
                ReminderManageFragment this$03 = (ReminderManageFragment)(target);
    
                int i2 = ReminderManageFragment.defaultCode;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // requireContext throws on a detached fragment, so the whole refresh is skipped
                // unless the fragment is added.
                if (this$03.isAdded()) {
                    Context context = this$03.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    boolean isEnabled = NotificationAccessHelper.isNotificationListenerEnabled(context);
                    // isSaving, and the isUpdating flags below, are raised around the programmatic
                    // switch changes and cleared afterwards. Keep each set/clear pair together.
                    this$03.isSaving = true;
                    if (isEnabled) {
                        this$03.updateCallSwitch(this$03.messageConfig);
                        this$03.updateAppSwitch(this$03.messageConfig);
                    } else {
                        this$03.isUpdatingCallUi = true;
                        ((FragmentReminderManageBinding) this$03.getBinding()).switchCall.setChecked(false);
                        ((FragmentReminderManageBinding) this$03.getBinding()).tvCallSubtitle.setVisibility(View.GONE);
                        this$03.isUpdatingCallUi = false;
                        this$03.isUpdatingAppUi = true;
                        ((FragmentReminderManageBinding) this$03.getBinding()).switchApp.setChecked(false);
                        ((FragmentReminderManageBinding) this$03.getBinding()).rvAppList.setVisibility(View.GONE);
                        AppNotificationAdapter appNotificationAdapter = this$03.appAdapter;
                        if (appNotificationAdapter != null) {
                            appNotificationAdapter.enabled = false;
                            appNotificationAdapter.notifyDataSetChanged();
                            this$03.isUpdatingAppUi = false;
                        } else {
                            // A null appAdapter throws UninitializedPropertyAccessException, so
                            // nothing after this runs.
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        }
                    }
                    this$03.isSaving = false;
                    // With listener access granted, the service is rebound and refreshed and
                    // channels are created. Then each device's saved app-reminder flag is pushed
                    // to it. Devices that are absent or disconnected are skipped.
                    if (isEnabled) {
                        Context context2 = this$03.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
                        NotificationAccessHelper.requestRebind(context2);
                        NotificationReminder.instance.refresh();
                        Context context3 = this$03.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context3, "requireContext(...)");
                        NotificationChannels.registerPhoneListener(context3);
                        DeviceHub bm = DeviceHub.instance.get();
                        Iterator<String> deviceIterator = bm.getAddresses().iterator();
                        while (deviceIterator.hasNext()) {
                            String address = deviceIterator.next();
                            int i3 = ReminderManageFragment.defaultCode;
                            // The cache is keyed by the normalized address, while getDevice takes
                            // the raw one.
                            boolean isAppMessageReminderEnabled = MessageReminderCache.getConfig(ReminderManageFragment.MacAddressUtil.normalizeAddress(address)).isAppMessageReminderEnabled();
                            Intrinsics.checkNotNullParameter(address, "address");
                            DeviceSdkAdapter deviceManager2 = bm.getDevice(address);
                            if (deviceManager2 != null && deviceManager2.isConnected(address)) {
                                deviceManager2.setAppReminderEnabled(isAppMessageReminderEnabled);
                            }
                        }
                    } else {
                        this$03.showNotificationPermissionDialog();
                    }
                }
                break;
        }
    }
}
