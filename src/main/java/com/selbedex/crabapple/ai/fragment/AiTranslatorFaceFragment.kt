/*
 * Runs the face-to-face translation screen. It shows the source and target languages from a shared
 * view model and a paged list of past sessions from the face view model, and it starts a session
 * after checking audio permission. Every throttled click first calls finishEditing, so a tap
 * either closes an open title edit or performs its action, never both. The editing and selection
 * ids live in the face view model, and observers copy them into the adapter, which redraws only
 * the old and new rows. Paging load states drive the loading overlay, the empty state, the
 * delete-all button and the refresh layout's indicators.
 */
package com.selbedex.crabapple.ai.fragment

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FaceCallbackAdapter
import app.callbacks.FaceHistoryEditAction
import app.callbacks.FaceHistoryItemAction
import app.callbacks.FaceHistoryOpenDetail
import app.callbacks.FaceHistoryScrollAction
import app.callbacks.FaceHistoryTitleUpdate
import app.callbacks.FaceHistoryTouchListener
import app.callbacks.FaceLanguagePickerCallback
import app.callbacks.FacePermissionCallback
import app.callbacks.RefreshFaceHistoryListener
import app.callbacks.SharedFlags
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.TransLangItem
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorFaceViewModel
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorSharedViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiTranslatorFaceBinding
import com.jakewharton.rxbinding4.view.clicks
import app.dialog2.NoteDeleteConfirmDialog
import app.ai.factory.AiTranslatorFaceViewModelFactory
import app.ai.ui.FaceHistoryAdapter
import app.ai.ui.FaceTitleLambda
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ai.session.LanguagePopupMenu
import com.therouter.router.Navigator
import app.ui.StackTraceConsumer as ConsumerCallback
import app.ui.PermissionRequester

class AiTranslatorFaceFragment : BaseFragment<FragmentAiTranslatorFaceBinding>() {

    /**
     * Menu checked by loadLangDictThen, which returns early while it is showing, so a second tap
     * cannot start another dictionary load.
     */
    var dictRequest: LanguagePopupMenu? = null

    /**
     * Set to true when append paging reports the end of pagination, and reset to false on a normal
     * append or on a history refresh event.
     */
    var isRefreshing = false
    @JvmField var hasLoadedHistory = false

    // faceViewModel 使用独立的 ViewModelFactory
    val sharedViewModel: AiTranslatorSharedViewModel by viewModels()
    /** The face translator's view model, under the name the Java callbacks use. */
    val viewModel: AiTranslatorFaceViewModel get() = faceViewModel

    /**
     * Scoped to this fragment and built by the factory, so the view model outlives configuration
     * changes but not the fragment.
     */
    val faceViewModel: AiTranslatorFaceViewModel by viewModels {
        AiTranslatorFaceViewModelFactory()
    }

    /**
     * Assigned in initViews. onResume checks isInitialized because it can run before this is set.
     */
    lateinit var faceHistoryAdapter: FaceHistoryAdapter

    /**
     * Passes the container only for layout parameters, with attachToRoot set to false.
     */
    override fun createContentBinding(inflater: LayoutInflater, layout: FrameLayout): FragmentAiTranslatorFaceBinding {
        return FragmentAiTranslatorFaceBinding.inflate(inflater, layout, false)
    }

    /**
     * Each of the four item callbacks and the scroll action wraps this fragment, so adapter events
     * come back to its view models and finishEditing.
     */
    override fun initViews() {

        // 初始化面对面历史适配器
        faceHistoryAdapter = FaceHistoryAdapter(
            FaceHistoryOpenDetail(this),
            FaceHistoryEditAction(this),
            FaceHistoryTitleUpdate(this),
            FaceHistoryItemAction(this)
        )
        faceHistoryAdapter.setScrollAction(FaceHistoryScrollAction(this))

        binding.rvFaceHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = faceHistoryAdapter
            // With no animator, the notifyItemChanged calls from the selection and editing
            // observers redraw rows without the change animation.
            itemAnimator = null
            this.isFocusableInTouchMode = true
            // 在事件分发之前处理编辑状态的结束
            addOnItemTouchListener(HistoryTouchInterceptor())
        }

