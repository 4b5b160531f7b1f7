/*
 * Immutable value holder for one app notification entry: an icon resource id, a name, a package
 * name and an optional subtitle. Equals, hashCode and toString all work over these four fields.
 * Two items are equal when every field matches, nulls included, and hashCode reads the same four
 * fields.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.db.StringHashUtil;

public final class AppNotificationItem {
    public final int iconResId;
    public final String name;
    public final String packageName;
    public final String subtitle;

    public AppNotificationItem() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppNotificationItem)) {
            return false;
        }
        AppNotificationItem appNotificationItem = (AppNotificationItem) obj;
        if (this.iconResId != appNotificationItem.iconResId) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal,
        // so a null name or package name is compared without throwing.
        if (!Intrinsics.areEqual(this.name, appNotificationItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, appNotificationItem.packageName)) {
            return false;
        }
        String ownSubtitle = this.subtitle;
        String otherSubtitle = appNotificationItem.subtitle;
        // The subtitle follows the same null rules written out by hand: both null is equal,
        // exactly one null is unequal, otherwise String.equals decides.
        if (ownSubtitle == null) {
            if (otherSubtitle == null) {
                return true;
            }
        } else if (otherSubtitle != null) {
            return ownSubtitle.equals(otherSubtitle);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The icon id's hash times 31 goes into hashCombine with the name, and that result goes
        // into a second hashCombine with the package name.
        int hash = StringHashUtil.hashCombine(this.packageName, StringHashUtil.hashCombine(this.name, Integer.hashCode(this.iconResId) * 31, 31), 31);
        String subtitle = this.subtitle;
        // A null subtitle adds 0 to the hash.
        return hash + (subtitle == null ? 0 : subtitle.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AppNotificationItem(iconResId=");
        builder.append(this.iconResId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", packageName=");
        builder.append(this.packageName);
        builder.append(", subtitle=");
        builder.append(this.subtitle); builder.append(")"); return builder.toString();
    }

    public AppNotificationItem(int iconResId, String name, String packageName, String subtitle) {
        this.iconResId = iconResId;
        this.name = name;
        this.packageName = packageName;
        this.subtitle = subtitle;
    }
}
