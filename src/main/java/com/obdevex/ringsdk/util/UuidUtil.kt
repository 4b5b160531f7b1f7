/*
 * Derives identifiers: a Bluetooth discovery UUID from a short code, a UUID from a MAC address,
 * and a 32-character app ID kept in LocalSave. uniqueId returns the saved ID, first replacing any
 * value whose length is not 32 with one built by uniquePsuedoID, which depends only on build
 * properties and the app name.
 */
package com.obdevex.ringsdk.util

import android.os.Build
import com.obdevex.aizo.commend.LengthRemainderWriter
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.ext.logBx
import java.util.UUID
import java.util.regex.Pattern

object UuidUtil {

    /**
     * 根据输入的字符串生成蓝牙广播的 UUID。
     *
     * @param inputUuid 输入的字符串。
     * @return 如果输入符合要求，返回拼接后的 UUID；否则返回默认 UUID。
     */
    fun genBtDescoveryUuid(inputUuid: String): String {
        // Input under four characters, or with anything but ASCII letters and digits, gets the
        // fixed UUID.
        if (inputUuid.length < 4) {
            return "0000DF31-0000-1000-8000-00805f9b34fb"
        }
        val alphaNumericPattern: Pattern = Pattern.compile("^[A-Za-z0-9]+$")

        if (!alphaNumericPattern.matcher(inputUuid).matches()) {
            return "0000DF31-0000-1000-8000-00805f9b34fb"
        }
        // The last four characters fill the 16-bit slot of the Bluetooth base UUID, e.g. "AB12CD"
        // gives "000012CD-0000-1000-8000-00805f9b34fb"; the branch always picks 4 since shorter
        // input returned above.
        val inner = inputUuid.substring(inputUuid.length - if (4 > inputUuid.length) {inputUuid.length} else { 4 })
        return "0000${inner}-0000-1000-8000-00805f9b34fb"
    }

    fun genUuidFromMac(mac: String): String {
        // Uppercasing first makes either letter case of the same address yield the same UUID;
        // after colons are removed at least 12 characters are needed, or substring throws.
        val macUpper = mac.uppercase()
        val macAddress = macUpper.replace(":", "")
        val macAddressprefix = macAddress.substring(0, 6)
        val uniqueSequence: Long = macAddressprefix.hashCode().toLong()
        val macAddresssuffix = macAddress.substring(6, 12)
        // String.hashCode of each half is sign-extended to Long, so a negative hash sets the upper
        // 32 bits of that UUID half.
        val sheBei: Long = macAddresssuffix.hashCode().toLong()
        val deviceUuid: UUID? = UUID(uniqueSequence, sheBei)
        return deviceUuid.toString()
    }

    val uniqueId: String
        /**
         * 获取已保存的 AppId(AppUid);
         * @return AppUid;
         */
        get() {
            val appId = LocalSave.getAppUid()
            // Storage is re-read on return, so callers get whatever LocalSave holds after the
            // save.
            if (32 != appId.length) {
                LocalSave.setAppUid(uniquePsuedoID)
                logBx("EXAMPLE BAND: No saved AppUid, Generate new AppId=" + LocalSave.getAppUid())
            } else {
                logBx("EXAMPLE BAND: Saved AppUid=" + LocalSave.getAppUid())
            }
            return LocalSave.getAppUid()
        }

    val uniquePsuedoID: String
        /**
         * 获取固定的 appId (唯一 ID)。
         * @return 获取一个用于标记此App的唯一ID。
         */
        get() {
            val sb = StringBuilder()
            sb.append("35")

            // 依次追加各设备属性长度对 10 取余的结果
            LengthRemainderWriter.appendLengthRemainder(Build.BOARD, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.BRAND, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.DEVICE, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.DISPLAY, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.HARDWARE, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.HOST, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.ID, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.MANUFACTURER, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.MODEL, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.PRODUCT, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.TAGS, 10, sb)
            LengthRemainderWriter.appendLengthRemainder(Build.TYPE, 10, sb)
            val m_szDevIDShort = sb.append(Build.USER.length % 10).toString()
            logBx("Create AppId, AppName=" + LocalSave.getAppName())
            logBx("Create AppId, m_szDevIDShort=$m_szDevIDShort")
            val m_szAndroidID =
                UUID((m_szDevIDShort.hashCode()).toLong(), LocalSave.getAppName().hashCode().toLong()).toString()
            // UUID.toString gives 36 characters with four hyphens, so removing them leaves the 32
            // hex characters uniqueId checks for.
            val appId = m_szAndroidID.replace("-", "")
            logBx(appId, "生成新AppId")
            return appId
        }
}
