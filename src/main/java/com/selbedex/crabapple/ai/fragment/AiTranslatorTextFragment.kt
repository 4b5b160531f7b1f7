/*
 * Runs a text translation screen: the user types or dictates source text, picks languages through
 * a popup, and taps translate, while results, speech audio and a paged history arrive through
 * view-model observers. initViews builds the views, bottom sheet, history list and voice session.
 * initObservers binds the LiveData and Flow sources, and initListeners binds throttled clicks. The
 * last-translated text and language codes are the anchors that keep the translate button disabled
 * until something changes. The lazily built player and lastPlayedAudioUrl are shared between audio
 * preloading and playback, and asrHelper and textHistoryAdapter must be assigned in initViews
 * before any other member touches them.
 */
package com.selbedex.crabapple.ai.fragment

import app.ai.factory.AiTranslatorTextViewModelFactory
import app.ai.ui.TranslationHistoryAdapter
import app.callbacks.NestedScrollTouchListener
import app.callbacks.MaxLengthInputFilter
import app.callbacks.TextScrollTouchListener
import app.callbacks.TextPlaybackListener
import app.callbacks.TextHistoryDeleteDialog
import app.callbacks.TextHistoryScrollToTop
import app.callbacks.TextBottomSheetCallback
import app.callbacks.TextInputWatcher
import app.callbacks.TextFragmentAttachedCheck
import app.callbacks.TextTranslatorInputCallback
import app.callbacks.TextLanguagePickerCallback
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import ai.session.VoiceInputSession
import ai.session.LanguagePopupMenu
import ai.session.AsrClient
import ai.session.UiTask
import app.dialog2.NoteDeleteConfirmDialog

import android.content.ClipData
import android.graphics.Rect
import android.net.Uri
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.selbedex.crabapple.ai.model.TransLangItem
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorSharedViewModel
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorTextViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiTranslatorTextBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

class AiTranslatorTextFragment : BaseFragment<FragmentAiTranslatorTextBinding>() {

    // 共享的ViewModel，用于管理语言选择状态
    private val sharedViewModel by viewModels<AiTranslatorSharedViewModel>()
    // 文本翻译相关的ViewModel，管理文本翻译的核心逻辑
    val textViewModel by viewModels<AiTranslatorTextViewModel> {
        // The factory lambda runs only when the view model is first created in this fragment's
        // store, not on every property access.
        AiTranslatorTextViewModelFactory()
    }

    // 本地维护的翻译历史记录适配器，用于展示文本翻译记录
    lateinit var textHistoryAdapter: TranslationHistoryAdapter

    // 历史列表是否需要刷新的标记
    @JvmField
    var shouldReloadHistory = false

    // 语音输入功能的实例
    lateinit var asrHelper: VoiceInputSession

    // 音频播放器实例，用于播放翻译结果的语音
    private var exoPlayer: ExoPlayer? = null
    // 最后播放的音频URL，避免重复加载
    private var lastPlayedAudioUrl: String? = null
    // 标记是否正在播放翻译结果语音
    private var isTranslatedResultSpeaking = false

    // 当前的语言选择弹窗，正在显示时不重复弹出
    @JvmField
    var langPopupMenuHelper: LanguagePopupMenu? = null

    // 上次翻译的源文本，用于防重复提交
    private var lastTranslatedSourceText: String? = null
    // 上次翻译提交时的源语言编码，用于防重复提交
    private var lastTranslatedSourceLangCode: String? = null
    // 上次翻译提交时的目标语言编码，用于防重复提交
    private var lastTranslatedTargetLangCode: String? = null

    /**
     * 创建View Binding的实现方法
     * @param inflater LayoutInflater实例，用于创建布局视图
     * @param container 父容器，用于承载绑定的视图
     * @return 对应的View Binding实例
     */
    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentAiTranslatorTextBinding {
        // Passing false returns the inflated view without adding it to the container.
        return FragmentAiTranslatorTextBinding.inflate(inflater, container, false)
    }

