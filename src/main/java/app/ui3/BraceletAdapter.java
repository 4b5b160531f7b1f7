/*
 * Binds bracelet setting rows to a RecyclerView. Each row shows one action area chosen by its
 * ItemType (switch, arrow, find button or select area), optional status text and an expandable
 * panel of interval options. Every interaction is wrapped in one of the small listener classes,
 * which call back into the adapter's BraceletActionListener. Within these classes, items are
 * changed only by SwitchCheckListener and by the updater passed to updateItem. updateItem changes
 * an item in place and triggers a payload bind, which refreshes the subtitle and controls without
 * resetting the icon and title.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemBraceletSettingBinding;
import com.selbedex.crabapple.iot.fragment.BraceletSettingItem;
import com.selbedex.crabapple.iot.fragment.ItemType;

import java.util.List;
import java.util.Objects;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Bracelet 手环设置适配器
 */
public final class BraceletAdapter extends RecyclerView.Adapter<BraceletAdapter.BraceletViewHolder> {

    /**
     * The list is held by reference, not copied. updateItem and both bind methods index into it,
     * so anyone who adds or removes entries must notify the adapter themselves.
     */
    public final List<BraceletSettingItem> items;
    /**
     * Every row interaction reaches the host through this field.
     */
    public final BraceletActionListener listener;

