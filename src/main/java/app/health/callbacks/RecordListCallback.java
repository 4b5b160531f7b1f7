/*
 * Unwraps the item list from a RecordListResponse and hands it to a ResultCallback for RecordItem
 * lists, forwarding failures as code and message. The class implements the raw NetworkCallback
 * type, so onSuccess receives Object and casts it.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.RecordListResponse;
import com.selbedex.crabapple.iot.model.RecordItem;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

import app.login.network.ResultCallback;
import kotlin.collections.EmptyList;

/** Converts {@code RecordListResponse} to {@code List<RecordItem>}. */
public final class RecordListCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<List<RecordItem>> callback;

    public RecordListCallback(ResultCallback<List<RecordItem>> flashRecordingListCallback) {
        this.callback = flashRecordingListCallback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean specialError) {
        this.callback.onError(errorCode, errorMsg);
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
        // A body that is not a RecordListResponse throws ClassCastException here, since the raw
        // interface type gives no compile-time check.
        RecordListResponse response = (RecordListResponse) o;
        List list;
        // Both a null response and a response whose list is null become Kotlin's empty list, so
        // the receiver never gets null from this path.
        if (response == null || (list = response.getList()) == null) {
            list = EmptyList.INSTANCE;
        }
        this.callback.onSuccess(list);
    }
}
