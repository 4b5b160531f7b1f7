package com.selbedex.crabapple.iot

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.fragment.app.FragmentActivity
import com.htsmart.wristband2.WristbandApplication
import com.htsmart.wristband2.bean.WristbandContacts
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.fragment.ContactListFragment
import com.therouter.router.Navigator
import com.selbedex.crabapple.iot.model.DeviceType
import device.sync.DeviceHub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The watch's frequent contacts, opened by their route: the list is read from the watch, a contact picked in the
 * system's contact picker is added to it and the list is sent to the connected watch.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /** The phone's contacts: one person with one number, written as a phone shows it. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)).apply { addRow(arrayOf("139 1234-5678", "王五")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * A getter, so each use asks for the current wristband manager.
     */
    private val watch get() = WristbandApplication.getWristbandManager()

    @Test
    fun pickedContactIsSentToTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        // Registered under the contacts authority, so the app's contact queries reach
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        DeviceStandIns.install(null) // the app links the type-4 watch in range
        DeviceHub.getInstance().connect(DeviceStandIns.HT_WATCH_MAC, DeviceType.SMART_WATCH)
        // blockingAwait waits for the watch to store the list, so the page starts with exactly one
        // contact.
        watch.setContactsList(listOf(WristbandContacts("张三", "13800000000"))).blockingAwait()

        Navigator("/contact_list").navigation(app)
        // The route hides the target class, so the screen is built from the started intent's
        // component name.
        val intent = AiTestServer.started()
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as ContactListFragment
        // Waits for the page to finish reading the watch's list before its tip is checked.
        AiTestServer.await { !page.isSyncing }
        assertEquals("已添加 1/10 位常用联系人", page.binding.tvTips.text.toString()) // the watch's own list
        page.binding.btnAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1"))) // the number picked
        AiTestServer.await { watch.requestContactsList().blockingFirst().size == 2 }
        // The picked contact is appended after the existing one, with its number stripped of
        // spaces and hyphens: "139 1234-5678" becomes "13912345678".
        assertEquals(listOf("张三" to "13800000000", "王五" to "13912345678"), watch.requestContactsList().blockingFirst().map { it.name to it.phone })
    }
}
