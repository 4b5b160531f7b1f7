/*
 * Self-rescheduling ping loop that pings and reposts itself on mainHandler every 10 seconds until
 * aiTranslateHeartbeatRunning is false.
 */
package com.selbedex.crabapple.network

class AiTranslateHeartbeatTask : Runnable {
    override fun run() {
        if (!WebSocketManager.aiTranslateHeartbeatRunning) {
            return
        }
        WebSocketManager.sendAiTranslatePing()
        WebSocketManager.mainHandler.postDelayed(this, 10000L)
    }
}
