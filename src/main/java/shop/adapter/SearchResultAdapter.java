/*
 * Shows search results with an image, a name and a price in either points or cash, chosen by the
 * product's payment type. Points use the unit "积分" and cash uses "元". In both cases the original
 * price is shown only when it is greater than zero. Each bind loads the image through Glide with a
 * placeholder and puts a new click listener, built from this adapter and the product, on the row's
 * inner container.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.model.Product;

import app.ui3.IntervalClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import java.util.List;

/**
 * 搜索结果
 */
public final class SearchResultAdapter
        extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    
    public final List<Product> products;
    public final kotlin.jvm.functions.Function1<Product, Unit> onItemClick;
    
    public SearchResultAdapter(
        @NonNull List<Product> products,
        @Nullable kotlin.jvm.functions.Function1<Product, Unit> onItemClick
    ) {
        this.products = products;
        this.onItemClick = onItemClick;
    }
    
    @NonNull
    @Override
    public final SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false);
        return new SearchResultViewHolder(view);
    }
    
    @Override
    public final void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        Product product = products.get(position);
        holder.nameView.setText(product.getName());
        
        // Only POINTS and CASH are handled below. For any other payment type, including null, the
        // price, original price and unit views keep whatever an earlier bind of this recycled
        // holder left in them.
        PaymentType paymentType = product.getPaymentType();
        
        // 根据支付方式显示积分或人民币价格
        if (paymentType == PaymentType.POINTS) {
            // 如果是点数进行兑换，同样的，设置积分
            String pointPriceString = String.valueOf(product.getPriceInPoint());
            holder.priceView.setText(pointPriceString);
            // A null original price becomes the text "null" here, but the visibility check below
            // then hides the view, so that text is never seen.
            String originalPriceString = String.valueOf(product.getOriginalPriceInPoint());
            holder.originalPriceView.setText(originalPriceString);
            // 如果原价大于0，则显示原价
            Integer originalPrice = product.getOriginalPriceInPoint();
            // A null or non-positive value hides the view: an original price of 0 gives GONE,
            // while 150 gives VISIBLE.
            holder.originalPriceView.setVisibility((originalPrice != null && originalPrice > 0) ?
                                                   View.VISIBLE : View.GONE);
            holder.priceUnitView.setText("积分");
        } else if (product.getPaymentType() == PaymentType.CASH) {
            // 如果是现金进行兑换，同样的，设置现金价格
            
            String cashPriceString = String.valueOf(product.getPriceInCash());
            holder.priceView.setText(cashPriceString);
            String originalPriceString = String.valueOf(product.getOriginalPriceInCash());
            holder.originalPriceView.setText(originalPriceString);
            // 如果原价大于0，则显示原价
            Float originalPrice = product.getOriginalPriceInCash();
            // A null cash original price is treated as 0 and hides the view, which also covers the
            // "null" text set just above.
            holder.originalPriceView.setVisibility(((originalPrice != null ? originalPrice : 0) > 0) ?
                                                   View.VISIBLE : View.GONE);
            holder.priceUnitView.setText("元");
        }
        
        String image = product.getImage();
        int placeholderRes = R.drawable.ic_order_detail_placeholder;
        ImageView imageView = holder.imageView;
        // 加载图片
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(4));
        // RoundedCorners(4) is in pixels and is not scaled for screen density.
        Glide.with(imageView.getContext()).load(image).apply(options).placeholder(placeholderRes).into(imageView);
        IntervalClickListener listener = new IntervalClickListener(1, this, product);
        // The listener goes on the ll_product_item container rather than on itemView, so only taps
        // that land inside that layout reach it.
        holder.container.setOnClickListener(listener);
    }
    
    @Override
    public final int getItemCount() {
        return products.size();
    }
    
    /**
     * Static nested holder that looks up every row view once, when the row is inflated, so binding
     * does no view searches.
     */
    public static final class SearchResultViewHolder
            extends RecyclerView.ViewHolder {
        
        public final ImageView imageView;
        public final TextView nameView;
        public final TextView priceView;
        public final TextView originalPriceView;
        public final LinearLayout container;
        public final TextView priceUnitView;
        
        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_product_icon);
            nameView = itemView.findViewById(R.id.tv_product_name);
            TextView descriptionView = itemView.findViewById(R.id.tv_product_desc);
            priceView = itemView.findViewById(R.id.tv_product_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
            container = itemView.findViewById(R.id.ll_product_item);
            priceUnitView = itemView.findViewById(R.id.tv_price_unit);
        }
    }
}
