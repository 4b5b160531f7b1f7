// Stand-in for AndroidPicker's address picker (com.github.gzuliyujiang:wheelpicker, not served here):
// turns the address text into provinces.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface AddressParser {
    List<ProvinceEntity> parseData(String text);
}
