// A stand-in for Realtek DFU's header-driven selection of spec version 5 (com.realsil.sdk internals,
// not served here), as HeaderSelector.
package header;

import model.SelectionResult;
import ota.select.ChatSession;

public class LegacyHeaderSelector {
    public static SelectionResult forBank19(ChatSession session) {
        return HeaderSelector.forBank19(session);
    }

    public static SelectionResult forDefault(ChatSession session) {
        return HeaderSelector.forDefault(session);
    }

    public static SelectionResult forNoBank(ChatSession session) {
        return HeaderSelector.forNoBank(session);
    }
}
