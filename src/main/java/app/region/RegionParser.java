package app.region;

import java.util.ArrayList;
import java.util.List;

import divisions.Area;
import divisions.City;
import divisions.District;
import divisions.Province;

import org.json.JSONArray;
import org.json.JSONObject;

import regions.RegionSource;

public final class RegionParser implements RegionSource {

    public final ParserHelper helper = new ParserHelper();

    public static final class ParserHelper {
        public ParserHelper() {
        }
    }

    public final ArrayList parseRegionsFromJson(JSONArray jsonArray) {
        ArrayList arrayList = new ArrayList();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            Province province = new Province();
            JSONObject provinceObj = jsonArray.optJSONObject(i);
            helper.getClass();
            province.code = provinceObj.optString("code");
            province.name = provinceObj.optString("name");
            province.cities = new ArrayList();
            JSONArray cities = provinceObj.optJSONArray("cityList");
            if (cities != null && cities.length() != 0) {
                int length2 = cities.length();
                for (int j = 0; j < length2; j++) {
                    City city = new City();
                    JSONObject cityObj = cities.optJSONObject(j);
                    city.code = cityObj.optString("code");
                    city.name = cityObj.optString("name");
                    city.areas = new ArrayList();
                    if (province.cities == null) {
                        province.cities = new ArrayList();
                    }
                    province.cities.add(city);
                    JSONArray areas = cityObj.optJSONArray("areaList");
                    if (areas != null && areas.length() != 0) {
                        int length3 = areas.length();
                        for (int k = 0; k < length3; k++) {
                            Area area = new District();
                            JSONObject areaObj = areas.optJSONObject(k);
                            area.code = areaObj.optString("code");
                            area.name = areaObj.optString("name");
                            Object obj2 = city.areas;
                            if (obj2 == null) {
                                obj2 = new ArrayList();
                                city.areas = obj2;
                            }
                            ((List) obj2).add(area);
                        }
                    }
                }
            }
            arrayList.add(province);
        }
        return arrayList;
    }
}
