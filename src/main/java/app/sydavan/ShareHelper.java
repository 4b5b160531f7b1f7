/*
 * Builds content URIs, file names and MIME types for sharing recordings and text files. It
 * launches the share through a SEND intent aimed at one package, through the system chooser, or
 * through the WeChat SDK. Each file-sharing method first turns the file into a FileProvider URI
 * and returns false if that fails; the package-targeted methods also check that the package is
 * installed and show a hint if it is not. Read access is granted by FLAG_GRANT_READ_URI_PERMISSION
 * with ClipData, and for a named package also by an explicit grantUriPermission call. All methods
 * are static.
 */
package app.sydavan;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.selbedex.crabapple.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.ui.ToastUtils;

import kotlin.text.StringsKt;

import wechat.WeChatManager;

import java.io.File;
import java.util.Locale;

/**
 * 录音分享辅助类：提供统一的文件 URI 构造、文件名处理、MIME 类型查找，
 * 以及分享到指定应用 / 微信 / 系统分享等多种分享方式。
 */
public final class ShareHelper {

    public static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    // ================================
    // 公共工具方法
    // ================================

    /**
     * 取得可分享的 FileProvider URI，失败时返回 null。
     */
    public static Uri getFileUri(@NonNull Activity activity, @NonNull File file) {
        try {
            // The authority is the application package name plus ".fileprovider"; FileProvider
            // throws for a file outside its configured paths, and any throwable here becomes null,
            // which every caller treats as failure.
            return FileProvider.getUriForFile(
                    activity,
                    MyApplication.Companion.getInstance().getPackageName() + ".fileprovider",
                    file
            );
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * 构造分享文件名：优先使用标题，去除特殊字符，并拼上扩展名。
     */
    @NonNull
    public static String buildFileName(@NonNull File sourceFile,
                                       @NonNull String audioTitle,
                                       @NonNull String defaultExtension) {
        // substringAfterLast returns "" when the name has no dot, so the default extension is used
        // instead.
        String originExt = StringsKt.substringAfterLast(sourceFile.getName(), '.', "");
        String ext = StringsKt.isBlank(originExt) ? defaultExtension : originExt;
        ext = ext.toLowerCase(Locale.ROOT);

        // The title is trimmed; if it is blank, the source file name without its last extension is
        // used, and if that is blank too, a fixed fallback name.
        String base = StringsKt.trim(audioTitle).toString();
        if (StringsKt.isBlank(base)) {
            base = sourceFile.getName();
            int dot = base.lastIndexOf(".");
            if (dot != -1) {
                base = base.substring(0, dot);
            }
            if (StringsKt.isBlank(base)) {
                base = "录音";
            }
        }
        // Backslash, slash, colon, asterisk, question mark, quote, angle brackets and pipe become
        // underscores. Example: title "Meeting 1/2" with file "a.M4A" gives ext "m4a" and the name
        // "Meeting 1_2.m4a".
        base = base.replaceAll("[\\\\/:*?\"<>|]", "_");

        // The extension is appended only if the base does not already end with it, compared
        // without case, so a title "Talk.M4A" stays as it is.
        if (!StringsKt.endsWith(base, "." + ext, true)) {
            base = base + "." + ext;
        }
        return base;
    }

    /**
     * 推断分享用 MIME 类型，系统无法识别时 m4a/pcm/wav/aac 等扩展会映射为对应类型。
     */
    public static String getMimeType(@NonNull File file) {
        String ext = StringsKt.substringAfterLast(file.getName(), '.', "").toLowerCase(Locale.ROOT);
        // A name without an extension is treated as m4a.
        if (StringsKt.isBlank(ext)) {
            ext = "m4a";
        }

        // The platform map is asked first; the switch only covers extensions it does not know, and
        // anything else falls back to the audio wildcard type.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return mime;
        }

        switch (ext) {
            case "m4a":
                return "audio/mp4";
            case "aac":
                return "audio/aac";
            case "pcm":
            case "wav":
                return "audio/wav";
            case "mp3":
                return "audio/mpeg";
            case "txt":
                return "text/plain";
            default:
                return "audio/*";
        }
    }

    /**
     * 检查指定包名的应用是否已安装。
     */
    public static boolean isAppInstalled(@NonNull Activity activity, @NonNull String packageName) {
        try {
            // getPackageInfo throws when the package is not found; any throwable is reported as
            // not installed.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 以文本文件形式分享到指定应用（SEND Intent + setPackage），未安装时提示并返回 false。
     */
    public static boolean shareFileToPackage(@NonNull Activity activity,
                                             @NonNull File file,
                                             @NonNull String title,
                                             @NonNull String packageName,
                                             @NonNull String notInstalledHint) {
        if (!isAppInstalled(activity, packageName)) {
            ToastUtils.show2(ToastUtils.INSTANCE, notInstalledHint);
            return false;
        }
        Uri uri = getFileUri(activity, file);
        if (uri == null) {
            return false;
        }
        // The intent type is always text/plain and the default extension is txt, whatever the
        // file's real extension.
        String fileName = buildFileName(file, title, "txt");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, fileName);
        // ClipData carrying the URI lets the read-grant flag reach the receiver; the explicit
        // grantUriPermission call below also gives the named package access.
        intent.setClipData(ClipData.newUri(activity.getContentResolver(), fileName, uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // true means only that an activity was started; whether the target app accepted the
            // file is not reported.
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 系统分享（分享到全部应用），打开系统选择器。
     */
    public static boolean shareAudioChooser(@NonNull Activity activity,
                                            @NonNull File file,
                                            @NonNull String title) {
        Uri uri = getFileUri(activity, file);
        if (uri == null) {
            return false;
        }
        // Unlike the package-targeted methods, there is no install check and no setPackage, so the
        // chooser lists every app that handles the file's MIME type.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_SUBJECT, buildFileName(file, title, "m4a"));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setClipData(ClipData.newUri(activity.getContentResolver(), buildFileName(file, title, "m4a"), uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(Intent.createChooser(intent, "分享录音"));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 分享音频文件到指定应用（SEND Intent + setPackage），未安装时提示并返回 false。
     */
    public static boolean shareAudioToPackage(@NonNull Activity activity,
                                              @NonNull File file,
                                              @NonNull String title,
                                              @NonNull String packageName,
                                              @NonNull String notInstalledHint) {
        if (!isAppInstalled(activity, packageName)) {
            ToastUtils.show2(ToastUtils.INSTANCE, notInstalledHint);
            return false;
        }
        Uri uri = getFileUri(activity, file);
        if (uri == null) {
            return false;
        }

        // The MIME type comes from the file's extension, unlike shareFileToPackage, which always
        // sends text/plain.
        String mimeType = getMimeType(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, buildFileName(file, title, "m4a"));
        intent.setClipData(ClipData.newUri(activity.getContentResolver(), buildFileName(file, title, "m4a"), uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // ================================
    // 发送消息
    // ================================

    /**
     * 通过纯文本方式分享到指定应用，未安装时提示并返回 false。
     */
    public static boolean shareTextToPackage(@NonNull Activity activity,
                                             @NonNull String text,
                                             @NonNull String packageName,
                                             @NonNull String notInstalledHint) {
        if (!isAppInstalled(activity, packageName)) {
            Toast.makeText(activity, notInstalledHint, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the text travels, in EXTRA_TEXT, so no URI or permission grant is involved; the
        // not-installed hint here uses a plain Toast rather than ToastUtils.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // ================================
    // 通过微信 SDK 向好友分享文件
    // ================================

    /**
     * 使用微信 SDK 分享到微信好友。
     */
    public static boolean shareFileToWeChat(@NonNull Activity activity,
                                            @NonNull String title,
                                            @NonNull File file,
                                            @NonNull String ext) {
        if (!isAppInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The SDK handle comes from the shared WeChatManager instance; a null handle returns false
        // without a toast.
        IWXAPI api = WeChatManager.getInstance().api;
        if (api == null) {
            return false;
        }
        Uri uri = getFileUri(activity, file);
        if (uri == null) {
            return false;
        }
        // The grant is made before the request is sent, because the file object carries the
        // content URI string rather than a file system path, and WeChat must be able to read it.
        activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 初始化一个WXFileObject
        WXFileObject fileObj = new WXFileObject();
        fileObj.filePath = uri.toString();
        // 用WXFileObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObj;
        msg.title = buildFileName(file, title, ext);

        // 发送请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is a fixed prefix plus the current time in milliseconds.
        req.transaction = "note_file_" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the file to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The result is the SDK's report of handing the request to WeChat, not confirmation that
        // the file reached the friend.
        return api.sendReq(req);
    }
}
