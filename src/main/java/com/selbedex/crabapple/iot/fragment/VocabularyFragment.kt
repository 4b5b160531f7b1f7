/*
 * Shows a device's vocabulary list with pull-to-refresh, load-more paging, deletion by swipe or
 * delete button behind a confirmation dialog, and playback of each word's audio. The view model is
 * queried with the "device_id" argument, and its LiveData drive the adapter contents, the empty
 * hint, toasts, the loading indicator and whether load-more is enabled. Audio uses one MediaPlayer
 * held in mediaPlayer together with the isPlaying flag. The stop, error and exception paths
 * release the player, null it, clear the flag and call vocabularyAdapter.stopPlaying, and onPause
 * and onDestroyView also release it. A successful delete triggers a fresh first-page reload.
 */
package com.selbedex.crabapple.iot.fragment

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui3.VocabularyAdapter
import app.ui2.CommonDialog
import app.viewmodels.factory.VocabularyViewModelFactory
import app.touch.TouchAreaUtils
import app.ui.SwipeDeleteCallback
import app.ui.ToastUtils
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentVocabularyBinding
import com.selbedex.crabapple.iot.model.WordsItem
import com.selbedex.crabapple.iot.viewmodel.VocabularyViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.io.IOException
import java.util.concurrent.TimeUnit

class VocabularyFragment : BaseFragment<FragmentVocabularyBinding>() {

    /**
     * The viewModels delegate creates the view model on first access, using
     * VocabularyViewModelFactory, and scopes it to this fragment.
     */
    val viewModel: VocabularyViewModel by viewModels { VocabularyViewModelFactory() }

    lateinit var vocabularyAdapter: VocabularyAdapter
    private lateinit var swipeDeleteHelper: SwipeDeleteCallback<WordsItem>

