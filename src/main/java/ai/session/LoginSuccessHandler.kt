package ai.session

import android.content.Context
import com.selbedex.crabapple.ai.LanguageMapper
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

/**
 * Registered for "action_login_success" when the app starts signed out: loads both translation
 * language lists once the user has signed in.
 */
class LoginSuccessHandler : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        LanguageMapper.fetchLanguages(0)
        LanguageMapper.fetchLanguages(1)
        return super.handle(context, navigator)
    }
}
