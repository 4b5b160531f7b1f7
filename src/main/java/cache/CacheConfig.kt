package cache

import user.session.UserSession

/**
 * Cache keys start with the user id, so cached responses are kept apart per user.
 */
object CacheConfig {

    @JvmStatic
    fun getKeyPrefix(): String = "${UserSession.getUserId()}"
}
