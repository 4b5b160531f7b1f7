package a;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * The route map that TheRouter's build plugin generates from the @Route paths of the activities:
 * each path the app navigates to and the activity that opens for it.
 */
public final class RouterMap__TheRouter__376640136 {
    public static final String TAG = "Created by TheRouter, do not edit";

    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/about", "com.selbedex.crabapple.mine.activity.AboutActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/dialog", "com.selbedex.crabapple.ai.activity.AiChatActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/face/history/detail", "com.selbedex.crabapple.ai.activity.AiFaceHistoryDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/face/session", "com.selbedex.crabapple.ai.activity.AiFaceSessionActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/health", "com.selbedex.crabapple.ai.activity.AiHealthActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/health/chat", "com.selbedex.crabapple.ai.activity.AiHealthDialogActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/note", "com.selbedex.crabapple.ai.activity.AiNoteActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/note/detail", "com.selbedex.crabapple.ai.activity.AiNoteDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/note/session", "com.selbedex.crabapple.ai.activity.AiNoteSessionActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/simultaneous/history/detail", "com.selbedex.crabapple.ai.activity.AiSimultaneousHistoryDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/simultaneous/session", "com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/ai/translator", "com.selbedex.crabapple.ai.activity.AiTranslatorTextActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/bindPhone", "com.selbedex.crabapple.login.activity.BindPhoneActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/bloodOxygenSetting", "com.selbedex.crabapple.iot.activity.BloodOxygenSettingActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/chat/list", "com.selbedex.crabapple.ai.activity.ChatListActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/checkout", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/contact_list", "com.selbedex.crabapple.iot.activity.ContactListActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/custom_watch_face/edit", "com.selbedex.crabapple.iot.activity.CustomWatchFaceActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/add", "com.selbedex.crabapple.iot.activity.AddDeviceActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/addBluetooth", "com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/detail", "com.selbedex.crabapple.iot.activity.DeviceDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/heartRate", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/hrv", "com.selbedex.crabapple.iot.activity.HRVActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/oxygen", "com.selbedex.crabapple.iot.activity.OxygenActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/scan", "com.selbedex.crabapple.scan.ScanActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/sleep/report", "com.selbedex.crabapple.iot.activity.SleepReportActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/device/temperature", "com.selbedex.crabapple.iot.activity.TemperatureDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/education/detail", "com.selbedex.crabapple.iot.activity.EducationActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/feedback", "com.selbedex.crabapple.mine.activity.FeedbackActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/forget", "com.selbedex.crabapple.login.activity.ForgetPasswordActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/health_monitor", "com.selbedex.crabapple.iot.activity.HealthMonitorActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/health_reminder", "com.selbedex.crabapple.iot.activity.HealthReminderActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/home", "com.selbedex.crabapple.HomeActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/login", "com.selbedex.crabapple.login.activity.LoginActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/mine/address/edit", "com.selbedex.crabapple.mine.activity.AddressEditActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/mine/address/list", "com.selbedex.crabapple.mine.activity.AddressListActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/oneKeyLogin", "com.selbedex.crabapple.login.activity.OneKeyLoginActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/order/detail", "com.selbedex.crabapple.shop.activity.OrderDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/order/list", "com.selbedex.crabapple.shop.activity.OrderListActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/payment/result", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/phoneNumberLogin", "com.selbedex.crabapple.login.activity.PhoneNumberLoginActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/platform/list", "com.selbedex.crabapple.mine.activity.ThirdPartyPlatformActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/register", "com.selbedex.crabapple.login.activity.RegisterActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/screen_display", "com.selbedex.crabapple.iot.activity.ScreenDisplayActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/search/SearchActivity", "com.selbedex.crabapple.shop.activity.SearchActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/shop/product/detail", "com.selbedex.crabapple.shop.activity.ProductDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/sleep/detail", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/user/points", "com.selbedex.crabapple.mine.activity.PointsRecordActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/user/protocol", "com.selbedex.crabapple.mine.activity.UserProtocolActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/user/sign", "com.selbedex.crabapple.mine.activity.SignInActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/watch_alarm", "com.selbedex.crabapple.iot.activity.WatchAlarmActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/webview", "com.selbedex.crabapple.webview.WebViewActivity", "", ""));
    }
}
