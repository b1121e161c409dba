// Stand-in for the app gateway's message, address book and IM-token endpoints (the real gateway cannot be had): answers from the state kept here.
package com.briravel.zgt.gateway;

import com.briravel.zgt.utils.GatewayConfig;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Messages pushed by type (message forms) and each user's read marks (/scmp-rest/msg/*,
 * /zww/scmprest/*); the address book: organisations, contacts, groups and follows
 * (/addressBook/*, /user-rest/addressBook/*); IM tokens for the in-process IM SDK stand-in (the
 * token is the user's IM id), which delivers a group's messages to the members kept here
 * ({@link #groupMembers}). Read marks are kept per credential number; a form is unread while it
 * holds a message newer than the user's last clear of it. Recent contacts are the people a user
 * last added by /addressBook/addLinkUser, newest first. Convenience information
 * (/zww/information/page) is kept per channel. A group's first member is its owner, who alone
 * renames it, mutes it and takes members out; each member keeps their own switches of it, and a
 * group has at most one announcement. Each user keeps their switches of their chat with a person.
 */
public class MessageRoutes {

    private static final Map<GatewayServer, MessageRoutes> INSTALLED = new ConcurrentHashMap<>();
    /** The routes of the gateway started last: the app server the IM server serves. */
    private static volatile MessageRoutes latest;

    private final GatewayServer gateway;
    private final AtomicInteger ids = new AtomicInteger(1);

    // messages
    private final Map<String, String> forms = new LinkedHashMap<>();
    private final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    /** credential number -> (form id -> id of the newest message read) */
    private final Map<String, Map<String, Integer>> readUpTo = new ConcurrentHashMap<>();

    // address book
    private final List<Map<String, Object>> orgs = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> contacts = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> groups = new CopyOnWriteArrayList<>();
    /** group id -> IM ids (outUserId) of its members */
    private final Map<String, List<String>> groupMembers = new ConcurrentHashMap<>();
    /** IM id of a user -> IM ids of the contacts they follow */
    private final Map<String, List<String>> follows = new ConcurrentHashMap<>();
    /** IM id of a user -> IM ids of their recent contacts, newest first */
    private final Map<String, List<String>> recent = new ConcurrentHashMap<>();
    /** convenience information, newest last */
    private final List<Map<String, Object>> information = new CopyOnWriteArrayList<>();
    /** group id + ":" + member's IM id -> that member's isTop / isWarn ("0": do not disturb) / isShow of the group */
    private final Map<String, Map<String, String>> groupOptions = new ConcurrentHashMap<>();
    /** group id -> its announcement */
    private final Map<String, Map<String, Object>> announcements = new ConcurrentHashMap<>();
    /** user's IM id + ":" + other person's IM id -> isTop / isWarn of the user's chat with them */
    private final Map<String, Map<String, String>> chatOptions = new ConcurrentHashMap<>();
    /** A chat's switches before the user sets them: not pinned, not muted. */
    private static final Map<String, String> CHAT_OPTIONS = Map.of("isTop", "0", "isWarn", "1");

    /** Top of the organisation tree, as the app's address book asks for it. */
    static final String ROOT_ORG = "1991c39e428947efa27cb3bdd74a69d4";

    private MessageRoutes(GatewayServer gateway) {
        this.gateway = gateway;
        forms.put("147", "热点消息");
        forms.put("139", "系统消息");
    }

    static void install(GatewayServer gateway) {
        MessageRoutes routes = new MessageRoutes(gateway);
        INSTALLED.put(gateway, routes);
        latest = routes;
        routes.register();
    }

    /** The state behind a gateway's message and address book endpoints. */
    public static MessageRoutes of(GatewayServer gateway) {
        return INSTALLED.get(gateway);
    }

    // ------------------------------------------------------------------ state

