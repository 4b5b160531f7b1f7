/*
 * Click listener shared by two screens, with kind choosing the branch. Kind 0 builds a
 * five-section diagnostic report for the notification test screen and shows it in a dialog; any
 * other kind asks the password-reset fragment's view model to reset the password. The report rests
 * on three checks: whether notification-listener access is granted, whether the monitor service
 * reports itself connected, and whether DeviceHub reports a connected device. Later sections are
 * derived from those checks. The target must have the type its kind casts to.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selbedex.crabapple.iot.activity.NotificationTestActivity;
import com.selbedex.crabapple.iot.notification.NotificationAccessHelper;
import com.selbedex.crabapple.iot.notification.NotificationMonitorService;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import device.sync.DeviceHub;

import kotlin.jvm.internal.Intrinsics;


import java.util.Set;

public final class DiagnosticClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public DiagnosticClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            NotificationTestActivity activity = (NotificationTestActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The builder gathers the whole report so that one string can be both shown in the
            // dialog and handed to the copy button.
            StringBuilder builder = new StringBuilder("=== \u901a\u77e5\u529f\u80fd\u8bca\u65ad\u62a5\u544a ===\n\n");
            // Read once and reused in sections 1 and 4, so both sections agree even if access
            // changes while the report is built.
            boolean listenerEnabled = NotificationAccessHelper.isNotificationListenerEnabled(activity);
            builder.append("1. \u901a\u77e5\u76d1\u542c\u670d\u52a1\u72b6\u6001: "
                  + (listenerEnabled ? "\u2713 \u5df2\u542f\u7528" : "\u2717 \u672a\u542f\u7528") + "\n");
            Set<String> packageNames = NotificationMonitorService.dialerPackages;
            // listenerConnected is a static flag on the service and is read directly each time it
            // is used, rather than stored in a local like the other two checks.
            builder.append("   \u670d\u52a1\u8fde\u63a5\u72b6\u6001: "
                  + (NotificationMonitorService.listenerConnected ? "\u2713 \u5df2\u8fde\u63a5" : "\u2717 \u672a\u8fde\u63a5")
                  + "\n\n");
            boolean deviceConnected = DeviceHub.Companion.getInstance().isConnected();
            builder.append("2. \u8bbe\u5907\u8fde\u63a5\u72b6\u6001: "
                  + (!deviceConnected ? "\u2717 \u672a\u8fde\u63a5" : "\u2713 \u5df2\u8fde\u63a5") + "\n");
            // A disconnected device adds a warning line directly under its status in section 2, as
            // well as an entry in section 4.
            if (!deviceConnected) {
               builder.append("   \u8b66\u544a: \u8bbe\u5907\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u53d1\u9001\u63d0\u9192\n");
            }
            builder.append("\n3. \u652f\u6301\u7684App\u5217\u8868:\n");
            // Thirteen fixed name and package pairs are listed in array order, one line each, as
            // the name followed by the package in parentheses; the last pair uses a sentinel
            // string in place of a package name.
            Pair[] apps = new Pair[13];
            apps[0] = new Pair<>("\u5fae\u4fe1", "com.tencent.mm");
            apps[1] = new Pair<>("QQ", "com.tencent.mobileqq");
            apps[2] = new Pair<>("\u6296\u97f3", "com.ss.android.ugc.aweme");
            apps[3] = new Pair<>("\u652f\u4ed8\u5b9d", "com.eg.android.AlipayGphone");
            apps[4] = new Pair<>("\u5fae\u535a", "com.sina.weibo");
            apps[5] = new Pair<>("\u6dd8\u5b9d", "com.taobao.taobao");
            apps[6] = new Pair<>("\u4eac\u4e1c", "com.jingdong.app.mall");
            apps[7] = new Pair<>("\u5c0f\u7ea2\u4e66", "com.xingin.xhs");
            apps[8] = new Pair<>("\u54d4\u54e9\u54d4\u54e9", "tv.danmaku.bili");
            apps[9] = new Pair<>("\u7f51\u6613\u4e91\u97f3\u4e50", "com.netease.cloudmusic");
            Pair baiduMap = new Pair<>("\u767e\u5ea6\u5730\u56fe", "com.baidu.BaiduMap");
            Pair meituan = new Pair<>("\u7f8e\u56e2", "com.sankuai.meituan");
            Pair otherApps = new Pair<>("\u5176\u4ed6App", "__other_apps__");
            apps[10] = baiduMap;
            apps[11] = meituan;
            apps[12] = otherApps;
            for (Pair app : CollectionsKt.listOf(apps)) {
               builder.append("   - " + (String) app.getFirst() + " (" + (String) app.getSecond() + ")\n");
            }
            builder.append("\n4. \u5e38\u89c1\u95ee\u9898\u68c0\u67e5:\n");
            // Section 4 adds one failure entry for each of the three checks that is false, so zero
            // to three such entries appear.
            if (!listenerEnabled) {
               builder.append("   \u2717 \u901a\u77e5\u76d1\u542c\u6743\u9650\u672a\u5f00\u542f\n     \u89e3\u51b3\u65b9\u6cd5: \u524d\u5f80 \u8bbe\u7f6e > \u5e94\u7528 > \u7279\u6b8a\u5e94\u7528\u6743\u9650 > \u901a\u77e5\u4f7f\u7528\u6743\n");
            }
            Set<String> monitoredPackages = NotificationMonitorService.dialerPackages;
            if (!NotificationMonitorService.listenerConnected) {
               builder.append("   \u2717 \u901a\u77e5\u76d1\u542c\u670d\u52a1\u672a\u8fde\u63a5\n     \u89e3\u51b3\u65b9\u6cd5: \u91cd\u542f\u5e94\u7528\u6216\u91cd\u65b0\u5f00\u5173\u901a\u77e5\u6743\u9650\n");
            }
            if (!deviceConnected) {
               builder.append("   \u2717 \u667a\u80fd\u8bbe\u5907\u672a\u8fde\u63a5\n     \u89e3\u51b3\u65b9\u6cd5: \u786e\u4fdd\u8bbe\u5907\u5df2\u914d\u5bf9\u5e76\u8fde\u63a5\n");
            }
            // Only when all three checks pass does section 4 get a single success line instead, so
            // the section is never empty.
            if (listenerEnabled && NotificationMonitorService.listenerConnected && deviceConnected) {
               builder.append("   \u2713 \u6240\u6709\u68c0\u67e5\u901a\u8fc7\n");
            }
            // Section 5 is constant text appended last, and toString yields the finished report;
            // the Kotlin check throws if it were null.
            String report = builder.append("\n5. \u8c03\u8bd5\u5efa\u8bae:\n   - \u67e5\u770b\u65e5\u5fd7: adb logcat | grep NotificationMonitor\n   - \u53d1\u9001\u6d4b\u8bd5\u901a\u77e5\uff0c\u89c2\u5bdf\u65e5\u5fd7\u8f93\u51fa\n   - \u786e\u8ba4App\u5728\u767d\u540d\u5355\u4e2d\n   - \u68c0\u67e5\u901a\u77e5\u662f\u5426\u88ab\u7cfb\u7edf\u8fc7\u6ee4\n")
                  .toString();
            Intrinsics.checkNotNullExpressionValue(report, "toString(...)");
            // The neutral button copies the report
            new AlertDialog.Builder(activity)
                  .setTitle("\u8bca\u65ad\u62a5\u544a")
                  .setMessage(report)
                  .setPositiveButton("\u786e\u5b9a", null)
                  .setNeutralButton("\u590d\u5236", new ReportCopyListener(activity, report))
                  .create()
                  .show();
            return;
         }
         default: {
            // Every kind other than 0 lands here, so kind 1 and any unexpected value alike trigger
            // a password reset through the fragment's view model.
            ForgetPasswordStep2Fragment fragment = (ForgetPasswordStep2Fragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.getForgetPasswordViewModel().resetPassword();
            return;
         }
      }
   }
}
