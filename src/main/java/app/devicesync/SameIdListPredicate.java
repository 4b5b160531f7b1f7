/*
 * BiPredicate that compares two lists of DeviceDataRecord by their ids alone, ignoring order and
 * every other field; one shared object is kept in instance.
 */
package app.devicesync;

import app.sync.entity.DeviceDataRecord;
import io.reactivex.rxjava3.functions.BiPredicate;

import java.util.ArrayList;
import java.util.List;

public final class SameIdListPredicate<T1, T2> implements BiPredicate {
    public static final SameIdListPredicate instance = new SameIdListPredicate();

    // True when both record lists carry the same ids
    @Override
    public final boolean test(Object obj, Object obj2) {
        List old = (List) obj;
        List list = (List) obj2;
        boolean sameIds;
        // Different sizes answer false before any id lists are built.
        if (old.size() != list.size()) {
            sameIds = false;
        } else {
            ArrayList oldIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(old, 10));
            for (DeviceDataRecord deviceDataRecord : (Iterable<DeviceDataRecord>) old) {
                oldIds.add(Long.valueOf(deviceDataRecord.id));
            }
            List oldIdList = kotlin.collections.CollectionsKt.sorted(oldIds);
            ArrayList newIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (DeviceDataRecord deviceDataRecord2 : (Iterable<DeviceDataRecord>) list) {
                newIds.add(Long.valueOf(deviceDataRecord2.id));
            }
            // Both id lists are sorted before comparing: ids 3, 1, 2 and 2, 3, 1 give true, while
            // 1, 1, 2 and 1, 2, 2 give false because duplicates count.
            sameIds = kotlin.jvm.internal.Intrinsics.areEqual(oldIdList, kotlin.collections.CollectionsKt.sorted(newIds));
        }
        return sameIds;
    }
}
