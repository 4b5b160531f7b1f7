/*
 * Process-wide login state held in static fields and mirrored in MMKV storage. Setters write the
 * in-memory value and persist it under keys such as token, refreshToken and user_info; getters
 * prefer the in-memory copy and fall back to storage, with user info kept as Gson JSON. isLoggedIn
 * needs both the stored is_logged_in flag and a non-empty token. clearSession drops the memory
 * copies and removes the four stored keys, while markLoggedIn sets the flag and resets the global
 * token-expired handling.
 */
package user.session;

import com.selbedex.crabapple.iot.model.UserProfile;
import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.mine.model.UserInfo;
import com.selbedex.crabapple.network.GlobalErrorHandler;
import com.google.gson.Gson;

import app.ui.MmkvHolder;
import app.ui.ViewUtils;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();
    public static final Gson gson = new Gson();

    /**
     * Null means not loaded; getToken then reads storage instead.
     */
    public static String token = null;
    public static String refreshToken = null;
    public static UserProfile userProfile = null;
    public static UserInfo userInfo = null;
    /**
     * Only kept in memory here; clearSession resets it to null.
     */
    public static List<Address> addresses = null;

    public static boolean isLoggedIn() {
        if (!MmkvHolder.mmkv.getBoolean("is_logged_in", false)) {
            return false;
        }
        // A missing token reads as the empty string, so it counts as logged out even with the flag
        // set.
        return android.text.TextUtils.isEmpty(getToken()) ^ true;
    }

    public static void setToken(String newToken) {
        Intrinsics.checkNotNullParameter(newToken, "token");
        token = newToken;
        MmkvHolder.mmkv.putString("token", newToken);
    }

    public static String getToken() {
        String cachedToken = token;
        if (cachedToken == null) {
            // Storage is read on every call while token is null, because the result is not stored
            // back in the field.
            String string = MmkvHolder.mmkv.getString("token", "");
            return string == null ? "" : string;
        }
        return cachedToken;
    }

    public static void setRefreshToken(String newRefreshToken) {
        Intrinsics.checkNotNullParameter(newRefreshToken, "refreshToken");
        refreshToken = newRefreshToken;
        MmkvHolder.mmkv.putString("refreshToken", newRefreshToken);
    }

    public static void setUserInfo(UserInfo newUserInfo) {
        Intrinsics.checkNotNullParameter(newUserInfo, "userInfo");
        userInfo = newUserInfo;
        String json = gson.toJson(newUserInfo);
        Intrinsics.checkNotNull(json);
        MmkvHolder.mmkv.putString("user_info", json);
    }

    public static UserInfo getUserInfo() {
        UserInfo cachedInfo = userInfo;
        if (cachedInfo != null) {
            return cachedInfo;
        }
        String string = MmkvHolder.mmkv.getString("user_info", "");
        String json = string == null ? "" : string;
        // A missing key yields the empty string and so null, without parsing.
        if (json.length() == 0) {
            return null;
        }
        UserInfo parsedInfo;
        try {
            parsedInfo = gson.fromJson(json, UserInfo.class);
        } catch (Throwable e) {
            // An unreadable stored value counts as no user info.
            parsedInfo = null;
        }
        // Only a successful parse is cached, so a failed one is tried again on the next call.
        if (parsedInfo != null) {
            userInfo = parsedInfo;
        }
        return parsedInfo;
    }

    /**
     * Returns 0 when no user info is in memory or storage.
     */
    public static int getUserId() {
        UserInfo userInfo2 = userInfo;
        if (userInfo2 != null) {
            Intrinsics.checkNotNullExpressionValue(ViewUtils.gson.toJson(userInfo2, UserInfo.class), "toJson(...)");
        }
        // Loads from storage into the field when absent, so the following getUserInfo returns the
        // cached copy.
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        UserInfo userInfo3 = getUserInfo();
        if (userInfo3 != null) {
            return userInfo3.getUserId();
        }
        return 0;
    }

    public static void markLoggedIn() {
        MmkvHolder.mmkv.putBoolean("is_logged_in", true);
        GlobalErrorHandler.INSTANCE.resetTokenExpiredHandling();
    }

    public static void clearSession() {
        token = null;
        refreshToken = null;
        userInfo = null;
        addresses = null;
        // is_logged_in goes with the tokens, so isLoggedIn reads false until markLoggedIn runs
        // again.
        MmkvHolder.mmkv.removeValuesForKeys(new String[]{"token", "user_info", "is_logged_in", "refreshToken"});
    }

    // The address marked as default, else the first one.
    public static Address getDefaultAddress() {
        Object obj;
        List<Address> list = addresses;
        if (list != null) {
            Iterator<Address> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // isDefault is an int flag; only the value 1 marks the default address.
                if (((Address) obj).isDefault() == 1) {
                    break;
                }
            }
            Address address = (Address) obj;
            if (address != null) {
                return address;
            }
        }
        List<Address> list2 = addresses;
        if (list2 != null) {
            // Reached when no address has isDefault 1; an empty list gives null, as does a null
            // list.
            return CollectionsKt.firstOrNull(list2);
        }
        return null;
    }
}
