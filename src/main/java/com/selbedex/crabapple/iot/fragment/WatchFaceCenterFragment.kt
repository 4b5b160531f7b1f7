/*
 * Shows a three-column grid of online watch faces from paged data, lets the user apply one, and
 * keeps a refresh layout in step with the paging load states. Paging data from the view model is
 * submitted to the adapter. The adapter's combined load states then flow back through a private
 * collector, which toggles the loading overlay, the empty view and the refresh and load-more
 * indicators. A selection calls the view model's applyWatchFace, and its result, error and loading
 * LiveData drive the overlay and the toasts.
 */
package com.selbedex.crabapple.iot.fragment

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.ToastUtils
import app.ui.ViewUtils
import app.ui3.WatchFaceOnlineAdapter
import app.viewmodels.factory.WatchFaceCenterViewModelFactory
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentWatchFaceCenterBinding
import com.selbedex.crabapple.iot.viewmodel.WatchFaceCenterViewModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WatchFaceCenterFragment : BaseFragment<FragmentWatchFaceCenterBinding>() {

    private val viewModel by viewModels<WatchFaceCenterViewModel>{ WatchFaceCenterViewModelFactory()}

    /**
     * Assigned only in initViews. initObservers and initListeners both read it, so they depend on
     * initViews having run first, or the access throws.
     */
    lateinit var watchFaceAdapter: WatchFaceOnlineAdapter

    /**
     * Written by LoadStateEmitter from the append state's endOfPaginationReached and read by the
     * load-more listener.
     */
    @JvmField var isNoMoreData = false

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentWatchFaceCenterBinding {
        return FragmentWatchFaceCenterBinding.inflate(inflater, container, false)
    }

    override fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when a newer PagingData arrives, so
            // only the latest generation reaches the adapter.
            viewModel.watchFacePagingData.collectLatest { pagingData ->
                watchFaceAdapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so collection stops with the view.
            watchFaceAdapter.loadStateFlow.collect(LoadStateEmitter(this@WatchFaceCenterFragment))
        }
        viewModel.applyResult.observe(viewLifecycleOwner) { success ->
            hideLoading()
            if (success) {
                // Rebinds every visible item after a successful apply.
                watchFaceAdapter.notifyDataSetChanged()
                ToastUtils.show2("表盘应用成功")
            }
        }
        viewModel.applyError.observe(viewLifecycleOwner) { errorMsg ->
            hideLoading()
            if (errorMsg.isNotEmpty()) {
                ToastUtils.show2(errorMsg)
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { (isLoading, tip) ->
            if (isLoading) {

                // If the dialog is already showing, only its tip text changes, so showLoading is
                // not called a second time.
                mParentBinding.iosLoadingDialog.dialogLoadingView.isVisible.let {
                    if (it) {
                        mParentBinding.iosLoadingDialog.tipTextView.text = tip
                    } else {
                        showLoading(tip)
                    }
                }
            } else {
                hideLoading()
            }
        }
        viewModel.errorMsg.observe(viewLifecycleOwner) { msg ->
            if (msg.isNotEmpty()) {
                ToastUtils.show2(msg)
            }
        }
    }

    override fun initViews() {
        binding.rvWatchFace.layoutManager = GridLayoutManager(
            requireContext(), 3
        )
        watchFaceAdapter = WatchFaceOnlineAdapter()
        binding.rvWatchFace.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ViewUtils.dpToPxInt(14),
                false
            )
        )
        binding.rvWatchFace.adapter = watchFaceAdapter
        watchFaceAdapter.onSelectListener = WatchFaceOnlineAdapter.OnlineSelectListener {
            viewModel.applyWatchFace(it)
        }
        watchFaceAdapter.onCancelListener = WatchFaceOnlineAdapter.OnlineCancelListener {
            // post runs the reset on a later main-thread pass rather than inside the adapter's own
            // callback.
            binding.rvWatchFace.post {
                watchFaceAdapter.resetSelected()
                ToastUtils.show2("已清除选择")
            }
        }
    }

    override fun initListeners() {
        binding.refreshLayout.setOnRefreshListener {
            // Restarts paging from the first page. The resulting refresh state ends the pull
            // indicator in LoadStateEmitter.
            watchFaceAdapter.refresh()
        }
        // Handles only the exhausted case. Otherwise this listener starts nothing itself;
        // LoadStateEmitter finishes the indicator once the append state settles.
        binding.refreshLayout.setOnLoadMoreListener {
            if (isNoMoreData) {
                it.finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }
        }
    }

    /**
     * Maps each CombinedLoadStates emission to UI changes, handling the refresh state first and
     * then the append state from the same emission.
     */
    private class LoadStateEmitter(private val fragment:WatchFaceCenterFragment) : FlowCollector<CombinedLoadStates>{
        override suspend fun emit(value: CombinedLoadStates) {
            when (val refreshState = value.refresh) {
                is LoadState.Loading -> {
                    // On a first load with no items, the full overlay is shown. When items are
                    // already listed, they stay visible and only the empty view is hidden.
                    if (fragment.watchFaceAdapter.itemCount == 0) {
                        fragment.showLoading(null)
                    } else {
                        fragment.binding.layoutEmpty.isVisible = false
                    }
                }

                is LoadState.NotLoading -> {
                    fragment.hideLoading()
                    fragment.binding.refreshLayout.finishRefresh(true)
                    // The empty view appears only if the settled refresh left zero items, for
                    // example when the first page comes back empty.
                    fragment.binding.layoutEmpty.isVisible = fragment.watchFaceAdapter.itemCount == 0

                }

                is LoadState.Error -> {
                    fragment.hideLoading()
                    fragment.binding.refreshLayout.finishRefresh(false)
                    // After a failed refresh, any earlier items stay visible, and the empty view
                    // shows only when there are none.
                    fragment.binding.layoutEmpty.isVisible = fragment.watchFaceAdapter.itemCount == 0
                    ToastUtils.show2(refreshState.error.message ?: "加载失败")
                }
            }

            when (val appendState = value.append) {
                is LoadState.Loading -> {

                }
                is LoadState.NotLoading -> {
                    // True once the source reports its last page. setNoMoreData then stops the
                    // layout from offering further load-more.
                    if (appendState.endOfPaginationReached) {
                        // No more data, stop progress indicator
                        fragment.isNoMoreData = true
                        fragment.binding.refreshLayout.setNoMoreData(true)
                        fragment.binding.refreshLayout.finishLoadMore(true)
                    } else {
                        // Continue to load more data
                        fragment.isNoMoreData = false
                        fragment.binding.refreshLayout.finishLoadMore(true)
                    }
                }
                is LoadState.Error -> {
                    // Stop loading when error occurs
                    fragment.binding.refreshLayout.finishLoadMore(false)
                    ToastUtils.show2(appendState.error.message ?: "加载失败")
                }
            }

        }


    }


}
