/*
 * Lists categories either as horizontal icon tiles or as a vertical text list, chosen once by the
 * horizontal flag. It marks one row as selected and, optionally, one as highlighted.
 * getItemViewType returns the same type for every position, so an adapter instance only ever
 * creates one of the two holder kinds. onBindViewHolder redraws a row from selectedPosition and
 * highlightedPosition, and selectCategory moves the selection and has RecyclerView rebind the old
 * and new rows. Click listeners are attached once per holder, each given the holder and this
 * adapter.
 */
package shop.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemHorizontalCategoryBinding;
import com.selbedex.crabapple.databinding.ItemVerticalCategoryBinding;
import com.selbedex.crabapple.shop.model.Category;

import app.ui.ViewUtils;
import app.ui3.ActionClickListener2;
import app.ui3.ItemActionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import java.util.List;

public final class SelectableCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Category> categories;
    public final boolean horizontal;
    /**
     * Starts at 0, so the first category is drawn selected before any call to selectCategory. When
     * set to -1, no row matches and none is drawn selected.
     */
    public int selectedPosition = 0;
    public final kotlin.jvm.functions.Function2<Category, Integer, Unit> onCategorySelected;
    /**
     * -1 matches no position, so no tile shows its shadow until another value is assigned.
     */
    public int highlightedPosition = -1;

    public SelectableCategoryAdapter(List<Category> categoryList, boolean horizontal, kotlin.jvm.functions.Function2<Category, Integer, Unit> onCategorySelected) {
        this.categories = categoryList;
        this.horizontal = horizontal;
        this.onCategorySelected = onCategorySelected;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder maps 0 to the horizontal tile layout and any other value to the
        // vertical text row.
        return horizontal ? 0 : 1;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemHorizontalCategoryBinding binding =
                ItemHorizontalCategoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new HorizontalCategoryViewHolder(binding);
        } else {
            ItemVerticalCategoryBinding binding =
                ItemVerticalCategoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new VerticalCategoryViewHolder(binding);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Category category = categories.get(position);
        if (holder instanceof HorizontalCategoryViewHolder) {
            HorizontalCategoryViewHolder horizontalHolder = (HorizontalCategoryViewHolder) holder;
            boolean isSelected = (position == selectedPosition);
            boolean isHighlighted = (position == highlightedPosition);
            ItemHorizontalCategoryBinding binding = horizontalHolder.binding;

            ImageView iconView = binding.ivCategoryIcon;
            // The radius comes from ViewUtils.dpToPxInt(12) and goes to RoundedCorners, which
            // takes pixels.
            int cornerRadius = ViewUtils.dpToPxInt(12);
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius));
            Glide.with(iconView.getContext()).load(category.getIcon()).apply(options)
                .placeholder(R.drawable.ic_order_detail_placeholder).into(iconView);

            binding.tvCategoryName.setText(category.getName());

            // Both branches set typeface, indicator and text size because holders are recycled.
            // Without that, a row that lost its selection would stay bold at 14sp.
            if (isSelected) {
                binding.tvCategoryName.setTypeface(null, Typeface.BOLD);
                binding.vSelectedIndicator.setVisibility(View.VISIBLE);
                binding.tvCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            } else {
                binding.tvCategoryName.setTypeface(null, Typeface.NORMAL);
                binding.vSelectedIndicator.setVisibility(View.GONE);
                binding.tvCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            }

            // Highlight is independent of selection, so one tile can be selected while another
            // shows the shadow, or the same tile can have both.
            binding.shadow.setVisibility(isHighlighted ? View.VISIBLE : View.GONE);
        } else if (holder instanceof VerticalCategoryViewHolder) {
            VerticalCategoryViewHolder verticalHolder = (VerticalCategoryViewHolder) holder;
            boolean isSelected = (position == selectedPosition);
            ItemVerticalCategoryBinding binding = verticalHolder.binding;

            binding.tvCategoryName.setText(category.getName());
            // Selected vertical rows get blue text, a visible indicator and a white background,
            // and the others get grey text, a hidden indicator and a pale background. Each of
            // these is set in both branches so that recycled rows are reset.
            if (isSelected) {
                binding.tvCategoryName.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.blue));
            } else {
                binding.tvCategoryName.setTextColor(Color.parseColor("#979AB2"));
            }
            if (isSelected) {
                binding.vSelectedIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.vSelectedIndicator.setVisibility(View.GONE);
            }

            if (isSelected) {
                binding.getRoot().setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.white));
            } else {
                binding.getRoot().setBackgroundColor(Color.parseColor("#fafbff"));
            }
        }
    }

    public final void selectCategory(int position) {
        // The callback fires only when nothing is selected (selectedPosition is -1) and the new
        // position lies inside the list. For example, from the starting value 0, selectCategory(2)
        // moves the selection without calling back. After selectCategory(-1), a call to
        // selectCategory(3) reports categories.get(3) and 3.
        if (selectedPosition == -1 && position < categories.size() && position >= 0) {
            kotlin.jvm.functions.Function2<Category, Integer, Unit> callback = this.onCategorySelected;
            if (callback != null) {
                callback.invoke(categories.get(position), position);
            }
        }
        // Repeating the current position changes nothing. Otherwise both the old and the new rows
        // are rebound, so the old one drops its selected look.
        if (selectedPosition != position) {
            int lastSelectedPosition = this.selectedPosition;
            this.selectedPosition = position;
            notifyItemChanged(lastSelectedPosition);
            notifyItemChanged(this.selectedPosition);
        }
    }

    /**
     * An inner class rather than a static one, so the constructor can pass
     * SelectableCategoryAdapter.this to the click listener along with the holder.
     */
    public final class HorizontalCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        public final ItemHorizontalCategoryBinding binding;

        public HorizontalCategoryViewHolder(ItemHorizontalCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new ItemActionClickListener(this, 1, SelectableCategoryAdapter.this));
        }
    }

    public final class VerticalCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        public final ItemVerticalCategoryBinding binding;

        public VerticalCategoryViewHolder(ItemVerticalCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new ActionClickListener2(this, 1, SelectableCategoryAdapter.this));
        }
    }
}
