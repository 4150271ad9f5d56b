/*
 * Bridge object whose annotated methods receive page calls on the WebView's bridge thread and
 * parse any JSON there. Each then posts its result, or a failure, to the listener on the main
 * looper. nativeCmd and call pass text that does not parse to their failure callbacks as the raw
 * string. openImage wraps the image src in a JSNativeBean, and adShow goes to the optional ad
 * listener.
 */
package com.tornenor.wuxian.browser.ad;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonParseException;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.bean.JsCommandBean;

/**
 * The JS bridge, added to a WebView as "nativeHandler". The page's calls arrive on the WebView's bridge
 * thread; they are parsed here and handed to the listener on the main thread.
 */
public class JsNativeHandler {

    /**
     * What the page asks of the screen. The web page and the article screen name their callbacks differently,
     * so all but the shared failure have empty bodies here and each screen overrides its own.
     */
    public interface JsBridgeListener {

        /**
         * The only abstract member, so every screen must handle a failed nativeCmd; the rest
         * default to doing nothing.
         */
        void onNativeCmdFailed(String error);

        /** A command from nativeCmd(json). */
        default void onNativeCmd(JsCommandBean command) {
        }

        /** An image of the page tapped (openImage): its src as the data's url. */
        default void onNativeCmd(JSNativeBean bean) {
        }

        /** A call from call(json): the data's url to load, and the page's function to call back. */
        default void onJsCall(JSNativeBean bean) {
        }

        default void onCallFailed(String error) {
        }

        default void onUrlFailed(String error) {
        }

        default void onTitleChanged(String title) {
        }

        default void onJsReady() {
        }

        default void onJsMessage(String message) {
        }

        default void onJsCommand(JsCommandBean command) {
        }
    }

    /** What an ad in the page tells the screen. */
    public interface AdActionListener {

        void onAdShow();
    }

    private final JsBridgeListener listener;
    private final AdActionListener adListener;
    /**
     * Bound to the main looper, so listener code can touch views without switching threads itself.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public JsNativeHandler(JsBridgeListener listener) {
        // Without an ad listener, adShow calls from the page are ignored.
        this(listener, null);
    }

    public JsNativeHandler(JsBridgeListener listener, AdActionListener adListener) {
        this.listener = listener;
        this.adListener = adListener;
    }

    @JavascriptInterface
    public void nativeCmd(String json) {
        JsCommandBean command = parse(json, JsCommandBean.class);
        // The parsed command is captured by the posted task. A null result means nothing usable
        // was parsed, and the raw text then goes to onNativeCmdFailed.
        main.post(() -> {
            if (command != null) {
                listener.onNativeCmd(command);
            } else {
                listener.onNativeCmdFailed(json);
            }
        });
    }

    @JavascriptInterface
    public void call(String json) {
        JSNativeBean bean = parse(json, JSNativeBean.class);
        main.post(() -> {
            // A call with no data object is also a failure, since onJsCall reads the url and the
            // callback from the data.
            if (bean != null && bean.getData() != null) {
                listener.onJsCall(bean);
            } else {
                listener.onCallFailed(json);
            }
        });
    }

    @JavascriptInterface
    public void openImage(String src) {
        // Built here rather than parsed, so the bean always has data, with the src as its url.
        JSNativeBean bean = new JSNativeBean();
        bean.setData(new JSNativeBean.DataBean());
        bean.getData().setUrl(src);
        // Goes to the JSNativeBean overload of onNativeCmd, which the argument's static type
        // selects.
        main.post(() -> listener.onNativeCmd(bean));
    }

    @JavascriptInterface
    public void adShow() {
        // Checked before posting, so nothing is queued when no ad listener was given.
        if (adListener != null) {
            main.post(adListener::onAdShow);
        }
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return JsonUtil.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
