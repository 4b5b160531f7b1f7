// Stand-in for China Mobile one-key auth (com.cmic.gen.sdk), not served here: the token result callback.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
