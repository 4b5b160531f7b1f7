/*
 * Shows a feedback form with a grid of preset categories, a content box with a character counter,
 * up to three attached images and a contact field. Content edits and category taps restyle the
 * submit button. A throttled submit click checks the content, resolves each image to a file path
 * and passes the category id, content, contact and paths to the view model. The view model's
 * submitResult and isLoading values then drive toasts, a back navigation and a loading indicator.
 * Contact text is cached only while its field has focus, and otherwise the field's visible text
 * without asterisks is sent.
 */
package com.selbedex.crabapple.mine.fragment

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentFeedbackBinding
import com.selbedex.crabapple.mine.model.FeedbackTypeItem
import com.selbedex.crabapple.mine.viewmodel.FeedbackViewModel
import com.jakewharton.rxbinding4.view.clicks
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SandboxTransformUtils
import app.mine.ui2.FeedbackImageAdapter
import app.mine.ui2.FeedbackTypeAdapter
import factory.ViewModelFactory
import app.glide.GlideImageEngine
import app.mine.ContactInfoFocusListener
import app.mine.GalleryPermissionCallback
import com.therouter.router.Navigator
import app.touch.TouchAreaUtils
import app.ui.HideKeyboardOnTouchListener
import app.ui.KeyboardLayoutListener
import app.ui.PermissionRequester
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import app.ui.UriPathResolver
import app.ui.ViewUtils
import java.util.concurrent.TimeUnit

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding>() {
    companion object {
        /**
         * Doubles as category id 0 when no type is selected and as length 0 when the watcher
         * receives null text.
         */
        private const val DEFAULT_STATE = 0
    }

    /**
     * Scoped to this fragment and built through ViewModelFactory, so it keeps its state for as
     * long as the fragment does.
     */
    val viewModel: FeedbackViewModel by viewModels { ViewModelFactory() }

    // 预定义的反馈类型
    val feedbackTypes = listOf(
        FeedbackTypeItem(1, "商品相关"),
        FeedbackTypeItem(2, "物流状况"),
        FeedbackTypeItem(3, "客户服务"),
        FeedbackTypeItem(4, "优惠活动"),
        FeedbackTypeItem(5, "产品体验"),
        FeedbackTypeItem(6, "产品功能"),
        FeedbackTypeItem(7, "优化建议"),
        FeedbackTypeItem(8, "其他问题")
    )

    /**
     * Assigned in initViews; removeImage calls it, so a call before initViews would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var imageAdapter: FeedbackImageAdapter
    /**
     * The same list instance is handed to the image adapter, so removals here are what the grid
     * shows once it is notified.
     */
    @JvmField val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Passed to the image adapter as its maxCount.
     */
    @JvmField val maxImageCount = 3
    /**
     * Written only by the contact watcher while that field is focused; while it stays blank,
     * submission falls back to the field's text.
     */
    @JvmField var contactInfo: String = ""

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentFeedbackBinding {
        return FragmentFeedbackBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // 初始化提交按钮状态
        updateSubmitButton()
    }

    override fun initObservers() {
        // 观察反馈提交结果
        viewModel.submitResult.observe(viewLifecycleOwner) { success ->
            if (success) {
                ToastUtils.show2("反馈提交成功")
                // Leaves the screen only on success; on failure the form stays filled so the user
                // can retry.
                requireActivity().onBackPressed()
            } else {
                ToastUtils.show2("反馈提交失败，请稍后重试")
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it)
                showLoading(null)
            else
                hideLoading()
        }
    }

    override fun initViews() {
        // 初始化反馈类型列表
        binding.rvFeedbackType.apply {
            // Three columns, so the eight preset types fill rows of 3, 3 and 2.
            layoutManager = GridLayoutManager(requireContext(), 3)
            // updateSubmitButton looks only at the content text, so this refresh gives the same
            // result whichever type is tapped. Submission later reads the choice from each item's
            // isSelected.
            adapter = FeedbackTypeAdapter(
                feedbackTypes,
                { type: FeedbackTypeItem ->
                    // 选择反馈类型时，更新提交按钮状态
                    updateSubmitButton()
                }
            )
            setHasFixedSize(true)
        }

        // 初始化图片上传RecyclerView
        binding.rvImageUpload.apply {
            // Four columns for the attached images.
            layoutManager = GridLayoutManager(requireContext(), 4)
            imageAdapter = FeedbackImageAdapter(
                images = selectedMedia,
                maxCount = maxImageCount,
                onAddClick = { addImages() },
                onDeleteClick = { position: Int ->
                    removeImage(
                        position
                    )
                },
                onImageClick = { position: Int -> viewImage(position) }
            )
            adapter = imageAdapter
            setHasFixedSize(true)
        }
    }

    // 申请相机与读取图片权限后添加图片
    private fun addImages() {
        // From API 33 onward, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE for
        // reading images.
        val permissions = if (Build.VERSION.SDK_INT >= 33) {
            arrayListOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        }
        val activity = requireActivity()
        // The outcome is handled by GalleryPermissionCallback, which is given this fragment.
        PermissionRequester.request(activity, permissions, "", GalleryPermissionCallback(this), false)
    }

    // 移除已选择的图片
    private fun removeImage(position: Int) {
        // Indices after position shift down by one, so the whole grid is redrawn instead of a
        // single item.
        selectedMedia.removeAt(position)
        imageAdapter.notifyDataSetChanged()
    }

    // 预览已选择的图片
    private fun viewImage(position: Int) {
        // Opens the preview at the tapped index over the full selected list, with images loaded
        // through Glide.
        PictureSelector.create(this).openPreview().setImageEngine(GlideImageEngine.INSTANCE)
            .startFragmentPreview(position, false, selectedMedia)
    }

    override fun initListeners() {
        // 返回按钮
        val btnBack = binding.btnBack
        TouchAreaUtils.expandTouchArea(btnBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        // throttleFirst keeps the first click and drops further clicks for 500 ms. Errors go to
        // StackTraceConsumer instead of crashing the stream.
        btnBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            requireActivity().onBackPressed()
        }, StackTraceConsumer)

        // 监听反馈内容变化
        binding.etFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 更新字数统计
                val textLength = s?.length ?: DEFAULT_STATE
                // For example, 12 characters gives "12/300". The limit is only displayed; nothing
                // here enforces it.
                binding.tvWordCount.text = "$textLength/300"

                // 内容改变时，更新提交按钮状态
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 提交按钮点击事件
        val btnSubmit = binding.btnSubmit
        btnSubmit.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ submitFeedbackFrom(btnSubmit) }, StackTraceConsumer)

        // 在线客服按钮点击事件
        val tvOnlineService = binding.tvOnlineService
        TouchAreaUtils.expandTouchArea(tvOnlineService, ViewUtils.dpToPxInt(15), ViewUtils.dpToPxInt(30))
        tvOnlineService.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // Opens the customer service page through its router route string.
            Navigator("crabapple://action/customer/service").navigation()
        }, StackTraceConsumer)

        // 联系方式输入框焦点变化监听
        binding.etContactInfo.onFocusChangeListener =
            ContactInfoFocusListener(
                this
            )

        // 联系方式输入框文本变化监听
        binding.etContactInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 输入框有焦点时记录联系方式，并更新提交按钮状态
                if (binding.etContactInfo.isFocused)
                    contactInfo = s?.toString() ?: ""

                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // 验证表单并提交反馈
    private fun submitFeedbackFrom(it: TextView) {
        // Takes the first selected type's id. If none is selected it sends 0, so a category is not
        // required. The inner it shadows the TextView parameter.
        val common = feedbackTypes.firstOrNull { it.isSelected }?.id ?: DEFAULT_STATE
        val content = binding.etFeedbackContent.text.toString().trim()
        // 获取真实的联系方式（如果用户已修改过）
        val contact =
            contactInfo.ifBlank {
                binding.etContactInfo.text.toString()
                    .replace("*", "").trim()
            }
        // 验证内容不为空
        if (content.isEmpty()) {
            ToastUtils.show2("请填写详细问题或建议")
            return
        }

        val filePaths = ArrayList<String>()
        for (media in selectedMedia) {
            // Path order: the sandbox path, else a copy into the sandbox as image/jpeg, else the
            // path resolved from the URI, else realPath. Media that still have no path are
            // skipped, so filePaths can be shorter than selectedMedia.
            var path = media.sandboxPath
            if (path == null) {
                val compressPath = SandboxTransformUtils.copyPathToSandbox(context, media.path, "image/jpeg")
                path = compressPath ?: (UriPathResolver.getPathFromUri(requireContext(), Uri.parse(media.path)) ?: media.realPath)
            }
            path?.let { filePaths.add(it) }
        }
        // The result comes back through submitResult and isLoading, which initObservers watches.
        viewModel.submitFeedback(
            common,
            content,
            contact,
            filePaths
        )
    }

    // 更新提交按钮状态
    fun updateSubmitButton() {
        // Only the background changes; the button stays clickable, and submitFeedbackFrom repeats
        // the empty-content check.
        binding.btnSubmit.setBackgroundResource(
            if (binding.etFeedbackContent.text.isNotEmpty()) {
                R.drawable.btn_rounded_enable_blue_disable_gray
            } else {
                R.drawable.bg_btn_disable
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 触摸根布局时处理输入框的焦点与键盘
        val focusViewList = listOf(binding.etFeedbackContent, binding.etContactInfo)
        val rootLayout = binding.root
        rootLayout.setOnTouchListener(HideKeyboardOnTouchListener(rootLayout, focusViewList))
        // 监听键盘打开关闭
        view.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(
                view,
                focusViewList
            )
        )
    }
}
