/*
 * PermissionX rationale dialog shown before a permission request: it resolves each requested
 * permission to its group, turns the distinct groups into readable labels for the title, and picks
 * an explanatory sentence from which kinds of group are present. onCreateView inflates the binding
 * that getPositiveButton and getNegativeButton return, so those buttons exist only after view
 * creation. onViewCreated sizes the window, builds groups and labels, and fills title, content and
 * buttons. getPermissionGroup repeats the per-permission lookup so later checks compare against
 * the same keys the labels carry.
 */
package com.selbedex.crabapple.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.DialogCommonBinding;
import com.permissionx.guolindev.dialog.RationaleDialogFragment;

import kotlin.collections.SetsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

import com.permissionx.guolindev.dialog.PermissionMapKt;

public final class PermissionPreDialog extends RationaleDialogFragment {
    /**
     * Together with BLUETOOTH, BLUETOOTH_ADMIN and the nearby-devices group, these names count as
     * nearby-device permissions in isBluetoothPermission.
     */
    public static final Set<String> BLUETOOTH_PERMISSIONS =
            SetsKt.setOf(new String[]{
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH_ADVERTISE"});

    /**
     * Assigned in onCreateView; null before the view is created.
     */
    public DialogCommonBinding binding;
    public final List<String> permissions;

    public PermissionPreDialog(List<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public final List<String> getPermissionsToRequest() {
        // toMutableList builds a new list, so changes made by the library do not alter
        // this.permissions.
        return CollectionsKt.toMutableList((Collection) this.permissions);
    }

    @Override
    public final TextView getPositiveButton() {
        return this.binding.btnRight;
    }

    /**
     * On API 29 and up reads PermissionX's static maps (the T map from 33); below that asks
     * PackageManager. When no group is found the permission name itself is returned, so the result
     * can be matched against label keys either way.
     */
    public final String getPermissionGroup(String permission) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29) {
            String group = (sdkInt >= 33 ? PermissionMapKt.getPermissionMapOnT() : PermissionMapKt.getPermissionMapOnQ()).get(permission);
            return group != null ? group : permission;
        }
        Object result;
        try {
            // Any exception, such as an unknown permission name, is captured as a Result failure
            // and treated as no group.
            result = requireContext().getPackageManager().getPermissionInfo(permission, 0).group;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        String group = (String) (result instanceof Result.Failure ? null : result);
        return group != null ? group : permission;
    }

    @Override
    public final TextView getNegativeButton() {
        return this.binding.btnLeft;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCommonBinding dialogCommonBinding = DialogCommonBinding.inflate(inflater, container, false);
        this.binding = dialogCommonBinding;
        return dialogCommonBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Context context = getContext();
            Resources resources;
            DisplayMetrics displayMetrics;
            int widthPixels;
            if (context != null && (resources = context.getResources()) != null
                    && (displayMetrics = resources.getDisplayMetrics()) != null) {
                widthPixels = displayMetrics.widthPixels;
            } else {
                widthPixels = 0;
            }
            // Dialog takes 80% of screen width, e.g. 1080 px gives 864; height -2 is WRAP_CONTENT.
            // Without resources the width ends up 0.
            attributes.width = (int) (widthPixels * 0.8);
            attributes.height = -2;
            window.setAttributes(attributes);
        }
        Context context = requireContext();
        // Same lookup as getPermissionGroup, inlined with the context captured above.
        List<String> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.permissions, 10));
        for (String permission : this.permissions) {
            int sdkInt = Build.VERSION.SDK_INT;
            String group;
            if (sdkInt >= 29) {
                group = (sdkInt >= 33 ? PermissionMapKt.getPermissionMapOnT() : PermissionMapKt.getPermissionMapOnQ()).get(permission);
            } else {
                Object result;
                try {
                    // 旧版本通过 getPermissionInfo 获取权限组
                    result = context.getPackageManager().getPermissionInfo(permission, 0).group;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    result = null;
                }
                group = (String) result;
            }
            // Permissions with no group keep their own name, which is how WRITE_SETTINGS or
            // MANAGE_EXTERNAL_STORAGE reach their own cases below.
            groups.add(group != null ? group : permission);
        }
        // Two permissions that map to the same group produce a single label.
        Iterable<String> distinctGroups = (Iterable<String>) CollectionsKt.distinct(groups);
        List<Pair<String, String>> labels = new ArrayList<>();
        for (String group : distinctGroups) {
            Pair<String, String> label;
            // Special permissions and a few groups use app strings; anything else falls to the
            // system group label.
            switch (group) {
                case "android.permission.WRITE_SETTINGS":
                    label = new Pair<>(group, context.getString(R.string.permission_write_settings));
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    label = new Pair<>(group, context.getString(R.string.permission_manage_external_storage));
                    break;
                case "android.permission-group.CONTACTS":
                case "android.permission.READ_CONTACTS":
                    label = new Pair<>(group, context.getString(R.string.permission_contacts));
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    label = new Pair<>(group, context.getString(R.string.permission_system_alert_window));
                    break;
                case "android.permission-group.LOCATION":
                    label = new Pair<>(group, context.getString(R.string.permission_location));
                    break;
                case "android.permission-group.NEARBY_DEVICES":
                    label = new Pair<>(group, context.getString(R.string.permission_nearby_devices));
                    break;
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    label = new Pair<>(group, context.getString(R.string.permission_access_background_location));
                    break;
                default:
                    // Catches Bluetooth names that stayed ungrouped and gives them the
                    // nearby-devices label.
                    if (BluetoothPermissionChecker.isBluetoothPermission(group)) {
                        label = new Pair<>(group, context.getString(R.string.permission_nearby_devices));
                    } else {
                        Object result;
                        try {
                            // A failure here, such as an unknown group name, becomes null and the
                            // group is left out of the title.
                            result = new Pair<>(group, context.getString(context.getPackageManager().getPermissionGroupInfo(group, 0).labelRes));
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        if (result instanceof Result.Failure) {
                            result = null;
                        }
                        label = (Pair<String, String>) result;
                    }
                    break;
            }
            if (label != null) {
                labels.add(label);
            }
        }

        // Separator "、", prefix "申请获取", suffix "权限", limit -1 meaning no truncation; e.g. labels A
        // and B give "申请获取A、B权限".
        this.binding.tvTitle.setText(CollectionsKt.joinToString(labels, "、", "申请获取", "权限", -1, "...", PermissionLabelExtractor.INSTANCE));
        TextView textView = this.binding.tvContent;
        // Keys of labels that survived, so a group whose label lookup failed plays no part in the
        // flags below.
        List<String> permissionSet = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labels, 10));
        for (Pair<String, String> pair : labels) {
            permissionSet.add((String) pair.getFirst());
        }
        // Compares with getPermissionGroup so the check works whether camera resolved to its group
        // or fell back to its own name.
        boolean hasCamera = permissionSet.contains(getPermissionGroup("android.permission.CAMERA"));
        boolean hasStorage = permissionSet.contains("android.permission-group.STORAGE")
                || permissionSet.contains("android.permission-group.READ_MEDIA_VISUAL")
                || permissionSet.contains(getPermissionGroup("android.permission.WRITE_EXTERNAL_STORAGE"))
                || (Build.VERSION.SDK_INT >= 33 && permissionSet.contains(getPermissionGroup("android.permission.READ_MEDIA_IMAGES")));
        boolean hasNearby = permissionSet.contains("android.permission-group.NEARBY_DEVICES");
        // Fallback scan for raw Bluetooth names that did not resolve to the nearby-devices group.
        if (!hasNearby) {
            for (String group : permissionSet) {
                if (BluetoothPermissionChecker.isBluetoothPermission(group)) {
                    hasNearby = true;
                    break;
                }
            }
        }
        boolean hasLocation = permissionSet.contains("android.permission-group.LOCATION");
        boolean hasContacts = permissionSet.contains("android.permission-group.CONTACTS")
                || permissionSet.contains("android.permission.READ_CONTACTS")
                || permissionSet.contains(getPermissionGroup("android.permission.READ_CONTACTS"));
        boolean hasAudio = permissionSet.contains(getPermissionGroup("android.permission.RECORD_AUDIO"));
        // First match wins: audio combinations are tested before camera and storage, and nearby,
        // location and contacts only matter when none of camera, storage or audio is present; e.g.
        // camera plus audio without storage gives the second text, and no match gives an empty
        // string.
        textView.setText(hasCamera && hasStorage && hasAudio
                ? "以便为您提供扫码添加设备、反馈建议、完善资料及语音录制与实时转写等功能"
                : hasCamera && hasAudio
                ? "以便为您提供扫码添加设备、反馈建议及语音录制与实时转写等功能"
                : hasStorage && hasAudio
                ? "以便为您提供反馈建议、资料完善及语音录制与实时转写等功能"
                : hasAudio
                ? "以便为您提供语音录制与实时转写等功能"
                : hasCamera && hasStorage
                ? "以便为您提供扫码添加设备、反馈建议及完善资料等功能"
                : hasCamera
                ? "以便为您提供扫码添加设备、反馈建议及资料完善等功能"
                : hasStorage
                ? "以便为您提供反馈建议、资料完善等功能"
                : hasNearby && hasLocation
                ? "以便为您提供搜索和连接附近蓝牙设备等功能"
                : hasNearby
                ? "以便为您搜索和连接附近的蓝牙设备"
                : hasLocation
                ? "以便为您搜索附近的蓝牙设备"
                : hasContacts
                ? "以便为您从手机通讯录添加常用联系人到手表"
                : "");
        // Fixed cancel and confirm texts set in code after the layout is inflated.
        this.binding.btnLeft.setText("取消");
        this.binding.btnRight.setText("确定");
    }

    public static final class BluetoothPermissionChecker {
        public static final boolean isBluetoothPermission(String permission) {
            // True for the three set members, the legacy BLUETOOTH and BLUETOOTH_ADMIN names, and
            // the nearby-devices group name itself.
            return BLUETOOTH_PERMISSIONS.contains(permission)
                    || "android.permission.BLUETOOTH".equals(permission)
                    || "android.permission.BLUETOOTH_ADMIN".equals(permission)
                    || "android.permission-group.NEARBY_DEVICES".equals(permission);
        }
    }
}
