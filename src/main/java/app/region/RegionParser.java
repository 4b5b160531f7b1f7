/*
 * Builds the province, city and county tree for an address wheel picker from JSON text. parseData
 * parses the text as a JSON array and passes it to parseRegionsFromJson, which walks three levels
 * of nesting. Each array element becomes a ProvinceEntity, its cityList entries become CityEntity
 * objects, and each city's areaList entries become CountyEntity objects, all keeping their code
 * and name. Text that is not a valid JSON array yields an empty list instead of an exception.
 */
package app.region;

import java.util.ArrayList;
import java.util.List;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;

public final class RegionParser implements AddressParser {

    public final ParserHelper helper = new ParserHelper();

    public static final class ParserHelper {
        public ParserHelper() {
        }
    }

    /**
     * Provinces keep their input order. A province or city whose nested array is missing or empty
     * keeps an empty list, never null. For example, [{"code":"11","name":"A","cityList":[]}] gives
     * one province with no cities.
     */
    public final ArrayList parseRegionsFromJson(JSONArray jsonArray) {
        ArrayList provinces = new ArrayList();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            ProvinceEntity province = new ProvinceEntity();
            JSONObject provinceObj = jsonArray.optJSONObject(i);
            helper.getClass();
            // optString returns an empty string for a missing key, so codes and names are never
            // null.
            province.setCode(provinceObj.optString("code"));
            province.setName(provinceObj.optString("name"));
            province.setCityList(new ArrayList());
            JSONArray cities = provinceObj.optJSONArray("cityList");
            if (cities != null && cities.length() != 0) {
                int length2 = cities.length();
                for (int j = 0; j < length2; j++) {
                    CityEntity city = new CityEntity();
                    JSONObject cityObj = cities.optJSONObject(j);
                    city.setCode(cityObj.optString("code"));
                    city.setName(cityObj.optString("name"));
                    city.setCountyList(new ArrayList());
                    if (province.getCityList() == null) {
                        province.setCityList(new ArrayList());
                    }
                    province.getCityList().add(city);
                    JSONArray areas = cityObj.optJSONArray("areaList");
                    if (areas != null && areas.length() != 0) {
                        int length3 = areas.length();
                        for (int k = 0; k < length3; k++) {
                            CountyEntity area = new CountyEntity();
                            JSONObject areaObj = areas.optJSONObject(k);
                            area.setCode(areaObj.optString("code"));
                            area.setName(areaObj.optString("name"));
                            // The county list is re-read for each area and is created only if the
                            // entity returns null.
                            List<CountyEntity> countyList = city.getCountyList();
                            if (countyList == null) {
                                countyList = new ArrayList();
                                city.setCountyList(countyList);
                            }
                            countyList.add(area);
                        }
                    }
                }
            }
            provinces.add(province);
        }
        return provinces;
    }

    @Override
    public List<ProvinceEntity> parseData(String text) {
        try {
            // The JSONArray constructor throws JSONException for text that is not a JSON array.
            return parseRegionsFromJson(new JSONArray(text));
        } catch (JSONException e) {
            e.printStackTrace();
            // A fresh empty list gives the picker no regions instead of propagating the failure.
            return new ArrayList<>();
        }
    }
}