    /**
     * 视图创建完成基础配置
     * 处理BottomSheetBehavior配置、RecyclerView设置和语言图标显示
     */
    override fun initViews() {

        // 初始化语音输入Helper，设置回调
        asrHelper = VoiceInputSession(
            requireActivity(),
            TextFragmentAttachedCheck(this),
            TextTranslatorInputCallback(this)
        )

        // 设置EditText使其能够正常滑动
        binding.etInputText.apply {
            // 确保EditText能够滚动
            isVerticalScrollBarEnabled = true
            // 设置movementMethod以支持文本选择和滚动
            movementMethod = ScrollingMovementMethod.getInstance()
            // 设置滚动行为，允许文本滚动
            setOnTouchListener(TextScrollTouchListener())
        }

        // 设置结果TextView使其支持滚动
        binding.tvResultText.apply {
            // 启用文本选择
            setTextIsSelectable(true)
            // 确保可以长按选择
            isLongClickable = true
            // 启用垂直滚动（尽管是TextView，但可以设置）
            isVerticalScrollBarEnabled = true
            // 设置触摸监听器支持滚动
            setOnTouchListener(NestedScrollTouchListener())
        }

        // 配置BottomSheetBehavior
        val sheetDensity: Float = resources.displayMetrics.density
        // Sizes are given in dp and turned into pixels by the display density; at density 3.0 the
        // default pair is 312 by 330 px and the car pair is 600 by 660 px, and both pairs go to
        // the sheet callback.
        val defaultWidthPx = (104 * sheetDensity).toInt()
        val defaultHeightPx = (110 * sheetDensity).toInt()
        val carwidth = (200 * sheetDensity).toInt()
        val carHeight = (220 * sheetDensity).toInt()
        // With isFitToContents off the sheet can also rest half-expanded, and with isHideable off
        // it cannot be dragged fully out of view.
        val behavior = BottomSheetBehavior.from(binding.layoutHistorySheet).apply {
            isFitToContents = false
            isHideable = false
            // The peek height is 31.5% of the screen height, so a 2400 px tall screen gives a 756
            // px collapsed sheet.
            peekHeight =
                (com.luck.picture.lib.utils.DensityUtil.getScreenHeight(requireContext()) * 0.315).toInt()
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // 添加状态变化监听器
        behavior.addBottomSheetCallback(
            TextBottomSheetCallback(
                defaultWidthPx,
                carwidth,
                defaultHeightPx,
                carHeight,
                this,
                sheetDensity
            )
        )

        // The empty-state image starts at the default size, which is the same pair handed to the
        // sheet callback above.
        binding.ivHistoryEmpty.layoutParams =
            (binding.ivHistoryEmpty.layoutParams as ViewGroup.LayoutParams).apply {
                width = defaultWidthPx
                height = defaultHeightPx
            }

        // The empty layout is shifted up by 200 dp, which is -600 px at density 3.0.
        binding.layoutHistoryEmpty.translationY = -200f * sheetDensity

        // 设置RecyclerView
        textHistoryAdapter = TranslationHistoryAdapter(TextHistoryDeleteDialog(this)).apply {
            // Inside apply, this is the adapter, so the fragment has to be named by its label when
            // the scroll-to-top listener is built.
            addOnPagesUpdatedListener(TextHistoryScrollToTop(this@AiTranslatorTextFragment))
        }
        binding.rvTextHistory.apply {
            // Both overloads return false, so a child that takes focus or asks to be shown never
            // makes the list scroll itself.
            layoutManager = object : androidx.recyclerview.widget.LinearLayoutManager(requireContext()) {
                override fun requestChildRectangleOnScreen(
                    parent: RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean
                ): Boolean = false
                override fun requestChildRectangleOnScreen(
                    parent: RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean,
                    focusedChildVisible: Boolean
                ): Boolean = false
            }
            adapter = textHistoryAdapter
            // With no item animator, page updates and deletions replace rows without change
            // animations.
            itemAnimator = null
            // 确保RecyclerView支持嵌套滚动
            isNestedScrollingEnabled = true
        }

        // 初始化源语言图标显示状态（根据当前选择的语言）
        val initialSourceLang = sharedViewModel.sourceLanguage.value?.name ?: "中文"
        // The mic icon is shown only when the source language name contains "中文"; if no language
        // is set yet, the fallback name passes this check. The source-language observer applies
        // the same rule later.
        binding.ivSpeakInput.visibility =
            if (initialSourceLang.contains("中文")) android.view.View.VISIBLE else android.view.View.GONE
        // 应用输入过滤器
        binding.etInputText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(this))
        // 添加文本输入监听器，按钮置灰逻辑
        binding.etInputText.addTextChangedListener(TextInputWatcher(this))

        // INVISIBLE keeps the button's layout space; only a non-blank target audio URL makes it
        // visible.
        binding.ivSpeakResult.visibility = View.INVISIBLE

    }

