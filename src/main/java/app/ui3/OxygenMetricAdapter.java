/*
 * Displays blood-oxygen metric rows through a ListAdapter, which diffs each submitted list against
 * the previous one. The type of each OxygenMetric picks a MetricConfig holding an icon background
 * and a Chinese label, and the metric's value string is shown unchanged. OxygenMetricDiff treats
 * two entries as the same row when their types match, and as unchanged when they are equal. For
 * that reason each type is best kept to one entry per list.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemOxygenMetricBinding;
import com.selbedex.crabapple.iot.model.OxygenMetric;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class OxygenMetricAdapter extends ListAdapter<OxygenMetric, OxygenMetricAdapter.OxygenMetricViewHolder> {
    @Override
    public OxygenMetricViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemOxygenMetricBinding binding = ItemOxygenMetricBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new OxygenMetricViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OxygenMetricViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object object = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(...)");
        OxygenMetric item = (OxygenMetric) object;
        // A new config object is built on every bind; nothing is cached.
        MetricConfig config = getMetricConfig(item.getType());
        ItemOxygenMetricBinding binding = holder.binding;
        binding.flMetricIconBg.setBackgroundResource(config.getIconBgRes());
        binding.tvMetricLabel.setText(config.getLabel());
        binding.tvMetricValue.setText(item.getValue());
    }

    public OxygenMetricAdapter() {
        super(new OxygenMetricAdapter.OxygenMetricDiff());
    }

    /**
     * Maps the four metric types to a background drawable and a label. A null type fails at the
     * switch with NullPointerException, and an enum constant not listed here throws
     * NoWhenBranchMatchedException.
     */
    private final MetricConfig getMetricConfig(OxygenMetric.Type type) {
        switch(type) {
            case PI:
                return new MetricConfig(R.drawable.bg_oxygen_metric_icon_pink, "灌注指数");
            case LOW_OXYGEN:
                return new MetricConfig(R.drawable.bg_oxygen_metric_icon_blue, "低氧时间");
            case RESP_RATE:
                return new MetricConfig(R.drawable.bg_oxygen_metric_icon_purple, "呼吸率");
            case APNEA:
                return new MetricConfig(R.drawable.bg_oxygen_metric_icon_cyan, "呼吸暂停");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Value pair of background resource and label. Equality and hashing cover both fields, so two
     * configs built for the same type compare equal.
     */
    public static final class MetricConfig {
        public final int iconBgRes;
        @NonNull
        public final String label;

        public MetricConfig(int iconBgRes, @NonNull String label) {
            this.iconBgRes = iconBgRes;
            this.label = label;
        }

        public final int getIconBgRes() {
            return this.iconBgRes;
        }

        @NonNull
        public final String getLabel() {
            return this.label;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MetricConfig)) {
                return false;
            } else {
                MetricConfig config = (MetricConfig)other;
                if (this.iconBgRes != config.iconBgRes) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.label, config.label);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.iconBgRes;
            // Combines the fields as hash(iconBgRes) * 31 + label.hashCode(). For iconBgRes 5 and
            // a label hashing to 100, the result is 155 + 100 = 255.
            int result_ = Integer.hashCode(result) * 31;
            return this.label.hashCode() + result_;
        }

        @NonNull
        @Override
        public String toString() {
            return "MetricConfig(iconBgRes=" + this.iconBgRes + ", label=" + this.label + ')';
        }
    }

    public final class OxygenMetricViewHolder extends RecyclerView.ViewHolder {
        public final ItemOxygenMetricBinding binding;

        public OxygenMetricViewHolder(@NonNull ItemOxygenMetricBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Row identity is the metric type, so a new value for an existing type is treated as an
     * in-place change to that row, not as a removal and an insertion.
     */
    public static final class OxygenMetricDiff extends DiffUtil.ItemCallback<OxygenMetric> {
        @Override
        public boolean areContentsTheSame(@NonNull OxygenMetric oldItem, @NonNull OxygenMetric newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Intrinsics.areEqual is an equals check that tolerates nulls, so content comparison
            // falls to OxygenMetric's own equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull OxygenMetric oldItem, @NonNull OxygenMetric newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getType() == newItem.getType();
        }
    }
}
