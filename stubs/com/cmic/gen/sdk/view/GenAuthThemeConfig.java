// Stand-in for China Mobile one-key auth (com.cmic.gen.sdk), not served here: the look of the auth page.
// The stand-in never shows that page, so nothing of the look is kept.
package com.cmic.gen.sdk.view;

import android.view.View;

public final class GenAuthThemeConfig {
    private GenAuthThemeConfig() {
    }

    public static final class Builder {
        public Builder setAuthContentView(View view) { return this; }
        public Builder setWindowBottom(int windowBottom) { return this; }
        public Builder setBackButton(boolean shown) { return this; }
        public Builder setAuthPageWindowMode(int width, int height) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setPrivacyOffsetY(int offsetY) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setThemeId(int themeId) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtn(int width, int height) { return this; }
        public Builder setAuthPageActIn(String enterAnim, String exitAnim) { return this; }
        public Builder setAuthPageActOut(String enterAnim, String exitAnim) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder displayLogo(boolean shown) { return this; }
        public Builder setPrivacyAnimation(String anim) { return this; }
        public Builder setStatusBar(int color, boolean lightText) { return this; }
        /**
         * The listener is dropped here, so its onBackPressed is never called; the SDK keeps it for
         * the back key of its auth page.
         */
        public Builder setGenBackPressedListener(GenBackPressedListener listener) { return this; }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig();
        }
    }
}
