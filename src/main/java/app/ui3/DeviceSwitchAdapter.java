/*
 * Shows the wearable devices to switch between, one inflated item_device_switch row per entry.
 * Each row has a dot coloured by connection state and a device picture. The list passed to the
 * constructor is kept by reference, so getItemCount and binding read it directly, and changes to
 * it appear only after the adapter is notified. The picture is loaded through Glide from the
 * product image URL when there is one, and otherwise comes from a local resource chosen by device
 * type.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.databinding.ItemDeviceSwitchBinding;
import app.glide.GlideUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeviceSwitchAdapter extends RecyclerView.Adapter<DeviceSwitchAdapter.DeviceSwitchViewHolder> {
    /**
     * Read on every bind and every count query. Replacing or changing it needs a notify call so
     * that positions stay in step with the RecyclerView.
     */
    public List<WearableDeviceDTO> devices;

    @Override
    public DeviceSwitchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemDeviceSwitchBinding binding = ItemDeviceSwitchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DeviceSwitchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceSwitchViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        WearableDeviceDTO dto = devices.get(position);
        Intrinsics.checkNotNullParameter(dto, "device");
        ItemDeviceSwitchBinding binding = holder.binding;
        binding.viewOnlineDot.setBackgroundResource(dto.isConnected() ? R.drawable.shape_online_dot_green : R.drawable.shape_online_dot_gray);
        String productImage = dto.getProductImage();
        // Null and empty URLs both use the local fallback. Device types 1 to 4 map to the
        // earphone, light, bracelet and watch pictures. A null type or any other value, such as 7,
        // keeps bracelet_icon.
        if (productImage == null || productImage.length() == 0) {
            Integer deviceType = dto.getDeviceType();
            int imageRes = R.drawable.bracelet_icon;
            if (deviceType != null && deviceType == 1) {
                imageRes = R.mipmap.ic_device_earphone;
            } else if (deviceType != null && deviceType == 2) {
                imageRes = R.mipmap.ic_device_light;
            } else if (deviceType != null && deviceType == 3) {
                imageRes = R.drawable.icon_bracelet;
            } else if (deviceType != null && deviceType == 4) {
                imageRes = R.drawable.icon_watch;
            }
            binding.ivDeviceImage.setImageResource(imageRes);
        } else {
            ImageView ivDeviceImage = binding.ivDeviceImage;
            Intrinsics.checkNotNullExpressionValue(ivDeviceImage, "ivDeviceImage");
            // A non-empty URL is loaded asynchronously into the same ImageView, and the Glide
            // request manager is taken from that view's own context.
            GlideUtils.getGlideManager(ivDeviceImage.getContext()).load(productImage).into(ivDeviceImage);
        }
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public DeviceSwitchAdapter(@NonNull List<WearableDeviceDTO> deviceList) {
        Intrinsics.checkNotNullParameter(deviceList, "deviceList");
        this.devices = deviceList;
    }

    /**
     * Keeps the inflated row binding so that onBindViewHolder can reach its views without lookups.
     */
    public final class DeviceSwitchViewHolder extends RecyclerView.ViewHolder {
        public final ItemDeviceSwitchBinding binding;

        public DeviceSwitchViewHolder(@NonNull ItemDeviceSwitchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
