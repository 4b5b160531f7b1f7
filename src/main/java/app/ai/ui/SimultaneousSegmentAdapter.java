/*
 * Paging adapter for simultaneous-translation text segments that inflates one segment layout per
 * row. DIFF_CALLBACK diffs the rows. Two segments are the same item when their segment ids match,
 * and their contents are the same when equals holds. This lets PagingDataAdapter dispatch moves
 * and changes instead of rebinding every row.
 */
package app.ai.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.model.SimultaneousTextSegment;
import com.selbedex.crabapple.databinding.ItemSimultaneousSegmentPagingBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;

/**
 * Paging adapter for simultaneous-translation text segments. The view holder
 * binds nothing yet.
 */
public final class SimultaneousSegmentAdapter extends PagingDataAdapter<SimultaneousTextSegment, RecyclerView.ViewHolder> {

    public static final class SegmentViewHolder extends RecyclerView.ViewHolder {
        public SegmentViewHolder(ItemSimultaneousSegmentPagingBinding binding) {
            super(binding.getRoot());
        }
    }

    public SimultaneousSegmentAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to SegmentViewHolder, so a holder of any other type would throw
        // ClassCastException here.
        Intrinsics.checkNotNullParameter((SegmentViewHolder) holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemSimultaneousSegmentPagingBinding binding =
                ItemSimultaneousSegmentPagingBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SegmentViewHolder(binding);
    }

    /**
     * A single shared instance, since the callback holds no state.
     */
    public static final SegmentDiffCallback DIFF_CALLBACK = new SegmentDiffCallback();

    public static final class SegmentDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            SimultaneousTextSegment oldItem = (SimultaneousTextSegment) obj;
            SimultaneousTextSegment newItem = (SimultaneousTextSegment) obj2;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents compare by equals. A change in any field covered by equals makes that row
            // rebind.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            SimultaneousTextSegment oldItem = (SimultaneousTextSegment) obj;
            SimultaneousTextSegment newItem = (SimultaneousTextSegment) obj2;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is by segment id. A segment whose text changed but whose id stayed the same
            // is treated as the same row, updated.
            return oldItem.getSegmentId() == newItem.getSegmentId();
        }
    }
}
