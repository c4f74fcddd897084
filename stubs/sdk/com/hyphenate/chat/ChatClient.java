// Stand-in for the Easemob customer-service (kefu) SDK, not served by Maven Central. As in the SDK
// that bundles kefu with IM, its login is the IM login of EMClient.getInstance(), so a kefu agent is
// just another IM user (a test can play one with `new EMClient()` logged in as the service IM number).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.push.EMPushConfig;

public class ChatClient {
    private static ChatClient instance;
    private String hmsPushToken;

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    public boolean init(Context context, Options options) {
        // Always true; the context and options are not used.
        return true;
    }

    public boolean isLoggedInBefore() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void login(String username, String password, Callback callback) {
        EMClient.getInstance().login(username, password, toEMCallBack(callback));
    }

    public void logout(boolean unbindToken, Callback callback) {
        EMClient.getInstance().logout(unbindToken, toEMCallBack(callback));
    }

    public void addConnectionListener(ConnectionListener listener) {
        // Listeners go onto the app's EMClient: they hear onConnected after each of its successful
        // logins and 206 when another client takes its user, but nothing reports a lost network.
        EMClient.getInstance().connectionListeners.add(listener);
    }

    /** Kept locally: there is no customer-service cloud to send it to. */
    public void sendHMSPushTokenToServer(String appId, String token) {
        hmsPushToken = token;
    }

    private static EMCallBack toEMCallBack(final Callback callback) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        };
    }

    /** Init options; there is no service cloud or push channel here, so they are not acted on. */
    public static class Options {
        public void setAppkey(String appKey) {
        }

        public void setTenantId(String tenantId) {
        }

        public void setMipushConfig(String appId, String appKey) {
        }

        public void setPushConfig(EMPushConfig config) {
        }

        public void setUseFCM(boolean useFcm) {
        }
    }

    public interface ConnectionListener {
        void onConnected();

        /** 206: the same user logged in elsewhere. */
        void onDisconnected(int errorCode);
    }
}