    public BraceletAdapter(List<BraceletSettingItem> items, BraceletActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BraceletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBraceletSettingBinding binding = ItemBraceletSettingBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new BraceletViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BraceletViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, which the base class routes to the two-argument
        // onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 部分更新：只更新 subtitle 和相关状态
            BraceletSettingItem item = items.get(position);
            // Any non-empty payload, such as the "partial" marker sent by updateItem, skips the
            // icon, size and title and refreshes only the subtitle and the action controls.
            holder.binding.tvSubtitle.setText(item.getSubtitle());
            holder.bindItem(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BraceletViewHolder holder, int position) {
        BraceletSettingItem item = items.get(position);
        // 直接从 item 中获取图标资源和尺寸
        holder.binding.ivIcon.setImageResource(item.getIconRes());
        // The dp size is converted to pixels and written into the existing layout params. Width
        // and height use the same value, so the icon is square.
        holder.binding.ivIcon.getLayoutParams().width = ViewUtils.dpToPxInt(item.getIconSizeDp());
        holder.binding.ivIcon.getLayoutParams().height = ViewUtils.dpToPxInt(item.getIconSizeDp());
        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvSubtitle.setText(item.getSubtitle());
        holder.bindItem(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 更新 Item 数据
     *
     * @param itemId  Item 的唯一标识
     * @param updater 更新逻辑
     */
    public void updateItem(String itemId, Function1<? super BraceletSettingItem, Unit> updater) {
        // This is a linear search for the first item whose itemId equals the argument, and
        // Objects.equals also lets a null id match a null argument. If nothing matches, position
        // stays -1 and the call does nothing.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).getItemId(), itemId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            BraceletSettingItem item = items.get(position);
            // The updater must change the item in place, because the list entry itself is never
            // replaced.
            updater.invoke(item);
            // The "partial" payload normally leads RecyclerView to call the three-argument bind,
            // so only the subtitle and the controls are redrawn.
            notifyItemChanged(position, "partial");
        }
    }

    /**
     * This is a non-static inner class so the listeners it creates can pass the enclosing adapter
     * as BraceletAdapter.this.
     */
    public final class BraceletViewHolder extends RecyclerView.ViewHolder {

        public final ItemBraceletSettingBinding binding;

        public BraceletViewHolder(ItemBraceletSettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * 绑定 Item 数据
         *
         * @param item 数据对象
         */
        public void bindItem(BraceletSettingItem item) {
            // For the four known types exactly one action area is visible. A type that matches
            // none of them hides all four.
            ItemType actionType = item.getActionType();

            // 1. 根据类型显示对应操作区域
            binding.switchAction.setVisibility(actionType == ItemType.SWITCH ? View.VISIBLE : View.GONE);
            binding.ivArrow.setVisibility(actionType == ItemType.ARROW ? View.VISIBLE : View.GONE);
            binding.btnFind.setVisibility(actionType == ItemType.FIND ? View.VISIBLE : View.GONE);
            binding.layoutSelect.setVisibility(actionType == ItemType.SELECT ? View.VISIBLE : View.GONE);

            // 2. 显示状态文字（可与其他组件并存）
            String statusText = item.getStatusText();
            // Status text is shown for any non-null value, including an empty string, and can
            // appear beside whichever action area is visible.
            binding.tvStatus.setVisibility(statusText != null ? View.VISIBLE : View.GONE);
            binding.tvStatus.setText(statusText == null ? "" : statusText);

            // 3. 绑定各操作区域
            if (actionType == ItemType.SWITCH) {
                // 先取消监听，避免触发回调
                binding.switchAction.setOnCheckedChangeListener(null);
                // A recycled holder still carries the listener of the row it showed before.
                // Without clearing it, setChecked would write this value into that earlier item
                // and report it.
                binding.switchAction.setChecked(item.getChecked());
                // 重新设置监听
                binding.switchAction.setOnCheckedChangeListener(new SwitchCheckListener(BraceletAdapter.this, item));
            }

            // The enabled flag and the click listener are reset on every bind, even when the
            // button is hidden, so they never carry over from a recycled row.
            binding.btnFind.setEnabled(item.getFindButtonEnabled());
            binding.btnFind.setOnClickListener(new ActionClickListener(binding.btnFind,0,BraceletAdapter.this));
            if (item.getFindButtonText() != null) {
                // The label is taken as the second child of the find layout. If that child is
                // missing or is not a TextView, or findButtonText is null, the label keeps
                // whatever text the recycled view had.
                View child1 = binding.btnFind.getChildAt(1);
                TextView tv = null;
                if (child1 instanceof TextView) {
                    tv = (TextView)child1;
                } else {
                    tv = null;
                }

                TextView tvButton = tv;
                if (tvButton != null) {
                    tvButton.setText(item.getFindButtonText());
                }
            }

            // As with the find label, a null selectText leaves the previous row's text in place.
            if (item.getSelectText() != null) {
                binding.tvSelect.setText(item.getSelectText());
            }
            if (actionType == ItemType.SELECT) {
                // 根据 arrowExpanded 状态设置箭头图标
                int arrowIcon = item.getArrowExpanded() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down;
                // The arrow is taken as the second child of layoutSelect. arrowExpanded picks the
                // up icon, and otherwise the down icon is used.
                View child = binding.layoutSelect.getChildAt(1);
                ImageView arrow = null;
                if (child instanceof ImageView) {
                    arrow = (ImageView)child;
                } else {
                    arrow = null;
                }

                ImageView ivArrow = arrow;
                if (ivArrow != null) {
                    ivArrow.setImageResource(arrowIcon);
                }
            }
            // The select listener is attached for every type, but layoutSelect is visible only on
            // SELECT rows.
            binding.layoutSelect.setOnClickListener(new SelectClickListener(BraceletAdapter.this, item));

            // 4. 设置展开内容的显示/隐藏状态
            binding.itemIntervalPanel.setVisibility(item.getArrowExpanded() ? View.VISIBLE : View.GONE);
            // Checkboxes and option listeners are refreshed only while the panel is expanded. A
            // collapsed row keeps the stale panel state, but the panel is hidden.
            if(item.getArrowExpanded()){
                // 定义时间选项列表
                List<Triple<CheckBox, TextView, Integer>> timeOptions = CollectionsKt.listOf(
                        new Triple<>(binding.itemCb5min, binding.itemTv5min, 5),
                        new Triple<>(binding.itemCb10min, binding.itemTv10min, 10),
                        new Triple<>(binding.itemCb20min, binding.itemTv20min, 20),
                        new Triple<>(binding.itemCb30min, binding.itemTv30min, 30)
                );

                // 从 item 的 selectText 中解析当前选中的分钟数
                int selectedMinutes = 5; // 默认值
                // The minute count is recovered from the display text by removing the fixed prefix
                // and suffix. For example, 每10分钟 becomes "10", and 10 then checks the 10-minute
                // option. Text that does not parse leaves the default of 5.
                String selectText = item.getSelectText();
                if (selectText != null) {
                    String parsedStr = selectText;
                    parsedStr = parsedStr.replace("每", "");
                    parsedStr = parsedStr.replace("分钟", "");
                    Integer parsed = StringsKt.toIntOrNull(parsedStr);

                    if (parsed != null) {
                        selectedMinutes = parsed;
                    }
                }
                for (Triple<CheckBox, TextView, Integer> triple : timeOptions) {
                    CheckBox cb = triple.getFirst();
                    TextView tv = triple.getSecond();
                    int minute = triple.getThird();
                    // A parsed value outside 5, 10, 20 and 30, such as 15, checks no box at all.
                    // Because the boxes are set from selectText on every bind, earlier taps never
                    // decide what is shown.
                    boolean isSelected = (minute == selectedMinutes);

                    // 设置选中状态
                    cb.setChecked(isSelected);

                    // 设置文字颜色（选中 0xFF343965 / 未选中 0xFF979AB2）
                    int color = isSelected ? 0xFF343965 : 0xFF979AB2;
                    tv.setTextColor(color);
                }
                // Each option row uses a different listener class with type 0.
                // IntervalClickListener reports 5 and ItemActionClickListener reports 10. This
                // adapter never changes selectText itself, so the checkmark moves only after the
                // host changes the item and calls updateItem.
                binding.itemOption5min.setOnClickListener(new IntervalClickListener(0,BraceletAdapter.this, item));
                binding.itemOption10min.setOnClickListener(new ItemActionClickListener(BraceletAdapter.this,0, item));
                binding.itemOption20min.setOnClickListener(new ActionClickListener2(BraceletAdapter.this,0, item));
                binding.itemOption30min.setOnClickListener(new ItemClickListener2(0,BraceletAdapter.this, item));
            }
            // 5. 设置点击监听
            binding.getRoot().setOnClickListener(new BraceletClickListener(0,BraceletAdapter.this, item));
        }
    }

    /**
     * 交互事件监听接口
     */
    public interface BraceletActionListener {
        /**
         * 开关状态改变
         */
        void onSwitchChange(BraceletSettingItem item, boolean isChecked);

        /**
         * Find 按钮点击
         */
        void onFindClick();

        /**
         * 条目点击（FIND、SELECT 类型除外）
         */
        void onArrowClick(BraceletSettingItem item);

        /**
         * 选择按钮点击
         */
        void onSelectClick(BraceletSettingItem item, View anchorView);

        /**
         * 间隔时间选中
         * @param minutes 选中的间隔分钟数
         */
        void onIntervalSelect(BraceletSettingItem item, int minutes);
    }
}
