// Stand-in for AndroidPicker's address picker (com.github.gzuliyujiang:wheelpicker, not served here):
// receives the loaded provinces.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface AddressReceiver {
    void onAddressReceived(List<ProvinceEntity> data);
}
