/*
 * Shows the simultaneous-translation screen: source and target language labels, a voice-broadcast
 * switch, a start button and a paged, pull-to-refresh history list whose rows can be edited in
 * place. Language and settings state come from two view models observed as LiveData, while history
 * pages flow from the view model into the adapter, and the adapter's load states drive the refresh
 * layout, the loader and the empty view. An edit in progress is tracked both by the view model's
 * editing id and by the adapter's editingItemId. Most clicks, refreshes and touches outside the
 * edited row first call commitEditingIfNeeded and are dropped when it returns true. Starting a
 * session checks the record-audio permission, then routes to the session page with the chosen
 * languages.
 */
package com.selbedex.crabapple.ai.fragment

import app.ai.ui.HistoryAdapter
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
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.TransLangItem
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorSharedViewModel
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorSimultaneousViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiTranslatorSimultaneousBinding
import com.jakewharton.rxbinding4.view.clicks
import app.dialog2.NoteDeleteConfirmDialog.Launcher
import app.ai.factory.AiTranslatorSimultaneousViewModelFactory
import app.callbacks.SharedFlags
import app.callbacks.HistoryItemEditAction
import app.callbacks.HistoryItemOpenAction
import app.callbacks.HistoryItemSelectHandler
import app.callbacks.HistoryTitleUpdateAction
import app.callbacks.LanguageLoadCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ai.session.LanguagePopupMenu
import com.therouter.router.Navigator
import ai.session.isRecordAudioPermissionGranted
import ai.session.requestRecordAudioPermission

/**
 * Builds its content from FragmentAiTranslatorSimultaneousBinding and wires observers, views and
 * listeners through the BaseFragment hooks.
 */
