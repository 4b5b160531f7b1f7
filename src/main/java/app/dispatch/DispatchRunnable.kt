package app.dispatch

import android.view.ViewGroup
import app.device.DeviceItemClickConsumer
import app.token.Token
import app.ui3.RecordAdapter
import app.ui3.TouchAreaExpander2
import com.selbedex.crabapple.databinding.ItemFlashRecordBinding
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.yc.utesdk.bean.EcgInfo
import com.yc.utesdk.listener.UteListenerManager

/**
 * One Runnable type serves several deferred actions. Target and payload are cast per kind, so a
 * mismatched pair throws ClassCastException when run, not when constructed.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : Runnable {
    override fun run() {
        // kind selects which deferred action runs on target with payload
        when (kind) {
            0 -> (target as ServiceHost).tokenHandler.handleToken(payload as Token, 3)
            1 -> (target as RecordAdapter).let { action ->
                val btnPlay = payload as ItemFlashRecordBinding
                // Converts 16 dp to pixels, rounded to nearest; at density 2.75 this gives 44.5,
                // so 44.
                val extendedPadding = (16f * action.context.resources.displayMetrics.density + 0.5f).toInt()
                val parentView = btnPlay.btnPlay.parent as ViewGroup
                // Posted to the parent's queue, so the expansion runs after the current call
                // returns instead of inside it.
                parentView.post(TouchAreaExpander2(extendedPadding, btnPlay.btnPlay, parentView))
            }
            2 -> DrmSessionEventListener.EventDispatcher.c(
                target as DrmSessionEventListener.EventDispatcher,
                payload as DrmSessionEventListener,
            )
            3 -> ServerSideAdInsertionMediaSource.a(
                target as ServerSideAdInsertionMediaSource,
                payload as DeviceItemClickConsumer,
            )
            4 -> VideoRendererEventListener.EventDispatcher.b(
                target as VideoRendererEventListener.EventDispatcher,
                payload as String,
            )
            else -> (target as UteListenerManager).uterkdo(payload as EcgInfo)
        }
    }
}
