/*
 * Lets the user build a custom watch face. A picked image is cropped to the device resolution,
 * checked, and handed to the view model. The view model's bgImageBitmap, selectedColorIndex and
 * customFontColor are the shared state: a change either re-renders the preview off the main thread
 * or moves the highlight in the color grid. Syncing prepares the custom data on an IO thread, then
 * asks the BLE connection to start the transfer, while a listener registered in initListeners
 * posts progress and status callbacks to the main thread. colorAdapter and customListener are
 * lateinit, so initViews and initListeners must run before those members are read.
 */
package com.selbedex.crabapple.iot.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.imagepicker.ImagePickerDialog
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import app.ui.ViewUtils
import app.ui3.ColorPickerAdapter
import app.devicesync.HealthSyncManager
import app.touch.TouchAreaUtils
import app.viewmodels.factory.CustomWatchFaceEditViewModelFactory
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentCustomWatchFaceEditBinding
import com.selbedex.crabapple.iot.activity.ImageCropActivity
import com.selbedex.crabapple.iot.viewmodel.CustomWatchFaceEditViewModel
import com.jakewharton.rxbinding4.view.clicks
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.yc.utesdk.listener.WatchFaceCustomListener
import com.yc.utesdk.utils.open.SPUtil
import com.yc.utesdk.watchface.open.WatchFaceUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Custom watchface editing fragment.
 * User can pick a background image and choose a font color,
 * then generate a preview, and sync the custom dial to BLE device.
 */
