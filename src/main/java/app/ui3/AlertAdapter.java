/*
 * Shows a list of alerts in a RecyclerView, each row holding an icon, a title and a content text.
 * onCreateViewHolder inflates item_watch_alert, and the holder looks up its three views once.
 * onBindViewHolder then fills those views from the alert at the given position, loading the icon
 * through Glide.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.AlertData;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AlertAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself is stored, not a copy; getItemCount and onBindViewHolder both read
     * it, so its size bounds every position.
     */
    public final List<AlertData> alerts;

    public static final class AlertViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView contentView;

        public AlertViewHolder(View view) {
            super(view);
            // The view lookups run once per inflated row, so binding only sets content; each check
            // throws if the layout lacks that id.
            View findViewById = view.findViewById(R.id.iv_alert_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_alert_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.titleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_alert_content);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.contentView = (TextView) findViewById3;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.alerts.size();
    }

    public AlertAdapter(List<AlertData> list) {
        this.alerts = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlertViewHolder alertViewHolder = (AlertViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(alertViewHolder, "holder");
        AlertData alertData = this.alerts.get(position);
        String icon = alertData.getIcon();
        ImageView iconView = alertViewHolder.iconView;
        // The icon value is handed to Glide as it is, and Glide loads it into this view using the
        // view's context, so a recycled row gets the image for its new position.
        Glide.with(iconView.getContext()).load(icon).into(iconView);
        alertViewHolder.titleView.setText(alertData.getTitle());
        alertViewHolder.contentView.setText(alertData.getContent());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing false keeps the row out of the parent so RecyclerView can attach it itself,
        // while the parent still supplies the layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_watch_alert, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new AlertViewHolder(inflate);
    }
}
