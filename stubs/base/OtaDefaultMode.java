// A stand-in for Realtek DFU's default selection (com.realsil.sdk internals, not served here): every sub-file.
package base;

import model.SelectionResult;
import ota.select.ChatSession;

public class OtaDefaultMode {
    public static SelectionResult select(ChatSession session) {
        return OtaBase.selectBank(session, -1);
    }
}
