/*
 * Kotlin one-argument function run with the wristband contacts read successfully. If the fragment
 * is still added, it clears the syncing and loading state and re-enables the buttons. It then
 * turns each WristbandContacts into a ContactItem, stores the result in the fragment's contact
 * data as both a mutable list and a backup list, and refreshes the shown list.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.ContactItem;

import com.htsmart.wristband2.bean.WristbandContacts;

import java.util.ArrayList;
import java.util.List;

public final class ContactLoadSuccessAction extends Lambda implements Function1 {
    public final ContactListFragment fragment;

    public ContactLoadSuccessAction(ContactListFragment contactListFragment) {
        super(1);
        this.fragment = contactListFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        ContactListFragment contactListFragment = this.fragment;
        // When the fragment has been removed, the received list is dropped and Unit is still
        // returned.
        if (contactListFragment.isAdded()) {
            contactListFragment.setSyncing(false);
            contactListFragment.hideLoading();
            contactListFragment.setButtonsEnabled(true);
            // collectionSizeOrDefault sizes the list to the input's count, falling back to 10 only
            // for a non-Collection; a List is a Collection, so 3 contacts give capacity 3.
            ArrayList contactItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (WristbandContacts contact : (List<WristbandContacts>) list) {
                String name = contact.name;
                // Null names and phones become empty strings, so every ContactItem gets non-null
                // text.
                if (name == null) {
                    name = "";
                }
                String phone = contact.phone;
                if (phone == null) {
                    phone = "";
                }
                contactItems.add(new ContactItem(name, phone));
            }
            ContactListFragment.ContactData contactAdapter = contactListFragment.getCData();
            // toMutableList and toList each build a new list from contactItems, giving the shown
            // contacts and the backup separate lists.
            contactAdapter.setContacts(CollectionsKt.toMutableList((java.util.Collection) contactItems));
            contactAdapter.setBackup(CollectionsKt.toList(contactItems));
            contactListFragment.refreshContactList();
        }
        return Unit.INSTANCE;
    }
}
