// Stand-in for China Mobile one-key auth (com.cmic.gen.sdk), not served here: back key on the auth page.
package com.cmic.gen.sdk.view;

public interface GenBackPressedListener {
    void onBackPressed();
}
