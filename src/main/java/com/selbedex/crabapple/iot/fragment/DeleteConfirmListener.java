/*
 * Runs when the user confirms a delete in a CommonDialog, in one of two modes set by the
 * constructor used. In recording mode it asks the fragment's view model to delete the item for the
 * device id in the fragment arguments, then closes the swiped-open row at the stored position. In
 * contact mode it removes matching contacts from the fragment's contact data, refreshes the list
 * and syncs.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.BaseBundle;

import com.selbedex.crabapple.iot.model.ContactItem;
import com.selbedex.crabapple.iot.model.RecordItem;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui2.CommonDialog;
import app.ui.SwipeDeleteCallback;

/**
 * 删除确认监听器
 * 处理用户确认删除操作
 * Also the confirm handler for deleting a contact (the second constructor). The dialog is
 * dismissed first, so it closes even when the delete is skipped.
 */
public final class DeleteConfirmListener extends Lambda implements Function1 {
    public final FlashRecordingFragment fragment;

    public DeleteConfirmListener(int itemPosition,
                                 FlashRecordingFragment flashRecordingFragment,
                                 RecordItem recordItem) {
        super(1);
        fragment = flashRecordingFragment;
        item = recordItem;
        position = itemPosition;
        contactFragment = null;
        contactItem = null;
    }

    public DeleteConfirmListener(ContactListFragment contactListFragment, ContactItem contactItem) {
        super(1);
        fragment = null;
        item = null;
        position = 0;
        this.contactFragment = contactListFragment;
        this.contactItem = contactItem;
    }

    /**
     * 确认删除处理
     * 执行删除操作
     */
    @Override
    public final Object invoke(Object it) {
        CommonDialog dialog = (CommonDialog) it;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        // A non-null contactFragment selects contact mode. The recording fields are null in that
        // mode, so this check has to come first.
        if (contactFragment != null) {
            ContactListFragment contactlistfragment = contactFragment;
            // During a running sync the confirm only closes the dialog. With the watch
            // disconnected it shows a toast and removes nothing.
            if (!contactlistfragment.isSyncing()) {
                if (!WatchSdkManager.INSTANCE.isConnected()) {
                    contactlistfragment.showToast("设备未连接，请先连接");
                } else if (CollectionsKt.removeAll(
                        contactlistfragment.getCData().getContacts(),
                        new ContactMatchPredicate(contactItem))) {
                    // Refresh and sync run only if removeAll dropped at least one contact matching
                    // contactItem. With no match it returns false and nothing follows.
                    contactlistfragment.refreshContactList();
                    contactlistfragment.syncContacts("删除成功");
                }
            }
            return Unit.INSTANCE;
        }

        FlashRecordingViewModel viewModel = fragment.getViewModel();
        BaseBundle arguments = fragment.getArguments();
        String deviceId;
        // A missing bundle or device_id key gives an empty device id, never null.
        if (arguments == null || (deviceId = arguments.getString("device_id")) == null) {
            deviceId = "";
        }
        viewModel.deleteFlashRecording(item, deviceId);

        // 通知SwipeDeleteCallback删除操作
        SwipeDeleteCallback<RecordItem> swipeDeleteCallback = fragment.swipeDeleteHelper;
        if (swipeDeleteCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeDeleteHelper");
            throw null;
        }
        // The list itself reloads later, when the view model reports success to the fragment's
        // delete-result observer.
        swipeDeleteCallback.removeOpenItem(position);
        return Unit.INSTANCE;
    }

    public final RecordItem item;
    public final int position;
    public final ContactListFragment contactFragment;
    public final ContactItem contactItem;
}
