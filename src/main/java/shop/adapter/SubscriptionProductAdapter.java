/*
 * Shows paged subscription products with an image, a name and a point or cash price, supplied
 * through PagingDataAdapter. When new paged data arrives, ProductDiffCallback decides which rows
 * hold the same product (by id) and which need rebinding (by equals). onCreateViewHolder always
 * returns a SubscriptionProductViewHolder, which is what lets onBindViewHolder cast without
 * checking. Each bound row gets a new click listener built from this adapter and the product.
 */
package shop.adapter;


import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemSubscriptionProductBinding;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.model.Product;

import androidx.paging.PagingDataAdapter;
import app.ui.ViewUtils;
import app.ui3.ItemClickListener2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
/**
 * 订阅商品适配器
 */
public final class SubscriptionProductAdapter extends PagingDataAdapter<Product, RecyclerView.ViewHolder> {
    
    public kotlin.jvm.functions.Function1<? super Product, Unit> onProductClick;
    
    public SubscriptionProductAdapter(int defaultDiffCallbackMode) {
        // PagingDataAdapter uses this diff callback to work out insertions, removals and changes
        // when new paged data is submitted.
        super(new ProductDiffCallback());
    }
    
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubscriptionProductAdapter.SubscriptionProductViewHolder subscriptionProductViewHolder =
                (SubscriptionProductAdapter.SubscriptionProductViewHolder) holder;
        // getItem returns null for a placeholder row whose item has not loaded yet. Such a row is
        // left as it was and gets no new click listener.
        Product product = getItem(position);
        if (product != null) {
            String image = product.getImage();
            ImageView imageView = subscriptionProductViewHolder.binding.ivProductIcon;
            // The 6 goes through ViewUtils.dpToPxInt before reaching RoundedCorners, which takes
            // pixels.
            int cornerRadius = ViewUtils.dpToPxInt(6);
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius));
            Glide.with(imageView.getContext()).load(image).apply(options)
                    .placeholder(R.drawable.ic_order_detail_placeholder).into(imageView);
            subscriptionProductViewHolder.binding.tvProductName.setText(product.getName());
            // Only POINTS and CASH are handled. Any other payment type leaves both price views as
            // an earlier bind set them.
            if (product.getPaymentType() == PaymentType.POINTS) {
                // 如果是点数进行兑换，同样的，设置积分
                String pointsPriceString = product.getPriceInPoint() + "积分";
                // Points get the unit appended directly, so 300 reads "300积分". The cash branch
                // below sets the bare number with no unit.
                subscriptionProductViewHolder.binding.tvPointPrice.setText(pointsPriceString);
                // A null original point price becomes the text "null", but the visibility check
                // just below hides the view in that case.
                String originalPriceString = String.valueOf(product.getOriginalPriceInPoint());
                subscriptionProductViewHolder.binding.tvOriginalPrice.setText(originalPriceString);
                // 如果原价大于0，则显示原价
                Integer originalPoints = product.getOriginalPriceInPoint();
                // A null value counts as 0 and hides the view, just as 0 itself does.
                subscriptionProductViewHolder.binding.tvOriginalPrice.setVisibility(
                        ((originalPoints != null ? originalPoints.intValue() : 0) > 0) ?
                        View.VISIBLE : View.GONE);
            } else if (product.getPaymentType() == PaymentType.CASH) {
                // 如果是现金进行兑换，同样的，设置现金价格
                String cashPriceString = String.valueOf(product.getPriceInCash());
                subscriptionProductViewHolder.binding.tvPointPrice.setText(cashPriceString);
                String originalPriceString = String.valueOf(product.getOriginalPriceInCash());
                subscriptionProductViewHolder.binding.tvOriginalPrice.setText(originalPriceString);
                // 如果原价大于0，则显示原价
                Float originalPrice = product.getOriginalPriceInCash();
                subscriptionProductViewHolder.binding.tvOriginalPrice.setVisibility(
                        ((originalPrice != null ? originalPrice.floatValue() : 0.0f) > 0.0f) ?
                        View.VISIBLE : View.GONE);
            }
            // 设置点击事件
            subscriptionProductViewHolder.binding.getRoot()
                    .setOnClickListener(new ItemClickListener2(1, this, product));
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSubscriptionProductBinding binding = ItemSubscriptionProductBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new SubscriptionProductAdapter.SubscriptionProductViewHolder(binding);
    }
    
    public final class SubscriptionProductViewHolder
            extends RecyclerView.ViewHolder {
        
        public static final int DEFAULT_VALUE = 0;
        
        public final ItemSubscriptionProductBinding binding;
        
        public SubscriptionProductViewHolder(ItemSubscriptionProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    /**
     * 产品列表的差异回调
     */
    public static final class ProductDiffCallback
            extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Product> {
        
        /**
         * 比较两个商品是否相等
         *
         * @param oldObject 旧条目
         * @param newObject 新条目
         * @return boolean
         */
        @Override
        public final boolean areContentsTheSame(Product oldObject, Product newObject) {
            // The casts are to the declared type and change nothing. Equality is Product.equals
            // through the null-safe Intrinsics.areEqual, and a false result makes the row rebind.
            Product p1 = (Product) oldObject;
            Product p2 = (Product) newObject;
            return kotlin.jvm.internal.Intrinsics.areEqual(p1, p2);
        }
        
        /**
         * 比较两个商品的 id 是否相同
         *
         * @param oldObject 旧条目
         * @param newObject 新条目
         * @return boolean
         */
        @Override
        public final boolean areItemsTheSame(Product oldObject, Product newObject) {
            Product p1 = (Product) oldObject;
            Product p2 = (Product) newObject;
            // Rows are matched by id alone. A product whose id is unchanged but whose other fields
            // differ counts as the same row and is then checked by areContentsTheSame. Two null
            // ids also count as the same item.
            return kotlin.jvm.internal.Intrinsics.areEqual(p1.getId(), p2.getId());
        }
    }
}
