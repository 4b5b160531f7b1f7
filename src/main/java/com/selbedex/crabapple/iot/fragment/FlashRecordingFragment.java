/*
 * Shows one device's flash recordings in a refreshable RecyclerView with swipe-to-delete rows. The
 * view model lives in the host activity's store and is reached through getViewModel, and
 * onViewReady starts the first load with the device_id argument. initObservers binds the list,
 * error, delete-result and loading LiveData to the adapter, toasts, reloads and the refresh
 * layout. initViews creates flashRecordingAdapter and swipeDeleteHelper, which the list observer
 * and both dialog buttons read and which throw if still unset. The swipe callback's action opens
 * showDeleteDialog, whose confirm goes through DeleteConfirmListener to the view model, and a true
 * delete result reloads the list.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.RecordAdapter;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.callbacks.MultiCallback;
import app.callbacks.RefreshListenerAdapter;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentFlashRecordingBinding;
import com.selbedex.crabapple.iot.model.RecordItem;
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;
import com.jakewharton.rxbinding4.view.RxView;
import app.ui2.CommonDialog;
import listeners.ItemActionListener;
import app.touch.TouchAreaUtils;
import app.ui.StackTraceConsumer;
import app.ui.SwipeDeleteCallback;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 闪录列表Fragment
 */
public final class FlashRecordingFragment extends BaseFragment<FragmentFlashRecordingBinding> {
    public static final int INITIAL_POSITION = 0;

    /**
     * Creation waits until getViewModel first reads it, because requireActivity only works once
     * the fragment is attached, and it is not attached during construction.
     */
    public final kotlin.Lazy viewModelLazy;
    /**
     * Set in initViews. The list observer and the null checks in initViews throw the
     * uninitialized-property error if it is still null.
     */
    public RecordAdapter flashRecordingAdapter;
    /**
     * Tracks the row left swiped open, with openPosition -1 meaning none. Set in initViews.
     */
    public SwipeDeleteCallback<RecordItem> swipeDeleteHelper;

