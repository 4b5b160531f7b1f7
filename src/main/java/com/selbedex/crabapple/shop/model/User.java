/*
 * Mutable address-book entry holding a recipient's name, phone and address, plus three UI flags
 * for selection, editing and saved state. The three text fields pass through checkThreePairs on
 * construction, and each text setter rejects a null argument, while the flags accept any value. A
 * second constructor substitutes false for any flag whose bit is set in a mask, so callers can
 * leave flags unspecified.
 */
package com.selbedex.crabapple.shop.model;

import app.checks.PairChecksKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class User {
        private String name;
        private String phone;
        private String address;
        private boolean isChoose ;
        private boolean isEditing ;
        private boolean isSaved ;
        public User(String name,String phone,String address,boolean isChoose,boolean isEditing,boolean isSaved){
            // Each text argument is handed over together with its own field name, in name, phone,
            // address order.
            PairChecksKt.checkThreePairs(name,"name",phone,"phone",address,"address");
            this.name = name;
            this.phone = phone;
            this.address = address;
            this.isChoose = isChoose;
            this.isEditing = isEditing;
            this.isSaved = isSaved;
        }

    public final String getAddress() {
        return this.address;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final boolean isChoose() {
        return this.isChoose;
    }

    public final boolean isEditing() {
        return this.isEditing;
    }

    public final boolean isSaved() {
        return this.isSaved;
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public final void setEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }

    public final void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    // Default-arguments constructor: each set bit of the mask replaces the matching flag with false.
    public User(String name, String phone, String address, boolean isChoose, boolean isEditing, boolean isSaved, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 8, 0x10 and 0x20 map to isChoose, isEditing and isSaved; for example, mask 0x18
        // forces isChoose and isEditing to false and keeps the given isSaved.
        this(name, phone, address, (defaultsMask & 8) != 0 ? false : isChoose, (defaultsMask & 0x10) != 0 ? false : isEditing, (defaultsMask & 0x20) != 0 ? false : isSaved);
    }
}
