/*
 * Turns a Boolean network reply into a DialogCallback result. On success it evicts the current
 * user's entries from ChatRepository.pageCache and then reports TRUE. Failures pass code and
 * message through, and the other hooks use the interface defaults.
 */
package app.ai;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.ai.AiDialogActions;
import com.selbedex.crabapple.network.NetworkHelper;
import user.session.UserSession;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Set;

public final class ClearSessionCallback implements NetworkHelper.NetworkCallback<Boolean> {
    public final AiDialogActions.DialogCallback<Boolean> callback;

    public ClearSessionCallback(AiDialogActions.DialogCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // The whichMethod flag is dropped, and the arguments are reordered to (code, message) for
        // the dialog callback.
        callback.onError(code, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Boolean t) {
        // Drop every cached conversation that belongs to the current user
        String userPrefix = UserSession.getUserId() + "_";
        // Matching keys are collected into a separate list before any removal, so the map is never
        // modified while its key view is being iterated.
        Set keys = ((AbstractMap) ChatRepository.pageCache).keySet();
        Iterable keyIterable = (Iterable) keys;
        ArrayList destination = new ArrayList<>();
        for (Object element : keyIterable) {
            String id = (String) element;
            // This prefix test is case-sensitive. With user id 42 the prefix is "42_", so "42_abc"
            // is removed but "420_abc" stays, because the underscore must come right after the id.
            if (StringsKt.startsWith(id, userPrefix, false)) {
                destination.add(element);
            }
        }
        for (String key : (ArrayList<String>) destination) {
            ChatRepository.pageCache.remove(key);
        }
        // The server's Boolean is ignored, so false or null also lead here to TRUE.
        callback.onSuccess(Boolean.TRUE);
    }
}
