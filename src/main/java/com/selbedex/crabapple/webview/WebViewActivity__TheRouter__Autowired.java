/*
 * Injects route parameters into a WebViewActivity. autowiredInject asks every parser registered
 * with TheRouter to resolve the String fields title and url, and copies each non-null result onto
 * the activity. Parsers run in list order, so a later parser that yields a value overwrites an
 * earlier one. A parser that throws or returns null leaves the field as it was.
 */
package com.selbedex.crabapple.webview;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class WebViewActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object object) {
        // Objects of any other type are ignored without error.
        if(object instanceof com.selbedex.crabapple.webview.WebViewActivity) {
            for (AutowiredParser parser : TheRouter.getParserList()) {
                com.selbedex.crabapple.webview.WebViewActivity autowiredTarget = (com.selbedex.crabapple.webview.WebViewActivity) object;
                try {
                    // Title and url have separate try blocks, so an exception while resolving
                    // title does not stop url from being resolved by the same parser.
                    String cast = (String) parser.parse("java.lang.String", autowiredTarget, new AutowiredItem("java.lang.String", "title", 0, "", "com.selbedex.crabapple.webview.WebViewActivity", "title", false, ""));
                    if (cast != null) {
                        autowiredTarget.title = cast;
                    }
                } catch (Exception ignored) { }

                try {
                    String cast = (String) parser.parse("java.lang.String", autowiredTarget, new AutowiredItem("java.lang.String", "url", 0, "", "com.selbedex.crabapple.webview.WebViewActivity", "url", false, ""));
                    if (cast != null) {
                        autowiredTarget.url = cast;
                    }
                } catch (Exception ignored) { }

            }
        }
    }
}
