// Stand-in for the app gateway's pin (receipt notice) endpoints (the real gateway cannot be had): answers from the pins kept here.
package com.briravel.zgt.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Pins (/pin-rest/*): a notice sent by savePinInfo to its accepts (people by IM id,
 * acceptBookUserId), each of whom holds one accept row: read or not (updateReadStatus, or a
 * receipt) and receipted or not (updateStatusNew, with the chosen option). Lists are
 * {"list":[...]} of PinDataBean rows: received rows carry the accept's id and the pin's id
 * (pinId), sent rows only the pin's id. Users are known by their token (IM id = useridcode);
 * names of the people come from the address book (MessageRoutes). Messages left on a pin by its
 * sender or accepts (/pin-rest/leavemessage/addLeave) show in its detail, oldest first. More
 * accepts join a sent pin by /pin-rest/accept/addAccept.
 */
public final class PinRoutes {

    private static final Map<GatewayServer, PinRoutes> INSTALLED = new ConcurrentHashMap<>();

    /** One person's copy of a pin. */
    private static final class Accept {
        String id;
        String userId;
        String bookUserId;
        boolean read;
        boolean receipted;
        String optionsId;
        String receiptTime;
    }

    /** A sent pin. */
    private static final class Pin {
        String id;
        String content;
        String createUserId;
        String userName;
        String createTime;
        String timingTime;
        JsonArray annexs = new JsonArray();
        final List<Map<String, Object>> options = new ArrayList<>();
        final List<Accept> accepts = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> leaves = new CopyOnWriteArrayList<>();
    }

    private final GatewayServer gateway;
    private final AtomicLong ids = new AtomicLong(7000);
    private final List<Pin> pins = new CopyOnWriteArrayList<>();

    private PinRoutes(GatewayServer gateway) {
        this.gateway = gateway;
    }

    static void install(GatewayServer gateway) {
        PinRoutes routes = new PinRoutes(gateway);
        INSTALLED.put(gateway, routes);
        routes.register();
    }

    /** The state behind a gateway's pin endpoints. */
    public static PinRoutes of(GatewayServer gateway) {
        return INSTALLED.get(gateway);
    }

    /** True when the person (IM id) has receipted the newest pin sent to them. */
    public boolean hasReceipted(String bookUserId) {
        for (int i = pins.size() - 1; i >= 0; i--) {
            Accept accept = acceptOf(pins.get(i), bookUserId);
            if (accept != null) {
                return accept.receipted;
            }
        }
        return false;
    }

    /** True when the person (IM id) has read the newest pin sent to them. */
    public boolean hasRead(String bookUserId) {
        for (int i = pins.size() - 1; i >= 0; i--) {
            Accept accept = acceptOf(pins.get(i), bookUserId);
            if (accept != null) {
                return accept.read;
            }
        }
        return false;
    }

    private void register() {
        gateway.register("/pin-rest/pin/savePinInfo", call -> {
            GatewayServer.User user = user(call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            JsonObject saved = JsonParser.parseString(call.body).getAsJsonObject();
            JsonArray accepts = saved.has("accepts") && saved.get("accepts").isJsonArray() ? saved.getAsJsonArray("accepts") : new JsonArray();
            if (accepts.size() == 0) {
                return GatewayServer.fail("500", "接收人不能为空");
            }
            Pin pin = new Pin();
            pin.id = next();
            pin.content = text(saved, "content");
            pin.createUserId = user.useridcode;
            pin.userName = user.cn;
            pin.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            pin.timingTime = text(saved, "timingTime");
            if (saved.has("annexs") && saved.get("annexs").isJsonArray()) {
                pin.annexs = saved.getAsJsonArray("annexs");
            }
            if (saved.has("options") && saved.get("options").isJsonArray()) {
                for (JsonElement option : saved.getAsJsonArray("options")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", next());
                    row.put("optionsContent", text(option.getAsJsonObject(), "optionsContent"));
                    pin.options.add(row);
                }
            }
            for (JsonElement element : accepts) {
                pin.accepts.add(accept(element.getAsJsonObject()));
            }
            pins.add(pin);
            return GatewayServer.ok(pin.id);
        });

        gateway.register("/pin-rest/pin/getPinSend", call -> {
            String me = imId(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Pin pin : pins) {
                if (pin.createUserId.equals(me)) {
                    rows.add(0, sentRow(pin));
                }
            }
            return GatewayServer.ok(list(rows));
        });

        gateway.register("/pin-rest/accept/getPinAccept", call -> GatewayServer.ok(list(received(imId(call)))));

        gateway.register("/pin-rest/pin/getPinAllByUserId", call -> {
            String me = imId(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Pin pin : pins) {
                if (pin.createUserId.equals(me)) {
                    rows.add(0, sentRow(pin));
                } else if (acceptOf(pin, me) != null) {
                    rows.add(0, receivedRow(pin, acceptOf(pin, me)));
                }
            }
            return GatewayServer.ok(list(rows));
        });

        // Received pins not yet read, and received pins still waiting for the user's receipt.
        gateway.register("/pin-rest/accept/getNotReadNum", call -> {
            int count = 0;
            for (Pin pin : pins) {
                Accept accept = acceptOf(pin, imId(call));
                count += accept != null && !accept.read ? 1 : 0;
            }
            return GatewayServer.ok(String.valueOf(count));
        });
        gateway.register("/pin-rest/accept/getPinNum", call -> {
            int count = 0;
            for (Pin pin : pins) {
                Accept accept = acceptOf(pin, imId(call));
                count += accept != null && !accept.receipted ? 1 : 0;
            }
            return GatewayServer.ok(String.valueOf(count));
        });

        gateway.register("/pin-rest/accept/updateReadStatus", call -> {
            Accept accept = accept(call.param("id"));
            if (accept == null) {
                return GatewayServer.fail("500", "消息不存在");
            }
            accept.read = true;
            return GatewayServer.ok("更新成功");
        });

        // A receipt by the accept's own person; a pin with options needs one of them.
        gateway.register("/pin-rest/accept/updateStatusNew", call -> {
            Accept accept = accept(call.param("id"));
            Pin pin = pin(call.param("pinId"));
            if (accept == null || pin == null || !pin.accepts.contains(accept) || !accept.bookUserId.equals(imId(call))) {
                return GatewayServer.fail("500", "消息不存在");
            }
            String optionsId = call.param("optionsId");
            if (!pin.options.isEmpty() && (optionsId == null || optionsId.isEmpty())) {
                return GatewayServer.fail("500", "请选择你要回执的选项");
            }
            accept.read = true;
            accept.receipted = true;
            accept.optionsId = optionsId;
            accept.receiptTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            return GatewayServer.ok("回执成功");
        });

        gateway.register("/pin-rest/accept/getPinAcceptShow", call -> {
            Accept accept = accept(call.param("id"));
            Pin pin = pin(call.param("pinId"));
            if (accept == null || pin == null) {
                return GatewayServer.fail("500", "消息不存在");
            }
            Map<String, Object> show = show(pin);
            show.put("status", accept.receipted ? 1 : 0);
            show.put("optionsId", accept.optionsId);
            return GatewayServer.ok(show);
        });

        gateway.register("/pin-rest/pin/getPinInfoShow", call -> {
            Pin pin = pin(call.param("id"));
            return pin == null ? GatewayServer.fail("500", "消息不存在") : GatewayServer.ok(show(pin));
        });

        // A message left on a pin by its sender or one of its accepts.
        gateway.register("/pin-rest/leavemessage/addLeave", call -> {
            GatewayServer.User user = user(call);
            Pin pin = pin(call.param("pinId"));
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            if (pin == null || (!pin.createUserId.equals(user.useridcode) && acceptOf(pin, user.useridcode) == null)) {
                return GatewayServer.fail("500", "消息不存在");
            }
            String text = call.param("leaveMessage");
            if (text == null || text.trim().isEmpty()) {
                return GatewayServer.fail("500", "请输入留言内容");
            }
            Map<String, Object> contact = MessageRoutes.of(gateway).contact(user.useridcode);
            Map<String, Object> leave = new LinkedHashMap<>();
            leave.put("leaveMessage", text);
            leave.put("leaveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            leave.put("userName", user.cn);
            leave.put("userHead", contact == null ? "" : contact.get("userImg"));
            pin.leaves.add(leave);
            return GatewayServer.ok("留言成功");
        });

        // More receivers added to a sent pin (JSON pinId, acceptList [{acceptBookUserId, acceptUserId}];
        // the app sends no token with it); a person already among them is not added twice.
        gateway.register("/pin-rest/accept/addAccept", call -> {
            Pin pin = pin(call.param("pinId"));
            if (pin == null) {
                return GatewayServer.fail("500", "消息不存在");
            }
            for (JsonElement element : JsonParser.parseString(call.body).getAsJsonObject().getAsJsonArray("acceptList")) {
                if (acceptOf(pin, text(element.getAsJsonObject(), "acceptBookUserId")) == null) {
                    pin.accepts.add(accept(element.getAsJsonObject()));
                }
            }
            return GatewayServer.ok("添加成功");
        });

        // Receipts of a pin: who receipted (per option when it has options) and who did not.
        gateway.register("/pin-rest/pin/getPinAllByPinId", call -> {
            Pin pin = pin(call.param("id"));
            if (pin == null) {
                return GatewayServer.fail("500", "消息不存在");
            }
            List<Map<String, Object>> done = new ArrayList<>();
            List<Map<String, Object>> waiting = new ArrayList<>();
            for (Accept accept : pin.accepts) {
                Map<String, Object> person = person(accept);
                if (accept.receipted) {
                    person.put("receiptTime", accept.receiptTime);
                    done.add(person);
                } else {
                    waiting.add(person);
                }
            }
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> option : pin.options) {
                List<Map<String, Object>> chose = new ArrayList<>();
                for (Accept accept : pin.accepts) {
                    if (accept.receipted && option.get("id").equals(accept.optionsId)) {
                        Map<String, Object> person = person(accept);
                        person.put("receiptTime", accept.receiptTime);
                        chose.add(person);
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("optionsContent", option.get("optionsContent"));
                row.put("accepts", chose);
                options.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("acceptList", done);
            data.put("noAcceptList", waiting);
            data.put("optionsList", options);
            return GatewayServer.ok(data);
        });
    }

    // ------------------------------------------------------------------ rows

    private List<Map<String, Object>> received(String me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Pin pin : pins) {
            Accept accept = acceptOf(pin, me);
            if (accept != null) {
                rows.add(0, receivedRow(pin, accept));
            }
        }
        return rows;
    }

    private Map<String, Object> sentRow(Pin pin) {
        Map<String, Object> row = row(pin);
        row.put("id", pin.id);
        return row;
    }

    private Map<String, Object> receivedRow(Pin pin, Accept accept) {
        Map<String, Object> row = row(pin);
        row.put("id", accept.id);
        row.put("pinId", pin.id);
        row.put("status", accept.receipted ? 1 : 0);
        row.put("optionsId", accept.optionsId);
        return row;
    }

    private Map<String, Object> row(Pin pin) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("content", pin.content);
        row.put("createTime", pin.createTime);
        row.put("timingTime", pin.timingTime);
        row.put("userName", pin.userName);
        row.put("userHead", "");
        row.put("annexNum", pin.annexs.size());
        row.put("leaveMessageNum", pin.leaves.size());
        row.put("options", pin.options);
        row.put("personNum", String.valueOf(pin.accepts.size()));
        row.put("personReceiptNum", String.valueOf(receipts(pin)));
        return row;
    }

    private Map<String, Object> show(Pin pin) {
        Map<String, Object> show = row(pin);
        List<Map<String, Object>> accepts = new ArrayList<>();
        for (Accept accept : pin.accepts) {
            Map<String, Object> person = person(accept);
            person.put("acceptUserId", accept.userId);
            accepts.add(person);
        }
        show.put("accepts", accepts);
        show.put("annexs", pin.annexs);
        show.put("leaves", new ArrayList<>(pin.leaves));
        show.put("leaveNum", pin.leaves.size());
        return show;
    }

    private Map<String, Object> person(Accept accept) {
        Map<String, Object> contact = MessageRoutes.of(gateway).contact(accept.bookUserId);
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("bookUserId", accept.bookUserId);
        person.put("userName", contact == null ? accept.bookUserId : contact.get("userName"));
        person.put("userHead", contact == null ? "" : contact.get("userImg"));
        return person;
    }

    private static int receipts(Pin pin) {
        int count = 0;
        for (Accept accept : pin.accepts) {
            count += accept.receipted ? 1 : 0;
        }
        return count;
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows);
        return data;
    }

    // ------------------------------------------------------------------ helpers

    private String next() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A new receiver from an acceptList entry {acceptBookUserId, acceptUserId}. */
    private Accept accept(JsonObject element) {
        Accept accept = new Accept();
        accept.id = next();
        accept.userId = text(element, "acceptUserId");
        accept.bookUserId = text(element, "acceptBookUserId");
        return accept;
    }

    private Pin pin(String id) {
        for (Pin pin : pins) {
            if (pin.id.equals(id)) {
                return pin;
            }
        }
        return null;
    }

    private Accept accept(String id) {
        for (Pin pin : pins) {
            for (Accept accept : pin.accepts) {
                if (accept.id.equals(id)) {
                    return accept;
                }
            }
        }
        return null;
    }

    private static Accept acceptOf(Pin pin, String bookUserId) {
        for (Accept accept : pin.accepts) {
            if (accept.bookUserId != null && accept.bookUserId.equals(bookUserId)) {
                return accept;
            }
        }
        return null;
    }

    private GatewayServer.User user(GatewayServer.Call call) {
        return gateway.caller(call);
    }

    private String imId(GatewayServer.Call call) {
        GatewayServer.User user = user(call);
        return user == null ? null : user.useridcode;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
