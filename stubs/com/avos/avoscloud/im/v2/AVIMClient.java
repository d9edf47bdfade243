// Local stand-in for the AVOS cloud SDK (instant messaging): a client per id that opens at once, with no server.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.HashMap;
import java.util.Map;

public class AVIMClient {
    private static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();

    private AVIMClient() {
    }

    public static synchronized AVIMClient getInstance(String clientId, String tag) {
        String key = clientId + "/" + tag;
        AVIMClient client = clients.get(key);
        if (client == null) {
            client = new AVIMClient();
            clients.put(key, client);
        }
        return client;
    }

    public void open(final AVIMClientCallback callback) {
        if (callback == null) {
            return;
        }
        // Here done always gets a null error; the SDK passes a failed connection to it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }
}
