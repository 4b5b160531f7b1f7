/*
 * RecyclerView adapter that shows each gift from a caller-supplied list through the generated
 * ItemGiftBinding. onCreateViewHolder inflates that binding, and onBindViewHolder writes the
 * gift's name and description into it and loads the gift image. The list is stored as given, so
 * the caller must make a notify call after any change to it.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.databinding.ItemGiftBinding;
import com.selbedex.crabapple.shop.model.Gift;

import com.bumptech.glide.Glide;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GiftAdapter extends RecyclerView.Adapter {
    public final List<Gift> gifts;

    /**
     * Inner class, so each holder keeps a reference to the adapter. It only keeps the binding,
     * whose root becomes itemView.
     */
    public final class GiftViewHolder extends RecyclerView.ViewHolder {
        public final ItemGiftBinding binding;

        public GiftViewHolder(ItemGiftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public GiftAdapter(List<Gift> giftList) {
        Intrinsics.checkNotNullParameter(giftList, "giftList");
        this.gifts = giftList;
    }

    @Override
    public final int getItemCount() {
        return this.gifts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below gifts.size(), or get throws.
        Gift gift = this.gifts.get(position);
        Intrinsics.checkNotNullParameter(gift, "gift");
        ItemGiftBinding itemGiftBinding = holder.binding;
        itemGiftBinding.tvGiftName.setText(gift.getName());
        itemGiftBinding.tvGiftDescription.setText(gift.getDescription());
        String image = gift.getImage();
        ImageView ivGiftImage = itemGiftBinding.ivGiftImage;
        Intrinsics.checkNotNullExpressionValue(ivGiftImage, "ivGiftImage");
        // The image loads with no placeholder or transformation, and the request follows the image
        // view's context.
        Glide.with(ivGiftImage.getContext()).load(image).into(ivGiftImage);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ItemGiftBinding inflate = ItemGiftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new GiftViewHolder(inflate);
    }
}