        // 为需要结束编辑状态的区域设置统一的触摸监听
        val touchListener = FaceHistoryTouchListener(this)
        // Touches on any of these areas are sent to the shared listener, so tapping outside the
        // list can also end an open title edit.
        val views = listOf(
            binding.root,
            binding.layoutLanguageSelector,
            binding.tvHistoryTitle,
            binding.tvDeleteAllHistory,
            binding.btnStartFace,
            binding.refreshLayout
        )
        views.forEach { view ->
            view.isClickable = true
            view.setOnTouchListener(touchListener)
        }
    }

    // RecyclerView 触摸拦截器，用于在触摸事件分发之前处理编辑状态
    inner class HistoryTouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Works on ACTION_DOWN while a row is being edited. Suppose row "A" is being edited. A
         * down on row "B" ends the edit and returns true, so B never receives the tap. A down on
         * A's iv_edit or layout_title leaves the edit open. A down anywhere else, including empty
         * space, ends the edit but returns false.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // 如果当前有正在编辑的项目，且按下的是其他项目，则结束编辑并拦截事件
            val editingSessionId = faceHistoryAdapter.editingSessionId
            // findChildViewUnder gives null over empty space. The chain then becomes null, so the
            // comparison with true yields false and the event is not intercepted here.
            val shouldIntercept = editingSessionId != null &&
                    e.action == MotionEvent.ACTION_DOWN &&
                    rv.findChildViewUnder(e.x, e.y)?.let { child ->
                        // 检查是否是其他项目
                        val viewHolder = rv.getChildViewHolder(child)
                        viewHolder is FaceHistoryAdapter.FaceHistoryViewHolder &&
                                viewHolder.sessionId != editingSessionId
                    } == true

            if (shouldIntercept) {
                // 结束编辑状态
                finishEditing()
                // 返回 true 以拦截事件
                return true
            }

            // 按下点不在当前编辑项的编辑按钮或标题区域内时结束编辑，但不拦截事件
            val adapter = faceHistoryAdapter
            val currentEditingId = adapter.editingSessionId
            var shouldFinish = true
            if (currentEditingId != null && e.action == MotionEvent.ACTION_DOWN) {
                val child = rv.findChildViewUnder(e.x, e.y)
                if (child != null) {
                    val viewHolder = rv.getChildViewHolder(child)
                    val editView = if (viewHolder is FaceHistoryAdapter.FaceHistoryViewHolder &&
                        viewHolder.sessionId == currentEditingId
                    ) child.findViewById<View>(R.id.iv_edit) else null
                    if (editView != null && adapter.isTouchInView(editView, e)) {
                        shouldFinish = false
                    } else {
                        val titleView = child.findViewById<View>(R.id.layout_title)
                        if (titleView != null) {
                            shouldFinish = !adapter.isTouchInView(titleView, e)
                        }
                    }
                }
            } else {
                // When no edit is open, or for move and up events, nothing is finished, so drags
                // pass through untouched.
                shouldFinish = false
            }
            if (shouldFinish) {
                finishEditing()
            }
            // Returns false, so the rows and their children still receive this event after the
            // edit has ended.
            return false
        }
    }

    /**
     * throttleFirst keeps the first tap and drops any tap within the next 500 ms. Errors go to the
     * aliased consumer instead of crashing the stream.
     */
    override fun initListeners() {
        // 交换语言
        binding.ivSwapLanguage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!finishEditing()) {
                    sharedViewModel.swapLanguages()
                }
            }, ConsumerCallback)

        binding.tvSourceLanguage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!finishEditing()) {
                    val targetLangCode = sharedViewModel.targetLanguage.value?.code
                    val useLangCode = sharedViewModel.targetLanguage.value?.code
                    // currentName is a lambda, so the picker reads the language name at the moment
                    // it calls the lambda, not when the tap happened.
                    loadLangDictThen(binding.tvSourceLanguage, { sharedViewModel.sourceLanguage.value?.name ?: "" },
                        targetLangCode, useLangCode) { item -> sharedViewModel.setSourceLanguage(item) }
                }
            }, ConsumerCallback)

        binding.tvTargetLanguage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!finishEditing()) {
                    val targetLangCode = sharedViewModel.sourceLanguage.value?.code
                    val useLangCode = sharedViewModel.sourceLanguage.value?.code
                    loadLangDictThen(binding.tvTargetLanguage, { sharedViewModel.targetLanguage.value?.name ?: "" },
                        targetLangCode, useLangCode) { item -> sharedViewModel.setTargetLanguage(item) }
                }
            }, ConsumerCallback)

        binding.btnStartFace.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!finishEditing()) {
                    // Starts at once if recording is already granted. Otherwise it asks for
                    // RECORD_AUDIO with a rationale and hands the result to
                    // FacePermissionCallback.
                    if (PermissionRequester.hasAudioPermission(requireActivity())) {
                        startFaceSession()
                    } else {
                        PermissionRequester.requestPermissions(requireActivity(), listOf("android.permission.RECORD_AUDIO"), "需要获取录音权限以进行面对面同传", FacePermissionCallback(this@AiTranslatorFaceFragment), false)
                    }
                }
            }, ConsumerCallback)

        binding.tvDeleteAllHistory.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (!finishEditing()) {
                    val actionCallback = { faceViewModel.clearAllHistory() }
                    // requireContext throws when the fragment is detached, so the dialog is shown
                    // only while it is added.
                    if (isAdded) {
                        NoteDeleteConfirmDialog.show(requireContext(), actionCallback)
                    }
                }
            }, ConsumerCallback)

        // 设置刷新和加载更多监听器
        binding.refreshLayout.setOnRefreshListener(
            RefreshFaceHistoryListener(this)
        )
        // Load-more events go to FaceCallbackAdapter, and pull-to-refresh goes to
        // RefreshFaceHistoryListener. Both wrap this fragment.
        binding.refreshLayout.setOnLoadMoreListener(
            FaceCallbackAdapter(this)
        )
    }

    override fun initObservers() {

        // 源语言变化
        sharedViewModel.sourceLanguage.map { if (it.code == "zh") TransLangItem("中文", "zh") else it }
            .observe(viewLifecycleOwner) { langItem ->
                binding.tvSourceLanguage.text = langItem.name
            }

        // 目标语言变化
        sharedViewModel.targetLanguage.map { if (it.code == "zh") TransLangItem("中文", "zh") else it }
            .observe(viewLifecycleOwner) { langItem ->
                binding.tvTargetLanguage.text = langItem.name
            }

        // 观察面对面历史数据流
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives. The view
            // lifecycle scope stops collection when the view is destroyed.
            faceViewModel.faceHistoryPagingData.collectLatest { pagingData ->
                faceHistoryAdapter.submitData(pagingData)
            }
        }

        // 监听加载状态
        viewLifecycleOwner.lifecycleScope.launch {
            // 根据加载状态更新刷新状态
            faceHistoryAdapter.loadStateFlow
                .collect { loadStates ->
                    when (loadStates.refresh) {
                        is LoadState.Loading -> {
                            // The overlay appears only when the list is empty. A refresh over
                            // existing rows keeps them visible without the overlay.
                            if (faceHistoryAdapter.itemCount == 0) {
                                showLoading()
                            }
                        }
                        is LoadState.NotLoading -> {
                            hideLoading()
                            binding.refreshLayout.finishRefresh(true)
                            // With zero items the list is hidden, the empty layout is shown and
                            // delete-all is disabled and drawn at half opacity. With one or more
                            // items the reverse applies.
                            val isEmpty = faceHistoryAdapter.itemCount == 0
                            binding.rvFaceHistory.visibility = if (isEmpty) View.GONE else View.VISIBLE
                            binding.layoutHistoryEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                            binding.tvDeleteAllHistory.isEnabled = !isEmpty
                            binding.tvDeleteAllHistory.alpha = if (isEmpty) 0.5f else 1.0f
                            hasLoadedHistory = true
                        }
                        is LoadState.Error -> {
                            hideLoading()
                            // The explicit cast is needed because Kotlin will not smart-cast a
                            // property declared in another module.
                            val error = (loadStates.refresh as LoadState.Error).error
                            binding.refreshLayout.finishRefresh(false)
                            showToast(error.message ?: "加载失败")
                        }
                    }

                    // 处理加载更多状态
                    when (loadStates.append) {
                        is LoadState.NotLoading -> {
                            if (loadStates.append.endOfPaginationReached) {
                                isRefreshing = true // 已无更多数据
                                binding.refreshLayout.setNoMoreData(true)
                                binding.refreshLayout.finishLoadMore(true)
                            } else {
                                isRefreshing = false
                                binding.refreshLayout.finishLoadMore(true)
                            }
                        }
                        is LoadState.Error -> {
                            // 加载更多失败
                            binding.refreshLayout.finishLoadMore(false)
                            showToast((loadStates.append as LoadState.Error).error.message ?: "加载失败")
                        }
                        is LoadState.Loading -> {}
                    }
                }
        }

        // Clears the no-more-data flag before refreshing, so that load-more works again on the
        // reloaded list.
        faceViewModel.historyRefreshEvent.observe(viewLifecycleOwner) {
            // 更新刷新状态
            isRefreshing = false
            binding.refreshLayout.setNoMoreData(false)
            hasLoadedHistory = true
            faceHistoryAdapter.refresh()
        }

        // Example: the selection moves from "A" to "B". The adapter stores "B", finds A at index 3
        // and B at index 0 in the loaded snapshot, and redraws rows 3 and 0. An id missing from
        // the snapshot gives -1 and is skipped, and an unchanged id does nothing.
        faceViewModel.selectedHistoryId.observe(viewLifecycleOwner) { newId ->
            faceHistoryAdapter.apply {
                val oldId = selectedSessionId
                if (oldId != newId) {
                    selectedSessionId = newId
                    val list = snapshot()
                    oldId?.let { id -> list.indexOfFirst { it?.sessionId == id }.takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
                    newId?.let { id -> list.indexOfFirst { it?.sessionId == id }.takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
                }
            }
        }

        // Same steps as for selection. The adapter's editingSessionId set here is the value that
        // HistoryTouchInterceptor and finishEditing read.
        faceViewModel.editingHistoryId.observe(viewLifecycleOwner) { newId ->
            faceHistoryAdapter.apply {
                val oldId = editingSessionId
                if (oldId != newId) {
                    editingSessionId = newId
                    val list = snapshot()
                    oldId?.let { id -> list.indexOfFirst { it?.sessionId == id }.takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
                    newId?.let { id -> list.indexOfFirst { it?.sessionId == id }.takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
                }
            }
        }

        // Null or blank messages are ignored, so clearing the message does not produce an empty
        // toast.
        faceViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                if (!it.isNullOrBlank()) {
                    showToast(it)
                }
            }
        }

        faceViewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                if (!it.isNullOrBlank()) {
                    showToast(it)
                }
            }
        }

        // A null value counts as false and hides the overlay.
        faceViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Returns true only when the view model reports an edit and a row for the adapter's editing id
     * is attached. Callers then drop the tap. The holder's finishEditing runs only if its bound
     * item still has that id. Only attached children are scanned, so an edited row scrolled off
     * screen returns false and the tap goes ahead.
     */
    fun finishEditing(): Boolean {
        if (faceViewModel.editingHistoryId.value == null) return false
        val adapter = faceHistoryAdapter
        val recyclerView = binding.rvFaceHistory
        val sessionId = adapter.editingSessionId

        if (sessionId != null) {
            // 尝试查找对应的 ViewHolder
            for (i in 0 until recyclerView.childCount) {
                val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                if (holder is FaceHistoryAdapter.FaceHistoryViewHolder && holder.sessionId == sessionId) {
                    val item = holder.item
                    if (item != null && item.sessionId == holder.adapter.editingSessionId) {
                        holder.finishEditing(holder.binding.etContent, FaceTitleLambda(holder.adapter, item))
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * 加载语言字典并显示语言选择菜单的通用方法
     *
     * @param onLanguageSelected 语言选择回调函数
     */
    fun loadLangDictThen(
        anchor: TextView,
        currentName: () -> String,
        targetLangCode: String?,
        useLangCode: String?,
        onLanguageSelected: (TransLangItem) -> Unit
    ) {
        // Skipped when detached or when a language menu is already open, which prevents stacked
        // menus.
        if (!isAdded || dictRequest?.isShowing == true) return

        // The overlay is shown before the asynchronous dictionary load. FaceLanguagePickerCallback
        // receives the result, along with the anchor and the selection handler.
        showLoading()
        faceViewModel.loadTransLangDict(
            1,
            FaceLanguagePickerCallback(this@AiTranslatorFaceFragment, targetLangCode, useLangCode, anchor, currentName, onLanguageSelected)
        )
    }

    fun startFaceSession() {

        // Opens the session route with both language names as extras. A missing language is sent
        // as an empty string.
        Navigator("/ai/face/session").apply {
            extras.apply {
                putString("sourceLanguage", sharedViewModel.sourceLanguage.value?.name ?: "")
                putString("targetLanguage", sharedViewModel.targetLanguage.value?.name ?: "")
            }
        }.navigation(requireActivity())
    }

    /**
     * The first resume only sets SharedFlags.hasResumed, and every later resume refreshes the
     * list. The flag is read from SharedFlags rather than from this instance, so a new instance
     * refreshes on its first resume if the flag was already set.
     */
    override fun onResume() {
        super.onResume()
        if (::faceHistoryAdapter.isInitialized) {
            // 首次之后的每次恢复都刷新历史列表
            val hasResumed = SharedFlags.hasResumed
            SharedFlags.hasResumed = true
            if (hasResumed) {
                faceHistoryAdapter.refresh()
            }
        }
    }
}
