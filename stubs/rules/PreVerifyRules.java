// A stand-in for Realtek DFU's pre-verify rule (com.realsil.sdk internals, not served here).
package rules;

import files.ImageFileUtil;

public class PreVerifyRules {
    public static boolean needsPreVerify(int imageType) {
        return ImageFileUtil.supportsPreVerify(imageType);
    }
}
