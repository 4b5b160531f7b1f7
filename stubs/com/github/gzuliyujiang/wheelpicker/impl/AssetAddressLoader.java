// Stand-in for AndroidPicker's address picker (com.github.gzuliyujiang:wheelpicker, not served here):
// reads the address JSON from an asset file.
package com.github.gzuliyujiang.wheelpicker.impl;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetAddressLoader implements AddressLoader {
    private final Context context;
    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context.getApplicationContext();
        this.path = path;
    }

    @Override
    public void loadJson(AddressReceiver receiver, AddressParser parser) {
        List<ProvinceEntity> data;
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            data = parser.parseData(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            data = new ArrayList<>();
        }
        receiver.onAddressReceived(data);
    }
}
