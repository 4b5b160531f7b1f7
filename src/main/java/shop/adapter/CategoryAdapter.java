/*
 * RecyclerView adapter that shows each category from a caller-supplied list as a name and an icon
 * image. onCreateViewHolder inflates item_category, and the holder looks up its icon and name
 * views once. onBindViewHolder then fills those views for the category at the given position. The
 * list is stored as given, so after any change to it the caller must make a notify call.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.model.Category;

import com.bumptech.glide.Glide;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final List<Category> categories;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // checkNotNullExpressionValue throws if the row layout lacks either id, so a layout
            // mismatch fails when the holder is created.
            View findViewById = itemView.findViewById(R.id.iv_category_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_category_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.nameView = (TextView) findViewById2;
        }
    }

    public CategoryAdapter(List<Category> categoryList) {
        Intrinsics.checkNotNullParameter(categoryList, "categoryList");
        this.categories = categoryList;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below categories.size(), or get throws.
        Category category = this.categories.get(position);
        String name = category.getName();
        TextView textView = holder.nameView;
        textView.setText(name);
        String icon = category.getIcon();
        ImageView imageView = holder.iconView;
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Unlike the banner images, this icon loads with no transformation and no placeholder.
        Glide.with(imageView.getContext()).load(icon).into(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new CategoryViewHolder(inflate);
    }
}