    /**
     * 数据绑定和UI更新监听
     * 监听语言变化、翻译结果、历史记录、加载状态等，并更新对应UI组件
     */
    override fun initObservers() {
        // 监听源语言变化，更新UI显示，非中文时停止语音输入
        sharedViewModel.sourceLanguage.observe(viewLifecycleOwner) { sourceLang ->
            binding.tvSourceLanguage.text = sourceLang.name
            // 更新源语言图标显示状态（仅中文显示语音图标）
            binding.ivSpeakInput.visibility =
                if (sourceLang.name.contains("中文")) android.view.View.VISIBLE else android.view.View.GONE
            // 非中文源语言不支持语音输入，停止正在进行的识别
            if (!sourceLang.name.contains("中文")) {
                // Stopping is needed only when a session is running; switching between non-Chinese
                // languages does nothing here.
                if (asrHelper.active) {
                    asrHelper.stopSession()
                }
            }
            // 刷新翻译按钮置灰状态
            refreshTranslateButtonState()
        }

        // 监听目标语言变化，更新UI显示
        sharedViewModel.targetLanguage.observe(viewLifecycleOwner) { targetLang ->
            binding.tvTargetLanguage.text = targetLang.name
            // 刷新翻译按钮置灰状态
            refreshTranslateButtonState()
        }

        // 监听翻译结果变化，更新结果显示并记录翻译锚点
        textViewModel.translationResult.observe(viewLifecycleOwner) { result ->
            binding.tvResultText.text = result
            // 确保结果文本可选择
            if (!binding.tvResultText.isTextSelectable) {
                // Selection and long-click are switched on again together if the view lost
                // selectability.
                binding.tvResultText.setTextIsSelectable(true)
                binding.tvResultText.isLongClickable = true
            }
            // 记录本次翻译的请求参数，用于后续比较是否需要再次请求
            // 防重复提交：翻译结果更新后，刷新上次源文本/语言锚点
            if (result.isBlank()) {
                // 结果为空时重置锁定，避免误判禁用
                lastTranslatedSourceText = null
                // A blank result clears all three anchors, so refreshTranslateButtonState sees a
                // null anchor against a non-null text and keeps the button enabled.
                lastTranslatedSourceLangCode = null
                lastTranslatedTargetLangCode = null
                binding.btnTranslate.isEnabled = true
                binding.btnTranslate.setAlpha(1f)
            } else {
                // Anchors read the trimmed input and the language codes when the result arrives,
                // not when translate was tapped. After translating " hi " the anchor is "hi", so
                // the input "hi " still counts as unchanged.
                lastTranslatedSourceText = binding.etInputText.text?.toString()?.trim() ?: ""
                lastTranslatedSourceLangCode = sharedViewModel.sourceLanguage.value?.code
                lastTranslatedTargetLangCode = sharedViewModel.targetLanguage.value?.code
                // The button stays disabled until the text watcher or a language change makes
                // refreshTranslateButtonState find a difference.
                binding.btnTranslate.isEnabled = false
                binding.btnTranslate.setAlpha(0.5f)
            }
        }


        // 监听Paging历史记录数据，提交给Adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when newer PagingData arrives, so
            // only the latest generation is kept.
            textViewModel.textHistoryPagingData.collectLatest { pagingData ->
                textHistoryAdapter.submitData(pagingData)
            }
        }

