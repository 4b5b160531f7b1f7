package app.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selbedex.crabapple.R
import com.selbedex.crabapple.iot.fragment.WatchAlarmFragment
import com.selbedex.crabapple.iot.model.AlarmItem

/**
 * A tap on a row's swipe-out delete button asks the watch alarm screen to confirm deleting that alarm.
 */
class AlarmChildClickListener(private val fragment: WatchAlarmFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.btn_swipe_delete) return
        val item = adapter.getItem(position) as? AlarmItem ?: return
        fragment.confirmDeleteAlarm(position, item)
    }
}
