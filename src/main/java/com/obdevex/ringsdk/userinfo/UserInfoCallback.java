/*
 * Single-method callback through which a UserInfo result is handed to the caller.
 */
package com.obdevex.ringsdk.userinfo;

public interface UserInfoCallback {
	void userInfo(UserInfo callback);
}
