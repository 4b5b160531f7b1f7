/*
 * Keeps the custom watch face editor's state: a background bitmap with its file path, a preset
 * font colour held as an index into COLOR_LIST, and an optional picked colour that wins over the
 * preset.
 */
package com.selbedex.crabapple.iot.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 自定义表盘编辑：背景图、所选预设字体颜色（COLOR_LIST 下标）与取色器选出的自定义颜色。
 * 自定义颜色优先；选择预设颜色时清除自定义颜色。
 */
class CustomWatchFaceEditViewModel : ViewModel() {

    val bgImageBitmap = MutableLiveData<Bitmap?>()
    val selectedColorIndex = MutableLiveData(0)
    val customFontColor = MutableLiveData<Int?>()
    var bgImagePath: String? = null
        private set

    fun selectColor(index: Int) {
        selectedColorIndex.value = index
        customFontColor.value = null
    }

    fun setCustomFontColor(color: Int) {
        customFontColor.value = color
    }

    fun setBgImage(path: String, bitmap: Bitmap) {
        // The path is set before the bitmap, so a bgImageBitmap observer that reads bgImagePath
        // already sees the new path.
        bgImagePath = path
        bgImageBitmap.value = bitmap
    }

    /**
     * A null index becomes 0 and any index is clamped into 0..11, so index 15 reads entry 11 and
     * parseColor always gets a listed string.
     */
    fun currentFontColorInt(): Int =
        customFontColor.value ?: Color.parseColor(COLOR_LIST[(selectedColorIndex.value ?: 0).coerceIn(0, COLOR_LIST.size - 1)])

    companion object {
        @JvmField
        val COLOR_LIST = listOf(
            "#FFFFFF", "#000000", "#FF3B30", "#FF9500", "#FFCC00", "#34C759",
            "#00C7BE", "#007AFF", "#5856D6", "#AF52DE", "#FF2D55", "#8E8E93"
        )
    }
}
