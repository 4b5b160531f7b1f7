/*
 * Shows a paged history of AI notes and offers two ways to start one: a live recording or an
 * imported audio file. The view model's paging data flows into historyAdapter. The adapter's load
 * states then drive the loading spinner, the refresh layout's refresh and load-more states, the
 * empty view and the clear-all button. While a row's title is being edited, the view model's
 * editingHistoryId is copied into the adapter. Outside touches, back, import, recording and
 * clear-all first call commitEditingTitle, so a pending title is saved before anything else
 * happens. historyAdapter is lateinit and is assigned in initViews, so the observers and touch
 * handlers need it set before they run.
 */
package com.selbedex.crabapple.ai.fragment

import android.Manifest
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ai.factory.AiNoteViewModelFactory
import app.ai.ui.AiNoteHistoryAdapter
import app.callbacks.AlarmCallbackAdapter
import app.callbacks.AudioPermissionCallback
import app.callbacks.FragmentCallbackAdapter
import app.callbacks.NoteHistoryEditAction
import app.callbacks.NoteHistoryItemClickHandler
import app.callbacks.NoteHistorySessionSelect
import app.callbacks.NoteHistoryTitleUpdate
import app.callbacks.NoteHistoryTouchListener
import app.callbacks.NoteHistoryTypeSwitch
import app.callbacks.RefreshHistoryListener
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument as OpenMultipleDocumentsContract
import app.dialog2.NoteDeleteConfirmDialog
import com.therouter.router.Navigator
import app.touch.TouchAreaUtils
import app.ui.PermissionRequester
import app.ui.StackTraceConsumer
import app.ui.dp
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.viewmodel.AiNoteViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiNoteBinding
import com.jakewharton.rxbinding4.view.clicks
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Hosts the history list; the callback objects built here each receive this fragment.
 */
class AiNoteFragment : BaseFragment<FragmentAiNoteBinding>() {

    /**
     * switchHistory turns a null sessionId into an empty string before opening the detail screen.
     */
    companion object {
        /** Opens a note of the history list (isFromFile for an imported recording). */
        @JvmStatic
        fun switchHistory(fragment: AiNoteFragment, sessionId: String?, isFromFile: Boolean) =
            fragment.openNoteDetail(sessionId.orEmpty(), isFromFile)

        /**
         * MIME filter passed to the document picker; the user can pick a file of any of these
         * types.
         */
        @JvmField
        val SUPPORTED_AUDIO_MIMES = arrayOf(
            "audio/mpeg",
            "audio/wav",
            "audio/x-wav",
            "audio/ogg",
            "audio/basic",
            "audio/x-raw",
            "audio/mp4",
            "audio/opus"
        )
    }

    /**
     * Scoped to this fragment and built through AiNoteViewModelFactory.
     */
    val viewModel: AiNoteViewModel by viewModels { AiNoteViewModelFactory() }
    lateinit var historyAdapter: AiNoteHistoryAdapter
    /**
     * Set from the append load state and reset to false on each historyRefreshEvent.
     */
    var endOfPaginationReached = false
    /**
     * One-shot flag: when true, the next onResume skips its list refresh and then clears the flag.
     */
    var skipResumeRefresh = false

    /**
     * Registered during construction, because AndroidX requires result launchers to be registered
     * before the fragment is created; the picked result goes to FragmentCallbackAdapter.
     */
    private val importLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(OpenMultipleDocumentsContract(), FragmentCallbackAdapter(this))

