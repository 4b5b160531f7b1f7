// Stand-in for China Mobile one-key auth (com.cmic.gen.sdk), not served here: told when the auth page opens.
package com.cmic.gen.sdk.view;

public interface GenLoginPageInListener {
    void onLoginPageInComplete(String resultCode);
}