    /**
     * Non-null from the moment onPlay creates a player until a stop, error, exception or teardown
     * path releases it and sets it back to null.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Becomes true only when preparation finishes and playback starts, so it stays false while a
     * player is still preparing.
     */
    @JvmField
    var isPlaying = false

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentVocabularyBinding {
        return FragmentVocabularyBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

        binding.rvVocabulary.layoutManager = LinearLayoutManager(requireContext())
        vocabularyAdapter = VocabularyAdapter()
        binding.rvVocabulary.adapter = vocabularyAdapter

        vocabularyAdapter.playListener = object : VocabularyAdapter.WordPlayListener {
            override fun onPlay(word: WordsItem) {
                val audioUrl = word.wordsAudioUrl
                // A null or empty audio URL makes the tap do nothing at all.
                if (!audioUrl.isNullOrEmpty()) {

                    // URLUtil.isNetworkUrl is true for http and https URLs, so only those go
                    // through the connectivity check; local paths go straight to playback.
                    if (URLUtil.isNetworkUrl(audioUrl)) {

                        // 获取ConnectivityManager
                        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = connectivityManager.activeNetwork
                        val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                        // With no active network the chain yields null, and null == true is false,
                        // so a missing network counts as disconnected and playback is abandoned.
                        val isConnected = networkCapabilities?.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET
                        ) == true
                        if (!isConnected) {
                            // 网络不可用的情况
                            ToastUtils.show2( "当前网络不可用，请检查网络连接")
                            return
                        }

                        // 检查网络类型
                        val networkInfo = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                        // The mobile-data warning is only informational; playback still continues
                        // after it.
                        if (networkInfo != null && networkInfo.isConnected) {
                            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                                ToastUtils.show2("当前使用移动网络，请注意流量")
                            }
                        }
                    }

                    // 停止当前播放
                    if (isPlaying) {
                        // This stops only a player that has reached onPrepared, because isPlaying
                        // is set nowhere else.
                        mediaPlayer?.stop()
                        mediaPlayer?.release()
                        mediaPlayer = null
                        isPlaying = false
                        vocabularyAdapter.stopPlaying()
                    }

                    try {
                        // 释放之前的MediaPlayer
                        mediaPlayer?.release()
                        mediaPlayer = null

                        // 创建新的MediaPlayer
                        mediaPlayer = MediaPlayer()

                        // 设置音频源
                        mediaPlayer?.setDataSource(audioUrl)

                        // 异步准备
                        mediaPlayer?.prepareAsync()

                        // 设置准备完成监听器
                        mediaPlayer?.setOnPreparedListener { mp ->
                            mp.start()
                            isPlaying = true
                        }

                        // 设置播放完成监听器
                        mediaPlayer?.setOnCompletionListener {
                            // On completion the player is not released; it stays in mediaPlayer
                            // until the next tap, onPause or onDestroyView releases it.
                            vocabularyAdapter.stopPlaying()
                            isPlaying = false
                        }

                        // 设置错误监听器
                        mediaPlayer?.setOnErrorListener { mp, what, extra ->
                            when (what) {
                                // Each error code picks its own toast;
                                // MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK is worded
                                // differently for network and local URLs.
                                MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                                    ToastUtils.show2("服务器连接失败，请检查网络设置")
                                }
                                MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                                    if (URLUtil.isNetworkUrl(audioUrl)) {
                                        ToastUtils.show2("网络音频播放失败，请检查网络后重试")
                                    } else {
                                        ToastUtils.show2("音频播放失败: MediaPlayer error: MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK")
                                    }
                                }
                                MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                                    ToastUtils.show2("音频文件无法播放，请稍后重试")
                                }
                                else -> {
                                    // Codes not listed above show the raw what and extra numbers,
                                    // e.g. "-38 0".
                                    ToastUtils.show2("音频播放失败: MediaPlayer error: $what $extra")
                                }
                            }
                            mediaPlayer?.release()
                            mediaPlayer = null
                            isPlaying = false
                            vocabularyAdapter.stopPlaying()
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // also call the completion listener; stopPlaying has already run here.
                            true
                        }

                    } catch (e: IOException) {
                        // The IOException message depends on the URL kind: network URLs get a
                        // connectivity hint, local paths get the exception message.
                        if (URLUtil.isNetworkUrl(audioUrl)) {
                            ToastUtils.show2( "网络连接失败，请检查网络后重试")
                        } else {
                            ToastUtils.show2("文件读取失败: ${e.message}")
                        }
                        // 出错时清理资源
                        mediaPlayer?.release()
                        mediaPlayer = null
                        isPlaying = false
                        vocabularyAdapter.stopPlaying()
                    } catch (e: SecurityException) {
                        ToastUtils.show2("没有权限访问音频文件")
                        // 出错时清理资源
                        mediaPlayer?.release()
                        mediaPlayer = null
                        isPlaying = false
                        vocabularyAdapter.stopPlaying()
                    } catch (e: IllegalArgumentException) {
                        ToastUtils.show2("音频文件路径不正确")
                        // 出错时清理资源
                        mediaPlayer?.release()
                        mediaPlayer = null
                        isPlaying = false
                        vocabularyAdapter.stopPlaying()
                    }
                }
            }
        }

        // 设置下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // refresh = true asks for the list from the start; a missing "device_id" argument is
            // sent as an empty string.
            viewModel.getVocabularyList(
                true,
                arguments?.getString("device_id") ?: ""
            )
        }

        // 设置上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            // refresh = false asks the view model for the next page after the items already
            // loaded.
            viewModel.getVocabularyList(
                false,
                arguments?.getString("device_id") ?: ""
            )
        }

        // Swipe deletions are routed to confirmDeleteWord with the row's position and item, the
        // same as the delete button below.
        swipeDeleteHelper = SwipeDeleteCallback<WordsItem>(
            vocabularyAdapter,
            { position: Int, item: WordsItem ->
                confirmDeleteWord(position, item)
            },
            requireContext()
        ).apply {
            swipeViewId = R.id.layout_content
            secondaryViewId = R.id.btn_play
            extraPaddingDp = 14
        }
        swipeDeleteHelper.attachTo(binding.rvVocabulary)
        // 添加删除按钮点击事件
        vocabularyAdapter.addChildClickViewIds(R.id.btn_swipe_delete)

        // 设置ItemActionListener来处理删除按钮点击事件
        vocabularyAdapter.itemActionListener = object : VocabularyAdapter.ItemActionListener {
            override fun onDeleteClicked(item: WordsItem) {
                // The listener supplies only the item, so its adapter position is looked up before
                // the dialog is shown.
                val position = vocabularyAdapter.indexOf(item)
                confirmDeleteWord(position, item)
            }
        }
    }

    override fun initListeners() {

        TouchAreaUtils.expandTouchArea(binding.ivBack, 15, 15)
        // throttleFirst lets the first click through and drops further clicks for the next 500 ms;
        // errors in the stream only print a stack trace.
        binding.ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                requireActivity().onBackPressed()

            }, { it.printStackTrace() })

    }

    override fun initObservers() {
        viewModel.vocabularyList.observe(viewLifecycleOwner) { vocabularyList ->
            // 关闭已滑开的条目
            val openedPosition = swipeDeleteHelper.openPosition
            // openPosition -1 means no row is open; the open row is closed and the marker reset
            // before setItems, so no row stays swiped open across a list replacement.
            if (openedPosition != -1) {
                swipeDeleteHelper.openPosition = -1
                swipeDeleteHelper.closeItem(openedPosition)
            }
            vocabularyAdapter.setItems(vocabularyList.toList())
            // Example: with playingPosition 5 and a new list of 3 words, 5 >= 3 so the marker is
            // reset to -1.
            if (vocabularyAdapter.playingPosition >= vocabularyList.size) {
                vocabularyAdapter.playingPosition = -1
            }

            // 显示或隐藏无数据提示
            if (vocabularyList.isEmpty()) {
                binding.tvNoVocabulary.visibility = View.VISIBLE
            } else {
                binding.tvNoVocabulary.visibility = View.GONE
            }
        }
        // Empty messages are ignored, so only a non-empty error shows a toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                showToast("获取列表失败: $errorMessage")
            }
        }
        // A null value matches neither branch and shows nothing; only true triggers the reload.
        viewModel.deleteSuccess.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                showToast("删除成功")
                // 刷新列表
                viewModel.getVocabularyList(
                    refresh = true,
                    deviceId = arguments?.getString("device_id") ?: ""
                )
            } else if (success == false) {
                showToast("删除失败")
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(null)
            } else {
                hideLoading()
                // 设置刷新控件为可用状态
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.setEnableLoadMore(true)
                // 根据是否有更多数据设置上拉加载功能
                viewModel.hasMoreData.removeObservers(viewLifecycleOwner)
                viewModel.hasMoreData.observe(viewLifecycleOwner) { hasMoreData ->
                    binding.refreshLayout.setEnableLoadMore(hasMoreData)
                }
            }
        }
    }

    /**
     * Starts the first load with refresh = true, using the same "device_id" fallback as the
     * refresh listeners.
     */
    override fun onViewReady() {
        // 在视图创建后立即加载数据
        viewModel.getVocabularyList(refresh = true, deviceId = arguments?.getString("device_id") ?: "")
    }

    /**
     * Used by both the swipe callback and the delete button; the word is deleted only through the
     * right button, and both buttons pass position to removeOpenItem.
     */
    fun confirmDeleteWord(position: Int, word: WordsItem) {
        CommonDialog(requireContext()).apply {
            title = "删除单词"
            content = "确定要删除该单词吗？"
            rightText = "确定"
            rightClickAction = { dialog ->
                dialog.dismiss()
                viewModel.deleteWord(word)
                swipeDeleteHelper.removeOpenItem(position)
            }
            leftText = "取消"
            leftClickAction = { dialog ->
                dialog.dismiss()
                swipeDeleteHelper.removeOpenItem(position)
            }
            // Back press and outside touches cannot dismiss the dialog, so one of the two buttons,
            // and with it removeOpenItem, always runs.
            setCancelable(false)
        }.show()
    }

    /**
     * Releases the player whether or not it is playing; isPlaying is left unchanged here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 释放MediaPlayer资源
        mediaPlayer?.release()
        mediaPlayer = null
        vocabularyAdapter.stopPlaying()
    }

    override fun onPause() {
        super.onPause()
        // 页面暂停时停止播放
        if (isPlaying) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            isPlaying = false
            vocabularyAdapter.stopPlaying()
        }
    }

}
