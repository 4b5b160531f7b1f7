package com.selbedex.crabapple.login.model

/**
 * Answer of the phone login SMS code request; the callers only need to know that it arrived.
 */
class SendSmsCodeResponse
