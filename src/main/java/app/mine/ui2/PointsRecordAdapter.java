/*
 * Displays points records in a RecyclerView, one row per record showing its notes, a signed points
 * value and its time. The sign and color come from the record's type: a type above zero shows a
 * plus and the orange color, and zero or below shows a minus and the green color. Rows are drawn
 * from the public records list, which starts empty.
 */
package app.mine.ui2;


import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemPointsRecordBinding;
import com.selbedex.crabapple.mine.model.PointsRecord;

import java.util.List;


import kotlin.collections.EmptyList;
public final class PointsRecordAdapter extends RecyclerView.Adapter {

    /**
     * Reassigning this list sends no change notification from this class; the caller must notify
     * the adapter to redraw.
     */
    public List<PointsRecord> records = kotlin.collections.CollectionsKt.emptyList();

    @Override
    public final int getItemCount() {
        return records.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int n) {

        PointsRecordViewHolder pointsRecordViewHolder = (PointsRecordViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(pointsRecordViewHolder, "holder");
        final PointsRecord record = records.get(n);
        Intrinsics.checkNotNullParameter(record, "record");

        final ItemPointsRecordBinding binding = pointsRecordViewHolder.binding;
        binding.tvRecordType.setText(record.getNotes());
        // For example, type 1 with 20 points gives "+20", and type 0 or -1 with 5 points gives
        // "-5".
        binding.tvPointsValue.setText((record.getType() > 0 ? "+" : "-") + record.getPoints());
        binding.tvPointsValue.setTextColor(binding.getRoot().getContext().getResources().
                getColor(record.getType() > 0 ? R.color.points_record_orange : R.color.order_list_green));
        binding.tvRecordTime.setText(record.getTime());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final ItemPointsRecordBinding inflate = ItemPointsRecordBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new PointsRecordViewHolder(inflate);
    }

    public final class PointsRecordViewHolder extends RecyclerView.ViewHolder {
        public final ItemPointsRecordBinding binding;

        public PointsRecordViewHolder(final ItemPointsRecordBinding binding) {
            // The binding's root becomes the holder's itemView.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
