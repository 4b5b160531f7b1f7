/*
 * Fills the profile section of MineFragment from a UserInfo, acting as a (UserInfo) -> Unit
 * function object. Each call writes the masked phone number, the points, the sign-in button style
 * and the avatar into the fragment's binding. It then subscribes throttled click handlers on the
 * three customer-service views.
 */
package app.mine

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.glide.AvatarTransformation
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selbedex.crabapple.R
import com.selbedex.crabapple.mine.fragment.MineFragment
import com.selbedex.crabapple.mine.model.UserInfo
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MineInfoUpdater(
    private val fragment: MineFragment
) : (UserInfo) -> Unit {

    override fun invoke(info: UserInfo) = with(fragment) {
        // Hide the middle digits of a full-length phone number
        binding.tvPhone.text = info.phoneNumber.let {
            // Numbers of 11 or more characters keep the first three characters and everything from
            // index 7 onward, so 12345678901 becomes 123****8901; shorter values are shown
            // unchanged.
            if (it.isNotEmpty()
                && it.length >= 11
            ) "${it.substring(
                0, 3
            )}****${it.substring(7)}"
            else it
        }

        binding.tvPointsValue.text = "${info.points}"
        // Only the magnitude is shown, so -15 and 15 both display as 15, and 0 stays 0.
        binding.tvPointsRecordValue.text =
            if (info.pointsRecord > 0) "${info.pointsRecord}"
            else if (info.pointsRecord < 0) "${abs(info.pointsRecord)}"
            else "${info.pointsRecord}"
        binding.btnSignIn.isVisible = true
        // Signed-in users get a tint from bg_btn_disable; otherwise the blue rounded drawable is
        // set and the tint is cleared so the drawable is not recolored.
        if (info.isSignedIn) {
            binding.btnSignIn.text = ""
            binding.btnSignIn.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.bg_btn_disable))
        } else {
            binding.btnSignIn.text = ""
            binding.btnSignIn.setBackgroundResource(R.drawable.btn_blue_rounded)
            binding.btnSignIn.backgroundTintList = null
        }
        Glide.with(binding.ivAvatar.context)
            .load(info.avatarUrl)
            .placeholder(R.drawable.ic_avatar)
            .apply(
                RequestOptions.bitmapTransform(
                    AvatarTransformation(ViewUtils.dpToPxInt(2))
                )
            )
            .into(binding.ivAvatar)
        arrayOf(
            binding.viewService, binding.tvService, binding.ivService
        )
            .forEach {
                // throttleFirst passes the first click in each 500 ms window and drops the rest;
                // errors go to StackTraceConsumer.
                it.clicks().throttleFirst(
                    500, TimeUnit.MILLISECONDS
                ).subscribe(
                    CustomerServiceClickConsumer<Unit>(it),
                    StackTraceConsumer
                )
            }
    }

}
