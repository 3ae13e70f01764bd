// Part of the UnionPay SDK stand-in: the pay pages' link to UnionPay's servers, which cannot be
// had. Replies come on the main thread to the page's onResponse/onError:
// - a reply a test has set with setAnswer(command, reply) is given as is;
// - otherwise the pay status query ("query") answers unpaid ({"status":"03"}), and every other
//   command fails with BaseView.ERROR_NETWORK.
// So a payment never succeeds unless a test's own call says so.
package com.unionpay.mobile.android.net;

import android.os.Handler;
import android.os.Looper;

import com.unionpay.mobile.android.nocard.views.BaseView;
import com.unionpay.mobile.android.text.Strings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayNetwork {
    public static final String QUERY = "query";

    private static final Map<String, String> ANSWERS = new HashMap<String, String>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String sessionKey = UUID.randomUUID().toString().replace("-", "");
    private BaseView host;
    private String lastCommand;
    private String lastBody;

    public PayNetwork(BaseView host) {
        this.host = host;
    }

    /** Sets the reply every later {@code command} gets; null removes it. */
    public static synchronized void setAnswer(String command, JSONObject reply) {
        if (reply == null) {
            ANSWERS.remove(command);
        } else {
            ANSWERS.put(command, reply.toString());
        }
    }

    public static synchronized void clearAnswers() {
        ANSWERS.clear();
    }

    private static synchronized String answerFor(String command) {
        return ANSWERS.get(command);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /** Sends a command about one payment (its query id). */
    public void sendRequest(String command, String queryId, int attempts) {
        send(command, "\"query_id\":" + JSONObject.quote(queryId == null ? "" : queryId));
    }

    /** Sends a command with a body of JSON members (no braces). */
    public void sendMessage(String command, String body) {
        send(command, body);
    }

    /** Sends the last command again. */
    public void resend() {
        if (lastCommand != null) {
            send(lastCommand, lastBody);
        }
    }

    public String getLastCommand() {
        return lastCommand;
    }

    public String getLastBody() {
        return lastBody;
    }

    public void close() {
        host = null;
    }

    private void send(final String command, String body) {
        lastCommand = command;
        lastBody = body;
        final String answer = answerFor(command);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseView target = host;
                if (target == null) {
                    return;
                }
                JSONObject reply = replyFor(command, answer);
                if (reply == null) {
                    target.onError(BaseView.ERROR_NETWORK);
                } else {
                    target.onResponse(reply);
                }
            }
        });
    }

    private static JSONObject replyFor(String command, String answer) {
        try {
            if (answer != null) {
                return new JSONObject(answer);
            }
            if (QUERY.equals(command)) {
                return new JSONObject().put("status", "03").put("fail_msg", Strings.current.unpaid);
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}
