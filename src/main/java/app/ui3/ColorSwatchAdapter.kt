/*
 * Shows color ints as square swatches sized itemSize by itemSize pixels. The selected swatch gets
 * a white stroke. Clicking a swatch stores its bound position in selectedIndex, rebinds the
 * previous and new rows, and passes the position to onColorSelected.
 */
package app.ui3

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.jakewharton.rxbinding4.view.clicks
import app.ui.ViewUtils
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit

class ColorSwatchAdapter(
    @JvmField val colors: ArrayList<Int>,
    private val itemSize: Int,
    @JvmField val onColorSelected: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no swatch is selected, so none is drawn with a stroke until the first click.
     */
    @JvmField var selectedIndex = -1

    inner class ColorSwatchViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_color_circle, parent, false)
        return ColorSwatchViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isSelected = position == selectedIndex
        val colorInt = colors[position]

        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(colorInt)

            if (isSelected) {
                setStroke(ViewUtils.dpToPxInt(3), Color.WHITE)
            }
        }
        holder.itemView.background = drawable

        // The layout params are edited in place. This relies on the inflated view already carrying
        // params, which inflate(…, parent, false) supplies from the parent.
        val lp = holder.itemView.layoutParams
        lp.height = itemSize
        lp.width = itemSize

        holder.itemView.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                val previousIndex = selectedIndex
                // This is the position captured when the row was bound, not a lookup made at click
                // time.
                selectedIndex = position

                notifyItemChanged(previousIndex)
                notifyItemChanged(selectedIndex)

                onColorSelected(position)
            }, StackTraceConsumer)
    }
}