        // 监听加载状态变化，统一处理列表状态、空视图与提示
        viewLifecycleOwner.lifecycleScope.launch {
            // prevRefreshState lives only in this coroutine; it lets shouldReloadHistory be set on
            // a transition into NotLoading rather than on every emission, such as ones caused by
            // append or prepend changes.
            var prevRefreshState: LoadState? = null
            textHistoryAdapter.loadStateFlow.collect { loadStates ->
                val stateChanged = loadStates.refresh != prevRefreshState
                prevRefreshState = loadStates.refresh
                // Only the refresh state decides the loading mask, the empty view and the refresh
                // error toast.
                when (val refreshState = loadStates.refresh) {
                    is LoadState.Loading -> {
                        // 仅在当前列表为空时展示加载遮罩
                        if (textHistoryAdapter.itemCount == 0) showLoading()
                    }
                    is LoadState.NotLoading -> {
                        // The loading mask is hidden on NotLoading even when it was raised by
                        // another source.
                        hideLoading()
                        // 仅在刷新状态变化时设置标记
                        if (stateChanged) shouldReloadHistory = true
                        // With zero items the list is hidden, the empty layout is shown, and
                        // delete-all is disabled at half alpha.
                        val isEmpty = textHistoryAdapter.itemCount == 0
                        binding.rvTextHistory.visibility = if (isEmpty) View.GONE else View.VISIBLE
                        binding.layoutHistoryEmpty.visibility =
                            if (isEmpty) View.VISIBLE else View.GONE
                        binding.tvDeleteAllHistory.isEnabled = !isEmpty
                        binding.tvDeleteAllHistory.alpha = if (isEmpty) 0.5f else 1f
                    }
                    is LoadState.Error -> {
                        hideLoading()
                        // The fallback text is used when the error carries no message.
                        showToast(refreshState.error.message ?: "加载失败")
                    }
                }
                // 处理加载更多时的错误提示（底部错误）
                if (loadStates.append is LoadState.Error) {
                    // Append errors are checked apart from refresh, so a failed next page shows a
                    // toast while the rows already loaded stay.
                    showToast((loadStates.append as LoadState.Error).error.message ?: "加载失败")
                }
            }
        }

        // 监听历史列表刷新事件
        textViewModel.historyRefreshEvent.observe(viewLifecycleOwner) {
            // The flag is set before refresh() so it is already true when the new load states
            // arrive.
            shouldReloadHistory = true
            textHistoryAdapter.refresh()
        }

