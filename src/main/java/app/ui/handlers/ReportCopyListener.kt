/*
 * Dialog button listener that copies the report text to the system clipboard as plain text, then
 * shows a confirmation toast.
 */
package app.ui.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import app.ui.ToastUtils
import com.selbedex.crabapple.iot.activity.NotificationTestActivity

class ReportCopyListener(
    val activity: NotificationTestActivity,
    val report: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is only the clip's label; the report string is the content that gets
        // copied.
        cm.setPrimaryClip(ClipData.newPlainText("\u8bca\u65ad\u62a5\u544a", report))
        ToastUtils.show2("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f")
    }
}
