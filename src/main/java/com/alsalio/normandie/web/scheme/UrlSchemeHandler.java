package com.alsalio.normandie.web.scheme;

import android.content.Intent;
import android.net.Uri;

import com.alsalio.normandie.bridge.action.ActionEventListener;
import com.alsalio.normandie.bridge.action.ActionManager;

/**
 * Handles the links of web pages that the app answers itself: "tel:" numbers become a call
 * event, and "freight://&lt;action&gt;?key=value" links become the Intent of that action with the
 * query as extras. Other links are left to the web view.
 */
public class UrlSchemeHandler {

    public static final String SCHEME = "freight";

    private static UrlSchemeHandler instance;

    private UrlSchemeHandler() {
    }

    public static synchronized UrlSchemeHandler getInstance() {
        if (instance == null) {
            instance = new UrlSchemeHandler();
        }
        return instance;
    }

    /** True when the link was handed to the listener. */
    public boolean handleUrl(String url, ActionEventListener listener) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("tel".equalsIgnoreCase(scheme)) {
            listener.onEvent(ActionEventListener.EVENT_CALL, uri.getSchemeSpecificPart());
            return true;
        }
        if (SCHEME.equalsIgnoreCase(scheme) && uri.getHost() != null) {
            Intent intent = new Intent(ActionManager.getInstance().toActionName(uri.getHost()));
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
            listener.onEvent(ActionEventListener.EVENT_INTENT, intent);
            return true;
        }
        return false;
    }
}