class CustomWatchFaceEditFragment :
    BaseFragment<FragmentCustomWatchFaceEditBinding>() {

    /**
     * Scoped to this fragment through viewModels, so picked background and color survive
     * configuration changes but not leaving the fragment.
     */
    val viewModel: CustomWatchFaceEditViewModel by viewModels {
        CustomWatchFaceEditViewModelFactory()
    }

    /**
     * Set in initColorPicker; the selectedColorIndex observer reads it, so that observer must not
     * receive a value before initViews has run.
     */
    private lateinit var colorAdapter: ColorPickerAdapter

    /** Tracks sync progress for UI updates. */
    @JvmField
    var syncProgress = 0

    /**
     * Registered in initListeners and read again in onDestroyView; if the view is destroyed before
     * initListeners ran, the lateinit access throws.
     */
    private lateinit var customListener: WatchFaceCustomListener

    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout): FragmentCustomWatchFaceEditBinding {
        return FragmentCustomWatchFaceEditBinding.inflate(inflater, parent, false)
    }

    override fun onViewReady() {
    }

    override fun initObservers() {
        // Observe background image changes - regenerate preview when bg changes
        viewModel.bgImageBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                // A null bitmap is skipped, so the preview is only regenerated here once a
                // background exists.
                generateWatchFacePreview(bitmap, viewModel.currentFontColorInt())
            }
        }

        // Observe color selection changes - update the selected item of the color list
        viewModel.selectedColorIndex.observe(viewLifecycleOwner) { index ->
            val newIndex = index!!
            val previousIndex = colorAdapter.selectedIndex
            // Only the old and new rows are redrawn: moving from index 2 to 5 notifies items 2 and
            // 5, and reselecting 5 does nothing.
            if (previousIndex != newIndex) {
                colorAdapter.selectedIndex = newIndex
                colorAdapter.notifyItemChanged(previousIndex)
                colorAdapter.notifyItemChanged(newIndex)
            }
        }

        // Observe custom font color
        viewModel.customFontColor.observe(viewLifecycleOwner) { _ ->
            // Regenerate preview with current background and new color
            val bg = viewModel.bgImageBitmap.value
            // Unlike the background observer, a null background is passed through, so a color
            // change repaints even before any image is chosen.
            generateWatchFacePreview(bg, viewModel.currentFontColorInt())
        }
    }

    override fun initViews() {
        initColorPicker()
        setupCustomWatchFaceMode()
    }

    /**
     * Initialize the color picker RecyclerView.
     */
    private fun initColorPicker() {
        // The adapter's initial selection argument is the first COLOR_LIST entry, whatever
        // selectedColorIndex holds until it emits.
        colorAdapter = ColorPickerAdapter(
            CustomWatchFaceEditViewModel.COLOR_LIST,
            CustomWatchFaceEditViewModel.COLOR_LIST.first()
        ).also {
            it.onColorSelected = WatchFaceColorSelectHandler(this) as (Int) -> Unit
            it.onColorPicked = WatchFaceFontColorHandler(this) as (Int) -> Unit
        }
        binding.rvColorPicker.apply {
            // The decoration gets the same span count of 6 as the layout manager, since it places
            // its 14 dp gaps by column.
            layoutManager = GridLayoutManager(requireContext(), 6)
            adapter = colorAdapter
            addItemDecoration(GridSpacingItemDecoration(6, ViewUtils.dpToPxInt(14), false))
        }
    }

    /**
     * Activate custom watchface mode and load default preview.
     */
    private fun setupCustomWatchFaceMode() {
        // With no connection the mode switch is skipped, but the default preview is still shown.
        val bleConnection = HealthSyncManager.getInstance().bleSession.bleConnection
        bleConnection?.setWatchFaceMode(1) // Custom watchface mode

        val defaultBitmap = WatchFaceUtil.getInstance().watchFaceDefaultPreview
        binding.ivWatchFacePreview.setImageBitmap(
            WatchFaceUtil.getInstance().zoomBitmap(defaultBitmap, 2.0f, 2.0f)
        )
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.ivBack, 15, 15)
        // throttleFirst passes a click and drops others for 500 ms: taps at 0, 300 and 600 ms give
        // two back presses, at 0 and 600.
        binding.ivBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                requireActivity().onBackPressed()
            }, StackTraceConsumer)

        // Upload background image
        binding.layoutUploadBg.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                ImagePickerDialog(requireContext()).apply {
                    cameraCallback = CameraPermissionAction(this@CustomWatchFaceEditFragment) as () -> Unit
                    galleryCallback = StoragePermissionAction(this@CustomWatchFaceEditFragment) as () -> Unit
                }.show()
            }, StackTraceConsumer)

        // Sync the custom watchface to device
        binding.btnSyncToDevice.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                // Reset before each attempt so the previous run's value is not shown at the start
                // of a new one.
                syncProgress = 0
                showLoading("正在同步表盘")
                // dealWithWatchFaceCustomData runs on an IO thread and its boolean is handled on
                // the main thread. Loading is hidden on false, on a missing connection or on an
                // error; on success it stays up while the transfer reports through customListener.
                Flowable.just(1)
                    .map { WatchFaceUtil.getInstance().dealWithWatchFaceCustomData() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { isPrepared ->
                        val connection = HealthSyncManager.getInstance().bleSession.bleConnection
                        // The connection is read again after preparation, as it may have gone
                        // since the click.
                        if (isPrepared && connection != null) {
                            connection.prepareSyncWatchFaceData()
                        } else {
                            hideLoading()
                            ToastUtils.show2("同步失败")
                        }
                    }, Consumer { e ->
                        hideLoading()
                        ToastUtils.show2("同步失败: ${e.message}")
                    })
            }, StackTraceConsumer)

        // Listen for sync progress and status callbacks
        customListener = object : WatchFaceCustomListener {
            override fun onWatchFaceCustomProgress(progress: Int) {
                // Each callback is posted to the main thread, so the runnables run there whatever
                // thread calls the listener.
                AndroidSchedulers.mainThread().scheduleDirect(
                    SyncProgressRunnable(this@CustomWatchFaceEditFragment, progress)
                )
            }

            override fun onWatchFaceCustomStatus(status: Int) {
                // Only statuses 2, 5, 6 and 7 schedule work; any other value is ignored.
                when (status) {
                    2 -> AndroidSchedulers.mainThread().scheduleDirect(CustomDialSyncRunnable())
                    5 -> AndroidSchedulers.mainThread().scheduleDirect(
                        DeferredLayoutCropTask(3, this@CustomWatchFaceEditFragment)
                    )
                    6 -> AndroidSchedulers.mainThread().scheduleDirect(
                        CustomWatchFaceInvalidRunnable(this@CustomWatchFaceEditFragment)
                    )
                    7 -> AndroidSchedulers.mainThread().scheduleDirect(
                        FragmentActionRunnable(0, this@CustomWatchFaceEditFragment)
                    )
                }
            }

            override fun <T> onWatchFaceParams(type: Int, data: T) {
                // No-op for custom watchface
            }
        }
        // Must happen before any sync is started, or its progress and status never reach this
        // fragment.
        HealthSyncManager.getInstance().addWatchFaceCustomListener(customListener)
    }

    /**
     * Copy the first picked image into the sandbox if needed and open the crop screen
     * sized to the device's watch face resolution.
     */
    fun onMediaSelected(result: ArrayList<LocalMedia>?) {
        // Only the first picked item is used; a null or empty result does nothing.
        if (result != null && result.isNotEmpty()) {
            val media = result[0]
            var sandboxPath = media.sandboxPath
            // Without a sandbox copy the file is copied there as image/jpeg; if that also yields
            // null, the crop screen is not opened.
            if (sandboxPath == null) {
                sandboxPath = SandboxTransformUtils.copyPathToSandbox(requireContext(), media.path, "image/jpeg")
            }
            if (sandboxPath != null) {
                // The crop target is the stored device resolution, the same pair onActivityResult
                // checks the result against.
                val cropWidth = SPUtil.getInstance().resolutionWidth
                val cropHeight = SPUtil.getInstance().resolutionHeight
                val intent = Intent(requireContext(), ImageCropActivity::class.java)
                intent.putExtra("extra_image_path", sandboxPath)
                intent.putExtra("extra_crop_width", cropWidth)
                intent.putExtra("extra_crop_height", cropHeight)
                startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE)
            }
        }
    }

    /**
     * Generate a watchface preview by rendering background + font color.
     * Called whenever background image or color changes.
     */
    private fun generateWatchFacePreview(bgBitmap: Bitmap?, fontColorInt: Int) {
        Flowable.just(1)
            .map(WatchFaceBackgroundFunction<Int, Any>(bgBitmap, fontColorInt))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                WatchFacePreviewConsumer<Any>(this),
                ErrorLoggingConsumer.ERROR_LOGGER
            )
    }

    /**
     * Handle the cropped image returned by the crop screen.
     *
     * The image is decoded off the main thread and only accepted as background
     * when its size matches the device's watch face resolution.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled crops are left to the superclass call above.
        if (requestCode == REQUEST_CODE_CROP_IMAGE && resultCode == Activity.RESULT_OK) {
            val resultPath = data?.getStringExtra("extra_result_path")
            if (resultPath != null) {
                // Decoding runs on Dispatchers.IO; the size check and view model update resume on
                // lifecycleScope's main dispatcher.
                lifecycleScope.launch {
                    val bitmap = withContext(Dispatchers.IO) {
                        try {
                            val options = BitmapFactory.Options().apply {
                                // RGB_565 stores 2 bytes per pixel instead of 4, so a 240x280
                                // image takes 134,400 bytes instead of 268,800, and alpha is
                                // dropped.
                                inPreferredConfig = Bitmap.Config.RGB_565
                            }
                            BitmapFactory.decodeFile(resultPath, options)
                        } catch (_: Exception) {
                            null
                        }
                    }
                    if (bitmap == null) {
                        ToastUtils.show2("图片加载失败")
                        return@launch
                    }
                    val screenWidth = SPUtil.getInstance().resolutionWidth
                    val screenHeight = SPUtil.getInstance().resolutionHeight
                    // The size must match exactly: with a 240x280 resolution a 240x280 crop is
                    // accepted and a 240x279 one rejected.
                    if (bitmap.width == screenWidth && bitmap.height == screenHeight) {
                        viewModel.setBgImage(resultPath, bitmap)
                    } else {
                        ToastUtils.show2("图片尺寸不符合要求")
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Hidden first so a loading dialog from an unfinished sync does not outlive the view.
        hideLoading()
        // The listener added with this view goes with it, so a later sync neither reaches the old
        // view nor starts a second transfer from it.
        HealthSyncManager.getInstance().bleSession.alarmListeners?.remove(customListener)
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by startActivityForResult in onMediaSelected and the check in onActivityResult,
         * so both must use this constant.
         */
        private const val REQUEST_CODE_CROP_IMAGE = 1001
    }
}
