/*
 * Shows orders as rows and turns taps on them into OrderAction values. onBindViewHolder fills the
 * status text and colour, the image, the price and the quantity from the OrderItem at that
 * position, then picks the delete or cancel button by status. On each bind it attaches new click
 * listeners that capture that order. Those listeners build CancelAction, DeleteAction or
 * DetailAction values and pass them to the onOrderAction function given at construction. The three
 * action classes compare, hash and print by their fields.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;
import app.ui3.ClickHandler;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemOrderListBinding;
import com.selbedex.crabapple.shop.activity.OrderActionHandler;
import com.selbedex.crabapple.shop.model.OrderItem;
import com.selbedex.crabapple.shop.model.PaymentType;

import com.bumptech.glide.Glide;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists orders and reports user actions as OrderAction values through onOrderAction. It starts
 * with an empty list, so the count is 0 until orders is assigned.
 */
public final class OrderAdapter extends RecyclerView.Adapter {
    /**
     * The delete, cancel and detail listeners attached in onBindViewHolder call this with the
     * action for the tapped order.
     */
    public final Function1<OrderAction, Unit> onOrderAction;
    /**
     * Public and mutable so callers can assign a new list. The adapter raises no change
     * notification of its own, so each assignment must be followed by a RecyclerView notify call.
     */
    public List<OrderItem> orders;

    /**
     * Closed set of row actions, each carrying the tapped order's id and create time. DeleteAction
     * also carries the product name as orderName.
     */
    public abstract static class OrderAction {
        public static final class CancelAction extends OrderAction {
            public final String createTime;
            public final String orderId;

            /**
             * orderId throws on null but createTime is not checked. hashCode dereferences
             * createTime, which is why the click listeners pass an empty string for a missing
             * time.
             */
            public CancelAction(String orderId, String createTime) {
                Intrinsics.checkNotNullParameter(orderId, "orderId");
                this.orderId = orderId;
                this.createTime = createTime;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof CancelAction)) {
                    return false;
                }
                CancelAction cancelAction = (CancelAction) other;
                // Intrinsics.areEqual compares without throwing on null fields.
                return Intrinsics.areEqual(this.orderId, cancelAction.orderId) && Intrinsics.areEqual(this.createTime, cancelAction.createTime);
            }

            @Override
            public final int hashCode() {
                // For example, orderId "a" (hash 97) with an empty createTime (hash 0) gives 97 ×
                // 31 + 0 = 3007.
                int result = this.orderId.hashCode() * 31;
                return this.createTime.hashCode() + result;
            }

