package com.obdevex.ringsdk.userinfo

/**
 * 用户信息 包含生日,体重,身高，性别
 */
data class UserInfo(var gender: Int = 1//性别：0 未知 1 男  2 女
                    , var birth: String = "2000-01"//生日：格式为年-月：如 2000-09
                    , var height: Int = 170//身高：单位 CM
                    , var weight: Float = 70f//体重：单位Kg
)
