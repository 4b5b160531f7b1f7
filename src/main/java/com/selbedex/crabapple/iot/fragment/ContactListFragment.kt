package com.selbedex.crabapple.iot.fragment

import android.Manifest.permission.READ_CONTACTS
import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.htsmart.wristband2.bean.WristbandContacts as ContactValidator
import app.touch.TouchAreaUtils
import app.ui.PermissionRequester
import app.ui.StackTraceConsumer
import app.ui2.CommonDialog
import app.ui3.ContactAdapter
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentContactListBinding
import com.selbedex.crabapple.iot.model.ContactItem
import com.selbedex.crabapple.iot.watch.WatchSdkManager
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * Shows the watch's frequent-contact list, lets the user delete an entry or pick one from the
 * phone's address book, and pushes each change to the watch. The working list and its last
 * confirmed copy live in cData.
 */
class ContactListFragment : BaseFragment<FragmentContactListBinding>() {

    /**
     * Assigned in initViews, so refreshContactList must not run before initViews.
     */
    lateinit var cAdapter: ContactAdapter

    val cData = ContactData()

    // 简单的加载锁，防止并发操作
    var isSyncing = false

    // The picked number's spaces and dashes are dropped and a number already listed is refused.
    @JvmField val contactPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ContactPickerResultHandler(0, this)::onActivityResult
    )

    override fun createContentBinding(
        inflater: LayoutInflater,
        parent: FrameLayout
    ): FragmentContactListBinding =
        FragmentContactListBinding.inflate(inflater, parent, false)

    override fun initViews() {
        // A row click asks for delete confirmation. The click is dropped while isSyncing is set,
        // whatever setButtonsEnabled has done to the list.
        cAdapter = ContactAdapter { _, item ->
            if (isSyncing) return@ContactAdapter
            CommonDialog(requireContext()).apply {
                title = "删除联系人"
                content = "确定删除 ${item.name} 吗？"
                rightText = "确定"
                // Confirming removes the row locally and shows the change at once, then syncs. If
                // the sync is refused or fails, syncContacts restores the removed entry from
                // backup.
                rightClickAction = { _ ->
                    cData.contacts.remove(item)
                    refreshContactList()
                    syncContacts("删除联系人成功")
                }
                leftText = "取消"
                leftClickAction = { _ -> }
                setCancelable(false)
                show()
            }
        }
        binding.rvContacts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvContacts.adapter = cAdapter

        // 进入页面时，先获取列表
        refreshContactList()

        // Without a connection both contacts and backup stay empty.
        if (!WatchSdkManager.isConnected()) {
            showToast("请先连接设备")
        } else {
            // The flag and the disabled buttons block add and delete until one of the two
            // callbacks below clears them.
            isSyncing = true
            showLoading(null)
            setButtonsEnabled(false)
            WatchSdkManager.requestContactsList(
                success = {
                    if (isAdded) {
                        // The watch's list replaces the working list. The next line gives backup
                        // its own copy, so backup becomes the rollback point for later edits.
                        cData.contacts = it.map { contact -> ContactItem(name = contact.name, number = contact.phone) }.toMutableList()
                        cData.backup = cData.contacts.toList()
                        isSyncing = false
                        hideLoading()
                        setButtonsEnabled(true)
                        refreshContactList()
                    }
                },
                failure = { code ->
                    if (isAdded) {
                        isSyncing = false
                        hideLoading()
                        setButtonsEnabled(true)
                        showToast("获取联系人列表失败（code=$code）")
                    }
                }
            )
        }
    }

    override fun initListeners() {
        // 返回按钮
        binding.btnBack.let {
            TouchAreaUtils.expandTouchArea(it, 15, 15)
            // throttleFirst lets the first click through and drops any other click within the next
            // 500 ms, so a double tap fires only once.
            it.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }, StackTraceConsumer)
        }
        // 新增联系人按钮
        binding.btnAdd.let {
            it.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    // Add is ignored while a request is pending, so contacts does not change under an
                    // in-flight sync.
                    if (isSyncing) return@subscribe
                    if (!WatchSdkManager.isConnected()) {
                        showToast("设备未连接，请先连接")
                        return@subscribe
                    }
                    // Checked against the working list: with 10 entries the picker never opens,
                    // which matches the "/10" counter in refreshContactList.
                    if (cData.contacts.size >= 10) {
                        showToast("最多可添加 10 位常用联系人")
                        return@subscribe
                    }

                    // activity is null once the fragment is detached, and then nothing happens.
                    // The picker opens only through the permission callback.
                    activity?.let { host ->
                        PermissionRequester.request(
                            activity = host,
                            permissions = listOf(READ_CONTACTS),
                            rationaleMsg = "添加常用联系人需要读取通讯录权限",
                            callback = { pickContact() },
                            rationaleOnce = false
                        )
                    }
                }, StackTraceConsumer)
        }
    }

    @SuppressLint("Range")
    private fun pickContact() {
        // Picks from phone-number rows; the result is delivered to the handler registered in
        // contactPickerLauncher.
        contactPickerLauncher.launch(
            Intent(
                Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            )
        )
    }

    // 先查联系人 ID 和名称，再按 ID 查电话号码
    private fun queryKeyInfo(contactUri: Uri): KeyInfo {
        val resolver = requireContext().contentResolver
        var cursor: Cursor? = resolver.query(
            contactUri,
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
            ),
            null,
            null,
            null
        )
        // Reads only the first row. Column 0 is _ID and column 1 is DISPLAY_NAME, in projection
        // order.
        val contactId = if (cursor?.moveToFirst() == true) {
            cursor.getString(0)
        } else {
            null
        }

        // Moving to the first row again leaves the cursor where it was. If the query returned null
        // or no rows, both values stay null.
        val contactName = if (cursor?.moveToFirst() == true) {
            cursor.getString(1)
        } else {
            null
        }
        cursor?.close()

        // Without an ID no number is looked up and the value is null. Otherwise the placeholder in
        // the selection is bound to contactId.
        val phoneNumber = if (contactId != null) {
            cursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                arrayOf(contactId),
                null
            )
            // Only the first matching number is kept. Because sortOrder is null, which number
            // comes first depends on the provider's default order.
            val number = if (cursor?.moveToFirst() == true) {
                cursor.getString(0)
            } else {
                null
            }
            cursor?.close()
            number
        } else {
            null
        }

        // Either field may be null, so callers must handle a contact with no name or no number.
        return KeyInfo(contactName, phoneNumber)
    }

    data class KeyInfo(
        val name: String?,
        val value: String?
    )

    /**
     * Redraws the list, the empty state and the counter from cData.contacts. Call it after every
     * change to contacts.
     */
    fun refreshContactList() {
        /**
         * The adapter gets a snapshot, so later changes to contacts do not alter its data until the next
         * refresh.
         */
        val list = cData.contacts.toList()
        cAdapter.setList(list)
        val isEmpty = list.isEmpty()
        binding.tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvContacts.visibility = if (isEmpty) View.GONE else View.VISIBLE
        /**
         * The counter uses the same limit of 10 as the add check; for example, 3 entries show
         * 3/10.
         */
        binding.tvTips.text = "已添加 ${list.size}/10 位常用联系人"

        /**
         * Buttons follow isSyncing, so a refresh while a request is pending keeps them disabled.
         */
        setButtonsEnabled(!isSyncing)
    }

    /**
     * @param msg 同步成功后的提示
     */
    fun syncContacts(msg: String) {
        // Offline, the edit is undone at once: contacts goes back to backup and nothing is sent.
        if (!WatchSdkManager.isConnected()) {
            showToast("设备未连接，请先连接")
            // Copies the backup so later edits to contacts cannot change backup.
            cData.contacts = cData.backup.toMutableList()
            refreshContactList()
            return
        }
        // The non-null results of validate are the objects sent to the watch below. A null result
        // marks an invalid contact.
        val error = cData.contacts.map { ContactValidator.validate(it.name, it.number) }.filterNotNull()
        // Any null makes the result list shorter than contacts. For example, 3 contacts with one
        // invalid give 2 != 3, and the whole edit is undone. An empty list gives 0 == 0, so an
        // empty list is sent; this is how deleting the last contact reaches the watch.
        if (error.size != cData.contacts.size) {
            showToast("联系人信息不合法")
            cData.contacts = cData.backup.toMutableList()
            refreshContactList()
            return
        }
        isSyncing = true
        showLoading(null)
        setButtonsEnabled(false)
        // Only the validated list is sent. Both callbacks do nothing unless isAdded is true,
        // because they touch views.
        WatchSdkManager.setContactsList(
            contacts = error,
            success = {
                if (isAdded) {
                    // Success makes the current list the new rollback point.
                    cData.backup = cData.contacts.toList()
                    isSyncing = false
                    hideLoading()
                    setButtonsEnabled(true)
                    showToast(msg)
                    refreshContactList()
                }
            },
            failure = { _ ->
                if (isAdded) {
                    isSyncing = false
                    hideLoading()
                    setButtonsEnabled(true)
                    showToast("同步联系人失败")
                    // Failure discards the edit by copying backup back into contacts.
                    cData.contacts = cData.backup.toMutableList()
                    refreshContactList()
                }
            }
        )
    }

    /**
     * Disables the add button and the list view together. Called with false before each request
     * and with true when the request ends.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        binding.btnAdd.isEnabled = enabled
        binding.rvContacts.isEnabled = enabled
    }

    /**
     * Holds two lists: backup is the last list confirmed with the watch and is used to roll back; contacts is
     * the working list that add and delete change.
     */
    class ContactData {
        /**
         * 用于备份，恢复
         */
        var backup: List<ContactItem> = emptyList()

        /**
         * 修改用实际数据
         */
        var contacts = mutableListOf<ContactItem>()
    }
}
