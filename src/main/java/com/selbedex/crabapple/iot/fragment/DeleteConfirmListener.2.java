package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.ContactItem;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import app.ui2.BaseDialog;
import app.ui2.CommonDialog;

/**
 * Confirm handler for deleting a contact. The dialog is dismissed first, so it closes even when
 * the delete is skipped.
 */
public final class DeleteConfirmListener
        extends ee.o_2 implements de.l_2 {

    public final ContactListFragment fragment;

    public final ContactItem item;

    public DeleteConfirmListener(ContactListFragment contactListFragment, ContactItem contactItem) {
        super(1);
        fragment = contactListFragment;
        item = contactItem;
    }

    @Override
    public final Object invoke(Object object) {
        BaseDialog dialog = (CommonDialog) object;
        dialog.dismiss();
        ContactListFragment contactlistfragment;
        contactlistfragment = fragment;
        // Does nothing while a sync is running. The list is refreshed and synced only when the
        // predicate call returns true; otherwise nothing is reported.
        if (!contactlistfragment.isSyncing) {
            if (!WatchSdkManager.INSTANCE.isConnected()) {
                contactlistfragment.showToast("设备未连接，请先连接");
            } else if (qd.r_2.q(
                    contactlistfragment.contactState.items,
                    new ContactMatchPredicate(item))) {
                contactlistfragment.refreshContactList();
                contactlistfragment.syncContacts("删除成功");
            }
        }
        return pd.s_2.a;
    }
}
