package w3

import android.util.Log
import com.cmic.gen.sdk.auth.GenTokenListener
import org.json.JSONObject

/**
 * Result of the phone-number lookup that MyApplication starts once privacy consent is stored; the
 * lookup warms up one-key login, so the result is only logged.
 */
class PhoneInfoListener : GenTokenListener {
    override fun onGetTokenComplete(requestCode: Int, jsonObject: JSONObject) {
        Log.d("PhoneInfoListener", "getPhoneInfo($requestCode): $jsonObject")
    }
}