    /**
     * Inflated without being attached to parent.
     */
    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout): FragmentAiNoteBinding = FragmentAiNoteBinding.inflate(inflater, parent, false)

    override fun initObservers() {
        // 收集分页数据并提交给列表
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives.
            viewModel.noteHistoryPagingData.collectLatest { pagingData ->
                historyAdapter.submitData(pagingData)
            }
        }

        // 监听 LoadState 变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the previous refresh state. An emission caused only by an append change
            // carries an equal refresh state, so isRefresh stays false and the list does not jump
            // to the top.
            var lastLoadState: LoadState? = null
            historyAdapter.loadStateFlow.collect { loadStates ->
                // refresh 状态是否发生变化
                val isRefresh = loadStates.refresh != lastLoadState
                lastLoadState = loadStates.refresh

                when (loadStates.refresh) {
                    is LoadState.Loading -> {
                        // 首次加载或刷新时显示加载状态
                        if (historyAdapter.itemCount == 0) {
                            // The spinner appears only over an empty list, so a refresh of visible
                            // rows leaves them uncovered.
                            showLoading(null)
                        }
                    }
                    is LoadState.NotLoading -> {
                        hideLoading()
                        // Ends the pull-to-refresh animation as successful.
                        binding.refreshLayout.finishRefresh(true)
                        // 滚动到顶部
                        if (isRefresh) {
                            // For example, Loading followed by NotLoading counts as a change, so a
                            // finished refresh scrolls to the first row.
                            binding.rvNoteHistory.scrollToPosition(0)
                        }
                        // 有数据时隐藏空状态，显示列表
                        val isEmpty = historyAdapter.itemCount == 0
                        // The list and the empty view are shown exclusively, based on the
                        // adapter's item count.
                        binding.rvNoteHistory.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        binding.layoutHistoryEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE

                        // 更新一键删除按钮状态
                        binding.tvClearAllHistory.isEnabled = !isEmpty
                        // Half alpha marks the clear-all button as disabled while there is nothing
                        // to delete.
                        binding.tvClearAllHistory.alpha = if (isEmpty) 0.5f else 1f
                    }
                    is LoadState.Error -> {
                        hideLoading()
                        binding.refreshLayout.finishRefresh(false)
                        // Falls back to a fixed message when the error has no message.
                        showToast((loadStates.refresh as LoadState.Error).error.message ?: "加载失败")
                    }
                }

                // 监听加载更多状态
                when (loadStates.append) {
                    is LoadState.Loading -> {
                        // 加载更多中，无需处理
                    }
                    is LoadState.NotLoading -> {
                        val append = loadStates.append
                        // Once paging reports its end, the refresh layout is put into its
                        // no-more-data state; that state is cleared again only on
                        // historyRefreshEvent.
                        if (append.endOfPaginationReached) {
                            // 没有更多数据
                            endOfPaginationReached = true
                            binding.refreshLayout.setNoMoreData(true)  // 设置为无更多数据状态
                            binding.refreshLayout.finishLoadMore(true)
                        } else {
                            endOfPaginationReached = false
                            binding.refreshLayout.finishLoadMore(true)  // 重置状态，允许继续加载
                        }
                    }
                    is LoadState.Error -> {
                        // Marks the load-more attempt as failed.
                        binding.refreshLayout.finishLoadMore(false)
                        showToast((loadStates.append as LoadState.Error).error.message ?: "加载失败")
                    }
                }
            }
        }

        // Clears the end-of-pagination state before refreshing, so load-more works again on the
        // new data.
        viewModel.historyRefreshEvent.observe(viewLifecycleOwner) {
            endOfPaginationReached = false
            binding.refreshLayout.setNoMoreData(false)  // 重置无更多数据状态
            historyAdapter.refresh()
        }
        // Rebinds every row so that both the previously edited row and the newly edited row
        // redraw.
        viewModel.editingHistoryId.observe(viewLifecycleOwner) { sessionId ->
            historyAdapter.editingSessionId = sessionId
            historyAdapter.notifyDataSetChanged()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) showToast(message)
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) showToast(message)
        }
        viewModel.importLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showLoading(null)
            } else {
                hideLoading()
            }
        }
        // A non-null id means an import finished; its note opens as coming from a file.
        viewModel.importResult.observe(viewLifecycleOwner) { noteId ->
            if (noteId != null) {
                openNoteDetail(noteId, isFromFile = true)
            }
        }
    }

    override fun initViews() {
        // History list
        historyAdapter = AiNoteHistoryAdapter(
            NoteHistoryTypeSwitch(this),
            NoteHistorySessionSelect(this),
            NoteHistoryEditAction(this),
            NoteHistoryTitleUpdate(this),
            NoteHistoryItemClickHandler(this)
        )
        // The interceptor added here commits an edit when a touch lands outside the editing row's
        // title area.
        binding.rvNoteHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = historyAdapter
            // With no item animator, refreshes and notifyDataSetChanged redraw rows without
            // animation.
            itemAnimator = null
            isFocusableInTouchMode = true  // 允许 RecyclerView 获取焦点
            // 监听 RecyclerView 触摸事件，用于点击编辑框外部时自动保存
            addOnItemTouchListener(HistoryTouchInterceptor())
        }

        // A single listener instance is shared by the root and three other areas.
        val touchListener = NoteHistoryTouchListener(this@AiNoteFragment)

        // 设置根视图触摸监听，统一处理编辑框外部点击自动保存
        binding.root.apply {
            // Being clickable lets the view consume ACTION_DOWN, so the rest of the gesture keeps
            // reaching it and its listener.
            isClickable = true
            setOnTouchListener(touchListener)
        }

        // 其他区域也监听触摸
        binding.viewTopGradient.apply {
            isClickable = true
            setOnTouchListener(touchListener)
        }

        binding.refreshLayout.apply {
            isClickable = true
            setOnTouchListener(touchListener)
        }

        binding.tvTitle.apply {
            isClickable = true
            setOnTouchListener(touchListener)
        }
    }

    override fun initListeners() {
        // Enlarges the back icon's hit area by 10 dp.
        TouchAreaUtils.expandTouchArea(binding.ivBack, 10.dp, 10.dp)
        // throttleFirst ignores repeat clicks for 500 ms after one is accepted. Back first saves
        // the title, then returns to the previous fragment inside HomeActivity; under any other
        // host it finishes the activity.
        binding.ivBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            commitEditingTitle()
            (activity as? HomeActivity)?.restoreLastFragment() ?: requireActivity().finish()
        }, StackTraceConsumer)
        // The card and its action area both start a live recording.
        binding.cardRealtime.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ startRealtimeRecording() }, StackTraceConsumer)
        binding.flRealtimeAction.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ startRealtimeRecording() }, StackTraceConsumer)
        // Saves a pending title, then opens the picker filtered to SUPPORTED_AUDIO_MIMES.
        binding.cardImport.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            commitEditingTitle()
            importLauncher.launch(SUPPORTED_AUDIO_MIMES)
        }, StackTraceConsumer)
        binding.flImportAction.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            commitEditingTitle()
            importLauncher.launch(SUPPORTED_AUDIO_MIMES)
        }, StackTraceConsumer)
        // 一键删除按钮
        binding.tvClearAllHistory.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            commitEditingTitle()
            // The isAdded check keeps requireContext from throwing when the throttled click
            // arrives after detach; clearAllHistory runs only when the dialog is confirmed.
            if (isAdded) {
                NoteDeleteConfirmDialog.Launcher.show(requireContext(), onDeleteListener = {
                    viewModel.clearAllHistory()
                })
            }
        }, StackTraceConsumer)
        // Tapping the history title also opens the audio picker.
        binding.tvHistoryTitle.setOnClickListener {
            importLauncher.launch(SUPPORTED_AUDIO_MIMES)
        }
        // 历史记录列表下拉刷新
        binding.refreshLayout.setOnRefreshListener(RefreshHistoryListener(this))
        // 历史记录列表上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener(AlarmCallbackAdapter(this))
    }

    // 保存正在编辑的标题并收起键盘，存在编辑中的条目时返回 true
    fun commitEditingTitle(): Boolean {
        // Returns false at once when the view model reports no edit in progress.
        if (viewModel.editingHistoryId.value == null) {
            return false
        }
        val adapter = historyAdapter
        val recyclerView = binding.rvNoteHistory
        val editingId = adapter.editingSessionId ?: return false
        // Only attached rows are searched; if the editing row is scrolled off screen, nothing is
        // saved and the method returns false.
        for (index in 0 until recyclerView.childCount) {
            val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            if (viewHolder is AiNoteHistoryAdapter.AiNoteHistoryViewHolder && viewHolder.sessionId == editingId) {
                // Still reports an edit in progress even when the row has no bound item to save.
                val item = viewHolder.item ?: return true
                if (item.sessionId != adapter.editingSessionId) return true
                val itemBinding = viewHolder.binding
                val title = itemBinding.etTitle.text.toString()
                val editText = itemBinding.etTitle
                // For example, while "s1" is being edited and its row is visible, the keyboard is
                // hidden, the text is saved through onTitleSave and true is returned.
                viewHolder.hideKeyboardAndFocus(editText, recyclerView)
                adapter.onTitleSave(item, title)
                return true
            }
        }
        return false
    }

    /** The history callbacks first end any title editing, as the screen's own buttons do. */
    fun switchHistoryTab() = commitEditingTitle()

    /**
     * Ignores commitEditingTitle's result.
     */
    fun dismissPopup() {
        commitEditingTitle()
    }

    private fun startRealtimeRecording() {
        // Without permission, it asks for RECORD_AUDIO with a rationale, passes the outcome to
        // AudioPermissionCallback and does not navigate.
        if (!PermissionRequester.isGranted(requireActivity())) {
            PermissionRequester.request(
                requireActivity(),
                listOf(Manifest.permission.RECORD_AUDIO),
                "\u9700\u8981\u83b7\u53d6\u5f55\u97f3\u6743\u9650\u4ee5\u8fdb\u884c\u5b9e\u65f6\u5f55\u5236",
                AudioPermissionCallback(this),
                false
            )
            return
        }

        // With permission granted, it saves a pending title and then opens the session route.
        commitEditingTitle()
        Navigator("/ai/note/session").navigation(requireActivity())
    }

    private fun openNoteDetail(noteId: String, isFromFile: Boolean) {
        // The detail route receives the note id and whether the note came from an imported file.
        Navigator("/ai/note/detail").apply {
                extras.putString("noteId", noteId)
                extras.putBoolean("isFromFile", isFromFile)
            }.navigation(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check guards against onResume running before initViews has created the
        // adapter.
        if (::historyAdapter.isInitialized && !skipResumeRefresh) {
            historyAdapter.refresh()
        }
        // Always cleared, so one skip covers only one resume.
        skipResumeRefresh = false
    }

    /**
     * Watches touches on the list without consuming them, to end title editing.
     */
    private inner class HistoryTouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val adapter = historyAdapter
            // Acts only while a title is being edited, and only on ACTION_DOWN.
            val sessionId = adapter.editingSessionId ?: return false
            if (e.action != MotionEvent.ACTION_DOWN) return false

            val child = rv.findChildViewUnder(e.x, e.y)
            // A touch on empty list space below the rows always commits the edit.
            val shouldCommit = if (child == null) {
                true
            } else {
                val vh = rv.getChildViewHolder(child)
                val editIcon: View? =
                    if (vh is AiNoteHistoryAdapter.AiNoteHistoryViewHolder && vh.sessionId == sessionId) {
                        // The edit icon is looked up only on the row being edited; a touch on it
                        // does not commit, which leaves the icon's own handling to run.
                        child.findViewById(R.id.iv_edit)
                    } else {
                        null
                    }
                if (editIcon != null && adapter.isTouchInside(editIcon, e)) {
                    false
                } else {
                    // Any other touch commits unless it falls inside the touched row's
                    // layout_title; a row without that view always commits.
                    val targetView = child.findViewById<View?>(R.id.layout_title)
                    targetView?.let { view -> !adapter.isTouchInside(view, e) } ?: true
                }
            }

            if (shouldCommit) {
                commitEditingTitle()
            }
            // Always returns false, so the RecyclerView and its rows still handle the touch.
            return false
        }
    }
}
