/*
 * Shows recommended products as name-only rows and greys the part of each name after its first
 * hyphen. The holder sets its click listener once, at creation, passing the adapter and itself
 * rather than a product. onBindViewHolder only sets the name text. The click callback given to the
 * constructor is stored in a public field.
 */
package shop.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.model.Product;

import app.ui3.BraceletClickListener;

import kotlin.text.StringsKt;
import kotlin.Unit;
import java.util.List;

/**
 * 商品推荐
 */
public final class RecommendedProductAdapter
        extends RecyclerView.Adapter<RecommendedProductAdapter.RecommendedProductViewHolder> {
    
    public final List<Product> products;
    public final kotlin.jvm.functions.Function1<Product, Unit> onProductClick;
    
    public RecommendedProductAdapter(
        @NonNull List<Product> products,
        @Nullable kotlin.jvm.functions.Function1<Product, Unit> onProductClick
    ) {
        this.products = products;
        this.onProductClick = onProductClick;
    }
    
    @NonNull
    @Override
    public final RecommendedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommended_product, parent, false);
        return new RecommendedProductViewHolder(view);
    }
    
    @Override
    public final void onBindViewHolder(@NonNull RecommendedProductViewHolder holder, int position) {
        Product product = products.get(position);
        // 将商品名称中 - 符号后面的文字改为淡灰色
        String productName = product.getName();
        String regex = "-";
        // A null name yields index 0, so the check below fails and the null name is set as text
        // unchanged. The search starts at 0 and is case-sensitive, so only the first hyphen
        // counts.
        int regexIndex = productName != null ? StringsKt.indexOf(productName, regex, 0, false) : 0;
        // The grey span is applied only when a hyphen exists and is not the last character. For
        // example, "Ring-Silver" has its hyphen at 4 and length 11; 4 < 10, so characters 5 to 11,
        // "Silver", turn grey. "Ring-" gives 4 < 4, which is false, so the plain text is used.
        if (regexIndex != -1 && regexIndex < (productName != null ? productName.length() : 0) - 1) {
            SpannableString spannableString = new SpannableString(productName);
            // This is the same color used for unselected vertical category text in
            // SelectableCategoryAdapter.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#979AB2"));
            int start = regexIndex + 1;
            int end = productName != null ? productName.length() : 0;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge of the range.
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(spannableString);
        } else {
            holder.nameView.setText(productName);
        }
    }
    
    @Override
    public final int getItemCount() {
        return products.size();
    }
    
    /**
     * An inner class, so its constructor can hand the enclosing adapter to the click listener.
     */
    public final class RecommendedProductViewHolder
            extends RecyclerView.ViewHolder {
        
        public static final int DEFAULT_VALUE = 0;
        
        public final TextView nameView;
        
        public RecommendedProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_product_name);
            
            // 设置 itemView，设置点击事件
            itemView.setOnClickListener(new BraceletClickListener(1, RecommendedProductAdapter.this, this));
        }
    }
}
