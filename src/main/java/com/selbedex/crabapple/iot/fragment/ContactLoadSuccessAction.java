package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.model.ContactItem;

import contacts.ContactValidator;

import java.util.ArrayList;
import java.util.List;

public final class ContactLoadSuccessAction extends ee.o_2 implements de.l_2 {
    public final ContactListFragment fragment;

    public ContactLoadSuccessAction(ContactListFragment contactListFragment) {
        super(1);
        this.fragment = contactListFragment;
    }

    @Override // de.l_2
    public final Object invoke(Object obj) {
        List list = (List) obj;
        ee.n_2.g(list, "list");
        ContactListFragment contactListFragment = this.fragment;
        // The load may finish after the fragment is removed; the result is then dropped and no
        // views are touched.
        if (contactListFragment.isAdded()) {
            contactListFragment.isLoading = false;
            contactListFragment.hideLoading();
            contactListFragment.setActionsEnabled(true);
            ArrayList contactItems = new ArrayList(qd.p_2.k(list, 10));
            for (ContactValidator contact : (List<ContactValidator>) list) {
                String name = contact.name;
                // Null names and phones become empty strings, so every ContactItem gets non-null
                // values.
                if (name == null) {
                    name = "";
                }
                String phone = contact.phone;
                if (phone == null) {
                    phone = "";
                }
                contactItems.add(new ContactItem(name, phone));
            }
            ContactListFragment.ContactAdapter contactAdapter = contactListFragment.contactAdapter;
            // Both adapter lists are reset from the same loaded items before refreshContactList
            // runs.
            contactAdapter.contacts = qd.v_2.S(contactItems);
            contactAdapter.allContacts = qd.v_2.T(contactItems);
            contactListFragment.refreshContactList();
        }
        return pd.s_2.a;
    }
}
