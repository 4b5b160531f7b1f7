/*
 * Final step of a feedback submission. Given the list of already uploaded images, it builds the
 * request body from the content, type and contact stored at construction, serialises the body to
 * JSON, and returns whatever UserApiService.submitFeedback returns for it.
 */
package app.mine.callback;

import com.selbedex.crabapple.api.UserApiService;
import com.selbedex.crabapple.network.HttpString;

import kotlin.Pair;
import app.ui.ViewUtils;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
public final class FeedbackSubmitMapper<T, R> implements Function {

    public final UserApiService api;
    public final String content;
    public final String contact;
    public final int type;

    public FeedbackSubmitMapper(String content, int type, String contact, UserApiService api) {
        this.api = api;
        this.content = content;
        this.type = type;
        this.contact = contact;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNullParameter(list, "uploadedUrls");
        // mapOf keeps insertion order, so the keys come out as content, type, contact, images; the
        // type is boxed as an Integer and is written as a JSON number.
        Map hashMap = MapsKt.mapOf(new Pair("content", this.content), new Pair("type", Integer.valueOf(this.type)), new Pair("contact", this.contact), new Pair("images", list));
        // Uses the shared ViewUtils.gson instance, so any settings on it apply to this body.
        String json = ViewUtils.gson.toJson(hashMap, Map.class);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return this.api.submitFeedback(new HttpString(json));
    }
}