    /**
     * IM ids of the members of a group of the gateway started last (empty for an unknown group), as
     * the IM server learns them from the app server.
     */
    public static List<String> groupMembers(String groupId) {
        MessageRoutes routes = latest;
        List<String> members = routes == null || groupId == null ? null : routes.groupMembers.get(groupId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }

    /**
     * Pushes a message of a type (form id, e.g. "147" hot, "139" system) to every user; its detail
     * (isShowDetails "1": the web page at value, "2": the service of id value, other: none).
     */
    public String pushMessage(String formsId, String headline, String context, String isShowDetails, String value) {
        Map<String, Object> message = new LinkedHashMap<>();
        int id = ids.getAndIncrement();
        message.put("id", String.valueOf(id));
        message.put("messageFormsId", formsId);
        message.put("formsName", forms.get(formsId));
        message.put("messageHeadline", headline);
        message.put("context", context);
        message.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        message.put("isShowDetails", isShowDetails);
        message.put("value", value);
        messages.add(message);
        return String.valueOf(id);
    }

    /** True when the user with this credential number has unread messages of the form. */
    public boolean isUnread(String credentNo, String formsId) {
        int read = readUpTo.getOrDefault(credentNo, new ConcurrentHashMap<>()).getOrDefault(formsId, 0);
        for (Map<String, Object> message : messages) {
            if (formsId.equals(message.get("messageFormsId")) && Integer.parseInt((String) message.get("id")) > read) {
                return true;
            }
        }
        return false;
    }

    public String addOrg(String name, String parentId) {
        Map<String, Object> org = new LinkedHashMap<>();
        String id = "org" + ids.getAndIncrement();
        org.put("id", id);
        org.put("organizationShortname", name);
        org.put("allOrgName", name);
        org.put("parentId", parentId);
        org.put("isHasUser", "1");
        org.put("isLeafOrg", "1");
        orgs.add(org);
        return id;
    }

    /** A contact of an organisation; outUserId is the user's IM id (their useridcode). */
    public String addContact(String orgId, String userName, String outUserId, String phone) {
        Map<String, Object> contact = new LinkedHashMap<>();
        String id = "u" + ids.getAndIncrement();
        Map<String, Object> org = find(orgs, "id", orgId);
        contact.put("id", id);
        contact.put("userId", id);
        contact.put("outUserId", outUserId);
        contact.put("ryUserid", outUserId);
        contact.put("userName", userName);
        contact.put("userImg", "");
        contact.put("phone", phone);
        contact.put("organizationId", orgId);
        contact.put("organizationName", org == null ? "" : org.get("organizationShortname"));
        contact.put("allOrgName", org == null ? "" : org.get("allOrgName"));
        contacts.add(contact);
        return id;
    }

    /** A group of the given members (IM ids); the first is its owner. */
    public String addGroup(String groupName, List<String> memberIds) {
        Map<String, Object> group = new LinkedHashMap<>();
        String id = "g" + ids.getAndIncrement();
        group.put("id", id);
        group.put("groupId", id);
        group.put("groupName", groupName);
        group.put("groupImg", "");
        group.put("createUserid", memberIds.isEmpty() ? null : memberIds.get(0));
        group.put("isMute", "0");
        groups.add(group);
        groupMembers.put(id, new CopyOnWriteArrayList<>(memberIds));
        return id;
    }

    /** Convenience information of a channel, posted now (postTime yyyyMMddHHmmss); isStick "1" keeps it on top. */
    public void addInformation(String channelId, String name, String url, String imgPath, String isStick) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("channelId", channelId);
        item.put("name", name);
        item.put("url", url);
        item.put("imgPath", imgPath);
        item.put("isStick", isStick);
        item.put("postTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        information.add(item);
    }

    /** True when the user (IM id) follows the contact (IM id). */
    public boolean follows(String imId, String outUserId) {
        return follows.getOrDefault(imId, new ArrayList<>()).contains(outUserId);
    }

    /** Makes the user (IM id) follow the contact (IM id). */
    public void follow(String imId, String outUserId) {
        List<String> mine = follows.computeIfAbsent(imId, k -> new CopyOnWriteArrayList<>());
        if (!mine.contains(outUserId)) {
            mine.add(outUserId);
        }
    }

    /** The contact of an IM id, or null. */
    public Map<String, Object> contact(String outUserId) {
        return find(contacts, "outUserId", outUserId);
    }

    // ------------------------------------------------------------------ endpoints

    private void register() {
        // Message types with the user's unread flag (readsState 1) and the latest message of each.
        gateway.register("/zww/scmprest/msg/pushLog/queryMessageForms", call -> {
            String credentNo = decrypt(call.param("credentNo"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> form : forms.entrySet()) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", form.getKey());
                bean.put("formsName", form.getValue());
                bean.put("readsState", credentNo != null && isUnread(credentNo, form.getKey()) ? 1 : 0);
                Map<String, Object> latest = null;
                for (Map<String, Object> message : messages) {
                    if (form.getKey().equals(message.get("messageFormsId"))) {
                        latest = message;
                    }
                }
                bean.put("messagePushLogVo", latest);
                list.add(bean);
            }
            return GatewayServer.ok(page(list, "1", String.valueOf(list.size())));
        });

        // Messages of one type ("" for all), newest first, by page.
        gateway.register("/zww/scmprest/msg/pushLog/queryMessagePushLogPage", call -> {
            String formsId = call.param("messageFormsId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : messages) {
                if (formsId == null || formsId.isEmpty() || formsId.equals(message.get("messageFormsId"))) {
                    list.add(0, message);
                }
            }
            return GatewayServer.ok(page(list, call.param("pageNum"), call.param("pageSize")));
        });

        // Marks the messages of a type ("all": every type) read for the token's user.
        gateway.register("/scmp-rest/msg/pushLog/clearReadInfo", call -> {
            GatewayServer.User user = user(call);
            if (user == null) {
                return GatewayServer.fail("403", "登录已失效，请重新登录");
            }
            String key = call.param("key");
            Map<String, Integer> read = readUpTo.computeIfAbsent(user.idcardnumber, k -> new ConcurrentHashMap<>());
            for (Map<String, Object> message : messages) {
                String formsId = (String) message.get("messageFormsId");
                if ("all".equals(key) || formsId.equals(key)) {
                    read.merge(formsId, Integer.parseInt((String) message.get("id")), Math::max);
                }
            }
            return GatewayServer.ok("操作成功");
        });

        // read "1" while the token's user has unread messages of any type.
        gateway.register("/scmp-rest/msg/pushLog/queryReadInfo", call -> {
            GatewayServer.User user = user(call);
            if (user == null) {
                return GatewayServer.fail("403", "登录已失效，请重新登录");
            }
            boolean unread = false;
            for (String formsId : forms.keySet()) {
                unread |= isUnread(user.idcardnumber, formsId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("read", unread ? "1" : "0");
            return GatewayServer.ok(data);
        });

        // The IM SDK stand-in takes the token as the user's IM id.
        gateway.register("/addressBook/queryRyTokenById", call -> {
            String userId = call.param("userId");
            if (userId == null || userId.isEmpty()) {
                return GatewayServer.fail("100012", "用户不存在");
            }
            return GatewayServer.ok(userId);
        });

        // Address book search: contacts, organisations and the user's groups whose name holds
        // queryStr; type "1" pages the contacts, "2" the organisations, "" gives all three.
        gateway.register("/addressBook/getQueryResultInfo", call -> {
            String query = String.valueOf(call.param("queryStr"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> contact : contacts) {
                if (((String) contact.get("userName")).contains(query)) {
                    users.add(contact);
                }
            }
            List<Map<String, Object>> orgRows = new ArrayList<>();
            for (Map<String, Object> org : orgs) {
                if (((String) org.get("organizationShortname")).contains(query)) {
                    orgRows.add(org);
                }
            }
            List<Map<String, Object>> groupRows = new ArrayList<>();
            for (Map<String, Object> group : groupsOf(imId(call))) {
                if (((String) group.get("groupName")).contains(query)) {
                    groupRows.add(group);
                }
            }
            String pageNum = call.param("pageNum");
            String pageSize = call.param("pageSize");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("linkUserPageList", page(users, pageNum, pageSize));
            data.put("orgPageList", page(orgRows, pageNum, pageSize));
            data.put("groupPageList", page(groupRows, pageNum, pageSize));
            return GatewayServer.ok(data);
        });

        // The token's user's groups.
        gateway.register("/addressBook/queryGroupPage", call ->
                GatewayServer.ok(page(groupsOf(imId(call)), call.param("pageNum"), call.param("pageSize"))));

        // Members of a group, with their IM ids.
        gateway.register("/addressBook/queryGroupUserPage", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String member : groupMembers.getOrDefault(String.valueOf(call.param("groupId")), new ArrayList<>())) {
                Map<String, Object> contact = find(contacts, "outUserId", member);
                if (contact != null) {
                    Map<String, Object> row = new LinkedHashMap<>(contact);
                    row.put("myRyUserid", imId(call));
                    rows.add(row);
                }
            }
            return GatewayServer.ok(page(rows, call.param("pageNum"), call.param("pageSize")));
        });

        // Creates a group owned by the token's user; members join by /addressBook/joinRyGroup.
        gateway.register("/addressBook/addRyGroup", call -> {
            String owner = imId(call);
            if (owner == null) {
                return GatewayServer.fail("403", "登录已失效，请重新登录");
            }
            List<String> members = new ArrayList<>();
            members.add(owner);
            String id = addGroup(String.valueOf(call.param("groupName")), members);
            if (call.param("groupImg") != null) {
                find(groups, "id", id).put("groupImg", call.param("groupImg"));
            }
            return GatewayServer.ok(id);
        });

        // Adds the people (userIds: IM ids, comma-separated) to a group; answers the IM server's
        // reply as the app reads it: {"flag", "data":{groupId, groupName, groupImg}, "errMsg"}.
        gateway.register("/addressBook/joinRyGroup", call -> {
            if (imId(call) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, Object> group = find(groups, "id", call.param("groupId"));
            if (group == null) {
                return GatewayServer.fail("100013", "群组不存在");
            }
            List<String> members = groupMembers.get((String) group.get("id"));
            for (String userId : String.valueOf(call.param("userIds")).split(",")) {
                if (!userId.trim().isEmpty() && !members.contains(userId.trim())) {
                    members.add(userId.trim());
                }
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("groupId", group.get("id"));
            detail.put("groupName", group.get("groupName"));
            detail.put("groupImg", group.get("groupImg"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("flag", true);
            reply.put("data", detail);
            reply.put("errMsg", "");
            return GatewayServer.ok(reply);
        });

        // A contact by IM id (used for the IM user-info cache and the contact's detail), with
        // isFocus "1" while the token's user follows them.
        gateway.register("/addressBook/queryUserInfoByOutUserId", call -> {
            String outUserId = call.param("outUserId") != null ? call.param("outUserId") : call.param("userId");
            Map<String, Object> contact = find(contacts, "outUserId", outUserId);
            if (contact == null) {
                return GatewayServer.fail("100012", "用户不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>(contact);
            detail.put("userOrganization", contact.get("organizationId"));
            detail.put("orgName", contact.get("organizationName"));
            detail.put("myUserId", imId(call));
            detail.put("isFocus", follows(String.valueOf(imId(call)), outUserId) ? "1" : "0");
            detail.putAll(chatOptions.getOrDefault(imId(call) + ":" + outUserId, CHAT_OPTIONS));
            return GatewayServer.ok(detail);
        });

        // Organisation tree: the organisations under an id (the top ones under ROOT_ORG).
        gateway.register("/addressBook/queryOrgListPage", call -> {
            String parent = call.param("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> org : orgs) {
                Object parentId = org.get("parentId") == null ? ROOT_ORG : org.get("parentId");
                if (parentId.equals(parent)) {
                    Map<String, Object> row = new LinkedHashMap<>(org);
                    row.put("userCount", usersOf((String) org.get("id"), imId(call)).size());
                    rows.add(row);
                }
            }
            return GatewayServer.ok(page(rows, call.param("pageNum"), call.param("pageSize")));
        });

        // The people of an organisation.
        gateway.register("/addressBook/queryUserByOrgIdPage", call ->
                GatewayServer.ok(page(usersOf(call.param("organizationId"), imId(call)), call.param("pageNum"), call.param("pageSize"))));

        // Recent contacts of the token's user: id is the contact's IM id; the newest comes first.
        gateway.register("/addressBook/addLinkUser", call -> {
            String me = imId(call);
            String id = call.param("id");
            if (me == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            if (contact(id) == null) {
                return GatewayServer.fail("100012", "用户不存在");
            }
            List<String> mine = recent.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
            mine.remove(id);
            mine.add(0, id);
            return GatewayServer.ok("添加成功");
        });
        gateway.register("/addressBook/queryLinkUserListPage", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : recent.getOrDefault(String.valueOf(imId(call)), new ArrayList<>())) {
                rows.add(contact(id));
            }
            return GatewayServer.ok(page(rows, call.param("pageNum"), call.param("pageSize")));
        });

        // Convenience information of a channel whose name holds name (when sent): stuck ones
        // first, then newest first, by page.
        gateway.register("/zww/information/page", call -> {
            String name = call.param("name") == null ? "" : call.param("name");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> item : information) {
                if (item.get("channelId").equals(call.param("channelId")) && ((String) item.get("name")).contains(name)) {
                    rows.add(0, item);
                }
            }
            rows.sort((a, b) -> Boolean.compare("1".equals(b.get("isStick")), "1".equals(a.get("isStick"))));
            return GatewayServer.ok(page(rows, call.param("pageNum"), call.param("pageSize")));
        });

        // Follows of the token's user: contact rows that also name the followed contact as
        // beFocus* (the follow list reads those, the recent-contacts screen the contact fields).
        gateway.register("/addressBook/queryUserFocusPage", call -> {
            String me = imId(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> contact : followed(me)) {
                Map<String, Object> row = new LinkedHashMap<>(contact);
                row.put("focusUserid", me);
                row.put("focusId", contact.get("id"));
                row.put("beFocusId", contact.get("id"));
                row.put("beFocusUserid", contact.get("outUserId"));
                row.put("beFocusUsername", contact.get("userName"));
                row.put("beFocusPhone", contact.get("phone"));
                rows.add(row);
            }
            return GatewayServer.ok(page(rows, call.param("pageNum"), call.param("pageSize")));
        });

        // type "1" follows the contact of row id, "0" unfollows them; without a type it toggles.
        gateway.register("/addressBook/focusOrFreeUser", call -> {
            String me = imId(call);
            Map<String, Object> contact = find(contacts, "id", call.param("id"));
            if (me == null || contact == null) {
                return GatewayServer.fail("100012", "用户不存在");
            }
            String target = (String) contact.get("outUserId");
            String type = call.param("type") != null ? call.param("type") : follows(me, target) ? "0" : "1";
            if ("1".equals(type)) {
                follow(me, target);
            } else {
                follows.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>()).remove(target);
            }
            return GatewayServer.ok(follows(me, target) ? "1" : "0");
        });

        // The token's user's view of a group, answered as the IM server's reply the app reads:
        // {"flag","data":{group, isAuthor "1" for its owner, the user's isTop / isWarn / isShow},
        // "errMsg"}; one who is not a member gets no data.
        gateway.register("/user-rest/addressBook/queryUserGroupInfo", call -> {
            String me = imId(call);
            if (me == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, Object> group = groupOf(call.param("groupId"), me);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("flag", group != null);
            if (group != null) {
                Map<String, Object> detail = new LinkedHashMap<>(group);
                detail.put("isAuthor", me.equals(group.get("createUserid")) ? "1" : "0");
                detail.putAll(groupOptions(group, me));
                reply.put("data", detail);
            }
            reply.put("errMsg", group == null ? "您不在当前群组" : "");
            return GatewayServer.ok(reply);
        });

        // The token's user's switches of a group (id): isTop, isShow, isWarn; "" leaves one as it is.
        gateway.register("/user-rest/addressBook/updateUserGroupInfoById", call -> {
            String me = imId(call);
            Map<String, Object> group = groupOf(call.param("id"), me);
            if (group == null) {
                return GatewayServer.fail("100013", "您不在当前群组");
            }
            putGiven(groupOptions(group, me), call, "isTop", "isShow", "isWarn");
            return GatewayServer.ok("修改成功");
        });

        // type "1": the token's user leaves the group; "2": its owner takes the members of userId
        // (IM ids, comma-separated) out.
        gateway.register("/addressBook/quitRyGroup", call -> {
            String me = imId(call);
            Map<String, Object> group = groupOf(call.param("groupId"), me);
            if (group == null) {
                return GatewayServer.fail("100013", "您不在当前群组");
            }
            List<String> members = groupMembers.get((String) group.get("id"));
            if ("1".equals(call.param("type"))) {
                members.remove(me);
                if (me.equals(group.get("createUserid")) && !members.isEmpty()) {
                    group.put("createUserid", members.get(0)); // the next member owns the group
                }
            } else if (me.equals(group.get("createUserid"))) {
                for (String userId : String.valueOf(call.param("userId")).split(",")) {
                    members.remove(userId.trim());
                }
            } else {
                return GatewayServer.fail("100014", "您不是群主，没有权限管理");
            }
            return GatewayServer.ok("操作成功");
        });

        // The group's owner disbands it: the group and its members are gone.
        gateway.register("/addressBook/delRyGroup", call -> {
            String me = imId(call);
            Map<String, Object> group = groupOf(call.param("groupId"), me);
            if (group == null || !me.equals(group.get("createUserid"))) {
                return GatewayServer.fail("100014", "您不是群主，没有权限管理");
            }
            groups.remove(group);
            groupMembers.remove((String) group.get("id"));
            return GatewayServer.ok("解散成功");
        });

        // The group's owner renames it (groupName) or mutes it for all (isMute "1").
        gateway.register("/user-rest/addressBook/updateGroupInfoById", call -> {
            String me = imId(call);
            Map<String, Object> group = groupOf(call.param("id"), me);
            if (group == null || !me.equals(group.get("createUserid"))) {
                return GatewayServer.fail("100014", "您不是群主，没有权限管理");
            }
            putGiven(group, call, "groupName", "isMute");
            return GatewayServer.ok("修改成功");
        });

        // A group's announcement, for its members (no data when it has none); saving one makes
        // the token's user its author, now; a member deletes it by its id.
        gateway.register("/user-rest/addressBook/queryGroupAnnouncementByGroupId", call -> {
            Map<String, Object> group = groupOf(call.param("groupId"), imId(call));
            if (group == null) {
                return GatewayServer.fail("100013", "您不在当前群组");
            }
            return GatewayServer.ok(announcements.get((String) group.get("id")));
        });
        gateway.register("/use-rest/addressBook/saveOrUpdateGroupAnnouncement", call -> {
            String me = imId(call);
            Map<String, Object> group = groupOf(call.param("groupId"), me);
            if (group == null) {
                return GatewayServer.fail("100013", "您不在当前群组");
            }
            Map<String, Object> author = person(me);
            Map<String, Object> announcement = new LinkedHashMap<>();
            String id = call.param("id");
            announcement.put("id", id == null || id.isEmpty() ? "n" + ids.getAndIncrement() : id);
            announcement.put("groupId", group.get("id"));
            announcement.put("announcementContent", call.param("announcementContent"));
            announcement.put("announcementTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            announcement.put("userId", me);
            announcement.put("userName", author.get("userName"));
            announcement.put("userImg", author.get("userImg"));
            announcements.put((String) group.get("id"), announcement);
            return GatewayServer.ok(announcement.get("id"));
        });
        gateway.register("/user-rest/addressBook/deleteGroupAnnouncementById", call -> {
            String me = imId(call);
            for (Map<String, Object> group : groupsOf(me)) {
                Map<String, Object> announcement = announcements.get((String) group.get("id"));
                if (announcement != null && announcement.get("id").equals(call.param("id"))) {
                    announcements.remove((String) group.get("id"));
                    return GatewayServer.ok("删除成功");
                }
            }
            return GatewayServer.fail("100015", "群公告不存在");
        });

        // The token's user's isTop / isWarn ("0": do not disturb) of their chat with beOptUserid
        // (an IM id); "" leaves one as it is. /addressBook/queryUserInfoByOutUserId gives them back.
        gateway.register("/user-rest/addressBook/saveOrUpdateUserOpt", call -> {
            String me = imId(call);
            if (me == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            putGiven(chatOptions.computeIfAbsent(me + ":" + call.param("beOptUserid"), k -> new ConcurrentHashMap<>(CHAT_OPTIONS)),
                    call, "isTop", "isWarn");
            return GatewayServer.ok("保存成功");
        });

        // People by IM id (outUserIds, comma-separated): the contacts and users known here.
        gateway.register("/addressBook/queryUserListByOutUserId", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : String.valueOf(call.param("outUserIds")).split(",")) {
                Map<String, Object> person = person(id.trim());
                if (person != null) {
                    list.add(person);
                }
            }
            return GatewayServer.ok(list);
        });

        // The token's user's organisation, as the path from the top down ({orgId, orgName}), and
        // the people of it by page; a user who is no contact of an organisation has neither.
        gateway.register("/addressBook/queryUserOrgListByToken", call -> {
            Map<String, Object> contact = contact(imId(call));
            List<Map<String, Object>> path = new ArrayList<>();
            Map<String, Object> org = contact == null ? null : find(orgs, "id", contact.get("organizationId"));
            while (org != null) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("orgId", org.get("id"));
                step.put("orgName", org.get("organizationShortname"));
                path.add(0, step);
                org = find(orgs, "id", org.get("parentId"));
            }
            return GatewayServer.ok(path);
        });
        gateway.register("/addressBook/queryOrgUserPage", call -> {
            Map<String, Object> contact = contact(imId(call));
            if (contact == null) {
                return GatewayServer.ok(null);
            }
            return GatewayServer.ok(page(usersOf((String) contact.get("organizationId"), imId(call)),
                    call.param("pageNum"), call.param("pageSize")));
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Puts each of the call's parameters of these names that is given (not "") into the map. */
    private static void putGiven(Map<String, ? super String> into, GatewayServer.Call call, String... names) {
        for (String name : names) {
            if (call.param(name) != null && !call.param(name).isEmpty()) {
                into.put(name, call.param(name));
            }
        }
    }

    private GatewayServer.User user(GatewayServer.Call call) {
        return gateway.caller(call);
    }

    /** IM id (useridcode) of the token's user, or null. */
    private String imId(GatewayServer.Call call) {
        GatewayServer.User user = user(call);
        return user == null ? null : user.useridcode;
    }

    private List<Map<String, Object>> groupsOf(String imId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            if (imId != null && groupMembers.getOrDefault((String) group.get("id"), new ArrayList<>()).contains(imId)) {
                list.add(group);
            }
        }
        return list;
    }

    /** Contacts of an organisation as rows of its people, seen by the user of an IM id. */
    private List<Map<String, Object>> usersOf(String orgId, String imId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> contact : contacts) {
            if (contact.get("organizationId").equals(orgId)) {
                Map<String, Object> row = new LinkedHashMap<>(contact);
                row.put("userOrganization", orgId);
                row.put("myUserId", imId);
                list.add(row);
            }
        }
        return list;
    }

    /** The group of an id if the user of an IM id is one of its members, else null. */
    private Map<String, Object> groupOf(String groupId, String imId) {
        Map<String, Object> group = find(groups, "id", groupId);
        return group == null || imId == null || !groupMembers.get(groupId).contains(imId) ? null : group;
    }

    /** The member's switches of a group, kept from their first use. */
    private Map<String, String> groupOptions(Map<String, Object> group, String imId) {
        return groupOptions.computeIfAbsent(group.get("id") + ":" + imId,
                k -> new ConcurrentHashMap<>(Map.of("isTop", "0", "isWarn", "1", "isShow", "1")));
    }

    /** {outUserId, userName, userImg, isDelete "0"} of the contact, else of the gateway's user, of an IM id, or null. */
    private Map<String, Object> person(String imId) {
        Map<String, Object> contact = contact(imId);
        GatewayServer.User user = contact == null ? gateway.findUserByImId(imId) : null;
        if (contact == null && user == null) {
            return null;
        }
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("outUserId", imId);
        person.put("userName", contact != null ? contact.get("userName") : user.cn);
        person.put("userImg", contact != null ? contact.get("userImg") : user.headerImg);
        person.put("isDelete", "0");
        return person;
    }

    private List<Map<String, Object>> followed(String imId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : follows.getOrDefault(String.valueOf(imId), new ArrayList<>())) {
            Map<String, Object> contact = find(contacts, "outUserId", id);
            if (contact != null) {
                list.add(contact);
            }
        }
        return list;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String field, Object value) {
        for (Map<String, Object> item : list) {
            if (value != null && value.equals(item.get(field))) {
                return item;
            }
        }
        return null;
    }

    /** {"list","rows","total","pageNum","pageSize"} of one 1-based page. */
    static Map<String, Object> page(List<Map<String, Object>> all, String pageNum, String pageSize) {
        int num = parse(pageNum, 1);
        int size = parse(pageSize, 10);
        int from = Math.min(all.size(), Math.max(0, (num - 1) * size));
        int to = Math.min(all.size(), from + size);
        List<Map<String, Object>> rows = new ArrayList<>(all.subList(from, to));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", rows);
        page.put("rows", rows);
        page.put("total", all.size());
        page.put("pageNum", num);
        page.put("pageSize", size);
        return page;
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** A field the app encrypted with AESUtil under one of the gateway's keys, or null. */
    static String decrypt(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        List<String[]> keys = new ArrayList<>();
        keys.add(new String[]{GatewayConfig.getAesKey(), GatewayConfig.getAesIv()});
        for (String key : GatewayConfig.get("gateway.fieldKeys", "YOUR_AES_KEY_16B,PLACEHOLDER_KEY_").split(",")) {
            if (!key.trim().isEmpty()) {
                keys.add(new String[]{key.trim(), key.trim()});
            }
        }
        for (String[] key : keys) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key[0].getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(key[1].getBytes(StandardCharsets.UTF_8)));
                return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                // next key
            }
        }
        return null;
    }
}