        // 监听加载状态变化，显示或隐藏加载动画
        textViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) showLoading() else hideLoading()
        }

        // 监听错误信息变化，显示错误提示
        textViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (!error.isNullOrBlank()) {
                showToast(error)
            }
        }

        // 监听Toast消息变化，显示提示信息
        textViewModel.toastMessage.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) showToast(msg)
        }

        // 监听播放音频URL变化，播放对应音频
        textViewModel.playAudioUrl.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrBlank()) {
                // Playback setup errors are caught so the button and mask are restored instead of
                // the error escaping the observer.
                try {
                    // 显示loading动画并锁定按钮，防止重复播放
                    showLoading()
                    // The speaking flag and the disabled button block a second request; only
                    // resetSpeakResultButtonState clears them.
                    isTranslatedResultSpeaking = true
                    binding.ivSpeakResult.isEnabled = false
                    // The player is built on first use by either audio observer, and its listener
                    // is added only at creation.
                    if (exoPlayer == null) {
                        exoPlayer = ExoPlayer.Builder(requireContext()).build()
                        exoPlayer!!.addListener(TextPlaybackListener(this))
                    }
                    // TextUtils.equals accepts nulls. A URL that was already preloaded is replayed
                    // from the start, and a new URL is stopped, cleared, loaded and prepared
                    // first.
                    if (!TextUtils.equals(lastPlayedAudioUrl, url)) {
                        lastPlayedAudioUrl = url
                        exoPlayer!!.stop()
                        exoPlayer!!.clearMediaItems()
                        exoPlayer!!.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                        exoPlayer!!.prepare()
                    } else {
                        exoPlayer!!.seekTo(0)
                    }
                    exoPlayer!!.play()
                } catch (e: Exception) {
                    hideLoading()
                    showToast("语音播放失败")
                    resetSpeakResultButtonState()
                }
                // This runs whether or not playback threw, so the request is acknowledged in both
                // cases.
                textViewModel.onAudioPlayHandled()
            }
        }

        // 有目标语音地址时显示播放按钮并预加载音频
        textViewModel.targetAudioUrl.observe(viewLifecycleOwner) { ttsUrl ->
            val hasTtsUrl = !ttsUrl.isNullOrBlank()
            // A blank or null URL hides the play button but keeps its space.
            if (hasTtsUrl) {
                binding.ivSpeakResult.visibility = View.VISIBLE
                // Preloading happens only for a new URL. With playWhenReady off, prepare buffers
                // without sound, and recording the URL makes a later play request take the seekTo
                // branch.
                if (lastPlayedAudioUrl != ttsUrl) {
                    try {
                        if (exoPlayer == null) {
                            exoPlayer = ExoPlayer.Builder(requireContext()).build()
                            exoPlayer!!.addListener(TextPlaybackListener(this))
                        }
                        lastPlayedAudioUrl = ttsUrl
                        exoPlayer!!.playWhenReady = false
                        exoPlayer!!.stop()
                        exoPlayer!!.clearMediaItems()
                        exoPlayer!!.setMediaItem(MediaItem.fromUri(Uri.parse(ttsUrl)))
                        exoPlayer!!.prepare()
                    } catch (_: Exception) {}
                }
            } else {
                binding.ivSpeakResult.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * 初始化点击事件监听器
     * 处理语言交换、语言选择、清除输入、翻译按钮和语音播放点击等交互
     */
    override fun initListeners() {
        // 源语言选择点击事件，弹出语言选择列表/Dialog
        binding.tvSourceLanguage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // Throttling lets the first tap through and drops taps within the next 500 ms, and
            // errors go to StackTraceConsumer. The source name is passed as a lambda so it is read
            // when the picker needs it, and the target's code is passed as currentSelectedCode.
            showLanguagePopUpWindow(
                binding.tvSourceLanguage,
                { sharedViewModel.sourceLanguage.value?.name ?: "" },
                sharedViewModel.targetLanguage.value?.code,
                { item -> sharedViewModel.setSourceLanguage(item) })
        }, StackTraceConsumer)

        // 目标语言选择点击事件，弹出语言选择列表/Dialog
        binding.tvTargetLanguage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // This mirrors the source picker: it reads the target name lazily, passes the source's
            // code, and stores the choice as the target language.
            showLanguagePopUpWindow(
                binding.tvTargetLanguage, {
                    sharedViewModel.targetLanguage.value?.name ?: ""
                },
                sharedViewModel.sourceLanguage.value?.code,
                { item ->
                    sharedViewModel.setTargetLanguage(item)
                })
        }, StackTraceConsumer)

        // 语言交换按钮点击事件，交换源语言和目标语言
        binding.ivSwapLanguage.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // After the swap, both language observers fire and refresh the button state.
            sharedViewModel.swapLanguages()
        }, StackTraceConsumer)

        // 清除输入按钮点击事件，清空用户输入框内容和翻译结果
        TouchAreaUtils.expandTouchArea(binding.ivClearInput, 10, 10)
        // The voice session is cancelled before the input is cleared, then the view model's
        // translation is cleared.
        binding.ivClearInput.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            asrHelper.cancelSession()
            val input = binding.etInputText.text
            input?.clear()
            textViewModel.clearTranslation()
        }, StackTraceConsumer)

        // 翻译按钮点击事件，将用户输入的文本翻译为目标语言
        binding.btnTranslate.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // 结束正在进行的语音输入，并提交当前识别文本
            if (asrHelper.active) {
                // While notifying is true, the joined recognition results go through the session
                // callback's showText before stopSession, and the input is read only after this
                // block.
                asrHelper.notifying = true
                asrHelper.callback.showText(asrHelper.joinResults())
                asrHelper.notifying = false
                asrHelper.stopSession()
            }
            // 停止音频播放并重置按钮状态
            exoPlayer?.stop()
            // Clearing the URL makes the next play request reload media instead of seeking an old
            // clip.
            lastPlayedAudioUrl = null
            resetSpeakResultButtonState()
            val input = binding.etInputText.text
            // Missing languages default to zh and en. The untrimmed input is sent, and a null
            // editable becomes an empty string.
            textViewModel.translate(
                sharedViewModel.sourceLanguage.value ?: TransLangItem("中文", "zh"),
                sharedViewModel.targetLanguage.value ?: TransLangItem("英文", "en"),
                input?.toString() ?: ""
            )
        }, StackTraceConsumer)

        // 语音输入图标点击事件，启动语音识别功能
        binding.ivSpeakInput.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // 启动语音识别
            asrHelper.start()
        }, StackTraceConsumer)

        // 复制翻译结果按钮点击事件
        TouchAreaUtils.expandTouchArea(binding.ivCopyResult, 10, 10)
        binding.ivCopyResult.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // An empty result shows a toast instead of putting an empty clip on the clipboard.
            val text = textViewModel.getResultText()
            if (text.isEmpty()) {
                showToast("暂无翻译结果")
            } else {
                val clipboard =
                    requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                val clip: android.content.ClipData =
                    ClipData.newPlainText("translation", text)
                // The clip label is "translation", and the text is placed as plain text.
                clipboard.setPrimaryClip(clip)
                showToast("已复制")
            }
        }, StackTraceConsumer)

        // 播放翻译结果按钮点击事件
        TouchAreaUtils.expandTouchArea(binding.ivSpeakResult, 10, 10)
        // A tap is ignored while the speaking flag is set, because isEnabled alone does not stop
        // rx click events already queued.
        binding.ivSpeakResult.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // 避免连续播放，如果正在播放则忽略
            if (!isTranslatedResultSpeaking) {
                // 请求播放翻译结果语音
                textViewModel.speakResult()
            }
        }, StackTraceConsumer)

        // 清空全部历史记录，需确认
        binding.tvDeleteAllHistory.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // isAdded is checked first because requireContext throws when the fragment is
            // detached.
            if (isAdded) {
                NoteDeleteConfirmDialog(
                    context = requireContext(),
                    onConfirm = {
                        // 点击【确认删除】后执行的操作
                        textViewModel.clearAllHistory()
                    }
                )
            }
        }, StackTraceConsumer)

    }

    /**
     * 重置语音播放按钮状态
     * 停止播放或播放错误时，恢复按钮的初始状态和图标
     */
    fun resetSpeakResultButtonState() {
        // This clears the speaking flag, enables the button, hides the mask, stops any running
        // frame animation, and restores the speaker icon.
        isTranslatedResultSpeaking = false
        binding.ivSpeakResult.isEnabled = true
        hideLoading()
        (binding.ivSpeakResult.drawable as? android.graphics.drawable.AnimationDrawable)?.stop()
        // The icon is set after stopping the animation, so the button ends on the static drawable.
        binding.ivSpeakResult.setImageResource(com.selbedex.crabapple.R.drawable.icon_ai_translate_speaker)
    }

    /**
     * 刷新翻译按钮置灰逻辑
     * 当源文本或源/目标语言发生变化，且与上次翻译请求不同，按钮可用；否则置灰（alpha + disable）
     */
    fun refreshTranslateButton() = refreshTranslateButtonState()

    /**
     * The current trimmed text and codes are compared with the anchors from the last non-blank
     * result; any difference enables the button.
     */
    private fun refreshTranslateButtonState() {
        val currentText = binding.etInputText.text?.toString()?.trim() ?: ""
        val currentSourceLangCode = sharedViewModel.sourceLanguage.value?.code
        val currentTargetLangCode = sharedViewModel.targetLanguage.value?.code

        // The check is unchanged only when all three values match. If only the target changed from
        // en to ja, unchanged is false and the button turns on.
        val unchanged =
            currentText == lastTranslatedSourceText &&
                currentSourceLangCode == lastTranslatedSourceLangCode &&
                currentTargetLangCode == lastTranslatedTargetLangCode

        binding.btnTranslate.isEnabled = !unchanged
        binding.btnTranslate.alpha = if (unchanged) 0.5f else 1f
    }

    /**
     * 显示语言选择弹窗，将选中的语言传回回调处理
     */
    private fun showLanguagePopUpWindow(
        anchorView: TextView,
        getExcludeLangName: () -> String,
        currentSelectedCode: String?,
        onLanguageSelected: (TransLangItem) -> Unit
    ) {
        // Nothing happens when the fragment is detached or a popup is already open, so repeated
        // taps do not stack popups or loading masks.
        if (!isAdded) return
        if (langPopupMenuHelper?.isShowing == true) return
        // 显示 loading
        showLoading()
        // 触发语言列表加载，获取后展示弹窗
        textViewModel.loadTransLangDict(
            type = 0,
            callback = TextLanguagePickerCallback(
                this,
                currentSelectedCode,
                anchorView,
                getExcludeLangName,
                onLanguageSelected
            )
        )
    }


    /**
     * 暂停时停止语音输入
     */
    override fun onPause() {
        // keepScreenOn is turned off whenever the screen leaves the foreground.
        binding.root.keepScreenOn = false
        val recognizer = asrHelper.recognizer
        if (recognizer != null) {
            val currentState = recognizer.state
            // A running session is stopped unless the recognizer is already STOPPING or still
            // CONNECTING. Without a recognizer, nothing is stopped.
            if (asrHelper.active &&
                currentState != AsrClient.State.STOPPING &&
                currentState != AsrClient.State.CONNECTING
            ) {
                asrHelper.stopSession()
            }
        }
        // The session work runs before super.onPause.
        super.onPause()
    }

    /**
     * 页面恢复时，若历史适配器已初始化则延迟500ms执行后续任务
     */
    override fun onResume() {
        super.onResume()
        // The guard covers a resume before initViews has assigned the adapter. The task is posted
        // to the main thread 500 ms later, not run inline.
        if (::textHistoryAdapter.isInitialized) {
            AndroidSchedulers.mainThread().scheduleDirect(UiTask(2, this), 500, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Binding销毁前清理资源
     * 取消语音输入并释放音频播放器资源
     */
    override fun onBindingDestroy() {
        // 关闭屏幕常亮
        binding.root.keepScreenOn = false
        // 取消正在进行的语音输入
        asrHelper.cancelSession()

        // 重置语音播放按钮状态
        resetSpeakResultButtonState()
        // 释放音频播放器资源
        exoPlayer?.release()
        // Releasing and clearing the player makes the next view build a fresh one. Clearing the
        // URL makes the first request on that view load media again.
        exoPlayer = null
        lastPlayedAudioUrl = null
    }

    companion object {
        /** The fragment's view binding, for the callbacks written in Java. */
        @JvmStatic
        fun bindingOf(fragment: AiTranslatorTextFragment) = fragment.binding
    }
}
