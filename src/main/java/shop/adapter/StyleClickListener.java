/*
 * Handles a tap on a style row by moving the adapter's selection to the position captured at bind
 * time. It then rebinds the previously and newly selected rows and reports the style and position
 * to onStyleSelected.
 */
package shop.adapter;

import android.view.View;

import com.selbedex.crabapple.shop.model.ProductStyle;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final int position;
    public final ProductStyle style;

    public StyleClickListener(StyleAdapter adapter, int position, ProductStyle style) {
        this.adapter = adapter;
        this.position = position;
        this.style = style;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the style that is already selected returns early, so the callback fires only
        // when the selection actually changes.
        if (this.adapter.selectedPosition == this.position) {
            return;
        }
        int lastSelected = this.adapter.selectedPosition;
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyItemChanged(lastSelected);
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        this.adapter.onStyleSelected.invoke(this.style, Integer.valueOf(this.position));
    }
}
