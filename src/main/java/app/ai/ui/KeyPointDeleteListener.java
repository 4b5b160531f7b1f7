/*
 * Click handler for a key point row's delete icon; it passes the item captured at bind time to the
 * view holder's onDeleteClick callback, which decides what deleting means.
 */
package app.ai.ui;

import android.view.View;

import com.selbedex.crabapple.ai.model.AiNoteKeyPoint;

public final class KeyPointDeleteListener implements View.OnClickListener {

    public final KeyPointAdapter.KeyPointViewHolder holder;
    public final AiNoteKeyPoint item;

    public KeyPointDeleteListener(KeyPointAdapter.KeyPointViewHolder keypointviewholder, AiNoteKeyPoint ainotekeypoint) {
        holder = keypointviewholder;
        item = ainotekeypoint;
    }

    @Override
    public final void onClick(View view) {
        holder.onDeleteClick.invoke(item);
    }
}
