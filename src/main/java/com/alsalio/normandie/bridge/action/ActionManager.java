package com.alsalio.normandie.bridge.action;

import android.content.Intent;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Turns the actions that web pages describe in JSON into Intents: {"action": name, "extras":
 * {key: value}}. A name without a dot is an action of the app ("Coupon" is
 * "com.alsalio.freight.Coupon").
 */
public class ActionManager {

    public static final String ACTION_PREFIX = "com.alsalio.freight.";

    private static ActionManager instance;

    private ActionManager() {
    }

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /** The Intent of the action, or null when the JSON names none. */
    public Intent toIntent(JSONObject action) {
        String name = action.optString("action");
        if (name.length() == 0) {
            return null;
        }
        Intent intent = new Intent(toActionName(name));
        JSONObject extras = action.optJSONObject("extras");
        if (extras != null) {
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = extras.opt(key);
                if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(key, (Long) value);
                } else if (value instanceof Double) {
                    intent.putExtra(key, (Double) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value != null && value != JSONObject.NULL) {
                    intent.putExtra(key, value.toString());
                }
            }
        }
        return intent;
    }

    public String toActionName(String name) {
        return name.indexOf('.') < 0 ? ACTION_PREFIX + name : name;
    }
}
