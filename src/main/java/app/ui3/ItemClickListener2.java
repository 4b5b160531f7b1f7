/*
 * Click listener whose kind picks one of two behaviors. Kind 0 forwards a bracelet setting item to
 * the BraceletAdapter's listener with the fixed argument 30; any other kind passes a Product to
 * the SubscriptionProductAdapter's onProductClick. owner and item are cast according to kind at
 * click time, so a mismatched pair throws ClassCastException on click, not at construction.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;
import com.selbedex.crabapple.shop.model.Product;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import shop.adapter.SubscriptionProductAdapter;

/**
 * 根据 kind 值区分不同用途：
 *   0    — BraceletAdapter：手环设置项点击，转给其监听（参数 30）
 *   其余 — SubscriptionProductAdapter：订阅商品点击事件
 */
public final class ItemClickListener2 implements android.view.View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object item;

    public ItemClickListener2(int kind, RecyclerView.Adapter owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                BraceletAdapter braceletAdapter = (BraceletAdapter) owner;
                BraceletSettingItem settingItem = (BraceletSettingItem) item;
                Intrinsics.checkNotNullParameter(braceletAdapter, "this$0");
                Intrinsics.checkNotNullParameter(settingItem, "$item");
                braceletAdapter.listener.onIntervalSelect(settingItem, 30);
                break;
            }
            default: {
                SubscriptionProductAdapter subscriptionAdapter = (SubscriptionProductAdapter) owner;
                Product product = (Product) item;
                int position = SubscriptionProductAdapter.SubscriptionProductViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(subscriptionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // onProductClick is read at click time and may be null, in which case the click is
                // ignored; the product is the one captured at construction, not looked up by
                // position.
                Function1 onProductClick = subscriptionAdapter.onProductClick;
                if (onProductClick != null) {
                    onProductClick.invoke(product);
                }
                break;
            }
        }
    }
}
