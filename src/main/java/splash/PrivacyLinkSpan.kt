package splash

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.therouter.router.Navigator

/**
 * The privacy-policy link in the splash consent text: opens the protocol page on the privacy text.
 */
class PrivacyLinkSpan(private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        val navigator = Navigator("/user/protocol")
        navigator.extras.putString("html_type", "privacy")
        navigator.navigation(context)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#343965")
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
    }
}