            @Override
            public final String toString() {
                return new StringBuilder("Cancel(orderId=").append(this.orderId).append(", createTime=").append(this.createTime).append(")").toString();
            }
        }

        public static final class DeleteAction extends OrderAction {
            public final String createTime;
            public final String orderId;
            public final String orderName;

            /**
             * orderId and orderName throw on null; createTime is unchecked here but must be
             * non-null when hashed.
             */
            public DeleteAction(String orderId, String createTime, String orderName) {
                Intrinsics.checkNotNullParameter(orderId, "orderId");
                Intrinsics.checkNotNullParameter(orderName, "orderName");
                this.orderId = orderId;
                this.createTime = createTime;
                this.orderName = orderName;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DeleteAction)) {
                    return false;
                }
                DeleteAction deleteAction = (DeleteAction) other;
                return Intrinsics.areEqual(this.orderId, deleteAction.orderId) && Intrinsics.areEqual(this.createTime, deleteAction.createTime) && Intrinsics.areEqual(this.orderName, deleteAction.orderName);
            }

            @Override
            public final int hashCode() {
                // For example, orderId "a" (97), createTime "" (0) and orderName "b" (98) give (97
                // × 31 + 0) × 31 + 98 = 93315.
                return this.orderName.hashCode() + (this.orderId.hashCode() * 31 + this.createTime.hashCode()) * 31;
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder("Delete(orderId=");
                sb.append(this.orderId);
                sb.append(", createTime=");
                sb.append(this.createTime);
                sb.append(", orderName=");
                return sb.append(this.orderName).append(")").toString();
            }
        }

        public static final class DetailAction extends OrderAction {
            public final String createTime;
            public final String orderId;

            /**
             * Same shape as CancelAction. equals also checks the type, so a DetailAction never
             * equals a CancelAction that has the same fields.
             */
            public DetailAction(String orderId, String createTime) {
                Intrinsics.checkNotNullParameter(orderId, "orderId");
                this.orderId = orderId;
                this.createTime = createTime;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DetailAction)) {
                    return false;
                }
                DetailAction detailAction = (DetailAction) other;
                return Intrinsics.areEqual(this.orderId, detailAction.orderId) && Intrinsics.areEqual(this.createTime, detailAction.createTime);
            }

            @Override
            public final int hashCode() {
                int result = this.orderId.hashCode() * 31;
                return this.createTime.hashCode() + result;
            }

            @Override
            public final String toString() {
                return new StringBuilder("Detail(orderId=").append(this.orderId).append(", createTime=").append(this.createTime).append(")").toString();
            }
        }
    }

    /**
     * Inner class holding the row binding, whose root becomes itemView.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public final ItemOrderListBinding binding;

        public OrderViewHolder(ItemOrderListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public OrderAdapter(OrderActionHandler onOrderAction) {
        this.onOrderAction = onOrderAction;
        // Starts as Kotlin's shared immutable empty list, so getItemCount is 0 until a list is
        // assigned.
        this.orders = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.orders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below orders.size(), or get throws.
        OrderItem order = this.orders.get(position);
        Intrinsics.checkNotNullParameter(order, "order");
        ItemOrderListBinding itemOrderListBinding = holder.binding;
        // The order id is shown after a fixed label text.
        itemOrderListBinding.tvOrderId.setText("订单号：" + order.getOrderId());
        // The status text comes from the status value; the switch below then picks its colour.
        itemOrderListBinding.tvOrderStatus.setText(order.getOrderStatus().getValue());
        TextView textView = itemOrderListBinding.tvOrderStatus;
        int color;
        // PAID maps to order_list_green, UNPAID to order_list_orange, CANCELED to order_list_red,
        // and any other status to order_list_grey. Each colour is read from the row's resources on
        // every bind.
        switch (order.getOrderStatus()) {
            case PAID:
                color = itemOrderListBinding.getRoot().getContext().getResources().getColor(R.color.order_list_green);
                break;
            case UNPAID:
                color = itemOrderListBinding.getRoot().getContext().getResources().getColor(R.color.order_list_orange);
                break;
            case CANCELED:
                color = itemOrderListBinding.getRoot().getContext().getResources().getColor(R.color.order_list_red);
                break;
            default:
                color = itemOrderListBinding.getRoot().getContext().getResources().getColor(R.color.order_list_grey);
                break;
        }
        textView.setTextColor(color);
        String coverImageUrl = order.getProductImage();
        ImageView ivProductImage = itemOrderListBinding.ivProductImage;
        Intrinsics.checkNotNullExpressionValue(ivProductImage, "ivProductImage");
        // The product image is center-cropped, then its corners are rounded by 10 dp converted to
        // pixels. A placeholder drawable shows until the load finishes.
        RequestOptions transform = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPxInt(10)));
        Intrinsics.checkNotNullExpressionValue(transform, "transform(...)");
        int placeholderRes = R.drawable.ic_order_detail_placeholder;
        Glide.with(ivProductImage.getContext()).load(coverImageUrl).apply(transform).placeholder(placeholderRes).into(ivProductImage);
        itemOrderListBinding.tvProductName.setText(order.getProductName());
        itemOrderListBinding.tvProductDescription.setText(order.getProductDescription());
        View tvProductDescription = itemOrderListBinding.tvProductDescription;
        String productDescription = order.getProductDescription();
        // The description is hidden when null or empty; otherwise it is visible.
        tvProductDescription.setVisibility(productDescription == null || productDescription.length() == 0 ? View.GONE : View.VISIBLE);
        TextView tvProductPrice = itemOrderListBinding.tvProductPrice;
        StringBuilder sb;
        // Points orders show the integer payPoint followed by a fixed suffix label. Other payment
        // types show a fixed leading character and then payAmount as Float.toString writes it, so
        // an amount of 10 appears as that character followed by "10.0".
        if (order.getPaymentType() == PaymentType.POINTS) {
            int payPoint = order.getPayPoint();
            sb = new StringBuilder();
            sb.append(payPoint);
            sb.append("积分");
        } else {
            float payAmount = order.getPayAmount();
            sb = new StringBuilder();
            sb.append((char) 165);
            sb.append(payAmount);
        }
        tvProductPrice.setText(sb.toString());
        TextView tvProductQuantity = itemOrderListBinding.tvProductQuantity;
        // For example, a quantity of 3 is shown as "x3".
        StringBuilder sb3 = new StringBuilder("x");
        sb3.append(order.getProductQuantity());
        tvProductQuantity.setText(sb3.toString());
        // Paid and canceled orders show the delete button and hide the cancel button. Unpaid
        // orders show the cancel button and hide the delete button.
        switch (order.getOrderStatus()) {
            case PAID:
                itemOrderListBinding.btnDeleteOrder.setVisibility(View.VISIBLE);
                itemOrderListBinding.btnCancelOrder.setVisibility(View.GONE);
                break;
            case UNPAID:
                itemOrderListBinding.btnDeleteOrder.setVisibility(View.GONE);
                itemOrderListBinding.btnCancelOrder.setVisibility(View.VISIBLE);
                break;
            case CANCELED:
                itemOrderListBinding.btnDeleteOrder.setVisibility(View.VISIBLE);
                itemOrderListBinding.btnCancelOrder.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The listeners are replaced on each bind so that they capture the order now bound to this
        // recycled holder. Without that, a tap would act on whichever order the holder showed
        // before.
        itemOrderListBinding.btnDeleteOrder.setOnClickListener(new DeleteClickListener(this, order));
        itemOrderListBinding.btnCancelOrder.setOnClickListener(new CancelClickListener(this, order));
        // The detail button gets a ClickHandler built from this adapter, 1 and the order. A tap
        // anywhere on the row container sends a DetailAction.
        itemOrderListBinding.btnOrderDetail.setOnClickListener(new ClickHandler(this, 1, order));
        itemOrderListBinding.clOrderItem.setOnClickListener(new DetailClickListener(this, order));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        ItemOrderListBinding itemOrderBinding = ItemOrderListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemOrderBinding, "inflate(...)");
        return new OrderViewHolder(itemOrderBinding);
    }
}
