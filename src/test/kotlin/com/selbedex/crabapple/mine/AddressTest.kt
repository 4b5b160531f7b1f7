/*
 * These tests drive the address screens against `AiTestServer`. Each test opens the mine tab for
 * its own phone and seeds that user's addresses on the server as JSON with server keys. It then
 * opens the list from the "收货地址" menu and acts through taps, touch events or the adapter's action
 * listener. Server work runs off the test thread, so each check waits with `AiTestServer.await`,
 * both on the server's stored addresses and on the adapter's item count. Using a distinct phone
 * per test keeps the server-side address lists apart.
 */
package com.selbedex.crabapple.mine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.google.gson.JsonObject
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.databinding.ItemAddressBinding
import com.selbedex.crabapple.mine.activity.AddressEditActivity
import com.selbedex.crabapple.mine.activity.AddressListActivity
import com.selbedex.crabapple.mine.model.Address
import app.mine.ui2.AddressAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The mine tab's "收货地址" opens the address list; its add button opens the edit page, where the
 * region comes from the picker and saving stores the address on the server and refreshes the list;
 * a row's edit icon loads the address for change; manage mode deletes the selected addresses, a
 * row swiped open deletes its own address by its delete, and a row's delete action deletes its
 * address once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class AddressTest {

    /** Opens the list for a signed-in user who already has addresses with these names on the server. */
    private fun openList(phone: String, vararg names: String): AddressListActivity {
        val mine = MineTab.open(phone)
        // Seeding comes after signing in but before the list opens, so the list's first load
        // already sees these addresses.
        for (name in names) seed(phone, name)
        MineTab.tapMenu(mine, "收货地址")
        return MineTab.opened(AddressListActivity::class.java)
    }

    private fun row(list: AddressListActivity, position: Int): ItemAddressBinding {
        val rv = list.binding.rvAddressList
        // Measuring and laying out the RecyclerView at a fixed 1080×1920 makes it create its row
        // views. `position` is a child index, which equals the adapter position only while the
        // list is unscrolled.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return ItemAddressBinding.bind(rv.getChildAt(position))
    }

    private fun seed(phone: String, name: String) {
        val a = JsonObject()
        for ((k, v) in listOf("recipientName" to name, "recipientPhone" to "13912345678", "province" to "北京市",
                "city" to "北京市", "district" to "东城区", "detailedAddress" to "一号院", "addressTag" to "")) a.addProperty(k, v)
        // Ids start at 900 and go up with each stored address: the first seed gets 900, the second
        // 901. This keeps ids distinct within one user.
        a.addProperty("id", 900 + AiTestServer.server.user(phone).addresses.size)
        a.addProperty("isDefault", 0)
        AiTestServer.server.user(phone).addresses.add(a)
    }

    @Test
    fun addingAnAddressWithThePickedRegion() {
        val list = openList("13800000811")
        MineTab.tap(list.binding.fabAddAddress)
        val edit = MineTab.opened(AddressEditActivity::class.java)
        assertEquals("新增收货地址", edit.binding.tvTitle.text.toString())
        edit.binding.etName.setText("王五")
        edit.binding.etPhone.setText("13912345678")
        edit.binding.etDetail.setText("科技园一栋")

        // Without a region nothing is saved.
        MineTab.tap(edit.binding.btnSave)
        // A missing region is refused before anything is sent, and the server list stays empty.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast())

        MineTab.tap(edit.binding.tvRegion)
        val picker = ShadowDialog.getLatestDialog()
        // The picker's columns are the children of the first view under the dialog's content root.
        val lists = (picker.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        // Taps position 2 in column 0, then 1 in column 1, then 1 in column 2. The choice is read
        // back from `tvRegion` below.
        for ((column, position) in listOf(2, 1, 1).withIndex()) (lists.getChildAt(column) as ListView).performItemClick(null, position, 0)
        assertEquals("广东省 深圳市 南山区", edit.binding.tvRegion.text.toString())

        MineTab.tap(edit.binding.btnSave)
        // Saving is asynchronous, and the edit page finishes only after the save completes.
        AiTestServer.await { edit.isFinishing }
        val saved = AiTestServer.server.user("13800000811").addresses.single()
        // The saved record is checked under the server's keys, which differ from the names the app
        // uses.
        assertEquals("王五|13912345678|广东省|深圳市|南山区|科技园一栋",
            listOf("recipientName", "recipientPhone", "province", "city", "district", "detailedAddress").joinToString("|") { saved[it].asString })
        // The list refreshes once the edit page is done, so its count is awaited rather than read
        // at once.
        AiTestServer.await { list.addressAdapter.itemCount == 1 }
        assertEquals("王五", row(list, 0).tvContactName.text.toString())
    }

    @Test
    fun editingAnAddressLoadsAndUpdatesIt() {
        val list = openList("13800000812", "赵六")
        AiTestServer.await { list.addressAdapter.itemCount == 1 }
        MineTab.tap(row(list, 0).ivEdit)
        val edit = MineTab.opened(AddressEditActivity::class.java)
        // The edit page fills its fields from a server load, so the name appears only after that
        // load returns.
        AiTestServer.await { edit.binding.etName.text.toString() == "赵六" }
        assertEquals("修改收货地址", edit.binding.tvTitle.text.toString())
        // The seeded region shows as province, city and district separated by spaces.
        assertEquals("北京市 北京市 东城区", edit.binding.tvRegion.text.toString())

        edit.binding.etName.setText("赵七")
        edit.binding.switchDefault.isChecked = true
        MineTab.tap(edit.binding.btnSave)
        AiTestServer.await { edit.isFinishing }
        val saved = AiTestServer.server.user("13800000812").addresses.single()
        assertEquals("赵七", saved["recipientName"].asString)
        // Checking the default switch is stored as `isDefault` 1.
        assertEquals(1, saved["isDefault"].asInt)
        AiTestServer.await { row(list, 0).tvContactName.text.toString() == "赵七" }
    }

    @Test
    fun manageModeDeletesTheSelectedAddresses() {
        val list = openList("13800000813", "甲", "乙")
        AiTestServer.await { list.addressAdapter.itemCount == 2 }

        // In normal mode `tvManage` is visible. Tapping it switches to manage mode, which shows
        // the select-all row.
        assertEquals(View.VISIBLE, list.binding.tvManage.visibility) // the list opens in normal mode
        MineTab.tap(list.binding.tvManage)
        assertEquals(View.VISIBLE, list.binding.layoutSelectAll.visibility)
        MineTab.tap(list.binding.btnDelete)
        // Deleting with no selection only shows a toast and sends nothing.
        assertEquals("请选择要删除的地址", ShadowToast.getTextOfLatestToast())

        list.binding.cbSelectAll.isChecked = true
        MineTab.tap(list.binding.btnDelete)
        AiTestServer.await { list.addressAdapter.itemCount == 0 }
        assertTrue(AiTestServer.server.user("13800000813").addresses.isEmpty())
    }

    @Test
    fun aRowSwipedOpenDeletesItsAddressByItsDelete() {
        val list = openList("13800000814", "甲", "乙")
        AiTestServer.await { list.addressAdapter.itemCount == 2 }
        val root = list.window.decorView
        // Drawing each frame onto a bitmap of the decor view's size lets the list render the
        // swiped row and the revealed delete area.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        val row = list.binding.rvAddressList.getChildAt(0)
        val swiped = ItemAddressBinding.bind(row).tvContactName.text.toString()
        // `at` holds the row's window position. `right` is the row's right edge in window x, which
        // is the x axis the touch events use.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val right = at[0] + row.width.toFloat()
        // A frame: the list draws the swiped row and the delete it reveals.
        fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)).also { root.draw(canvas) }
        fun touch(down: Long, action: Int, x: Float) {
            // Every event of one gesture shares its down time and aims at the row's vertical
            // middle.
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, at[1] + row.height / 2f, 0).also { root.dispatchTouchEvent(it) }.recycle()
            frame()
        }

        // A quick swipe to the left; the row stays open with its delete at the row's right end.
        val down = SystemClock.uptimeMillis()
        // A DOWN at right−20, then eight MOVEs in 20 px steps, ending at right−180.
        for (i in 0..8) touch(down, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, right - 20 - i * 20)
        // The finger lifts 160 px left of where it went down.
        touch(down, MotionEvent.ACTION_UP, right - 180)
        // Thirty frames, about 480 ms of looper time, let the row settle in its open position
        // before the tap.
        repeat(30) { frame() }
        val tap = SystemClock.uptimeMillis()
        // The tap lands in the middle of the delete area, half of `deleteWidth` in from the row's
        // right edge.
        touch(tap, MotionEvent.ACTION_DOWN, right - list.swipeDeleteHelper.deleteWidth / 2f)
        touch(tap, MotionEvent.ACTION_UP, right - list.swipeDeleteHelper.deleteWidth / 2f)

        // The deletion is sent only after `btn_right` is tapped in the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        AiTestServer.await { list.addressAdapter.itemCount == 1 }
        // The remaining server address is whichever seeded name was not in the swiped first row,
        // since the row's name was read before the swipe.
        assertEquals(listOf("甲", "乙") - swiped, AiTestServer.server.user("13800000814").addresses.map { it["recipientName"].asString })
    }

    /** A row's delete action asks first; its confirmation deletes that address. */
    @Test
    fun aDeleteActionsConfirmationDeletesItsAddress() {
        val list = openList("13800000815", "甲", "乙")
        AiTestServer.await { list.addressAdapter.itemCount == 2 }
        // The first adapter item is read as an `Address`, so its name can be compared with the
        // server's list afterwards.
        val first = list.addressAdapter.getItem(0) as Address
        // Calling `actionListener` directly with a `DeleteAction` skips the row view and tests
        // only the confirm-then-delete path.
        list.addressAdapter.actionListener(AddressAdapter.AddressAction.DeleteAction(first))

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        AiTestServer.await { list.addressAdapter.itemCount == 1 }
        assertEquals(listOf("甲", "乙") - first.name, AiTestServer.server.user("13800000815").addresses.map { it["recipientName"].asString })
    }
}
