/*
 * Drives the note share sheet. bindOptionBackgrounds highlights whichever of the three content
 * options matches the shared selectedType holder, and shareContent sends the selected content to
 * one platform. shareContent passes the selected type to resolvePayload together with a callback.
 * The callback turns the payload into text, an audio file or a document file, then routes it by
 * platform through a SendMessageToWX request, ShareHelper calls or an email intent. The sheet is
 * dismissed only when the share reports success.
 */
package app.sydavan;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selbedex.crabapple.ai.model.AiNoteShareContentType;
import com.selbedex.crabapple.ai.model.AiNoteSharePayload;
import com.selbedex.crabapple.ai.model.AiNoteSharePlatform;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.StringsKt;

import wechat.WeChatManager;


import java.io.File;

public final class AiNoteShareHelper {
    /**
     * The matching option gets the selected drawable and the other two get the plain background.
     * With AUDIO_FILE only optionAudio is highlighted, and with any other value, null included,
     * none of the three is.
     */
    public static final void bindOptionBackgrounds(LinearLayout optionSummary, LinearLayout optionTranscript, LinearLayout optionAudio, ObjectRef selectedType) {
        int i;
        int i2 = 1;
        boolean z = selectedType.element == AiNoteShareContentType.AI_SUMMARY;
        if (z) {
            i = com.selbedex.crabapple.R.drawable.ai_note_detail_share_slected;
        } else {
            i = com.selbedex.crabapple.R.drawable.ai_note_detail_share_bg;
        }
        optionSummary.setBackgroundResource(i);
        // i is reused, first as a match flag and then as the drawable id; the audio branch does
        // the same with i2.
        if (selectedType.element == AiNoteShareContentType.FULL_TRANSCRIPT) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            i = com.selbedex.crabapple.R.drawable.ai_note_detail_share_slected;
        } else {
            i = com.selbedex.crabapple.R.drawable.ai_note_detail_share_bg;
        }
        optionTranscript.setBackgroundResource(i);
        if (selectedType.element != AiNoteShareContentType.AUDIO_FILE) {
            i2 = 0;
        }
        if (i2 != 0) {
            i2 = com.selbedex.crabapple.R.drawable.ai_note_detail_share_slected;
        } else {
            i2 = com.selbedex.crabapple.R.drawable.ai_note_detail_share_bg;
        }
        optionAudio.setBackgroundResource(i2);
    }

    /**
     * platform picks the destination. selectedType, activity, emptyMessage and dialog are read by
     * the callback when resolvePayload invokes it, not when shareContent is called.
     */
    public static final void shareContent(Function2<? super AiNoteShareContentType, ? super Function1<? super AiNoteSharePayload, Unit>, Unit> resolvePayload, ObjectRef<AiNoteShareContentType> selectedType, Activity activity, Function1<? super AiNoteShareContentType, String> emptyMessage, BottomSheetDialog dialog, AiNoteSharePlatform platform) {
        // Receives the payload for the selected content type and sends it to the chosen platform.
        final class SharePayloadCallback extends Lambda<Unit> implements Function1<AiNoteSharePayload, Unit> {
            /**
             * Arity 1 passed to Lambda matches the single payload parameter of invoke.
             */
            SharePayloadCallback() {
                super(1);
            }

            @Override
            public final Unit invoke(AiNoteSharePayload value) {
                AiNoteSharePayload payload = (AiNoteSharePayload) value;
                // A null payload throws here, before any type check.
                Intrinsics.checkNotNullParameter(payload, "payload");
                if (payload instanceof AiNoteSharePayload.Empty) {
                    // emptyMessage receives selectedType.element as it stands when the callback
                    // runs, which can differ from the type given to resolvePayload if the
                    // selection changed in between. Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, emptyMessage.invoke(selectedType.element), 0).show();
                } else {
                    boolean shared;
                    if (!Intrinsics.areEqual(payload, AiNoteSharePayload.Empty.INSTANCE)) {
                        if (payload instanceof AiNoteSharePayload.Text) {
                            AiNoteSharePayload.Text text = (AiNoteSharePayload.Text) payload;
                            String title = text.getTitle();
                            String body = text.getBody();
                            StringBuilder builder = new StringBuilder();
                            // A blank title is left out; otherwise the text is the trimmed title,
                            // a blank line, then the trimmed body. The final trim drops the
                            // separator when the body is blank: title " Plan " with body "  "
                            // gives "Plan", and a blank title with body " a " gives "a".
                            if (!StringsKt.isBlank(title)) {
                                builder.append(StringsKt.trim(title).toString());
                                builder.append("\n\n");
                            }
                            String joined = builder.append(StringsKt.trim(body).toString()).toString();
                            Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
                            String shareText = StringsKt.trim(joined).toString();
                            // A null platform makes this enum switch throw NullPointerException,
                            // and any constant other than the four handled throws
                            // NoWhenBranchMatchedException.
                            switch (platform) {
                                case WECHAT:
                                    {
                                        // A missing app shows a toast and fails. A null api from
                                        // WeChatManager fails with no toast, and both cases leave
                                        // the dialog open.
                                        if (!ShareHelper.isAppInstalled(activity, "com.tencent.mm")) {
                                            Toast.makeText(activity, "\u672a\u5b89\u88c5\u5fae\u4fe1", 0).show();
                                            shared = false;
                                            break;
                                        }
                                        IWXAPI api = WeChatManager.getInstance().api;
                                        if (api == null) {
                                            shared = false;
                                            break;
                                        }
                                        WXTextObject textObject = new WXTextObject();
                                        textObject.text = shareText;
                                        WXMediaMessage message = new WXMediaMessage();
                                        message.mediaObject = textObject;
                                        // The description holds at most the first 512 characters
                                        // of shareText, while the text object carries the full
                                        // text.
                                        message.description = StringsKt.take(shareText, 512);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // Each request is tagged with the current time in
                                        // milliseconds.
                                        req.transaction = "note_share_" + System.currentTimeMillis();
                                        req.message = message;
                                        req.scene = 0;
                                        // The boolean from sendReq becomes the success flag that
                                        // decides whether the dialog is dismissed.
                                        shared = api.sendReq(req);
                                        break;
                                    }
                                case QQ:
                                    // QQ and DOUBAO text shares delegate to ShareHelper with a
                                    // target package and a message, and its boolean result is used
                                    // as is.
                                    shared = ShareHelper.shareTextToPackage(activity, shareText, "com.tencent.mobileqq", "\u672a\u5b89\u88c5QQ");
                                    break;
                                case DOUBAO:
                                    shared = ShareHelper.shareTextToPackage(activity, shareText, "com.larus.nova", "\u672a\u5b89\u88c5\u8c46\u5305");
                                    break;
                                case EMAIL:
                                    {
                                        // SENDTO with a bare mailto: URI targets apps that handle
                                        // email. The subject is the untrimmed title, while the
                                        // body is the joined shareText.
                                        Intent intent = new Intent("android.intent.action.SENDTO");
                                        intent.setData(Uri.parse("mailto:"));
                                        intent.putExtra("android.intent.extra.SUBJECT", title);
                                        intent.putExtra("android.intent.extra.TEXT", shareText);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Object result;
                                        // Any Throwable from startActivity, such as
                                        // ActivityNotFoundException when no app handles the
                                        // intent, is captured as a kotlin Result failure. It maps
                                        // to false instead of propagating.
                                        try {
                                            activity.startActivity(intent);
                                            result = Boolean.TRUE;
                                        } catch (Throwable error) {
                                            result = kotlin.ResultKt.createFailure(error);
                                        }
                                        Boolean failed = Boolean.FALSE;
                                        shared = (Boolean) (result instanceof kotlin.Result.Failure ? failed : result);
                                        break;
                                    }
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        } else if (payload instanceof AiNoteSharePayload.Audio) {
                            AiNoteSharePayload.Audio audio = (AiNoteSharePayload.Audio) payload;
                            String title = audio.getTitle();
                            String filePath = audio.getFilePath();
                            // The file's existence is checked before any platform call, and a
                            // missing file gives false.
                            File file = new File(filePath);
                            if (file.exists()) {
                                switch (platform) {
                                    case WECHAT:
                                        // The last argument is "m4a" here and "txt" for documents;
                                        // otherwise the two WECHAT paths match.
                                        shared = ShareHelper.shareFileToWeChat(activity, title, file, "m4a");
                                        break;
                                    case QQ:
                                        shared = ShareHelper.shareAudioToPackage(activity, file, title, "com.tencent.mobileqq",
                                                "\u672a\u5b89\u88c5QQ");
                                        break;
                                    case DOUBAO:
                                        shared = ShareHelper.shareAudioToPackage(activity, file, title, "com.larus.nova",
                                                "\u672a\u5b89\u88c5\u8c46\u5305");
                                        break;
                                    case EMAIL:
                                        shared = ShareHelper.shareAudioChooser(activity, file, title);
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                            } else {
                                shared = false;
                            }
                        } else if (payload instanceof AiNoteSharePayload.Document) {
                            AiNoteSharePayload.Document document = (AiNoteSharePayload.Document) payload;
                            String title = document.getTitle();
                            String filePath = document.getFilePath();
                            File file = new File(filePath);
                            if (file.exists()) {
                                switch (platform) {
                                    case WECHAT:
                                        shared = ShareHelper.shareFileToWeChat(activity, title, file, "txt");
                                        break;
                                    case QQ:
                                        shared = ShareHelper.shareFileToPackage(activity, file, title, "com.tencent.mobileqq",
                                                "\u672a\u5b89\u88c5QQ");
                                        break;
                                    case DOUBAO:
                                        shared = ShareHelper.shareFileToPackage(activity, file, title, "com.larus.nova",
                                                "\u672a\u5b89\u88c5\u8c46\u5305");
                                        break;
                                    case EMAIL:
                                        shared = ShareHelper.shareAudioChooser(activity, file, title);
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                            } else {
                                shared = false;
                            }
                        } else {
                            // Payload kinds other than Text, Audio and Document count as a failed
                            // share with no toast.
                            shared = false;
                        }
                    } else {
                        shared = false;
                    }
                    // Success dismisses the sheet, while a failure keeps it open. On failure only
                    // Audio and Document payloads get a toast here; text failures rely on any
                    // toast shown inside the platform branch.
                    if (shared) {
                        dialog.dismiss();
                    } else if (payload instanceof AiNoteSharePayload.Audio) {
                        Toast.makeText(activity, "录音文件不存在", Toast.LENGTH_SHORT).show();
                    } else if (payload instanceof AiNoteSharePayload.Document) {
                        Toast.makeText(activity, "导出文件不存在", Toast.LENGTH_SHORT).show();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Starts the flow: resolvePayload gets the currently selected type plus the callback, and
        // it controls when, or whether, the callback runs.
        resolvePayload.invoke(selectedType.element, new SharePayloadCallback());
    }
}
