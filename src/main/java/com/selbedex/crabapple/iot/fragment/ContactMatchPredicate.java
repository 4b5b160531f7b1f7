/*
 * A one-argument predicate that matches a ContactItem against the target contact, returning true
 * only when both number and name are equal.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selbedex.crabapple.iot.model.ContactItem;

public final class ContactMatchPredicate extends Lambda implements Function1 {
    public final ContactItem target;

    @Override
    public final Object invoke(Object o) {
        ContactItem c = (ContactItem) o;
        String number = c.getNumber();
        ContactItem target = this.target;
        // areEqual is null-safe, so two null numbers or names still match; the target itself must
        // not be null.
        return Intrinsics.areEqual(number, target.getNumber()) && Intrinsics.areEqual(c.getName(), target.getName());
    }

    public ContactMatchPredicate(ContactItem target) {
        super(1);
        this.target = target;
    }
}
