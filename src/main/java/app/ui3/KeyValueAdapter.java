/*
 * Shows key–value pairs as rows, each with a title and a value text. The pairs come in through the
 * constructor and are read directly by getItemCount and onBindViewHolder, while onCreateViewHolder
 * inflates the row binding.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.databinding.ItemDeviceKeyValueBinding;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class KeyValueAdapter extends RecyclerView.Adapter {
    /**
     * The constructor's list is stored as given; each Pair's first string is the title and its
     * second string is the value.
     */
    public final List<Pair<String, String>> keyValues;

    public static final class KeyValueViewHolder extends RecyclerView.ViewHolder {
        public final ItemDeviceKeyValueBinding binding;

        public KeyValueViewHolder(ItemDeviceKeyValueBinding itemDeviceKeyValueBinding) {
            super(itemDeviceKeyValueBinding.getRoot());
            this.binding = itemDeviceKeyValueBinding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.keyValues.size();
    }

    public KeyValueAdapter(ArrayList keyValues) {
        super();
        // A null list fails here rather than at the first getItemCount.
        Intrinsics.checkNotNullParameter(keyValues, "keyValues");
        this.keyValues = keyValues;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeyValueViewHolder keyValueViewHolder = (KeyValueViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(keyValueViewHolder, "holder");
        Pair<String, String> pair = this.keyValues.get(position);
        ItemDeviceKeyValueBinding itemDeviceKeyValueBinding = keyValueViewHolder.binding;
        // Both texts are set on every bind, so a recycled row never keeps the previous pair's
        // text.
        itemDeviceKeyValueBinding.tvProductNameTitle.setText((CharSequence) pair.getFirst());
        itemDeviceKeyValueBinding.tvProductNameValue.setText((CharSequence) pair.getSecond());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Passing false leaves attaching the row to RecyclerView.
        ItemDeviceKeyValueBinding itemDeviceKeyValueBindingInflate = ItemDeviceKeyValueBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemDeviceKeyValueBindingInflate, "inflate(...)");
        return new KeyValueViewHolder(itemDeviceKeyValueBindingInflate);
    }
}
