// Stand-in for AndroidPicker's address picker (com.github.gzuliyujiang:wheelpicker, not served here):
// a dialog with three lists; picking a province shows its cities, a city its counties, and
// picking a county reports all three.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends Dialog {
    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private int addressMode;
    private AddressLoader addressLoader;
    private AddressParser addressParser;
    private OnAddressPickedListener onAddressPickedListener;
    private ProvinceEntity selectedProvince;
    private CityEntity selectedCity;
    private final ListView provinceView;
    private final ListView cityView;
    private final ListView countyView;

    public AddressPicker(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        provinceView = new ListView(activity);
        cityView = new ListView(activity);
        countyView = new ListView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        root.addView(provinceView, params);
        root.addView(cityView, new LinearLayout.LayoutParams(params));
        root.addView(countyView, new LinearLayout.LayoutParams(params));
        setContentView(root);
        provinceView.setOnItemClickListener((parent, view, position, id) -> selectProvince(provinces.get(position)));
        cityView.setOnItemClickListener((parent, view, position, id) -> selectCity(selectedProvince.getCityList().get(position)));
        countyView.setOnItemClickListener((parent, view, position, id) -> pick(selectedCity.getCountyList().get(position)));
    }

    /**
     * The mode is kept but never read in this stub, so all three lists always show; in
     * AndroidPicker it limits the levels shown, such as province and city only.
     */
    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setAddressLoader(AddressLoader loader, AddressParser parser) {
        this.addressLoader = loader;
        this.addressParser = parser;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (addressLoader != null && addressParser != null) {
            addressLoader.loadJson(data -> {
                provinces.clear();
                provinces.addAll(data);
                provinceView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, provinces));
            }, addressParser);
        }
    }

    private void selectProvince(ProvinceEntity province) {
        selectedProvince = province;
        cityView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, province.getCityList()));
        countyView.setAdapter(null);
    }

    private void selectCity(CityEntity city) {
        selectedCity = city;
        countyView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, city.getCountyList()));
    }

    private void pick(CountyEntity county) {
        // Here a tap on a county reports the pick and closes the dialog at once, while
        // AndroidPicker reports the pick only when its confirm button is pressed.
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked(selectedProvince, selectedCity, county);
        }
        dismiss();
    }
}
