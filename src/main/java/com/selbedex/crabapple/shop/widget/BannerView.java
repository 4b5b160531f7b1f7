/*
 * Turns the banner pager on a main-thread Handler: a self-reposting runnable moves one page
 * forward every AUTO_PLAY_INTERVAL ms and wraps at the end. setBannerData refills the adapter's
 * list and restarts that runnable when autoPlay is set. stopAutoPlay and detaching from the window
 * remove it.
 */
package com.selbedex.crabapple.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selbedex.crabapple.databinding.WidgetBannerBinding;
import com.selbedex.crabapple.shop.model.Banner;

import java.util.ArrayList;
import java.util.List;

import shop.adapter.BannerAdapter;

/**
 * Paged banner strip of the shop page. It pages through its banners every few seconds while
 * auto play is on.
 */
public final class BannerView extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    public final WidgetBannerBinding binding;
    public final List<Banner> banners = new ArrayList<>();
    public boolean autoPlay = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = banners.size();
            // With one or no banner the page stays put, but the runnable still reposts itself
            // below.
            if (count > 1) {
                // With three banners on page 2, (2 + 1) % 3 = 0 sends the pager back to the first
                // page.
                binding.vpBanner.setCurrentItem((binding.vpBanner.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = WidgetBannerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.vpBanner.setAdapter(new BannerAdapter(banners));
    }

    public final void setBannerData(List<Banner> list) {
        // The list is refilled in place, since the adapter was built on this list object; a null
        // list leaves it empty.
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        binding.vpBanner.getAdapter().notifyDataSetChanged();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public final void startAutoPlay() {
        // Removing first keeps a single pending turn, so repeated calls don't speed up paging.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, AUTO_PLAY_INTERVAL);
    }

    public final void stopAutoPlay() {
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }
}
