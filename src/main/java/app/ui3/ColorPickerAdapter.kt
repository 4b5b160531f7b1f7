/*
 * Shows a list of color hex strings as round swatches and keeps one of them marked as selected.
 * The entry "RAINBOW" is drawn with the bg_color_rainbow drawable, and every other entry is parsed
 * into a color. Each bind also subscribes to clicks on its row. A click moves selectedIndex,
 * refreshes the old and new rows so their rebinding redraws the border, and then calls
 * onColorSelected with the position. For non-rainbow entries it also calls onColorPicked with the
 * parsed color int.
 */
package app.ui3

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import app.ui.ViewUtils
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit

class ColorPickerAdapter(
    @JvmField val colors: List<String>,
    private val selectedColorHex: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at the index of selectedColorHex, or 0 when it is absent. For example, colors
     * ["#FFFFFF", "RAINBOW"] with "RAINBOW" gives 1, while "#000000" gives -1 and so 0.
     */
    @JvmField var selectedIndex = colors.indexOfFirst { it == selectedColorHex }.let { if (it >= 0) it else 0 }

    /**
     * Receives the adapter position of the clicked row, for rainbow and plain entries alike.
     */
    @JvmField var onColorSelected: ((Int) -> Unit)? = null
    /**
     * Receives the parsed color int, and only for entries other than "RAINBOW".
     */
    @JvmField var onColorPicked: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = colors.size

    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_color_circle, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val colorHex = colors[position]
        val isSelected = (position == selectedIndex)
        val isRainbow = (colorHex == "RAINBOW")

        val context = holder.itemView.context
        if (isRainbow) {
            if (isSelected) {
                // getDrawable is nullable, so the !! requires bg_color_rainbow to resolve.
                val rainbowDrawable = ContextCompat.getDrawable(context, R.drawable.bg_color_rainbow)!!

                val selectionBorder = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setStroke(ViewUtils.dpToPx(3f), "#4963F4".toColorInt())
                }

                // LayerDrawable draws its layers in array order, so the border stroke is painted
                // over the rainbow.
                val layerDrawable = LayerDrawable(arrayOf<Drawable>(rainbowDrawable, selectionBorder))
                holder.itemView.background = layerDrawable

            } else {
                holder.itemView.background = ContextCompat.getDrawable(context, R.drawable.bg_color_rainbow)
            }

        } else {
            // toColorInt goes through Color.parseColor, which throws IllegalArgumentException on
            // unparseable text. Every entry except "RAINBOW" must therefore be a valid color
            // string.
            val colorInt = colorHex.toColorInt()
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(colorInt)

                if (isSelected) {
                    setStroke(ViewUtils.dpToPx(3f), "#4963F4".toColorInt())
                } else if (colorHex == "#FFFFFF" || colorHex == "#FFEB3B") {
                    setStroke(ViewUtils.dpToPx(1f), "#E0E0E0".toColorInt())
                }
            }
            holder.itemView.background = drawable
        }

        // throttleFirst passes the first click and drops any further clicks within the next 500
        // ms. Errors go to StackTraceConsumer.
        holder.itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                val previousIndex = selectedIndex
                selectedIndex = holder.bindingAdapterPosition

                // Both rows are rebound so the old one loses its border and the new one gains it.
                // If the same row is clicked again, it is simply refreshed twice.
                notifyItemChanged(previousIndex)
                notifyItemChanged(selectedIndex)

                onColorSelected?.invoke(holder.bindingAdapterPosition)

                // isRainbow was captured when this row was bound.
                if (!isRainbow) {
                    val colorInt = colors[position].toColorInt()
                    onColorPicked?.invoke(colorInt)
                }
            }, StackTraceConsumer)
    }
}
