/*
 * Implements the bluetooth scan device binding as a view holder with no variables and no observed
 * fields. The constructor maps the layout's tagged views into an array, passes the four id'd views
 * to the base type, and clears the root card's tag. A single dirty-flag word, guarded by the
 * instance lock, tracks whether a rebind is pending. invalidateAll sets the flag and
 * executeBindings clears it.
 */
package com.selbedex.crabapple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selbedex.crabapple.R;

public class ItemBluetoothScanDeviceBindingImpl extends ItemBluetoothScanDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root card, and slots
        // 1 to 4 hold the four child views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device_icon, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.tv_device_mac, 3);
        sViewsWithIds.put(R.id.btn_connect, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemBluetoothScanDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of five slots, one for the root and one for each of the four
        // id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBluetoothScanDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are passed in constructor order, so btnConnect takes slot 4 and
        // tvDeviceName takes slot 2; a zero local field count means no observables are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag on the root card, and setRootTag then associates the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks a rebind as pending, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value makes this report pending bindings until executeBindings
            // has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field because no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing the bindings only resets the dirty flags
            // under the same lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
