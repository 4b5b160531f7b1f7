/*
 * Kotlin one-argument function run when reading contacts fails: it ignores the Throwable's details
 * and, if the fragment is still added, ends syncing, hides loading, re-enables the buttons and
 * shows a fixed failure toast.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactLoadFailureAction extends Lambda implements Function1 {
    public final ContactListFragment fragment;

    public ContactLoadFailureAction(ContactListFragment contactListFragment) {
        super(1);
        this.fragment = contactListFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        ContactListFragment contactListFragment = this.fragment;
        // A fragment that is no longer added gets no UI updates, so a late failure after leaving
        // the screen does nothing but return Unit.
        if (contactListFragment.isAdded()) {
            contactListFragment.setSyncing(false);
            contactListFragment.hideLoading();
            contactListFragment.setButtonsEnabled(true);
            contactListFragment.showToast("读取联系人失败");
        }
        return Unit.INSTANCE;
    }
}
