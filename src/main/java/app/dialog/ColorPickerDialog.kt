/*
 * Shows a bottom dialog with a 13-column grid of 130 swatches: 10 rows of 12 HSV hues, each row
 * ending in a gray. Tapping a swatch only records selectedColor. Confirm passes that color to
 * onColorSelected, or skips the callback if none was tapped, and then dismisses; close dismisses
 * without a callback. Opening and dismissing slide the content view by its own height over 350 ms,
 * and the dismissing flag makes super.dismiss run once, after the slide ends.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import app.ui2.BaseDialog
import app.ui3.ColorSwatchAdapter
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class ColorPickerDialog(
    context: Context,
    private val onColorSelected: (Int) -> Unit
) : BaseDialog(context, R.style.TransparentDialog) {
    /**
     * Stays null until a swatch is tapped.
     */
    private var selectedColor: Int? = null
    private var contentView: View? = null
    /**
     * This flag is never reset, so once a dismiss has started, every later dismiss call on this
     * instance is ignored.
     */
    private var dismissing = false

    override fun getLayoutRes(): Int {
        return R.layout.dialog_color_picker
    }

    override fun initViews(contentView: View) {
        this.contentView = contentView
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val attributes = window.attributes
            attributes.width = -1
            attributes.height = -2
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.5f
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.setAttributes(attributes)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        animationRes = 0
        val recycler = contentView.findViewById<RecyclerView>(R.id.rvColorPalette)
        // 10 rows of 12 hues, each row ending with one of 10 grays from white to black
        val colors = arrayListOf<Int>()
        for (row in 0 until 10) {
            // Rows darken and saturate as they go down. Row 0 gives saturation 0.2 and value 1.0;
            // row 3 gives about 0.47 and 0.75; row 9 gives 1.0 and 0.25.
            val saturation = 0.2f + 0.8f * (row.toFloat() / 9)
            val value = 1.0f - 0.75f * (row.toFloat() / 9)
            for (hue in 0 until 12) {
                // Hue index 3 gives 3/12 × 360 = 90°.
                val hsv = floatArrayOf((hue.toFloat() / 12) * 360f, saturation, value)
                colors.add(Color.HSVToColor(hsv))
            }
        }
        for (i in 0 until 10) {
            // Gray i=0 gives 255 (white), i=9 gives 0 (black), and i=4 gives 255 × 5/9 ≈ 141.7,
            // which truncates to 141.
            val gray = (255 * (1.0f - i.toFloat() / 9)).toInt().coerceIn(0, 255)
            // Ascending inserts account for earlier shifts. Index 12 follows row 0's hues, and
            // index 25 = 13 + 12 follows row 1's hues. The list ends at 130 entries, 13 per row.
            colors.add(i * 13 + 12, Color.rgb(gray, gray, gray))
        }
        // Each cell is the screen width minus 16dp on each side, divided by 13. At 1080px width
        // and density 3, that is (1080 − 96) / 13 = 75 after integer division.
        val cellSize = (context.resources.displayMetrics.widthPixels - ViewUtils.dpToPxInt(16) * 2) / 13
        val adapter = ColorSwatchAdapter(colors, cellSize) { selectedColor = it }
        // The 13 columns match 12 hues plus one gray, so each palette row fills exactly one grid
        // row.
        recycler.layoutManager = GridLayoutManager(recycler.context, 13)
        recycler.adapter = adapter
        val closeBtn = contentView.findViewById<View>(R.id.ivClose)
        closeBtn.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(CloseClickHandler(closeBtn, this), StackTraceConsumer)
        val confirmBtn = contentView.findViewById<View>(R.id.btnConfirm)
        confirmBtn.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ConfirmClickHandler(confirmBtn, this), StackTraceConsumer)
    }

    override fun bindViews(view: View) {}

    override fun dismiss() {
        if (dismissing) return
        dismissing = true
        val view = contentView
        // contentView is null before initViews, so the dialog is then dismissed at once without
        // the slide.
        if (view != null) {
            view.animate()
                .translationY(view.height.toFloat())
                .setDuration(350L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { super.dismiss() }
                .start()
        } else {
            super.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val view = contentView
        if (view != null) {
            // The view starts shifted down by its height; if it has not been laid out yet, its
            // height is 0 and there is no visible slide.
            view.translationY = view.height.toFloat()
            view.animate()
                .translationY(0.0f)
                .setDuration(350L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    class CloseClickHandler(
        private val view: View,
        private val dialog: ColorPickerDialog
    ) : Consumer<Unit> {
        override fun accept(item: Unit) {
            dialog.dismiss()
        }
    }

    class ConfirmClickHandler(
        private val view: View,
        private val dialog: ColorPickerDialog
    ) : Consumer<Unit> {
        override fun accept(item: Unit) {
            val color = dialog.selectedColor
            // With no swatch tapped, confirm acts like close.
            if (color != null) {
                dialog.onColorSelected(color)
            }
            dialog.dismiss()
        }
    }
}
