/*
 * Lists health summaries as cards through a ListAdapter, which diffs each submitted list using
 * HealthDiffCallback to decide which rows to rebind. Each card shows a title and either an empty
 * hint or a time, a value and an optional status. A tap runs through ItemClickListener, which asks
 * the adapter for the item at the holder's current position through itemAt and passes it to
 * clickCallback.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.DurationSpanKt;
import com.selbedex.crabapple.databinding.ItemHealthDataBinding;
import com.selbedex.crabapple.iot.model.HealthData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HealthDataAdapter extends ListAdapter {
    /**
     * Called with the tapped item; ItemClickListener skips the call if this is null.
     */
    public final Function1<HealthData, Unit> clickCallback;

    public final class HealthViewHolder extends RecyclerView.ViewHolder {
        public final ItemHealthDataBinding binding;

        public HealthViewHolder(ItemHealthDataBinding itemHealthDataBinding) {
            super(itemHealthDataBinding.getRoot());
            this.binding = itemHealthDataBinding;
            // One listener is set per holder at creation; it resolves the position at click time,
            // so recycled holders need no new listener.
            itemHealthDataBinding.getRoot().setOnClickListener(new ItemClickListener(this, HealthDataAdapter.this));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HealthViewHolder healthViewHolder = (HealthViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(healthViewHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        HealthData healthData = (HealthData) item;
        ItemHealthDataBinding itemHealthDataBinding = healthViewHolder.binding;
        itemHealthDataBinding.tvTitle.setText(healthData.getTitle());
        // An empty item hides the data group and shows the hint over the empty background. The
        // early return leaves the other views as an earlier bind set them.
        if (healthData.isEmpty()) {
            itemHealthDataBinding.groupHealthData.setVisibility(8);
            itemHealthDataBinding.tvEmptyDesc.setVisibility(0);
            itemHealthDataBinding.tvEmptyDesc.setText(healthData.getHint());
            itemHealthDataBinding.ivBg.setImageResource(healthData.getEmptyBgRes());
            return;
        }
        itemHealthDataBinding.ivBg.setImageResource(healthData.getNormalBgRes());
        itemHealthDataBinding.groupHealthData.setVisibility(0);
        itemHealthDataBinding.tvEmptyDesc.setVisibility(8);
        itemHealthDataBinding.tvTime.setText(healthData.getTime());
        // A non-empty second value switches the card to duration mode. Both values are parsed as
        // whole numbers, with anything unparsable counting as 0, and combined as value * 60 +
        // second. For "7" and "30" the total is 450; for "x" and "30" it is 30. The formatted text
        // goes into the value view, and the unit view is hidden.
        if (healthData.getSecondValue().length() > 0) {
            Integer value = StringsKt.toIntOrNull(healthData.getValue());
            int mainValue = value != null ? value.intValue() : 0;
            Integer secondValue = StringsKt.toIntOrNull(healthData.getSecondValue());
            int subValue = secondValue != null ? secondValue.intValue() : 0;
            TextView textView = itemHealthDataBinding.tvValue;
            int total = (mainValue * 60) + subValue;
            textView.setText(DurationSpanKt.formatDuration(total, 18, 12, true));
            itemHealthDataBinding.tvUnit.setVisibility(8);
            itemHealthDataBinding.tvSecondValue.setVisibility(8);
            itemHealthDataBinding.tvSecondUnit.setVisibility(8);
        } else {
            // Otherwise the value and unit are shown as given, with no parsing.
            itemHealthDataBinding.tvValue.setText(healthData.getValue());
            itemHealthDataBinding.tvUnit.setText(healthData.getUnit());
            itemHealthDataBinding.tvUnit.setVisibility(0);
            // Both second-value views are hidden in either branch, so they never show on a card
            // bound with data.
            itemHealthDataBinding.tvSecondValue.setVisibility(8);
            itemHealthDataBinding.tvSecondUnit.setVisibility(8);
        }
        // Status shows only when non-empty. A status background of 0 clears the view's
        // background.
        if (healthData.getStatus().length() > 0) {
            itemHealthDataBinding.tvStatus.setVisibility(0);
            itemHealthDataBinding.tvStatus.setText(healthData.getStatus());
            if (healthData.getStatusBackground() != 0) {
                itemHealthDataBinding.tvStatus.setBackgroundResource(healthData.getStatusBackground());
            } else {
                itemHealthDataBinding.tvStatus.setBackgroundResource(0);
            }
        } else {
            itemHealthDataBinding.tvStatus.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemHealthDataBinding itemHealthDataBindingInflate = ItemHealthDataBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemHealthDataBindingInflate, "inflate(...)");
        return new HealthViewHolder(itemHealthDataBindingInflate);
    }

    public HealthDataAdapter(Function1<HealthData, Unit> clickCallback) {
        // The diff callback decides which rows of a newly submitted list are updates, moves or
        // inserts.
        super(new HealthDiffCallback());
        this.clickCallback = clickCallback;
    }

    // Exposes the protected ListAdapter.getItem to the click listener.
    final Object itemAt(int position) {
        return getItem(position);
    }

    /**
     * Rows are matched by title and count as unchanged only when the whole HealthData is equal. A
     * new value under the same title rebinds that row, while a changed title is handled as a
     * removal plus an insertion. Two items sharing a title are treated as the same row.
     */
    public static final class HealthDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            HealthData healthData = (HealthData) oldItem;
            HealthData healthData2 = (HealthData) newItem;
            Intrinsics.checkNotNullParameter(healthData, "oldItem");
            Intrinsics.checkNotNullParameter(healthData2, "newItem");
            // Intrinsics.areEqual is a null-safe equals, applied here to the items themselves.
            return Intrinsics.areEqual(healthData, healthData2);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            HealthData healthData = (HealthData) oldItem;
            HealthData healthData2 = (HealthData) newItem;
            Intrinsics.checkNotNullParameter(healthData, "oldItem");
            Intrinsics.checkNotNullParameter(healthData2, "newItem");
            return Intrinsics.areEqual(healthData.getTitle(), healthData2.getTitle());
        }
    }
}
