/*
 * Lists sleep statistics for each stage. Every row shows a stage dot, a stage label, the
 * normal-range text, a formatted duration, and the percentage with a progress bar and an
 * evaluation badge. Labels, ranges and the low, normal or high verdict come from
 * SleepStageEvaluator. This adapter maps stage types and verdicts to drawables and formats minutes
 * as hours and minutes. Diffing identifies rows by stage type, so each stage is best kept to one
 * entry per list.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemSleepStageDetailBinding;
import com.selbedex.crabapple.iot.model.SleepStageEvaluator;
import com.selbedex.crabapple.iot.model.SleepStageLevel;
import com.selbedex.crabapple.iot.model.SleepStageStat;
import com.selbedex.crabapple.iot.model.SleepStageType;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class SleepStageAdapter extends ListAdapter<SleepStageStat, SleepStageAdapter.SleepStageViewHolder> {
    public final boolean compact;

    @NonNull
    @Override
    public SleepStageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemSleepStageDetailBinding binding = ItemSleepStageDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SleepStageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SleepStageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object object = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(...)");
        SleepStageStat item = (SleepStageStat) object;
        ItemSleepStageDetailBinding binding = holder.binding;
        binding.viewStageDot.setBackgroundResource(getStageDotBackground(item.getType()));
        binding.tvStageLabel.setText(SleepStageEvaluator.INSTANCE.stageLabel(item.getType()));
        binding.tvStageRange.setText(SleepStageEvaluator.INSTANCE.normalRangeLabel(item.getType()));
        binding.tvStageDuration.setText(formatDuration(item.getDurationMinutes()));
        // The text shows the raw percent, but the bar is clamped to 0..100. A value of 130 reads
        // "130%" with a full bar, and -5 reads "-5%" with an empty bar.
        binding.tvStagePercent.setText(item.getPercent() + "%");
        binding.progressStage.setProgress(RangesKt.coerceIn(item.getPercent(), 0, 100));
        // The evaluator turns the stage and its percent into a level, and getEvaluationLevel turns
        // that level into badge text and a coloured background.
        Pair<String, Integer> pair = getEvaluationLevel(SleepStageEvaluator.INSTANCE.evaluate(item.getType(), item.getPercent()));
        String status_ = pair.component1();
        int backgroundRes = pair.component2();
        binding.tvStageStatus.setText(status_);
        binding.tvStageStatus.setBackgroundResource(backgroundRes);
    }

    public SleepStageAdapter(boolean compact) {
        super(new SleepStageDiff());
        this.compact = compact;
    }

    /**
     * Picks the dot drawable for each stage. A null type throws NullPointerException at the
     * switch, and an unlisted enum constant throws NoWhenBranchMatchedException.
     */
    private final int getStageDotBackground(SleepStageType type) {
        switch (type) {
            case DEEP:
                return R.drawable.bg_sleep_stage_dot_deep;
            case LIGHT:
                return R.drawable.bg_sleep_stage_dot_light;
            case REM:
                return R.drawable.bg_sleep_stage_dot_rem;
            case AWAKE:
                return R.drawable.bg_sleep_stage_dot_awake;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull
    private final String formatDuration(int minutes) {
        int hours = minutes / 60;
        int mins = minutes % 60;

        if (hours > 0) {
            return mins > 0 ? hours + "小时" + mins + "分" : hours + "小时";
        }

        return minutes + "分";
    }

    /**
     * Maps the level to badge text and colour: low is yellow, normal is green and high is red.
     */
    private final Pair<String, Integer> getEvaluationLevel(SleepStageLevel level) {
        switch (level) {
            case LOW:
                return new Pair<>("偏低", R.drawable.bg_status_radius_yellow);
            case NORMAL:
                return new Pair<>("正常", R.drawable.bg_status_radius_green);
            case HIGH:
                return new Pair<>("偏高", R.drawable.bg_status_radius_red);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final class SleepStageViewHolder extends RecyclerView.ViewHolder {
        public final ItemSleepStageDetailBinding binding;

        public SleepStageViewHolder(@NonNull ItemSleepStageDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Entries for the same stage are the same row. Content equality is left to SleepStageStat's
     * equals.
     */
    public static final class SleepStageDiff extends DiffUtil.ItemCallback<SleepStageStat> {
        @Override
        public boolean areContentsTheSame(@NonNull SleepStageStat oldItem, @NonNull SleepStageStat newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull SleepStageStat oldItem, @NonNull SleepStageStat newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getType() == newItem.getType();
        }
    }
}
