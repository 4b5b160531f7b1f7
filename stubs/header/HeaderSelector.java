// A stand-in for Realtek DFU's header-driven selection of spec version 6 (com.realsil.sdk internals,
// not served here): dual-bank sub types take the device's free bank, the default takes every sub-file,
// a single-bank device bank 0.
package header;

import base.OtaBase;
import model.SelectionResult;
import ota.select.ChatSession;

public class HeaderSelector {
    public static SelectionResult forBank19(ChatSession session) {
        return OtaBase.selectBank(session, OtaBase.freeBank(session));
    }

    public static SelectionResult forBank23(ChatSession session) {
        return OtaBase.selectBank(session, OtaBase.freeBank(session));
    }

    public static SelectionResult forBank24(ChatSession session) {
        return OtaBase.selectBank(session, OtaBase.freeBank(session));
    }

    public static SelectionResult forDefault(ChatSession session) {
        return OtaBase.selectBank(session, -1);
    }

    public static SelectionResult forNoBank(ChatSession session) {
        return OtaBase.selectBank(session, 0);
    }
}
