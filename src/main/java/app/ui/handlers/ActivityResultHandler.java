/*
 * Serves two unrelated callback roles, and target must match the role in use. As a listener-set
 * event it casts target to MediaMetadata and hands it to each Player.Listener's
 * onMediaMetadataChanged. As an activity-result callback it treats target as the Bluetooth-adding
 * activity.
 */
package app.ui.handlers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback, ListenerSet.Event {
   public final Object target;

   public ActivityResultHandler(Object target) {
      this.target = target;
   }

   @Override
   public final void invoke(Object value) {
      Player.Listener listener = (Player.Listener)value;
      MediaMetadata metadata = (MediaMetadata)this.target;
      listener.onMediaMetadataChanged(metadata);
   }

   @Override
   public final void onActivityResult(Object value) {
      AddBluetoothDeviceActivity activity = (AddBluetoothDeviceActivity)this.target;
      ActivityResult result = (ActivityResult)value;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Only RESULT_OK goes on to onBluetoothEnabled; a cancelled or any other result code is
      // ignored without feedback.
      if(result.getResultCode() == Activity.RESULT_OK) {
         activity.onBluetoothEnabled();
      }
   }
}
