package com.selbedex.crabapple.iot.fragment;

public final class ContactLoadFailureAction extends ee.o_2 implements de.l_2 {
    public final ContactListFragment fragment;

    public ContactLoadFailureAction(ContactListFragment contactListFragment) {
        super(1);
        this.fragment = contactListFragment;
    }

    @Override // de.l_2
    public final Object invoke(Object obj) {
        // The Throwable is only checked for null and is never shown.
        ee.n_2.g((Throwable) obj, "it");
        ContactListFragment contactListFragment = this.fragment;
        // Skipped once the fragment is removed. Otherwise it undoes the loading state the same way
        // the success path does.
        if (contactListFragment.isAdded()) {
            contactListFragment.isLoading = false;
            contactListFragment.hideLoading();
            contactListFragment.setActionsEnabled(true);
            contactListFragment.showToast("读取联系人失败");
        }
        return pd.s_2.a;
    }
}
