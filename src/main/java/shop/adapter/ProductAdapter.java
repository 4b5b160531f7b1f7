/*
 * Shows each Product in a list row with its name, description, point price, struck-through
 * original price, a sold-count label and a rounded image loaded with Glide. The holder looks up
 * its views once, when onCreateViewHolder inflates the row. onBindViewHolder then fills those
 * views from the product at the given position and attaches a new click listener built from that
 * product and the holder. Every count and bind reads the list passed to the constructor, so
 * changes to that list show only after the adapter is notified.
 */
package shop.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.model.Product;

import app.ui3.ActionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Kept by reference, not copied, so its size must not change without a matching notify call on
     * this adapter.
     */
    public final List<Product> products;

    public ProductAdapter(@NonNull List<Product> productList) {
        products = productList;
    }

    @Override
    public final int getItemCount() {
        return products.size();
    }

    @Override
    public final void onBindViewHolder(ProductAdapter.ProductViewHolder holder, final int position) {
        Product product = products.get(position);
        String name = product.getName();
        holder.nameView.setText(name);

        String description = product.getDescription();
        holder.descriptionView.setText(description);

        String price = String.valueOf(product.getPriceInPoint());
        holder.priceView.setText(price);

        // A null original price is left empty, since String.valueOf on a null object would
        // return the text "null".
        Object originalPriceInPoint = product.getOriginalPriceInPoint();
        String originalPrice = originalPriceInPoint == null ? "" : String.valueOf(originalPriceInPoint);
        // setPaintFlags further down replaces every flag on this view's paint, so anti-aliasing is
        // combined in there to keep it on alongside the strike-through.
        holder.originalPriceView.setText(originalPrice);

        // The count follows the label with no space, so a sold count of 12 reads "已兑换12".
        String exchangeCount = "已兑换" + product.getSoldCount();
        holder.exchangeCountView.setText(exchangeCount);

        // 设置原价添加删除线
        holder.originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        String imageUrl = product.getImage();
        ImageView imageView = holder.imageView;
        // 加载图片
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8));
        // RoundedCorners takes its radius in pixels, so this 8 is not scaled for screen density.
        Glide.with(imageView.getContext()).load(imageUrl).apply(options).placeholder(-1).into(imageView);
        // A new listener replaces the old one on every bind, so a recycled row never keeps the
        // listener of the product it showed before.
        holder.itemView.setOnClickListener(new ActionClickListener(product, 1, holder));
    }

    @Override
    public final ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself, but the
        // parent is still passed so the layout's own size attributes apply.
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Looks up each row view once, when the row is inflated, so binding does no view searches.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final TextView descriptionView;
        public final TextView priceView;
        public final TextView originalPriceView;
        public final TextView exchangeCountView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_product_image);
            nameView = itemView.findViewById(R.id.tv_product_name);
            descriptionView = itemView.findViewById(R.id.tv_product_description);
            priceView = itemView.findViewById(R.id.tv_product_price);
            originalPriceView = itemView.findViewById(R.id.tv_product_original_price);
            exchangeCountView = itemView.findViewById(R.id.tv_exchange_number);
            TextView exchangeView = itemView.findViewById(R.id.tv_exchange);
        }
    }
}