    public FlashRecordingFragment() {
        super();

        // The view model store owner is the activity, so the recording detail reads the list loaded
        // here; it is held once in ownerLazy.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, this::requireActivity);

        // FactoryProvider.FACTORY wins when it is non-null. Otherwise DefaultFactoryProvider picks
        // a factory from the same activity owner.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FlashRecordingViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(ownerLazy),
                FactoryProvider.FACTORY != null ? FactoryProvider.FACTORY :
                        new DefaultFactoryProvider(this, ownerLazy));
    }

    @Override
    public final FragmentFlashRecordingBinding createContentBinding(LayoutInflater inflater, FrameLayout parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot false, parent only supplies layout params, and the inflated root is
        // not added to it here.
        FragmentFlashRecordingBinding inflate = FragmentFlashRecordingBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void onViewReady() {
        FlashRecordingViewModel viewModel = getViewModel();
        BaseBundle arguments = getArguments();
        String deviceId;
        // A missing arguments bundle or device_id key falls back to an empty string. The delete
        // path and the reload after a delete use the same rule.
        if (arguments == null || (deviceId = arguments.getString("device_id")) == null) {
            deviceId = "";
        }

        // Results arrive through the observers set up in initObservers, not as a return value.
        viewModel.getFlashRecordingsList(true, deviceId);
    }

    @Override
    public final void initObservers() {
        LiveData flashRecordingsList = getViewModel().getFlashRecordingsList();
        // Observing with the view lifecycle removes these observers when the view is destroyed, so
        // a recreated view doesn't stack duplicates.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        final class ListUpdateAction extends Lambda implements Function1 {
            ListUpdateAction() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                List list = (List) p1;
                FlashRecordingFragment fragment = FlashRecordingFragment.this;

                // 重置侧滑状态
                SwipeDeleteCallback swipeDeleteCallback = fragment.swipeDeleteHelper;
                if (swipeDeleteCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeDeleteHelper");
                    throw null;
                } else {
                    int openPosition = swipeDeleteCallback.openPosition;
                    // Any row still swiped open is closed and forgotten before the new items land.
                    // This keeps an open state from the old list from carrying over to whatever
                    // row now sits at that position.
                    if (openPosition != -1) {
                        swipeDeleteCallback.openPosition = -1;
                        swipeDeleteCallback.closeItem(openPosition);
                        swipeDeleteCallback.deleteRect = null;
                    }
                }

                RecordAdapter recordAdapter = fragment.flashRecordingAdapter;
                if (recordAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flashRecordingAdapter");
                    throw null;
                } else {
                    // A null list fails checkNotNull here, after the swipe state has already been
                    // reset.
                    Intrinsics.checkNotNull(list);
                    Collection it = (Collection) list;
                    // toList copies the items, so the adapter keeps its own snapshot rather than
                    // the list held by the LiveData.
                    recordAdapter.setItems(CollectionsKt.toList(it));

                    // An empty list shows tvNoRecording, and any item hides it again.
                    if (it.isEmpty()) {
                        fragment.getBinding().tvNoRecording.setVisibility(View.VISIBLE);
                    } else {
                        fragment.getBinding().tvNoRecording.setVisibility(View.GONE);
                    }

                    return Unit.INSTANCE;
                }
            }
        }

        ListUpdateAction listUpdateAction = new ListUpdateAction();
        flashRecordingsList.observe(lifecycleOwner, new ObserverWrapper(listUpdateAction));

        LiveData errorMessage = getViewModel().getErrorMessage();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();

        final class ErrorMessageAction extends Lambda implements Function1 {
            ErrorMessageAction() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                String msg = (String) p1;
                Intrinsics.checkNotNull(msg);
                // Empty messages produce no toast. For example, "" is skipped, while "timeout"
                // shows "Error: timeout".
                if (msg.length() > 0) {
                    showToast("Error: " + msg);
                }
                return Unit.INSTANCE;
            }
        }

        ErrorMessageAction errorMessageAction = new ErrorMessageAction();
        errorMessage.observe(lifecycleOwner2, new ObserverWrapper(errorMessageAction));

        LiveData deleteSuccess = getViewModel().getDeleteSuccess();
        LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();

        final class DeleteResultAction extends Lambda implements Function1 {
            DeleteResultAction() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                Boolean success = (Boolean) p1;
                // There are three cases: true toasts and reloads, false only toasts, and null
                // matches neither branch and does nothing. areEqual handles the null without
                // throwing.
                if (Intrinsics.areEqual(success, Boolean.TRUE)) {
                    showToast("删除成功");
                    FlashRecordingViewModel viewModel = getViewModel();
                    BaseBundle arguments = getArguments();
                    String deviceId;
                    if (arguments == null || (deviceId = arguments.getString("device_id")) == null) {
                        deviceId = "";
                    }
                    // Reloading with the same true flag as onViewReady repeats the initial load
                    // after a successful delete.
                    viewModel.getFlashRecordingsList(true, deviceId);
                } else if (Intrinsics.areEqual(success, Boolean.FALSE)) {
                    showToast("删除失败");
                }
                return Unit.INSTANCE;
            }
        }

        DeleteResultAction deleteResultAction = new DeleteResultAction();
        deleteSuccess.observe(lifecycleOwner3, new ObserverWrapper(deleteResultAction));

        LiveData loading = getViewModel().isLoading();
        LifecycleOwner lifecycleOwner4 = getViewLifecycleOwner();

        final class LoadingStateAction extends Lambda implements Function1 {
            LoadingStateAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object loading) {
                Boolean isLoading = (Boolean) loading;
                // A null loading value throws here, so only true or false can be handled.
                Intrinsics.checkNotNull(isLoading);
                boolean isLoadingBool = isLoading;
                FlashRecordingFragment fragment = FlashRecordingFragment.this;
                if (isLoadingBool) {
                    fragment.showLoading(null);
                } else {
                    fragment.hideLoading();
                    // Both indicators are finished because a load can begin from either the
                    // pull-to-refresh or the load-more gesture.
                    fragment.getBinding().refreshLayout.finishRefresh(true);
                    fragment.getBinding().refreshLayout.finishLoadMore(true);

                    LiveData hasMoreData = fragment.getViewModel().getHasMoreData();
                    LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();

                    FlashRecordingRefreshAction refreshAction = new FlashRecordingRefreshAction(fragment);
                    // The hasMoreData observer is re-added after every finished load.
                    // removeObservers first drops all hasMoreData observers tied to this view
                    // lifecycle, so only one FlashRecordingRefreshAction is attached at a time.
                    hasMoreData.removeObservers(lifecycleOwner);
                    hasMoreData.observe(lifecycleOwner, new ObserverWrapper(refreshAction));
                }
                return Unit.INSTANCE;
            }
        }

        LoadingStateAction loadingStateAction = new LoadingStateAction();
        loading.observe(lifecycleOwner4, new ObserverWrapper(loadingStateAction));
    }

    @Override
    public final void initViews() {
        RecyclerView rvFlashRecording = getBinding().rvFlashRecording;
        rvFlashRecording.setLayoutManager(new LinearLayoutManager(requireContext()));

        FragmentManager parentFragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "getParentFragmentManager(...)");
        RecordAdapter recordAdapter = new RecordAdapter(parentFragmentManager);
        flashRecordingAdapter = recordAdapter;
        rvFlashRecording.setAdapter(recordAdapter);

        getBinding().refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(1, this));
        getBinding().refreshLayout.setOnLoadMoreListener(new MultiCallback(2, this));

        // The field is read back before the swipe callback is configured. It was assigned just
        // above, so the null branch doesn't run on this path.
        RecordAdapter recordAdapter2 = flashRecordingAdapter;
        if (recordAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flashRecordingAdapter");
            throw null;
        } else {
            final class ItemClickAction extends Lambda implements Function2 {
                ItemClickAction() {
                    super(2);
                }

                @Override
                public final Object invoke(Object position, Object recording) {

                    // The swipe callback supplies the row position and its recording. Both go to
                    // the dialog so that either button can close that row.
                    int itemPosition = ((Number) position).intValue();
                    RecordItem recordItem = (RecordItem) recording;

                    Intrinsics.checkNotNullParameter(recordItem, "recording");
                    FlashRecordingFragment thisFragment = FlashRecordingFragment.this;
                    thisFragment.showDeleteDialog(itemPosition, recordItem);
                    return Unit.INSTANCE;
                }
            }

            ItemClickAction recordItemRecordItemFlashRecordingFragmentItemClickAction = new ItemClickAction();
            Context viewContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "requireContext(...)");
            // ItemClickAction is handed to the callback, which calls it with a position and a
            // RecordItem to open the delete dialog.
            SwipeDeleteCallback swipeDeleteCallback = new SwipeDeleteCallback(recordAdapter2, recordItemRecordItemFlashRecordingFragmentItemClickAction, viewContext);
            swipeDeleteHelper = swipeDeleteCallback;
            swipeDeleteCallback.swipeViewId = R.id.layout_content;
            swipeDeleteCallback.secondaryViewId = R.id.btn_play;
            swipeDeleteCallback.extraPaddingDp = 14;

            RecyclerView rvFlashRecording2 = getBinding().rvFlashRecording;
            Intrinsics.checkNotNullExpressionValue(rvFlashRecording2, "rvFlashRecording");
            swipeDeleteCallback.attachTo(rvFlashRecording2);

            if (flashRecordingAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flashRecordingAdapter");
                throw null;
            } else {
                flashRecordingAdapter.setSwipeViewId(R.id.btn_swipe_delete);
                if (flashRecordingAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flashRecordingAdapter");
                    throw null;
                } else {
                    flashRecordingAdapter.listener = new ItemActionListener(this);
                }
            }

        }
    }

    @Override
    public final void initListeners() {
        ImageView ivBack = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");

        TouchAreaUtils.expandTouchArea(ivBack, 15, 15);
        // throttleFirst lets the first click through and drops any that follow within 500 ms. For
        // example, taps at 0, 200 and 600 ms give back presses at 0 and 600. Stream errors go to
        // StackTraceConsumer.INSTANCE.
        RxView.clicks(ivBack).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new BackClickConsumer(ivBack, this), StackTraceConsumer.INSTANCE);
    }

    public final FlashRecordingViewModel getViewModel() {
        // The first call creates or fetches the activity-scoped view model, and later calls return
        // the cached instance.
        return (FlashRecordingViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Builds a confirm dialog for one recording. The right button deletes through
     * DeleteConfirmListener, and the left one closes the dialog and the swiped row without
     * deleting.
     */
    public final void showDeleteDialog(final int position, final RecordItem item) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        CommonDialog commonDialog = new CommonDialog(requireContext);
        commonDialog.title = "删除闪录";
        commonDialog.content = "确定要删除该闪录吗？";
        // The confirm listener keeps position and item so it can delete the recording and close
        // the same row.
        DeleteConfirmListener positiveAction = new DeleteConfirmListener(position, this, item);
        commonDialog.rightText = "确定";
        commonDialog.rightClickAction = positiveAction;

        final class DeleteDialogAction extends Lambda implements Function1 {
            DeleteDialogAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                CommonDialog it = (CommonDialog) p1;

                Intrinsics.checkNotNullParameter(it, "it");
                // Dismissing first closes the dialog even if swipeDeleteHelper turns out to be
                // unset and the next check throws.
                it.dismiss();
                FlashRecordingFragment flashRecordingFragment = FlashRecordingFragment.this;
                SwipeDeleteCallback swipeDeleteCallback = flashRecordingFragment.swipeDeleteHelper;
                if (swipeDeleteCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeDeleteHelper");
                    throw null;
                }

                // Cancel still closes the open row at position, so the row doesn't stay swiped
                // open after the dialog goes.
                swipeDeleteCallback.removeOpenItem(position);
                return Unit.INSTANCE;
            }
        }

        commonDialog.leftText = "取消";
        commonDialog.leftClickAction = new DeleteDialogAction();
        // Back presses and outside taps don't close the dialog, so the user leaves through one of
        // the two buttons, and each of them closes the swiped row.
        commonDialog.setCancelable(false);
        commonDialog.show();
    }
}
