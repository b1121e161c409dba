// Stand-in for the IM SDK io.rong (closed vendor SDK): in-process message store; connect takes the token as the user id, sending delivers to the other users' conversations (a group's members are those the gateway stand-in keeps).
package io.rong.imlib;

import com.briravel.zgt.gateway.MessageRoutes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageWrapperListener receiveMessageListener;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    /** owner user id -> (type:targetId -> conversation with its messages, oldest first) */
    private final Map<String, Map<String, Box>> store = new HashMap<>();
    /** messages delivered while their recipient was not connected */
    private final Map<String, List<Message>> offline = new HashMap<>();
    private String currentUserId;
    private int nextMessageId = 1;

    private static class Box {
        final Conversation conversation;
        final List<Message> messages = new ArrayList<>();

        Box(Conversation conversation) {
            this.conversation = conversation;
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            synchronized (messageTypes) {
                messageTypes.put(tag.value(), type);
            }
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    /** The token stands for its user: the connected user id is the token itself. */
    public static void connect(String token, ConnectCallback callback) {
        // Any non-empty token connects at once here, as the user whose id is the token, and every
        // callback runs synchronously on the calling thread; the SDK has its server check the
        // token and reports the result later.
        if (token == null || token.isEmpty()) {
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        List<Message> waiting;
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = token;
            waiting = INSTANCE.offline.remove(token);
        }
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(token);
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
        if (waiting != null && receiveMessageListener != null) {
            for (int i = 0; i < waiting.size(); i++) {
                receiveMessageListener.onReceived(waiting.get(i), waiting.size() - 1 - i, false, true);
            }
        }
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    private Box box(String owner, Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Box> boxes = store.get(owner);
        if (boxes == null) {
            if (!create) {
                return null;
            }
            boxes = new LinkedHashMap<>();
            store.put(owner, boxes);
        }
        String key = type.getName() + ":" + targetId;
        Box box = boxes.get(key);
        if (box == null && create) {
            box = new Box(Conversation.obtain(type, targetId, null));
            boxes.put(key, box);
        }
        return box;
    }

    private Box currentBox(Conversation.ConversationType type, String targetId, boolean create) {
        return currentUserId == null ? null : box(currentUserId, type, targetId, create);
    }

    private static void add(Box box, Message message, boolean counted) {
        box.messages.add(message);
        box.conversation.setLatestMessage(message.getContent());
        box.conversation.setSentTime(message.getSentTime());
        if (counted) {
            box.conversation.setUnreadMessageCount(box.conversation.getUnreadMessageCount() + 1);
        }
    }

    /** The recipient's copy is rebuilt from the encoded bytes, as the registered type for its tag. */
    private static MessageContent decode(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = null;
        if (tag != null) {
            synchronized (messageTypes) {
                type = messageTypes.get(tag.value());
            }
        }
        if (type == null) {
            type = content.getClass();
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * Sending in this stub stores the message in memory and puts copies straight into the other
     * users' in-process stores, calling onAttached and onSuccess before returning; the SDK sends
     * through its server and calls back asynchronously.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        List<Message> received = new ArrayList<>();
        synchronized (this) {
            if (currentUserId == null) {
                if (callback != null) {
                    callback.onError(message, ErrorCode.IPC_DISCONNECT);
                }
                return;
            }
            MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
            int flag = tag == null ? MessageTag.ISCOUNTED : tag.flag();
            boolean persisted = (flag & MessageTag.ISPERSISTED) != 0;
            boolean counted = (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
            message.setMessageId(nextMessageId++);
            message.setSenderUserId(currentUserId);
            message.setSentTime(System.currentTimeMillis());
            if (persisted) {
                add(currentBox(message.getConversationType(), message.getTargetId(), true), message, false);
            }
            List<String> recipients = new ArrayList<>();
            if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                // The group's other members, as the app server (the gateway stand-in) keeps them.
                for (String member : MessageRoutes.groupMembers(message.getTargetId())) {
                    if (!member.equals(currentUserId)) {
                        recipients.add(member);
                    }
                }
            } else {
                recipients.add(message.getTargetId());
            }
            String conversationTarget = message.getConversationType() == Conversation.ConversationType.GROUP
                    ? message.getTargetId() : currentUserId;
            for (String recipient : recipients) {
                Message copy = Message.obtain(conversationTarget, message.getConversationType(), decode(message.getContent()));
                copy.setMessageId(nextMessageId++);
                copy.setSenderUserId(currentUserId);
                copy.setSentTime(message.getSentTime());
                if (persisted) {
                    add(box(recipient, copy.getConversationType(), conversationTarget, true), copy, counted);
                }
                if (recipient.equals(currentUserId)) {
                    received.add(copy);
                } else {
                    List<Message> list = offline.get(recipient);
                    if (list == null) {
                        list = new ArrayList<>();
                        offline.put(recipient, list);
                    }
                    list.add(copy);
                }
            }
        }
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        if (receiveMessageListener != null) {
            for (Message copy : received) {
                receiveMessageListener.onReceived(copy, 0, false, false);
            }
        }
    }

    /** The image stays at its local Uri; there is no upload. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
            }

            @Override
            public void onSuccess(Message message) {
                // Progress is reported once, as 100, because nothing is uploaded here; the SDK
                // reports progress as the upload goes on.
                callback.onProgress(message, 100);
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                callback.onError(message, errorCode);
            }
        });
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Box box;
        synchronized (this) {
            box = currentBox(type, targetId, false);
        }
        callback.onSuccess(box == null ? null : box.conversation);
    }

    /** Top conversations first, then newest first; timeStamp > 0 keeps those sent before it. */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            Map<String, Box> boxes = currentUserId == null ? null : store.get(currentUserId);
            if (boxes != null) {
                for (Box box : boxes.values()) {
                    Conversation c = box.conversation;
                    boolean wanted = false;
                    for (Conversation.ConversationType type : types) {
                        wanted |= type == c.getConversationType();
                    }
                    if (wanted && (timeStamp <= 0 || c.getSentTime() < timeStamp)) {
                        list.add(c);
                    }
                }
            }
        }
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(list.size() > count ? new ArrayList<>(list.subList(0, count)) : list);
    }

    /** Newest first, older than oldestMessageId (-1: from the newest). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            Box box = currentBox(type, targetId, false);
            if (box != null) {
                for (int i = box.messages.size() - 1; i >= 0 && list.size() < count; i--) {
                    Message m = box.messages.get(i);
                    if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) {
                        list.add(m);
                    }
                }
            }
        }
        callback.onSuccess(list);
    }

    /** Messages whose searchable words contain the keyword, newest first; count <= 0 means all. */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            Box box = currentBox(type, targetId, false);
            if (box != null) {
                for (int i = box.messages.size() - 1; i >= 0 && (count <= 0 || list.size() < count); i--) {
                    Message m = box.messages.get(i);
                    List<String> words = m.getContent().getSearchableWord();
                    if ((beginTime <= 0 || m.getSentTime() < beginTime) && words != null) {
                        for (String word : words) {
                            if (word != null && word.contains(keyword)) {
                                list.add(m);
                                break;
                            }
                        }
                    }
                }
            }
        }
        callback.onSuccess(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (this) {
            Box box = currentBox(type, targetId, false);
            done = box != null;
            if (done) {
                box.conversation.setUnreadMessageCount(0);
            }
        }
        if (callback != null) {
            callback.onSuccess(done);
        }
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (this) {
            Map<String, Box> boxes = currentUserId == null ? null : store.get(currentUserId);
            if (boxes != null) {
                for (Box box : boxes.values()) {
                    total += box.conversation.getUnreadMessageCount();
                }
            }
        }
        callback.onSuccess(total);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (this) {
            Box box = currentBox(type, targetId, needCreate);
            done = box != null;
            if (done) {
                box.conversation.setTop(isTop);
            }
        }
        if (callback != null) {
            callback.onSuccess(done);
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Box box;
        synchronized (this) {
            box = currentBox(type, targetId, false);
        }
        callback.onSuccess(box == null ? Conversation.ConversationNotificationStatus.NOTIFY : box.conversation.getNotificationStatus());
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            Box box = currentBox(type, targetId, true);
            if (box != null) {
                box.conversation.setNotificationStatus(status);
            }
        }
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (this) {
            Map<String, Box> boxes = currentUserId == null ? null : store.get(currentUserId);
            done = boxes != null && boxes.remove(type.getName() + ":" + targetId) != null;
        }
        if (callback != null) {
            callback.onSuccess(done);
        }
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Box box = currentBox(type, targetId, false);
            if (box != null) {
                box.messages.clear();
                box.conversation.setLatestMessage(null);
                box.conversation.setUnreadMessageCount(0);
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Local and remote history are the same store here: removes this user's messages up to recordTime (0: all). */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                           OperationCallback callback) {
        synchronized (this) {
            Box box = currentBox(type, targetId, false);
            if (box != null) {
                box.messages.removeIf(m -> recordTime <= 0 || m.getSentTime() <= recordTime);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode connectionErrorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public static abstract class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    /**
     * This stub defines only IPC_DISCONNECT, while the SDK's ErrorCode lists many more codes.
     */
    public enum ErrorCode {
        IPC_DISCONNECT("not connected");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * These are three of the many codes that the SDK's ConnectionErrorCode defines.
     */
    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONNECT_TIMEOUT, RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }
}
