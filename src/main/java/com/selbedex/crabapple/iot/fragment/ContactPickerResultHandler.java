/*
 * Serves three callback roles, each reading target as a different type: pull to refresh reloads
 * the watch face adapter of a WatchFaceCenterFragment, accept forwards a value to WatchSdkManager
 * through the target function, and an activity result from the contact picker adds a contact to a
 * ContactListFragment. The contact flow reads the picked row, normalises number and name, then
 * checks sync state, connection, the ten-contact limit, duplicates and WristbandContacts
 * validation before adding and syncing. Each role assumes target was built for it; any other type
 * throws ClassCastException.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import app.ui3.WatchFaceOnlineAdapter;
import androidx.activity.result.ActivityResultCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.htsmart.wristband2.bean.WristbandContacts;
import com.selbedex.crabapple.iot.model.ContactItem;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Closeable;
import java.util.ArrayList;

public final class ContactPickerResultHandler implements ActivityResultCallback, OnRefreshListener, Consumer {
    public final int which;
    public final Object target;

    public ContactPickerResultHandler(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        WatchFaceCenterFragment fragment = (WatchFaceCenterFragment) this.target;
        WatchFaceOnlineAdapter adapter = fragment.watchFaceAdapter;
        // An adapter that was never assigned throws UninitializedPropertyAccessException instead
        // of failing later with a NullPointerException.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("watchFaceAdapter");
            throw null;
        }
        adapter.refresh();
    }

    @Override
    public final void accept(Object o) {
        // target must be a Function1 here; the handler call receives both the function and the
        // emitted value.
        WatchSdkManager.invokeHandler((Function1) target, o);
    }

    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own internals, is
    // not kept; the library runs its own copy.)

    @Override
    public final void onActivityResult(Object o) {
        ContactListFragment fragment = (ContactListFragment) this.target;
        ActivityResult result = (ActivityResult) o;
        int resultCode = result.getResultCode();
        Intent intent = result.getData();
        ContactItem item = null;
        Uri data;
        if (intent != null) {
            data = intent.getData();
        } else {
            data = null;
        }
        // Only a result code of -1 (RESULT_OK) with a content URI is read; a cancelled picker
        // leaves item null, so nothing below runs.
        if (data != null && resultCode == -1) {
            // data1 and display_name are the contacts provider's columns for the phone number and
            // the contact's name.
            String[] projection = {"data1", "display_name"};
            Cursor cursor = fragment.requireContext().getContentResolver().query(data, projection, null, null, null);
            if (cursor != null) {
                Closeable closeable = cursor;
                try {
                    // Only the first row is used; an empty cursor or a missing column leaves item
                    // null without a toast.
                    if (cursor.moveToFirst()) {
                        int numberIndex = cursor.getColumnIndex("data1");
                        int nameIndex = cursor.getColumnIndex("display_name");
                        if (numberIndex >= 0 && nameIndex >= 0) {
                            String rawNumber = cursor.getString(numberIndex);
                            String name = "";
                            String number;
                            if (rawNumber != null) {
                                // Spaces and hyphens are removed and the ends trimmed, so " 12-34
                                // 56 " becomes "123456".
                                number = StringsKt.trim(rawNumber.replace(" ", "").replace("-", "")).toString();
                            } else {
                                number = null;
                            }
                            if (number == null) {
                                number = "";
                            }
                            String rawName = cursor.getString(nameIndex);
                            String trimmedName;
                            if (rawName != null) {
                                trimmedName = StringsKt.trim(rawName).toString();
                            } else {
                                trimmedName = null;
                            }
                            if (trimmedName != null) {
                                name = trimmedName;
                            }
                            // A name or number that is empty after cleanup shows a toast instead
                            // of creating the item.
                            if (name.length() != 0 && number.length() != 0) {
                                item = new ContactItem(name, number);
                            } else {
                                fragment.showToast("\u65e0\u6cd5\u8bfb\u53d6\u8be5\u8054\u7cfb\u4eba");
                            }
                        }
                    }
                } catch (Throwable e) {
                    // On any error the cursor is closed with the error attached and the error
                    // rethrown; the normal path closes it below with no cause.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(closeable, e);
                    }
                }
                CloseableKt.closeFinally(closeable, null);
            }
        }
        // Nothing is added while the fragment is syncing.
        if (item != null && !fragment.isSyncing()) {
            if (!WatchSdkManager.INSTANCE.isConnected()) {
                fragment.showToast("");
            } else {
                ContactListFragment.ContactData adapter = fragment.getCData();
                // The limit check runs before the duplicate check, so with ten contacts even a
                // duplicate gets the limit toast; nine contacts still allow one more.
                if (adapter.getContacts().size() >= 10) {
                    fragment.showToast("\u6700\u591a\u53ef\u6dfb\u52a0 10 \u4f4d\u5e38\u7528\u8054\u7cfb\u4eba");
                } else {
                    java.util.List contacts = adapter.getContacts();
                    boolean duplicate = false;
                    for (Object contact : contacts) {
                        // Duplicates are found by number alone, so the same number under another
                        // name is still rejected.
                        if (Intrinsics.areEqual(((ContactItem) contact).getNumber(), item.getNumber())) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        fragment.showToast("\u8be5\u53f7\u7801\u5df2\u5728\u5e38\u7528\u8054\u7cfb\u4eba\u4e2d");
                    } else if (WristbandContacts.validate(item.getName(), item.getNumber()) == null) {
                        fragment.showToast("\u8054\u7cfb\u4eba\u4fe1\u606f\u4e0d\u5408\u6cd5");
                    } else {
                        // The list is changed before the UI is redrawn and the sync starts, so
                        // both see the new contact.
                        adapter.getContacts().add(item);
                        fragment.refreshContactList();
                        fragment.syncContacts("");
                    }
                }
            }
        }
    }
}
