/*
 * Processes the JSON result of a one-key login authorization on behalf of its fragment. If the
 * fragment is detached or its page is inactive, only the auth activity is closed and the result is
 * otherwise ignored. Otherwise the resultCode chooses a branch. One code with a non-blank token
 * starts a single login through the view model, with navigation and error callbacks. Three other
 * codes finish the activity, go to phone login, or do nothing. Every remaining code shows the best
 * available message and falls back to phone login.
 */
package app.login.listeners;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;
import com.selbedex.crabapple.login.viewmodel.LoginViewModel;

import org.json.JSONObject;

import app.ui.ToastUtils;
import user.session.UserSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OneKeyLoginResultTask implements Runnable {
    public final OneKeyLoginFragment fragment;
    public final String time;
    public final JSONObject jObj;

    public OneKeyLoginResultTask(OneKeyLoginFragment oneKeyLoginFragment, String time, JSONObject jSONObject) {
        this.fragment = oneKeyLoginFragment;
        this.time = time;
        this.jObj = jSONObject;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OneKeyLoginFragment oneKeyLoginFragment = this.fragment;
        String str = this.time;
        JSONObject jSONObject = this.jObj;
        Intrinsics.checkNotNullParameter(oneKeyLoginFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$time");
        Intrinsics.checkNotNullParameter(jSONObject, "$jObj");
        // Both checks must pass before any UI work runs; a result that arrives after the fragment
        // leaves or after its page becomes inactive only closes the auth activity, and only when a
        // helper exists.
        if (!oneKeyLoginFragment.isAdded() || !oneKeyLoginFragment.isPageActive) {
            oneKeyLoginFragment.isAdded();
            GenAuthnHelper genAuthnHelper = oneKeyLoginFragment.authHelper;
            if (genAuthnHelper != null) {
                genAuthnHelper.quitAuthActivity();
            }
        } else {
            String resultCode = jSONObject.optString("resultCode");
            // optString returns "" rather than null for a missing key, so a result without a code
            // takes the default path to the failure handling below.
            if (resultCode != null) {
                switch (resultCode) {
                    case "103000": {
                        String token = jSONObject.optString("token");
                        Intrinsics.checkNotNull(token);
                        if (!StringsKt.isBlank(token)) {
                            // authInProgress lets only one login run at a time; a result that
                            // arrives while a login is running is dropped without any UI change.
                            if (!oneKeyLoginFragment.authInProgress) {
                                oneKeyLoginFragment.authInProgress = true;
                                oneKeyLoginFragment.showLoading();
                                // The stored session is cleared before the new login starts, so no
                                // earlier session remains while the one-key login is in flight.
                                UserSession.clearSession();
                                LoginViewModel loginViewModel = (LoginViewModel) oneKeyLoginFragment.viewModelDelegate.getValue();
                                OneKeyLoginNavigateCallback oneKeyLoginNavigateCallback = new OneKeyLoginNavigateCallback(oneKeyLoginFragment);
                                OneKeyAuthErrorCallback oneKeyAuthErrorCallback = new OneKeyAuthErrorCallback(oneKeyLoginFragment);
                                loginViewModel.oneKeyLoginWithCallback(token, "YOUR_APP_ID", "2", oneKeyLoginNavigateCallback, oneKeyAuthErrorCallback);
                                return;
                            }
                            return;
                        }
                        // A blank token counts as a failure: the guard is reset so that a later
                        // attempt can run, loading is hidden, and the user is sent to phone login.
                        oneKeyLoginFragment.authInProgress = false;
                        oneKeyLoginFragment.hideLoading();
                        ToastUtils.show2(ToastUtils.INSTANCE, "获取token为空");
                        oneKeyLoginFragment.navigateToPhoneLogin();
                        return;
                    }
                    case "200020":
                        oneKeyLoginFragment.requireActivity().finish();
                        return;
                    case "200040":
                        oneKeyLoginFragment.navigateToPhoneLogin();
                        oneKeyLoginFragment.showToast("UI资源加载异常");
                        return;
                    // This code returns with no UI change and leaves authInProgress and the
                    // loading state as they were.
                    case "200087":
                        return;
                    default:
                        break;
                }
            }
            // The message falls back from desc to resultString to the fixed text; for example, an
            // empty desc and a resultString of "x" give "x".
            String message = jSONObject.optString("desc");
            if (StringsKt.isBlank(message)) {
                message = jSONObject.optString("resultString");
                if (StringsKt.isBlank(message)) {
                    message = "一键登录失败";
                }
            }
            // As in the blank-token branch, the guard and loading are reset before navigating, so
            // a later result can start a new attempt.
            oneKeyLoginFragment.authInProgress = false;
            oneKeyLoginFragment.hideLoading();
            ToastUtils.show2(ToastUtils.INSTANCE, message);
            oneKeyLoginFragment.navigateToPhoneLogin();
        }
    }
}
