package wechat

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.util.Collections

/**
 * Carries WeChat authorization results from WXEntryActivity to the login page that asked for them.
 */
object WxAuthBus {
    /**
     * The last result is replayed: the login page is stopped while WeChat's screen is in front, so
     * it picks the result up when it starts collecting again.
     */
    private val events = MutableSharedFlow<WxAuthState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val authEvents: SharedFlow<WxAuthState> = events

    /**
     * Codes already used for a login, so a replayed success starts no second login; a code is
     * single-use on WeChat's side.
     */
    val processedCodes: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun post(state: WxAuthState) {
        events.tryEmit(state)
    }
}
