/*
 * Fills in TheRouter's generated hooks for this app. autowiredInject hands the same object to 33
 * per-activity injectors, one after another in a fixed order. initDefaultRouteMap fills the route
 * table by calling addRoute on the generated RouterMap class in this package, which adds one
 * RouteItem for each path. addFlowTask and trojan have empty bodies, so no flow tasks reach the
 * Digraph from here.
 */
package a;

import android.content.Context;

import com.therouter.flow.Digraph;

/**
 * The plain form of what TheRouter's build plugin writes into this class of its library (the library ships it
 * empty): inject hands each object to every *__TheRouter__Autowired class (each checks the object's type), and
 * the route map comes from the app's RouterMap class.
 */
public final class TheRouterServiceProvideInjecter {
    public static boolean asm = true;

    public static void trojan() {
    }

    /**
     * Several injectors here belong to activities that have no path in addRoute, such as
     * AlarmActivity, DailyStepDetailActivity and VocabularyActivity. Field injection therefore
     * does not depend on an activity being routable. Activities left out of this list, such as
     * LoginActivity, get nothing from this method.
     */
    public static void autowiredInject(Object obj) {
        com.selbedex.crabapple.ai.activity.AiFaceHistoryDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.ai.activity.AiFaceSessionActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.ai.activity.AiHealthActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.ai.activity.AiHealthDialogActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.ai.activity.AiNoteDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.ai.activity.AiSimultaneousHistoryDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.ai.activity.ChatListActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.AddDeviceActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.AlarmActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.BloodOxygenSettingActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.DailyStepDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.DeviceDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.DoNotDisturbActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.EducationActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.FlashRecordingActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.HRVActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.HeartRateActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.OxygenActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.ReminderManageActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.SedentaryReminderActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.SleepDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.TemperatureDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.iot.activity.VocabularyActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.login.activity.BindPhoneActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.mine.activity.AddressEditActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.mine.activity.AddressListActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.mine.activity.UserProtocolActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.shop.activity.CheckoutActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.shop.activity.OrderDetailActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.shop.activity.PaymentResultActivity__TheRouter__Autowired.autowiredInject(obj);
        com.selbedex.crabapple.webview.WebViewActivity__TheRouter__Autowired.autowiredInject(obj);
    }

    /**
     * The Digraph is left exactly as it was passed in, because nothing here adds a task to it.
     */
    public static void addFlowTask(Context context, Digraph digraph) {
    }

    /**
     * The RouterMap class is named directly, numeric suffix included, so its name must match the
     * generated class exactly or this file will not compile.
     */
    public static void initDefaultRouteMap() {
        RouterMap__TheRouter__376640136.addRoute();
    }
}
