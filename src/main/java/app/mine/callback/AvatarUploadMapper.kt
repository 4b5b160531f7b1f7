package app.mine.callback

import com.selbedex.crabapple.api.UserApiService
import com.selbedex.crabapple.network.NetworkClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object AvatarUploadMapper :
    Function<Any, Observable<*>> {
    /**
     * t is the non-empty file reference from the upload. Only avatarUrl gets a value; nickName and
     * sex are passed as null.
     */
    override fun apply(t: Any): Observable<*> {
        val response = t as String
        return NetworkClient.getService(UserApiService::class.java)
            .updateUserInfo(
                nickName = null,
                avatarUrl = response,
                sex = null
            )
    }
}
