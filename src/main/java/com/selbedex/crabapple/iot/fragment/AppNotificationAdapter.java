/*
 * Shows one row per app notification item, with icon, name, optional subtitle and a switch.
 * onCreateViewHolder inflates the row binding into an AppNotificationViewHolder. onBindViewHolder
 * fills the row and wires the switch to an AppNotificationToggleListener, which sends the package
 * name and the new state to toggleCallback. Whether a switch is on comes from config, and whether
 * it can be touched comes from enabled. Both are read at bind time, so a change reaches only rows
 * bound afterwards.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.databinding.ItemAppNotificationBinding;
import com.selbedex.crabapple.iot.model.MessageReminderConfig;

import java.util.List;

public final class AppNotificationAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by position in onBindViewHolder, and its size is what getItemCount reports, so
     * the count and the rows always come from the same list.
     */
    public final List<AppNotificationItem> items;
    public final Function2<String, Boolean, Unit> toggleCallback;
    /**
     * Starts as MessageReminderConfig's DEFAULT; each bind asks it whether the row's packageName
     * is switched on.
     */
    public MessageReminderConfig config;
    /**
     * One flag for every row. It defaults to false, so all switches are disabled at bind until it
     * is set to true.
     */
    public boolean enabled;

    public AppNotificationAdapter(List<AppNotificationItem> list, Function2<String, Boolean, Unit> reminderManagePackageAction) {
        this.items = list;
        this.toggleCallback = reminderManagePackageAction;
        this.config = MessageReminderConfig.Companion.getDEFAULT();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AppNotificationViewHolder
        // instances.
        AppNotificationViewHolder holder = (AppNotificationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppNotificationItem item = items.get(position);
        boolean enabled = this.enabled;
        Intrinsics.checkNotNullParameter(item, "item");
        ItemAppNotificationBinding binding = holder.binding;
        binding.ivIcon.setImageResource(item.iconResId);
        binding.tvName.setText(item.name);
        View textView = binding.tvSubtitle;
        Intrinsics.checkNotNullExpressionValue(textView, "tvSubtitle");
        String subtitle = item.subtitle;
        // The subtitle is VISIBLE when it has text and GONE when it is null or empty.
        textView.setVisibility(!(subtitle == null || subtitle.length() == 0) ? View.VISIBLE : View.GONE);
        binding.tvSubtitle.setText(subtitle);
        SwitchCompat switchAction = binding.switchAction;
        switchAction.setEnabled(enabled);
        // The listener is detached before setChecked. Otherwise, on a recycled row, the
        // programmatic check would fire the previous item's listener and report a change the user
        // never made.
        switchAction.setOnCheckedChangeListener(null);
        // Clearing the animation and jumping drawables to their current state makes a recycled
        // switch show its new position at once, instead of animating from the old row's state.
        switchAction.clearAnimation();
        switchAction.jumpDrawablesToCurrentState();
        AppNotificationAdapter adapter = AppNotificationAdapter.this;

        switchAction.setChecked(adapter.config.isAppPackageEnabled(item.packageName));
        // A fresh listener on each bind captures this row's item, so a toggle always reports the
        // package that is currently shown.
        switchAction.setOnCheckedChangeListener(new AppNotificationToggleListener(adapter, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemAppNotificationBinding inflate = ItemAppNotificationBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new AppNotificationViewHolder(inflate);
    }

    public final class AppNotificationViewHolder extends RecyclerView.ViewHolder {
        public final ItemAppNotificationBinding binding;

        public AppNotificationViewHolder(ItemAppNotificationBinding itemAppNotificationBinding) {
            super(itemAppNotificationBinding.getRoot());
            this.binding = itemAppNotificationBinding;
        }
    }
}
