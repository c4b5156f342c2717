/*
 * Small stand-in for the NetEase IM SDK's client (not served here), written from the app's calls.
 * It does the work in memory: status, the signed-in account, online-status and incoming-message
 * listeners, unread counts per session, the chatting account and the users' profile fields.
 * Results and events are delivered at once on the calling thread. receive(...), newMessage(...),
 * changeStatus(...), getAccount(), getChattingAccount(), getUserFields(...) and reset() let the
 * app's tests play the server's part.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {
    /** Failure codes given to RequestCallback.onFailed. */
    public static final int CODE_PWD_ERROR = 302;
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private static final Client CLIENT = new Client();
    private static final List<Observer<StatusCode>> sStatusObservers = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<IMMessage>>> sMessageObservers = new CopyOnWriteArrayList<>();
    private static final Map<String, Integer> sUnread = new HashMap<>();
    private static final Map<String, Map<UserInfoFieldEnum, Object>> sUserFields = new HashMap<>();
    private static StatusBarNotificationConfig sNotificationConfig = new StatusBarNotificationConfig();
    private static volatile StatusCode sStatus = StatusCode.UNLOGIN;
    private static volatile String sAccount;
    private static volatile String sChattingAccount;

    public static <T> T getService(Class<T> service) {
        if (!service.isInstance(CLIENT)) {
            throw new IllegalArgumentException("no such service: " + service.getName());
        }
        return service.cast(CLIENT);
    }

    public static StatusCode getStatus() {
        return sStatus;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return sNotificationConfig;
    }

    /** The account signed in to the IM client, or null. */
    public static String getAccount() {
        return sAccount;
    }

    /** The profile fields last stored for an account (an empty map if none). */
    public static synchronized Map<UserInfoFieldEnum, Object> getUserFields(String account) {
        Map<UserInfoFieldEnum, Object> fields = sUserFields.get(account);
        return fields == null ? new HashMap<>() : new HashMap<>(fields);
    }

    /** Sets the status and tells the online-status observers (e.g. KICKOUT from the server). */
    public static void changeStatus(StatusCode status) {
        sStatus = status;
        for (Observer<StatusCode> observer : sStatusObservers) {
            observer.onEvent(status);
        }
    }

    /** Back to a fresh client: logged out, no listeners, no unread, no profiles. */
    public static synchronized void reset() {
        sStatusObservers.clear();
        sMessageObservers.clear();
        sUnread.clear();
        sUserFields.clear();
        sNotificationConfig = new StatusBarNotificationConfig();
        sStatus = StatusCode.UNLOGIN;
        sAccount = null;
        sChattingAccount = null;
    }

    /** A message as the server would deliver it. */
    public static IMMessage newMessage(String sessionId, MsgTypeEnum type, MsgAttachment attachment) {
        return new IMMessage() {
            @Override
            public String getSessionId() {
                return sessionId;
            }

            @Override
            public MsgTypeEnum getMsgType() {
                return type;
            }

            @Override
            public MsgAttachment getAttachment() {
                return attachment;
            }
        };
    }

    /**
     * Delivers incoming messages: each counts as unread unless its session is the chatting
     * account; then the receive observers get the list.
     */
    public static void receive(IMMessage... messages) {
        synchronized (NIMClient.class) {
            for (IMMessage message : messages) {
                if (!message.getSessionId().equals(sChattingAccount)) {
                    Integer count = sUnread.get(message.getSessionId());
                    sUnread.put(message.getSessionId(), count == null ? 1 : count + 1);
                }
            }
        }
        List<IMMessage> list = Arrays.asList(messages);
        for (Observer<List<IMMessage>> observer : sMessageObservers) {
            observer.onEvent(list);
        }
    }

    private static <T> void register(List<T> observers, T observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** A call that has already finished: code 200 with a value, or a failure code. */
    private static class Done<T> implements AbortableFuture<T> {
        private final int code;
        private final T value;

        Done(int code, T value) {
            this.code = code;
            this.value = value;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (code == 200) {
                callback.onSuccess(value);
            } else {
                callback.onFailed(code);
            }
        }
    }

    private static class Client implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, UserService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            changeStatus(StatusCode.LOGINING);
            if (info.getToken() == null || info.getToken().isEmpty()) {
                changeStatus(StatusCode.PWD_ERROR);
                return new Done<>(CODE_PWD_ERROR, null);
            }
            sAccount = info.getAccount();
            changeStatus(StatusCode.LOGINED);
            return new Done<>(200, info);
        }

        @Override
        public void logout() {
            sAccount = null;
            changeStatus(StatusCode.UNLOGIN);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(sStatusObservers, observer, register);
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(sMessageObservers, observer, register);
        }

        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            synchronized (NIMClient.class) {
                sChattingAccount = account;
                if (account != null) {
                    sUnread.remove(account);
                }
            }
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (NIMClient.class) {
                int total = 0;
                for (int count : sUnread.values()) {
                    total += count;
                }
                return total;
            }
        }

        @Override
        public void clearAllUnreadCount() {
            synchronized (NIMClient.class) {
                sUnread.clear();
            }
        }

        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            String account = sAccount;
            if (account == null) {
                return new Done<>(CODE_NOT_LOGGED_IN, null);
            }
            synchronized (NIMClient.class) {
                Map<UserInfoFieldEnum, Object> stored = sUserFields.get(account);
                if (stored == null) {
                    stored = new HashMap<>();
                    sUserFields.put(account, stored);
                }
                stored.putAll(fields);
            }
            return new Done<>(200, null);
        }
    }
}
