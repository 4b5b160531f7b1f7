package shop.order

import android.os.CountDownTimer
import com.selbedex.crabapple.shop.activity.OrderDetailActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Counts down the payment window of an unpaid order, once a second. The order detail page either
 * hands it the remaining milliseconds (OrderDetailRenderer) or the order's creation time, from
 * which the 15-minute window is measured; onTick then gets "mm:ss", and null when time is up.
 */
class OrderCountdownTimer private constructor(
    millisInFuture: Long,
    private val onRemaining: (Long) -> Unit,
    private val onText: ((String?) -> Unit)?
) : CountDownTimer(millisInFuture, 1000L) {

    private val endTime = System.currentTimeMillis() + millisInFuture

    constructor(activity: OrderDetailActivity, countdown: Long) :
        this(countdown, { activity.countdown = it }, null)

    constructor(createTime: String, onTick: ((String?) -> Unit)? = null) :
        this(remainingOf(createTime), {}, onTick)

    fun getFixedCountdown(): Long = (endTime - System.currentTimeMillis()).coerceAtLeast(0L)

    fun startTimer() {
        start()
    }

    override fun onTick(millisUntilFinished: Long) {
        onRemaining(millisUntilFinished)
        val seconds = millisUntilFinished / 1000
        onText?.invoke(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60))
    }

    override fun onFinish() {
        onRemaining(0L)
        onText?.invoke(null)
    }

    companion object {
        const val PAY_WINDOW_MILLIS = 15 * 60 * 1000L

        private fun remainingOf(createTime: String): Long {
            val created = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime)?.time
            } catch (e: Exception) {
                null
            } ?: return 0L
            return (created + PAY_WINDOW_MILLIS - System.currentTimeMillis()).coerceAtLeast(0L)
        }
    }
}
