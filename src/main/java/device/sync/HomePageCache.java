package device.sync;

import com.selbedex.crabapple.iot.model.HomePageData;

import java.util.LinkedHashMap;

/**
 * In-memory cache that keeps the latest HomePageData snapshot per device address
 * and applies data updates to it.
 */
public final class HomePageCache {
    public static final LinkedHashMap<String, HomePageData> cache = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> secondaryCache = new LinkedHashMap<>();

    /**
     * Mutates and returns the stored snapshot for key, so block changes are visible to every later
     * reader of that address.
     */
    public static HomePageData updateHomePage(String key, kotlin.jvm.functions.Function1 block) {
        LinkedHashMap cache = HomePageCache.cache;
        Object existing = cache.get(key);
        if (existing == null) {
            // The first update for an address creates and stores a blank snapshot. Nothing here
            // ever removes entries.
            existing = new HomePageData();
            cache.put(key, existing);
        }
        HomePageData result = (HomePageData) existing;
        block.invoke(result);
        return result;
    }
}
