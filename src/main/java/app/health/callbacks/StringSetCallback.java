/*
 * Turns a list of strings from a network reply into a set for a ResultCallback. Failures are
 * swallowed and reported as a successful empty set, so the receiver never sees onError from this
 * class. The class uses the raw NetworkCallback type, so onSuccess casts its Object argument.
 */
package app.health.callbacks;

import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;
import java.util.Set;

import app.login.network.ResultCallback;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

/** Converts a {@code List<String>} to a {@code Set<String>}; failures yield an empty set. */
public final class StringSetCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<Set<String>> callback;

    public StringSetCallback(ResultCallback<Set<String>> activityCallback) {
        this.callback = (ResultCallback<Set<String>>) (ResultCallback) activityCallback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean specialError) {
        ResultCallback resultCallback = this.callback;
        // The error code, message and specialError flag are discarded; the receiver cannot tell a
        // failure apart from an empty result.
        resultCallback.onSuccess(EmptySet.INSTANCE);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String errorMsg) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object o) {
        List list = (List) o;
        // A null list gives the empty set. Duplicates collapse: ["a","b","a"] yields {"a","b"},
        // and Kotlin's toSet keeps first-seen order.
        Set set = list != null ? CollectionsKt.toSet((Iterable) list) : EmptySet.INSTANCE;
        this.callback.onSuccess(set);
    }
}
