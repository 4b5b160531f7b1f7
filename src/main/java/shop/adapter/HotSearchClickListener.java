/*
 * Handles a tap on a hot-search row. It reads the holder's current position and passes the keyword
 * at that index in the adapter's list to onKeywordClick.
 */
package shop.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HotSearchClickListener implements View.OnClickListener {
    public final HotSearchAdapter.KeywordViewHolder holder;
    public final HotSearchAdapter adapter;

    public HotSearchClickListener(HotSearchAdapter.KeywordViewHolder holder, HotSearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder keywordHolder = this.holder;
        Intrinsics.checkNotNullParameter(keywordHolder, "this$0");
        HotSearchAdapter hotSearchAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(hotSearchAdapter, "this$1");
        // getAdapterPosition returns -1 when the holder has no valid position, for example while
        // its item is being removed. Such taps are ignored rather than indexing the list at -1.
        int adapterPosition = keywordHolder.getAdapterPosition();
        if (adapterPosition != -1) {
            // The list is read at tap time, so the callback gets whatever entry sits at that index
            // now.
            Object obj = hotSearchAdapter.keywords.get(adapterPosition);
            ((Function1) hotSearchAdapter.onKeywordClick).invoke(obj);
        }
    }
}
