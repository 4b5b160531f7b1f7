/*
 * Shows product styles as rounded images with names and draws a border around the selected one.
 * selectedPosition starts at 0, so the first style appears selected without the callback being
 * called. Each bind gives the row a StyleClickListener holding this adapter, the bound position
 * and the style. That listener updates selectedPosition, rebinds the affected rows and calls
 * onStyleSelected.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.model.ProductStyle;

import app.shop.ui.ProductStyleSelectedCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import java.util.List;

public final class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {
    public int selectedPosition = 0;
    public final List<ProductStyle> styles;
    /**
     * Assigned from a ProductStyleSelectedCallback in the constructor, which compiles only because
     * that type is a Function2 of ProductStyle, Integer and Unit.
     */
    public final kotlin.jvm.functions.Function2<ProductStyle, Integer, Unit> onStyleSelected;

    public StyleAdapter(@NonNull List<ProductStyle> styleList, @NonNull ProductStyleSelectedCallback onStyleSelected) {
        this.styles = styleList;
        this.onStyleSelected = onStyleSelected;
    }

    @Override
    public final int getItemCount() {
        return styles.size();
    }

    @Override
    public final void onBindViewHolder(StyleViewHolder holder, final int position) {
        ProductStyle style = styles.get(position);
        // Drives the border below. The click listener is also made anew on each bind, so it always
        // carries the position and style this row was last bound with.
        boolean isSelected = (position == selectedPosition);
        holder.nameView.setText(style.getName());

        String imageUrl = style.getImage();
        // A style with no image is loaded as an empty string instead of null.
        if (imageUrl == null) {
            imageUrl = "";
        }
        ImageView imageView = holder.imageView;
        // 加载图片
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8));
        Glide.with(imageView.getContext()).load(imageUrl).apply(options).placeholder(-1).into(imageView);

        // 显示/隐藏选中边框
        holder.selectedBorder.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // 设置点击事件
        holder.itemView.setOnClickListener(new StyleClickListener(this, position, style));
    }

    @Override
    public final StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_product_style, parent, false);
        return new StyleViewHolder(view);
    }

    public static final class StyleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final View selectedBorder;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_style_image);
            nameView = itemView.findViewById(R.id.tv_style_name);
            selectedBorder = itemView.findViewById(R.id.selected_border);
        }
    }
}
