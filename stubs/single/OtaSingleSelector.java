// A stand-in for Realtek DFU's single-image selection (com.realsil.sdk internals, not served here).
package single;

import base.OtaBase;
import image.Advertiser;
import model.SelectionResult;
import ota.select.ChatSession;

public class OtaSingleSelector {
    public static SelectionResult select(ChatSession session) {
        SelectionResult result = OtaBase.newResult(session);
        if (result.fileList != null) {
            return OtaBase.selectBank(session, OtaBase.freeBank(session));
        }
        Advertiser info = OtaBase.findImage(result.imageType, session);
        if (info == null) {
            result.setError(4097);
            return result;
        }
        result.images.add(info);
        if (session.versionCheckEnabled && 1 != OtaBase.checkVersion(info, session.deviceInfo)) {
            result.setError(4104);
        } else {
            result.selected.add(info);
        }
        return result;
    }
}
