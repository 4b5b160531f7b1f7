/*
 * Click handler that switches a key point row into edit mode by storing its id as the adapter's
 * selectedId.
 */
package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.AiNoteKeyPoint;

public final class KeyPointSelectListener implements View.OnClickListener {

    public final KeyPointAdapter.KeyPointViewHolder holder;
    public final AiNoteKeyPoint item;

    public KeyPointSelectListener(KeyPointAdapter.KeyPointViewHolder keypointviewholder, AiNoteKeyPoint ainotekeypoint) {
        holder = keypointviewholder;
        item = ainotekeypoint;
    }

    @Override
    public final void onClick(View view) {
        // Selecting a key point shows it in edit mode
        KeyPointAdapter adapter = holder.adapter;
        adapter.selectedId = item.getId();
        // A full redraw is needed so the previously selected row also rebinds and returns to
        // display mode.
        adapter.notifyDataSetChanged();
    }
}
