/*
 * Shows a paged three-column grid of custom watch faces, feeding the view model's paging stream
 * into the adapter and mapping the adapter's refresh and append load states onto a pull-to-refresh
 * layout, a loading indicator and an empty view. Tapping an item stores it on the watch face
 * utility singleton before opening the edit route, so the edit screen gets the selection through
 * that shared state. A successful apply result reloads the list and shows a toast. The adapter
 * must be assigned in initViews before initObservers touches it.
 */
package com.selbedex.crabapple.iot.fragment

import app.ui3.CustomWatchFaceAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.MultiCallback
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentCustomWatchFaceBinding
import com.selbedex.crabapple.iot.viewmodel.CustomWatchFaceViewModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo
import com.yc.utesdk.watchface.open.WatchFaceUtil
import app.viewmodels.factory.CustomWatchFaceViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.therouter.router.Navigator
import app.ui.ToastUtils
import app.ui.dpToPxInt

/**
 * <pre>
 * @desc 描述：自定义表盘
 */
class CustomWatchFaceFragment : BaseFragment<FragmentCustomWatchFaceBinding>() {

    /**
     * The factory builds the view model, which is scoped to this fragment and so survives view
     * recreation.
     */
    private val viewModel: CustomWatchFaceViewModel by viewModels {
        CustomWatchFaceViewModelFactory()
    }
    /**
     * Reading this before initViews assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var watchFaceAdapter: CustomWatchFaceAdapter

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentCustomWatchFaceBinding {
        // Passing false keeps the inflater from attaching the view itself, so the container only
        // supplies layout params.
        return FragmentCustomWatchFaceBinding.inflate(inflater, container, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initObservers() {
        // Launching on the view lifecycle scope cancels collection when the view is destroyed,
        // even though the fragment itself lives on.
        viewLifecycleOwner.lifecycleScope.launch {

            // collectLatest cancels an in-flight submitData when a newer PagingData generation
            // arrives.
            viewModel.getWatchFacePagingData().collectLatest {
                watchFaceAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            watchFaceAdapter.loadStateFlow.collect { loadStates ->
                // 处理刷新状态
                when (val refreshState: LoadState = loadStates.refresh) {
                    is LoadState.Loading -> {
                        // The full loading indicator appears only on a first load with no items; a
                        // refresh over an existing list keeps it visible.
                        if (watchFaceAdapter.itemCount == 0) {
                            showLoading(null)
                        } else {
                            binding.layoutEmpty.visibility = View.GONE
                        }
                    }

                    is LoadState.NotLoading -> {
                        hideLoading()
                        binding.refreshLayout.finishRefresh(true)
                        // The empty view appears only when a finished refresh leaves zero items.
                        binding.layoutEmpty.isVisible = watchFaceAdapter.itemCount == 0
                    }

                    is LoadState.Error -> {
                        hideLoading()
                        binding.refreshLayout.finishRefresh(false)
                        binding.layoutEmpty.isVisible = watchFaceAdapter.itemCount == 0
                        // Falls back to fixed text when the exception carries no message.
                        ToastUtils.show2(refreshState.error.message ?: "加载失败")
                    }
                }

                // 处理加载更多状态
                when (val appendState = loadStates.append) {
                    is LoadState.Loading -> {}
                    is LoadState.NotLoading -> {
                        // Once paging reports its end, the footer switches to a no-more-data state
                        // and stops further load-more requests.
                        if (appendState.endOfPaginationReached) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                        }
                    }

                    is LoadState.Error -> {
                        // Passing false marks the load-more attempt as failed.
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            }
        }

        viewModel.applyResult.observe(viewLifecycleOwner) { success ->
            if (success) {
                // Reloads from the first page so the list reflects the newly applied face.
                watchFaceAdapter.refresh()
                ToastUtils.show2("表盘应用成功")
            }
        }

        viewModel.applyError.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                ToastUtils.show2(errorMessage)
            }
        }
    }


    override fun initViews() {
        // Three columns; the spacing decoration below uses the same count so gaps line up.
        binding.rvWatchFace.layoutManager = GridLayoutManager(requireContext(), 3)
        watchFaceAdapter = CustomWatchFaceAdapter()
        binding.rvWatchFace.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                14.dpToPxInt(),
                false
            )
        )
        binding.rvWatchFace.adapter = watchFaceAdapter

        //单机选择
        watchFaceAdapter.onSelectListener =
            CustomWatchFaceAdapter.CustomSelectListener { it: WatchFaceCustomInfo ->
                WatchFaceUtil.getInstance().currentWatchFaceCustomInfo = it
                // The selection is passed through the singleton set above, not through navigation
                // arguments.
                Navigator("/custom_watch_face/edit").navigation(requireActivity())
            }
    }

    override fun initListeners() {
        /*新增刷新和加载更多监听*/
        binding.refreshLayout.setOnRefreshListener(MultiCallback(1, this))

        binding.refreshLayout.setOnLoadMoreListener(WatchFaceEventListener())
    }


}
