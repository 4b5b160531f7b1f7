package com.selbedex.crabapple.iot.fragment;

import android.os.BaseBundle;

import com.selbedex.crabapple.iot.model.RecordItem;
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;
import app.cast.Unit;
import app.ui2.CommonDialog;
import functions.Function1;
import intrinsics.Intrinsics;
import intrinsics.Lambda;
import app.ui.SwipeDeleteCallback;

/**
 * 删除确认监听器
 * 处理用户确认删除操作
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
    }

    /**
     * 确认删除处理
     * 执行删除操作
     */
    @Override
    public final Object invoke(Object it) {
        // Invoked with the dialog itself. It closes the dialog first, then sends the delete, then
        // removes the swiped row.
        CommonDialog dialog = (CommonDialog) it;
        Intrinsics.requireParam(dialog, "it");
        dialog.dismiss();

        FlashRecordingViewModel viewModel = fragment.getViewModel();
        BaseBundle arguments = fragment.getArguments();
        String deviceId;
        // Same device id rule as the fragment: missing arguments or a missing key give an empty
        // id.
        if (arguments == null || (deviceId = arguments.getString("device_id")) == null) {
            deviceId = "";
        }
        viewModel.deleteFlashRecording(item, deviceId);

        // 通知SwipeDeleteCallback删除操作
        SwipeDeleteCallback<RecordItem> swipeDeleteCallback = fragment.swipeDeleteHelper;
        if (swipeDeleteCallback == null) {
            Intrinsics.throwUninitialized("swipeDeleteHelper");
            throw null;
        }
        // position was fixed when the dialog was created, not read again at confirm time.
        swipeDeleteCallback.removeOpenItem(position);
        return Unit.INSTANCE;
    }

    public final RecordItem item;
    public final int position;
}
