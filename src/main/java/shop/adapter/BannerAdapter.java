/*
 * RecyclerView adapter that shows each banner from a caller-supplied list as a title and a remote
 * image. onCreateViewHolder inflates item_banner, and the holder looks up its image and title
 * views once. onBindViewHolder then fills those views for the banner at the given position. The
 * list is stored as given, so after any change to it the caller must make a RecyclerView notify
 * call before the rows update.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.shop.model.Banner;

import com.bumptech.glide.Glide;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdapter extends RecyclerView.Adapter {
    public final List<Banner> banners;

    /**
     * Caches the two child views so that binding does not search the row layout again.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // checkNotNullExpressionValue throws NullPointerException if the layout lacks this id,
            // so the failure shows up when the holder is created rather than later.
            View findViewById = itemView.findViewById(R.id.iv_banner);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_banner_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.titleView = (TextView) findViewById2;
        }
    }

    public BannerAdapter(List<Banner> bannerList) {
        Intrinsics.checkNotNullParameter(bannerList, "bannerList");
        this.banners = bannerList;
    }

    @Override
    public final int getItemCount() {
        return this.banners.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BannerViewHolder holder = (BannerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position comes from RecyclerView and must be below banners.size(), or get throws.
        Banner banner = this.banners.get(position);
        String title = banner.getTitle();
        TextView textView = holder.titleView;
        textView.setText(title);
        String imageUrl = banner.getImageUrl();
        ImageView imageView = holder.imageView;
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Transformations run in the given order: the image is first center-cropped to the view,
        // then its corners are rounded by 8 dp converted to pixels.
        RequestOptions transform = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPxInt(8)));
        Intrinsics.checkNotNullExpressionValue(transform, "transform(...)");
        int placeholderRes = R.drawable.ic_banner;
        // The placeholder drawable shows until the image loads, and the request is tied to the
        // image view's context.
        Glide.with(imageView.getContext()).load(imageUrl).apply(transform).placeholder(placeholderRes).into(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new BannerViewHolder(inflate);
    }
}
