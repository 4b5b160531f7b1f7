/*
 * Supplies the UUIDs to scan for: the locally saved strings that parse as UUIDs, or, when none are
 * saved, the two defaults from Constant.getBLE_FIND_UUID.
 */
package com.obdevex.ringsdk;

import com.obdevex.ringsdk.base.LocalSave;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

final class UuidFindList extends Lambda<List<UUID>> implements Function0<List<UUID>> {
    public final static UuidFindList INSTANCE = new UuidFindList();

    @Override
    public final List<UUID> invoke() {
        // The fallback depends only on this list being empty, so if every saved string fails to
        // parse, for example one bad entry in a one-item list, the result is an empty list, not
        // the defaults.
        List<String> uuids = LocalSave.getBtDiscoveryUuidList();
        Object invoke;
        if (!uuids.isEmpty()) {
            List<UUID> fList = new ArrayList();
            Iterator iterator = uuids.iterator();Object element;
            while (iterator.hasNext()) {
                String uuid = (String) iterator.next();
                try {
                    // UUID.fromString throws on a malformed string; catching it keeps one bad
                    // entry from aborting the whole list.
                    element = UUID.fromString(uuid);
                } catch (Throwable e) {
                    element = ResultKt.createFailure(e);
                }
                // unparsable entries are skipped
                if (element instanceof Result.Failure) {
                    element = null;
                }

                if (element != null) {
                    fList.add((UUID) element);
                }
            }
            invoke = CollectionsKt.toList(fList);
        } else {
            invoke = Constant.INSTANCE.getBLE_FIND_UUID();
        }
        return (List<UUID>) invoke;
    }

    public UuidFindList() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