class AiTranslatorSimultaneousFragment :
    BaseFragment<FragmentAiTranslatorSimultaneousBinding>() {

    /** 是否已无更多历史数据 */
    @JvmField var historyRefreshing = false

    /** 历史记录是否已加载完成 */
    @JvmField var historyLoaded = false

    /**
     * Created in initViews, so observers and listeners that touch it rely on initViews having run;
     * onResume checks isInitialized before using it.
     */
    lateinit var simultaneousHistoryAdapter: HistoryAdapter

    /** 当前显示的语言选择弹窗 */
    @JvmField var loadingDialog: LanguagePopupMenu? = null

    /**
     * Obtained with viewModels(), so this instance is scoped to this fragment.
     */
    private val sharedViewModel: AiTranslatorSharedViewModel by viewModels()

    /** The simultaneous translator's view model, under the name the Java callbacks use. */
    val viewModel: AiTranslatorSimultaneousViewModel get() = simultaneousViewModel

    /**
     * Built by AiTranslatorSimultaneousViewModelFactory; the viewModel property above returns this
     * same instance.
     */
    val simultaneousViewModel: AiTranslatorSimultaneousViewModel by viewModels {
        AiTranslatorSimultaneousViewModelFactory()
    }

    /**
     * Inflated without attaching, leaving the parent FrameLayout to the base class.
     */
    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout): FragmentAiTranslatorSimultaneousBinding {
        return FragmentAiTranslatorSimultaneousBinding.inflate(inflater, parent, false)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again when it is recreated.
     */
    override fun initObservers() {

        // 源语言变化
        sharedViewModel.sourceLanguage.map { language ->
            if (language.code == "zh") {
                // Any language whose code is "zh" is shown as "中文", whatever name the view model
                // holds; every other language is shown with its own name.
                TransLangItem(
                    name = "中文",
                    code = "zh"
                )
            } else {
                language
            }
        }.observe(viewLifecycleOwner) { language ->
            binding.tvSourceLanguage.text = language.name
        }

        // 目标语言变化
        sharedViewModel.targetLanguage.map { language ->
            if (language.code == "zh") {
                TransLangItem(
                    name = "中文",
                    code = "zh"
                )
            } else {
                language
            }
        }.observe(viewLifecycleOwner) { language ->
            binding.tvTargetLanguage.text = language.name
        }

        // 同传历史 Paging 数据
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the submission in progress when a newer PagingData arrives, so
            // only the latest generation fills the adapter.
            simultaneousViewModel.simultaneousHistoryPagingData.collectLatest { pagingData ->
                simultaneousHistoryAdapter.submitData(pagingData)
            }
        }

        // 监听同传历史 Adapter 的加载状态
        viewLifecycleOwner.lifecycleScope.launch {
            // The refresh and append states are handled separately on each emission: refresh
            // controls the loader, the empty view and the delete-all button, while append controls
            // the load-more footer.
            simultaneousHistoryAdapter.loadStateFlow.collect { combinedLoadStates ->
                // 处理刷新状态
                when (val loadState = combinedLoadStates.refresh) {
                    is LoadState.Loading -> {
                        // The full-screen loader appears only when the list is empty, so a refresh
                        // over rows that are already shown relies on the refresh layout's own
                        // indicator.
                        if (simultaneousHistoryAdapter.itemCount == 0) {
                            showLoading()
                        }
                    }

                    is LoadState.NotLoading -> {
                        hideLoading()
                        binding.refreshLayout.finishRefresh(true)
                        historyLoaded = true
                        // An empty result hides the list, shows the empty layout and leaves
                        // delete-all disabled at half opacity; once any rows exist, all three
                        // switch back.
                        val isEmpty = simultaneousHistoryAdapter.itemCount == 0
                        binding.rvSimultaneousHistory.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        binding.layoutHistoryEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        binding.tvDeleteAllHistory.isEnabled = !isEmpty
                        binding.tvDeleteAllHistory.alpha = if (isEmpty) 0.5f else 1.0f
                    }

                    is LoadState.Error -> {
                        hideLoading()
                        binding.refreshLayout.finishRefresh(false)
                        showToast(loadState.error.message ?: "加载失败")
                    }
                }

                // 处理分页加载状态（加载更多）
                when (val loadState = combinedLoadStates.append) {
                    is LoadState.Loading -> {
                    }

                    is LoadState.NotLoading -> {
                        // historyRefreshing ends up true only after the pager reports the end of
                        // pagination, and the footer is then marked as having no more data.
                        if (!loadState.endOfPaginationReached) {
                            historyRefreshing = false
                            binding.refreshLayout.finishLoadMore(true)
                        } else {
                            historyRefreshing = true
                            binding.refreshLayout.setNoMoreData(true)
                            binding.refreshLayout.finishLoadMore(true)
                        }
                    }

                    is LoadState.Error -> {
                        binding.refreshLayout.finishLoadMore(false)
                        showToast(loadState.error.message ?: "加载失败")
                    }
                }
            }
        }

        // 监听同传历史刷新事件
        simultaneousViewModel.historyRefreshEvent.observe(viewLifecycleOwner) {
            // Clears the no-more-data mark before refreshing, so paging can load further pages
            // again after the list has been rebuilt.
            historyRefreshing = false
            binding.refreshLayout.setNoMoreData(false)
            historyLoaded = true
            simultaneousHistoryAdapter.refresh()
        }

        // Writes to the switch only when it differs; the checked listener then reports the value
        // back to the view model, and the next emission equals the switch, so the loop stops.
        simultaneousViewModel.voiceBroadcastEnabled.observe(viewLifecycleOwner) { enabled ->
            if (binding.switchVoiceBroadcast.isChecked != enabled) {
                binding.switchVoiceBroadcast.isChecked = enabled
            }
        }

        // Acts only when the id differs from the adapter's, and then rebinds just the row that
        // leaves edit mode and the row that enters it.
        simultaneousViewModel.editingHistoryId.observe(viewLifecycleOwner) { newEditingId ->
            val oldEditingId = simultaneousHistoryAdapter.editingItemId
            if (oldEditingId == newEditingId) return@observe

            // 更新 adapter 的编辑状态
            simultaneousHistoryAdapter.editingItemId = newEditingId
            // Positions come from the loaded snapshot, and a row not found there (index -1) gets
            // no notification.
            val items = simultaneousHistoryAdapter.snapshot()

            // 通知旧编辑条目退出编辑状态
            if (oldEditingId != null) {
                val oldPos = items.indexOfFirst { it?.id == oldEditingId }
                if (oldPos >= 0) {
                    simultaneousHistoryAdapter.notifyItemChanged(oldPos)
                }
            }

            // 通知新编辑条目进入编辑状态
            if (newEditingId != null) {
                val newPos = items.indexOfFirst { it?.id == newEditingId }
                if (newPos >= 0) {
                    simultaneousHistoryAdapter.notifyItemChanged(newPos)
                }
            }
        }

        // Null or blank messages are ignored, so clearing the error does not show an empty toast.
        simultaneousViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                showToast(message)
            }
        }

        // Any value other than true, null included, hides the loader.
        simultaneousViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun initViews() {
        // Each callback object gets this fragment, so it can reach the public members here, such
        // as viewModel and commitEditingIfNeeded.
        simultaneousHistoryAdapter = HistoryAdapter(
            HistoryItemOpenAction(this),
            HistoryItemSelectHandler(this),
            HistoryTitleUpdateAction(this),
            HistoryItemEditAction(this)
        ).also {
            // This listener only toggles the empty layout; the refresh NotLoading branch also
            // switches the list's visibility and the delete-all button.
            it.addOnPagesUpdatedListener {
                val isEmpty = simultaneousHistoryAdapter.itemCount == 0
                binding.layoutHistoryEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        }
        binding.rvSimultaneousHistory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = simultaneousHistoryAdapter
            // With no item animator, the notifyItemChanged calls made for edit-state changes
            // rebind rows without a change animation.
            itemAnimator = null
            isFocusableInTouchMode = true
            // Taps that land inside the list go through HistoryTouchInterceptor, which decides
            // whether they end the current edit.
            addOnItemTouchListener(HistoryTouchInterceptor())
        }

        // 编辑中点击其他区域时提交编辑
        val interceptTouchWhenEditing = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Reacts only to ACTION_DOWN and returns false, so the view still handles the
                // touch as usual after the edit has been committed.
                commitEditingIfNeeded()
            }
            false
        }

        // Each of these views gets the same listener, so a press anywhere on the page outside the
        // list commits a pending edit.
        listOf(
            binding.root,
            binding.layoutLanguageSelector,
            binding.layoutVoiceBroadcast,
            binding.tvHistoryTitle,
            binding.tvDeleteAllHistory,
            binding.btnStartSimultaneous,
            binding.refreshLayout
        ).forEach { view ->
            view.apply {
                isClickable = true  // 确保可点击
                setOnTouchListener(interceptTouchWhenEditing)
            }
        }


    }

    /**
     * Click streams use throttleFirst, so only the first click in each 500 ms window passes, and
     * their error consumers are empty.
     */
    override fun initListeners() {

        // 交换语言按钮
        binding.ivSwapLanguage.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // A click that only ends an edit does nothing more; the user has to click again to
                // act.
                if (commitEditingIfNeeded()) return@subscribe
                sharedViewModel.swapLanguages()
            }, { })

        // 源语言选择器
        binding.tvSourceLanguage.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (commitEditingIfNeeded()) {
                    return@subscribe
                }
                // The name is passed as a supplier, so it is read when the popup needs it rather
                // than at click time.
                showLanguagePicker(
                    anchorView = binding.tvSourceLanguage,
                    currentLangName = { sharedViewModel.sourceLanguage.value?.name ?: "" },
                    currentOtherLangCode = sharedViewModel.targetLanguage.value?.code,
                    currentLangCode = sharedViewModel.targetLanguage.value?.code
                ) { langItem ->
                    sharedViewModel.setSourceLanguage(langItem)
                }
            }, { })

        // 目标语言选择器
        binding.tvTargetLanguage.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (commitEditingIfNeeded()) {
                    return@subscribe
                }
                showLanguagePicker(
                    anchorView = binding.tvTargetLanguage,
                    currentLangName = { sharedViewModel.targetLanguage.value?.name ?: "" },
                    currentOtherLangCode = sharedViewModel.sourceLanguage.value?.code,
                    currentLangCode = sharedViewModel.sourceLanguage.value?.code
                ) { langItem ->
                    sharedViewModel.setTargetLanguage(langItem)
                }
            }, { })

        // Also fires when the observer changes the switch in code, which sends the value straight
        // back to the view model.
        binding.switchVoiceBroadcast.setOnCheckedChangeListener { _, enabled ->
            simultaneousViewModel.setVoiceBroadcastEnabled(enabled)
        }

        // 开始实时同传按钮
        binding.btnStartSimultaneous.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (commitEditingIfNeeded()) {
                    return@subscribe
                }
                // With permission already held the session starts at once; otherwise startSession
                // runs only from the onGranted callback.
                if (requireActivity().isRecordAudioPermissionGranted()) {
                    startSession()
                } else {
                    requireActivity().requestRecordAudioPermission(
                        permissions = listOf("android.permission.RECORD_AUDIO"),
                        reason = "需要获取录音权限以进行实时同传",
                        onGranted = { startSession() },
                        showDialogWhenDenied = false
                    )
                }
            }, { })

        // 清空历史
        binding.tvDeleteAllHistory.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (commitEditingIfNeeded()) {
                    return@subscribe
                }
                // Guards requireContext below, which throws once the fragment is detached.
                if (!isAdded) return@subscribe
                // 显示确认弹窗
                Launcher.show(
                    context = requireContext(),
                    onDeleteListener = {
                        simultaneousViewModel.clearAllHistory()
                    },
                )
            }, { })

        /**
         * smartrefreshlayout 监听
         */
        binding.refreshLayout.setOnRefreshListener {
            // A pull that only commits an edit does not refresh the list.
            if (commitEditingIfNeeded()) {
                return@setOnRefreshListener
            }
            simultaneousHistoryAdapter.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (commitEditingIfNeeded()) {
                return@setOnLoadMoreListener
            }
            // With no items, load-more is finished and switched off; otherwise the adapter
            // retries, which in Paging re-runs only loads that ended in error.
            if (simultaneousHistoryAdapter.itemCount == 0) {
                it.finishLoadMore()
                it.setEnableLoadMore(false)
            } else {
                simultaneousHistoryAdapter.retry()
            }
        }
    }

    /**
     * 加载语言字典后弹出语言选择弹窗；弹窗已显示时不重复弹出。
     */
    private fun showLanguagePicker(
        anchorView: TextView,
        currentLangName: () -> String,
        currentOtherLangCode: String?,
        currentLangCode: String?,
        onLanguageSelected: (TransLangItem) -> Unit
    ) {
        // Returns when the fragment is detached or a popup is already showing, so repeated clicks
        // cannot stack popups.
        if (!isAdded) return
        if (loadingDialog?.isShowing == true) return
        // The loader is shown before the dictionary request, which passes 1 and hands the callback
        // the anchor, both codes, the name supplier and the selection handler.
        showLoading()
        simultaneousViewModel.loadTransLangDict(1, LanguageLoadCallback(this, currentOtherLangCode, currentLangCode, anchorView, currentLangName, onLanguageSelected))
    }

    /**
     * 若当前有编辑项则提交并退出编辑状态，返回 true 表示拦截本次操作。
     */
    fun commitEditingIfNeeded(): Boolean {
        // The view model's editing id acts as the gate, but the row is found by the adapter's
        // editingItemId.
        simultaneousViewModel.editingHistoryId.value ?: return false
        val recyclerView = binding.rvSimultaneousHistory
        val adapterEditingId = simultaneousHistoryAdapter.editingItemId
        if (adapterEditingId != null) {
            // Only attached children are scanned, so an edited row that has scrolled out of view
            // is not found and the method returns false.
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val vh = recyclerView.getChildViewHolder(child)
                if (vh is HistoryAdapter.HistoryViewHolder && vh.currentBoundItemId == adapterEditingId) {
                    val item = vh.item
                    // The text is read before finishEditing and then passed to onEditConfirm
                    // together with the bound item.
                    if (item != null && item.id == simultaneousHistoryAdapter.editingItemId) {
                        val newContent = vh.binding.etContent.text.toString()
                        vh.finishEditing()
                        simultaneousHistoryAdapter.onEditConfirm.invoke(item, newContent)
                    }
                    // Returns true once the matching holder is found, even when its item is null
                    // and nothing is saved.
                    return true
                }
            }
        }
        return false
    }
    
    /**
     * 打开实时同传对话页面
     */
    fun startSession() {
        // Missing languages are sent as empty codes, and voice broadcast is sent as false unless
        // the LiveData holds true.
        val routeBuilder = Navigator("/ai/simultaneous/session")
        val extras = routeBuilder.extras
        extras.putString("sourceLanguage", sharedViewModel.sourceLanguage.value?.code ?: "")
        extras.putString("targetLanguage", sharedViewModel.targetLanguage.value?.code ?: "")
        extras.putBoolean(
            "voiceBroadcastEnabled",
            simultaneousViewModel.voiceBroadcastEnabled.value == true
        )
        routeBuilder.navigation(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Returns when initViews has not yet created the adapter.
        if (!::simultaneousHistoryAdapter.isInitialized) {
            return
        }
        // The shared flag is read before it is set to true, so a refresh is scheduled only if it
        // was already true, meaning this page or other code set it earlier.
        val lastState = SharedFlags.isFeatureEnabledInCurrentPage
        SharedFlags.isFeatureEnabledInCurrentPage = true
        // 非首次进入时延迟刷新历史
        if (lastState) {
            // Runs on the main thread after 500 ms; nothing cancels it if the view goes away
            // first.
            AndroidSchedulers.mainThread().scheduleDirect({
                simultaneousHistoryAdapter.refresh()
            }, 500L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Judges each ACTION_DOWN in the list while a row is being edited, and intercepts the gesture
     * only when the press lands on a different history row.
     */
    private inner class HistoryTouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Example: while row 7 is edited, a press on row 3 commits row 7 and the gesture is
            // consumed, so row 3 does not react to it.
            val treatAsOutsideEdit = simultaneousHistoryAdapter.editingItemId?.let { editingId ->
                e.action == MotionEvent.ACTION_DOWN &&
                        rv.findChildViewUnder(e.x, e.y)?.let { child ->
                            rv.getChildViewHolder(child) as? HistoryAdapter.HistoryViewHolder
                        }?.let { holder ->
                            holder.currentBoundItemId != editingId
                        } == true
            } ?: false
            if (treatAsOutsideEdit) {
                commitEditingIfNeeded()
                return true
            }

            // Reached for presses on empty space, on the edited row itself, or on a child that is
            // not a HistoryViewHolder.
            val outsideEdit = simultaneousHistoryAdapter.editingItemId?.let { editingId ->
                if (e.action == MotionEvent.ACTION_DOWN) {
                    val child = rv.findChildViewUnder(e.x, e.y)
                    if (child == null) {
                        // A press below the last row commits the edit.
                        true
                    } else {
                        val holder = rv.getChildViewHolder(child)
                        if (holder is HistoryAdapter.HistoryViewHolder && holder.currentBoundItemId == editingId &&
                            child.findViewById<View>(R.id.iv_edit)
                                ?.let { simultaneousHistoryAdapter.isTouchInside(it, e) } == true
                        ) {
                            // A press on the edited row's iv_edit leaves the edit open, so that
                            // view handles the touch itself.
                            false
                        } else {
                            // 点击标题区域之外时提交编辑
                            child.findViewById<View>(R.id.layout_title)
                                ?.let { !simultaneousHistoryAdapter.isTouchInside(it, e) } ?: true
                        }
                    }
                } else false
            } ?: false
            // These commits never intercept, so the touch still reaches the view under it.
            if (outsideEdit) commitEditingIfNeeded()
            return false
        }
    }

    companion object {
        const val ZERO_CODE = 0
    }
}
