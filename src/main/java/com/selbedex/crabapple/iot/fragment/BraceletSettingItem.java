/*
 * Holds one row of the bracelet settings list as a value object: equals and hashCode both cover
 * the same twelve fields, so two items with the same content compare equal and hash alike. The
 * constructor takes a bit mask that overrides some of its arguments, while iconSizeDp, statusText,
 * findButtonText and arrowExpanded always get fixed starting values. Several fields stay public
 * and mutable, so callers can change subtitle, checked, the find button state, selectText or the
 * arrow flag after construction.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ble.permission.ExplainDialogHelper;
import app.db.StringHashUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * 手环设置页面列表项数据模型
 */
public final class BraceletSettingItem {
    public final String id;
    public final int iconRes;
    public final String title;
    public String subtitle;
    public final ItemType actionType;
    public boolean checked;
    public final int iconSizeDp;
    /**
     * Set to null by the constructor and final, so it stays null for every instance.
     */
    public final String statusText;
    public String findButtonText;
    public boolean findButtonEnabled;
    public String selectText;
    public boolean arrowExpanded;

    // mask 中置位的参数使用默认值
    public BraceletSettingItem(String id, int iconRes, String title, String subtitle, ItemType actionType, boolean checked, String selectText, int mask) {
        // Bit 0x20 forces checked to false whatever was passed; e.g. mask 0x220 with checked true
        // yields checked false and findButtonEnabled true, with selectText kept.
        boolean checkedValue = (mask & 0x20) != 0 ? false : checked;
        // Unlike the other bits, 0x200 does not reset an argument: findButtonEnabled is true only
        // when this bit is set and false otherwise.
        boolean findButtonEnabledValue = (mask & 0x200) != 0;
        // Bit 0x400 discards the passed selectText and stores null.
        String selectTextValue = (mask & 0x400) != 0 ? null : selectText;
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.actionType = actionType;
        this.checked = checkedValue;
        // Every item starts at 32 dp, with no status or find-button text and the arrow collapsed;
        // no constructor argument changes these.
        this.iconSizeDp = 32;
        this.statusText = null;
        this.findButtonText = null;
        this.findButtonEnabled = findButtonEnabledValue;
        this.selectText = selectTextValue;
        this.arrowExpanded = false;
    }

    /**
     * The hash also depends on the mutable fields, so an item changed after being used as a hash
     * key or set member is looked up under a different hash.
     */
    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying the running value by 31
        // between steps; id and actionType are dereferenced directly, so either being null throws
        // NullPointerException, while statusText, findButtonText and selectText add 0 when null.
        int result = this.id.hashCode() * 31;
        int withIcon = ExplainDialogHelper.combineHash(iconRes, result, 31);
        int withTitle = StringHashUtil.hashCombine(title, withIcon, 31);
        int withSubtitle = StringHashUtil.hashCombine(subtitle, withTitle, 31);
        int withAction = (actionType.hashCode() + withSubtitle) * 31;
        // Booleans contribute 1 for true and 0 for false.
        int withChecked = (withAction + (checked ? 1 : 0)) * 31;
        int withIconSize = ExplainDialogHelper.combineHash(iconSizeDp, withChecked, 31);
        int withStatus = (withIconSize + (statusText == null ? 0 : statusText.hashCode())) * 31;
        int withFindText = (withStatus + (findButtonText == null ? 0 : findButtonText.hashCode())) * 31;
        int withFindEnabled = (withFindText + (findButtonEnabled ? 1 : 0)) * 31;
        int withSelect = (withFindEnabled + (selectText != null ? selectText.hashCode() : 0)) * 31;
        return withSelect + (arrowExpanded ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BraceletSettingItem(id=");
        builder.append(id);
        builder.append(", iconRes=");
        builder.append(iconRes);
        builder.append(", title=");
        builder.append(title).append(", subtitle=").append(subtitle).append(", actionType=");
        builder.append(actionType);
        builder.append(", checked=");
        builder.append(checked);
        builder.append(", iconSizeDp=");
        builder.append(iconSizeDp);
        builder.append(", statusText=");
        builder.append(statusText).append(", findButtonText=").append(findButtonText).append(", findButtonEnabled=");
        return builder.append(findButtonEnabled).append(", selectText=").append(selectText).append(", arrowExpanded=").append(arrowExpanded).toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are checked in declaration order and the first difference returns false; strings
        // use Kotlin's null-safe equality, so two nulls count as equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BraceletSettingItem)) {
            return false;
        }
        BraceletSettingItem other = (BraceletSettingItem) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (iconRes != other.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitle, other.subtitle)) {
            return false;
        }
        // actionType is compared by reference, not with equals.
        if (actionType != other.actionType) {
            return false;
        }
        if (checked != other.checked) {
            return false;
        }
        if (iconSizeDp != other.iconSizeDp) {
            return false;
        }
        if (!Intrinsics.areEqual(statusText, other.statusText)) {
            return false;
        }
        if (!Intrinsics.areEqual(findButtonText, other.findButtonText)) {
            return false;
        }
        if (findButtonEnabled != other.findButtonEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(selectText, other.selectText)) {
            return false;
        }
        return arrowExpanded == other.arrowExpanded;
    }

    public final String getItemId() {
        return id;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final ItemType getActionType() {
        return actionType;
    }

    public final boolean getChecked() {
        return checked;
    }

    /**
     * checked is the only field with a setter; the other mutable fields are changed by writing the
     * public field directly.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final int getIconSizeDp() {
        return iconSizeDp;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final String getFindButtonText() {
        return findButtonText;
    }

    public final boolean getFindButtonEnabled() {
        return findButtonEnabled;
    }

    public final String getSelectText() {
        return selectText;
    }

    public final boolean getArrowExpanded() {
        return arrowExpanded;
    }
}
