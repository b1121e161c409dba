// Stand-in for the gateway's column, service-catalogue, search, launch-screen and points-task endpoints (the real gateway cannot be had): answers the home feed, service hall, service opening, search, QR, shortcut and launch screens and the web container's browse task from its own in-memory state.
package com.briravel.zgt.gateway;

import com.briravel.zgt.utils.GatewayConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the home feed, service hall, service opening, search, QR scan and shortcut panel.
 * <ul>
 * <li>State: a catalogue of services (apps) by id, each a web service (url) or a native one
 * (an app page class name), in a hall category, with its department, and the services only opened by id (among them the
 * e-seal service at gateway.essUrl that a scanned seal code opens); the home columns, each listing app ids; hot words
 * (the search screen's config group and /getHotSearch by hotWordType); the apps only reachable by
 * a beta QR code; the click logs and click events; each user's collected services; the area tree
 * (code, name, parent) of the hall's area choice and the search's area filter; the Mine page's
 * config groups ({@value #MINE_SPECIAL_CODE}: its cards and the ad-management switch); the ratings
 * of searches; the articles that the information search (资讯) finds by title ({@link #addArticle});
 * the launch picture (none until {@link #setLaunchPicture} configures one); the
 * browse-time task config ({@value #BROWSE_SPECIAL_CODE}: on, for 交通违章查询) and the tasks
 * reported completed, each for its token's user.</li>
 * <li>Apps are answered in the two shapes the app parses as SourcesBean: as a catalogue entry
 * (refreshAppList, getAppKind, QR: type "0" web / "2" native via mobileUrl) and as a column source
 * (getColumnSource: type "3" web / "1" native via addressType "1" and andriodUrl).</li>
 * </ul>
 */
public final class HomeRoutes {

    /**
     * Special-config code whose groups hold the search screen's hot words ("热门搜索").
     */
    public static final String SEARCH_SPECIAL_CODE = "1721783969919";

    /**
     * Special-config code of the Mine page (MineNewFragment).
     */
    public static final String MINE_SPECIAL_CODE = "1742205871937";

    /**
     * Special-config code of the web container's browse-time points task (HomeActivity).
     */
    public static final String BROWSE_SPECIAL_CODE = "1760602025559";

    /**
     * Where configured launch pictures are served.
     */
    public static final String LAUNCH_PICTURES = "/launchScreen/img/";

    /**
     * The scan service that the home, Mine and shortcut QR buttons open by id.
     */
    public static final String SCAN_APP_ID = "c88a04a10a7208206fece4f3f698c335";

    /**
     * Root of the area tree (the province hall).
     */
    public static final String ROOT_AREA = "450000000000";

    private static final Map<GatewayServer, HomeRoutes> INSTALLED = new ConcurrentHashMap<>();

    /**
     * One service of the catalogue.
     */
    public static final class App {
        public final String id;
        public final String name;
        /** "web" or "native". */
        public final String kind;
        /** The web address, or the class name of the app page. */
        public final String target;
        public final String category;
        public final String desc;
        /** The department serving it, shown in the web container's share sheet. */
        public final String depName;

        public App(String id, String name, String kind, String target, String category, String desc) {
            this(id, name, kind, target, category, desc, "");
        }

        public App(String id, String name, String kind, String target, String category, String desc, String depName) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.target = target;
            this.category = category;
            this.desc = desc;
            this.depName = depName;
        }
    }

    /**
     * One home column: its row type, title and the ids of its services.
     */
    public static final class Column {
        public final String id;
        public final String type;
        public final String title;
        public final List<String> appIds;

        public Column(String id, String type, String title, List<String> appIds) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.appIds = appIds;
        }
    }

    /**
     * One article of the information search: its document id (the detail page's docId), title and
     * release time.
     */
    public static final class Article {
        public final long docId;
        public final String title;
        public final String time;

        public Article(long docId, String title, String time) {
            this.docId = docId;
            this.title = title;
            this.time = time;
        }
    }

    private final Map<String, App> apps = new ConcurrentHashMap<>();
    private final Map<String, App> betaApps = new ConcurrentHashMap<>();
    /** Services opened only by their id (QR buttons, care mode, the search's matter page), not listed in the hall or search. */
    private final Map<String, App> byIdOnly = new ConcurrentHashMap<>();
    private final List<Column> columns = new ArrayList<>();
    private final List<Article> articles = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, String> clickLogs = new ConcurrentHashMap<>();
    private final Map<String, List<String>> collects = new ConcurrentHashMap<>();
    private final List<Map<String, String>> clickEvents = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, List<String>> hotWords = new ConcurrentHashMap<>();
    /** Area code -> {name, parent code}, in the order added. */
    private final Map<String, String[]> areas = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Map<String, String>> evaluations = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Map<String, String>> completedTasks = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final GatewayServer gateway;
    /** The launch picture's address, or null when none is configured. */
    private volatile String launchPicture;

    private HomeRoutes(GatewayServer gateway) {
        this.gateway = gateway;
    }

    /**
     * Seeds the state and registers the endpoints on the gateway stand-in.
     */
    public static HomeRoutes install(GatewayServer gateway) {
        HomeRoutes routes = new HomeRoutes(gateway);
        INSTALLED.put(gateway, routes);
        routes.seed(gateway);
        routes.register(gateway);
        return routes;
    }

    /** The state behind a gateway's home endpoints. */
    public static HomeRoutes of(GatewayServer gateway) {
        return INSTALLED.get(gateway);
    }

    private void seed(GatewayServer gateway) {
        addApp(new App("svc-shebao", "社保查询", "web", "https://h5.example/shebao", "社会保障", "查询个人社保缴费记录", "人力资源和社会保障厅"));
        addApp(new App("svc-gjj", "公积金查询", "web", "https://h5.example/gjj", "住房保障", "查询住房公积金余额", "住房公积金管理中心"));
        addApp(new App("svc-jiaotong", "交通违章查询", "web", "https://h5.example/wz", "交通出行", "查询机动车违章记录", "公安厅交通管理局"));
        addApp(new App("svc-recent", "最近使用", "native",
                "com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity", "其他", "最近使用过的服务"));
        columns.add(new Column("col-hot", "222", "热门服务",
                Arrays.asList("svc-shebao", "svc-gjj", "svc-jiaotong", "svc-recent")));
        for (App app : new App[]{new App(SCAN_APP_ID, "扫一扫", "web", "szgxzgt://openApp?ui=scan", "其他", "扫描二维码办事"),
                new App("2e55882130889422fc26c7dd3d3f099e", "关怀模式", "web", "https://h5.example/care", "其他", "大字体关怀版"),
                new App("svc-matter", "事项办理", "web", "https://h5.example/matter", "其他", "办事事项查询与办理"),
                new App("6352a3158e5876cdb841fd40f7855e9c", "电子印章", "web", GatewayConfig.getEssUrl() + "/ess-zgt/#/home",
                        "其他", "电子印章查验与签章")}) {
            byIdOnly.put(app.id, app);
        }
        betaApps.put("beta-yibao", new App("beta-yibao", "医保内测", "web", "https://h5.example/yibao-beta", "社会保障", "内测版医保服务"));
        gateway.setSpecialGroups(SEARCH_SPECIAL_CODE, Arrays.asList(
                GatewayServer.group("热门搜索", Arrays.asList(
                        GatewayServer.apply("社保查询", null, "热"),
                        GatewayServer.apply("公积金查询", null, "新"))),
                GatewayServer.group("事项页", Arrays.asList(serviceApply("事项办理", "svc-matter")))));
        hotWords.put("1", Arrays.asList("社保卡申领", "医保缴费"));
        gateway.setSpecialGroups(MINE_SPECIAL_CODE, Arrays.asList(
                GatewayServer.group("常用功能", Arrays.asList(
                        GatewayServer.apply("检查更新", "szgxzgt://openApp?ui=checkUpdate", null),
                        GatewayServer.apply("关怀模式", "szgxzgt://openApp?ui=careCheck", null),
                        GatewayServer.apply("我的收藏", "szgxzgt://openApp?ui=mineSc", null))),
                GatewayServer.group("我的广告", Arrays.asList(GatewayServer.apply("广告管理", "1", null)))));
        gateway.setSpecialGroups(BROWSE_SPECIAL_CODE, Arrays.asList(
                GatewayServer.group("开关状态（开启/关闭）", Arrays.asList(GatewayServer.apply("开关状态", "开启", null))),
                GatewayServer.group("高频应用列表", Arrays.asList(serviceApply("交通违章查询", "svc-jiaotong"))),
                GatewayServer.group("浏览时长（s）", Arrays.asList(GatewayServer.apply("浏览时长", "10", null)))));
        addArea(ROOT_AREA, "广西", null);
        addArea("450100000000", "南宁市", ROOT_AREA);
        addArea("450200000000", "柳州市", ROOT_AREA);
        addArea("450300000000", "桂林市", ROOT_AREA);
        addArea("450102000000", "兴宁区", "450100000000");
        addArea("450103000000", "青秀区", "450100000000");
    }

    private static Map<String, Object> serviceApply(String applyName, String serviceId) {
        Map<String, Object> apply = GatewayServer.apply(applyName, null, null);
        apply.put("serviceId", serviceId);
        return apply;
    }

    /** The call's parameters of these names, as sent. */
    private static Map<String, String> sent(GatewayServer.Call call, String... names) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String name : names) {
            values.put(name, call.param(name));
        }
        return values;
    }

    /** Adds an area under its parent (null for the root). */
    private void addArea(String code, String name, String parent) {
        areas.put(code, new String[]{name, parent});
    }

    /** The search ratings posted to /search-rest/search/saveEvaluate, oldest first, with the fields sent. */
    public List<Map<String, String>> evaluations() {
        return new ArrayList<>(evaluations);
    }

    /** The browse tasks reported completed, oldest first: appId, time, taskName and user (the user id of its token). */
    public List<Map<String, String>> completedTasks() {
        return new ArrayList<>(completedTasks);
    }

    /** Configures the launch picture: served at {@value #LAUNCH_PICTURES}name, its address answered by searchLaunchScreen. */
    public void setLaunchPicture(String name, byte[] picture) {
        gateway.registerUnsigned(LAUNCH_PICTURES + name, call -> new GatewayServer.Reply(200, "image/png", picture));
        launchPicture = "http://127.0.0.1:" + gateway.getPort() + LAUNCH_PICTURES + name;
    }

    /** The click events posted to /service/clickEventLog, oldest first: eventKey, eventValue, extra. */
    public List<Map<String, String>> clickEvents() {
        return new ArrayList<>(clickEvents);
    }

    private List<String> childAreas(String parent) {
        List<String> children = new ArrayList<>();
        synchronized (areas) {
            for (Map.Entry<String, String[]> area : areas.entrySet()) {
                if (parent.equals(area.getValue()[1])) {
                    children.add(area.getKey());
                }
            }
        }
        return children;
    }

    public void addApp(App app) {
        apps.put(app.id, app);
    }

    /** Adds an article that the information search (资讯) finds by its title. */
    public void addArticle(Article article) {
        articles.add(article);
    }

    private void register(GatewayServer gateway) {
        // Home feed columns (NewHomeFragment): every column with its services as column sources.
        gateway.register("/column/getColumnSource", call -> {
            List<Map<String, Object>> data = new ArrayList<>();
            synchronized (columns) {
                for (Column column : columns) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("id", column.id);
                    bean.put("columnName", column.title);
                    bean.put("type", column.type);
                    bean.put("isShowTitle", "1");
                    bean.put("columnAlias", column.title);
                    List<Map<String, Object>> sources = new ArrayList<>();
                    for (String id : column.appIds) {
                        App app = apps.get(id);
                        if (app != null) {
                            sources.add(columnSource(app));
                        }
                    }
                    bean.put("sources", sources);
                    data.add(bean);
                }
            }
            return GatewayServer.ok(data);
        });
        // Search-screen banner columns: none configured.
        gateway.register("/column/getSearchColumnSource", call -> GatewayServer.ok(new ArrayList<>()));

        // Current info of services by id ("a,b," as the callers join them), in the order asked.
        gateway.register("/column/refreshAppList", call -> {
            List<Map<String, Object>> data = new ArrayList<>();
            String ids = call.param("appIds");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    App app = find(id.trim());
                    if (app != null) {
                        data.add(appBean(app));
                    }
                }
            }
            return GatewayServer.ok(data);
        });

        // Beta services reachable only by their QR code.
        gateway.register("/column/queryAppInfoByQrCode", call -> {
            App app = call.param("appId") == null ? null : betaApps.get(call.param("appId"));
            if (app == null) {
                return GatewayServer.fail("300001", "未查询到内测应用");
            }
            return GatewayServer.ok(appBean(app));
        });

        // Service hall catalogue: one AllServiceBean whose rows are the categories.
        gateway.register("/zww/gx/getAppKind", call -> {
            Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
            for (App app : sortedApps()) {
                byCategory.computeIfAbsent(app.category, k -> new ArrayList<>()).add(appBean(app));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            int code = 1;
            for (Map.Entry<String, List<Map<String, Object>>> entry : byCategory.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", entry.getKey());
                row.put("code", String.valueOf(code++));
                row.put("bmfwNum", String.valueOf(entry.getValue().size()));
                row.put("bmfwList", entry.getValue());
                row.put("hasLeaf", false);
                rows.add(row);
            }
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("appProperty", call.param("appPropertys"));
            all.put("appPropertyTxt", "全部服务");
            all.put("totalBmfwNum", String.valueOf(apps.size()));
            all.put("rows", rows);
            return GatewayServer.ok(Arrays.asList(all));
        });

        // Click log of an opened service; the reply is the log id that closeServiceLog names.
        gateway.register("/service/clickServiceLog", call -> {
            String logId = UUID.randomUUID().toString().replace("-", "");
            clickLogs.put(logId, String.valueOf(call.param("serviceId")));
            return GatewayServer.ok(logId);
        });
        // Click events (ClickEventHelper): kept as they are sent.
        gateway.register("/service/clickEventLog", call -> {
            if (call.param("eventKey") == null || call.param("eventKey").isEmpty()) {
                return GatewayServer.fail("300004", "事件不能为空");
            }
            clickEvents.add(sent(call, "eventKey", "eventValue", "extra"));
            return GatewayServer.ok("ok");
        });
        gateway.register("/service/closeServiceLog", call -> {
            if (call.param("logId") == null || clickLogs.remove(call.param("logId")) == null) {
                return GatewayServer.fail("300002", "日志不存在");
            }
            return GatewayServer.ok("ok");
        });

        // Smart search: category "01" finds services whose name or description holds the text;
        // category "03" (information) answers nothing here (资讯 asks searchInformation).
        gateway.register("/search-rest/search/search", call -> {
            String text = call.param("context") == null ? "" : call.param("context").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!"03".equals(call.param("category"))) {
                List<Map<String, Object>> hits = new ArrayList<>();
                for (App app : sortedApps()) {
                    if (!text.isEmpty() && (app.name.contains(text) || app.desc.contains(text))) {
                        hits.add(searchAppBean(app));
                    }
                }
                int pageSize = parseInt(call.param("pageSize"), 10);
                int page = parseInt(call.param("currentPageNo"), 1);
                int from = Math.min(hits.size(), (page - 1) * pageSize);
                List<Map<String, Object>> pageHits = new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + pageSize)));
                if (!pageHits.isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("type", "101");
                    row.put("typeName", "应用");
                    row.put("search", text);
                    row.put("mlList", pageHits);
                    rows.add(row);
                }
            }
            Map<String, Object> searchResult = new LinkedHashMap<>();
            searchResult.put("rows", rows);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("searchResult", searchResult);
            data.put("categoryCount", String.valueOf(rows.size()));
            data.put("hascorrect", "0");
            return GatewayServer.ok(data);
        });
        // Information search (资讯): the articles whose title holds searchName, the page pageNum of
        // pageSize; it answers the whole reply, articles at the top level, and no list when none
        // holds the word (the app reads a null list as nothing found; an empty one would make 全部 a
        // 资讯 group with no rows).
        gateway.register("/search-rest/search/searchInformation", call -> {
            String text = call.param("searchName") == null ? "" : call.param("searchName").trim();
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Article article : articles) {
                if (!text.isEmpty() && article.title.contains(text)) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("docId", article.docId);
                    bean.put("docTitle", article.title);
                    bean.put("docRelTime", article.time);
                    hits.add(bean);
                }
            }
            int pageSize = parseInt(call.param("pageSize"), 10);
            int from = Math.min(hits.size(), (parseInt(call.param("pageNum"), 1) - 1) * pageSize);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("flag", true);
            body.put("zgtArticles", hits.isEmpty() ? null : hits.subList(from, Math.min(hits.size(), from + pageSize)));
            return new GatewayServer.Reply(200, "application/json; charset=UTF-8", new com.google.gson.Gson().toJson(body));
        });
        // Suggestions while typing: service names holding the key.
        gateway.register("/search-rest/search/lenovo", call -> {
            String key = call.param("key") == null ? "" : call.param("key").trim();
            List<Map<String, Object>> words = new ArrayList<>();
            for (App app : sortedApps()) {
                if (!key.isEmpty() && app.name.contains(key)) {
                    Map<String, Object> word = new LinkedHashMap<>();
                    word.put("simpleWord", app.name);
                    word.put("word", app.name);
                    words.add(word);
                }
            }
            return GatewayServer.ok(words);
        });
        // Hot words of a kind (hotWordType), most wanted first.
        gateway.register("/search-rest/search/getHotSearch", call ->
                GatewayServer.ok(hotWords.getOrDefault(String.valueOf(call.param("hotWordType")), new ArrayList<>())));
        // The hall's area choice: the root area and its children as {code, value}.
        gateway.register("/zgt-rest/common/getXzqh", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> codes = childAreas(ROOT_AREA);
            codes.add(0, ROOT_AREA);
            for (String code : codes) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", code);
                item.put("value", areas.get(code)[0]);
                list.add(item);
            }
            return GatewayServer.ok(list);
        });
        // The search's area filter: the children of areaCode as {text, value, refresh}, refresh
        // telling whether a child has children of its own; an unknown code is refused.
        gateway.register("/common/xzqh/queryChildAreaList", call -> {
            String code = call.param("areaCode");
            if (code == null || !areas.containsKey(code)) {
                return GatewayServer.fail("300005", "区划代码不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String child : childAreas(code)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("text", areas.get(child)[0]);
                item.put("value", child);
                item.put("refresh", !childAreas(child).isEmpty());
                list.add(item);
            }
            return GatewayServer.ok(list);
        });
        gateway.register("/search-rest/search/getSearchTime", call ->
                GatewayServer.ok(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        // "Guess what you want": the first services of the catalogue.
        gateway.register("/scmp-search-operation-rest/smartSearch/queryTag", call -> {
            List<Map<String, Object>> guesses = new ArrayList<>();
            for (App app : sortedApps()) {
                if (guesses.size() < 3) {
                    Map<String, Object> guess = new LinkedHashMap<>();
                    guess.put("appName", app.name);
                    guesses.add(guess);
                }
            }
            return GatewayServer.ok(guesses);
        });
        gateway.register("/search-rest/common/getEvaluateConfigList", call ->
                GatewayServer.ok(Arrays.asList("结果不相关", "没有找到想要的服务")));
        // A rating of a search's results: evaluateType "1" (满意) or "0" (不满意, with its reason),
        // kept with the searched word and the user as sent.
        gateway.register("/search-rest/search/saveEvaluate", call -> {
            evaluations.add(sent(call, "userId", "userName", "searchWord", "evaluateType", "evaluateContent", "remark", "evaluateTime"));
            return GatewayServer.ok("提交成功");
        });

        // The launch picture (AdManager, on each home start) as HomePageAdBean, or no data when none is configured.
        gateway.register("/launchScreen/searchLaunchScreen", call -> {
            if (launchPicture == null) {
                return GatewayServer.ok(null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgPath", launchPicture);
            return GatewayServer.ok(data);
        });

        // A browse-time task completed in the web container (AgileOkUtil.completeBrowseTask): kept
        // as sent, with the user id of its token; an unknown token's task is refused.
        gateway.register("/api/zgt-outside-interface/points/completeTask", call -> {
            GatewayServer.User user = gateway.caller(call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, String> task = sent(call, "appId", "time", "taskName");
            task.put("user", user.useridcode);
            completedTasks.add(task);
            return GatewayServer.ok("任务已完成");
        });

        // Collecting a service (ShareDialogFragment): add, remove, and whether it is collected ("true"/"false").
        gateway.register("/appCollect/addAppCollect", call -> {
            String phone = gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
            if (phone == null || find(call.param("appId")) == null) {
                return GatewayServer.fail(phone == null ? "-2001" : "300003", phone == null ? "登录已失效，请重新登录" : "应用不存在");
            }
            List<String> ids = collects.computeIfAbsent(phone, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (!ids.contains(call.param("appId"))) {
                ids.add(call.param("appId"));
            }
            return GatewayServer.ok("收藏成功");
        });
        gateway.register("/appCollect/delAppCollect", call -> {
            String phone = gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
            if (phone == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            collects.getOrDefault(phone, new ArrayList<>()).remove(call.param("appId"));
            return GatewayServer.ok("取消收藏成功");
        });
        gateway.register("/appCollect/checkIsCollect", call -> {
            String phone = gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
            if (phone == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            return GatewayServer.ok(String.valueOf(collects.getOrDefault(phone, new ArrayList<>()).contains(call.param("appId"))));
        });
        // Collected services of the logged-in user (shortcut panel).
        gateway.register("/appCollect/page", call -> {
            String phone = gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
            if (phone == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : collects.getOrDefault(phone, new ArrayList<>())) {
                App app = find(id);
                if (app != null) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("appId", app.id);
                    item.put("appName", app.name);
                    item.put("appIcon", "");
                    list.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return GatewayServer.ok(data);
        });
    }

    /** A service of the catalogue or one opened only by its id, or null. */
    private App find(String id) {
        return id == null ? null : apps.containsKey(id) ? apps.get(id) : byIdOnly.get(id);
    }

    private List<App> sortedApps() {
        List<App> list = new ArrayList<>(apps.values());
        list.sort((a, b) -> a.id.compareTo(b.id));
        return list;
    }

    /**
     * A catalogue entry: type "0" opens url in the web container, type "2" opens the app page
     * named by mobileUrl.
     */
    private static Map<String, Object> appBean(App app) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", app.id);
        bean.put("sourceName", app.name);
        bean.put("appDesc", app.desc);
        bean.put("orginKindName", app.category);
        bean.put("picture", "");
        frame(bean, app);
        if ("native".equals(app.kind)) {
            bean.put("type", "2");
            bean.put("mobileUrl", app.target);
        } else {
            bean.put("type", "0");
            bean.put("url", app.target);
        }
        return bean;
    }

    /**
     * A column source: type "3" is a web page (url), type "1" with addressType "1" an app page
     * (andriodUrl).
     */
    private static Map<String, Object> columnSource(App app) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", app.id);
        bean.put("sourceName", app.name);
        bean.put("appDesc", app.desc);
        bean.put("picture", "");
        frame(bean, app);
        if ("native".equals(app.kind)) {
            bean.put("type", "1");
            bean.put("addressType", "1");
            bean.put("andriodUrl", app.target);
        } else {
            bean.put("type", "3");
            bean.put("url", app.target);
        }
        return bean;
    }

    /**
     * The fields the service opening (ServiceStatisticsActivity) frames the web page by: a title bar with
     * collect and share, no floating back button, portrait.
     */
    private static void frame(Map<String, Object> bean, App app) {
        bean.put("isShowHead", "1");
        bean.put("isShowBack", "0");
        bean.put("pageOrientation", "0");
        bean.put("depName", app.depName);
    }

    private static Map<String, Object> searchAppBean(App app) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", app.id);
        bean.put("title", app.name);
        bean.put("appDesc", app.desc);
        bean.put("url", "native".equals(app.kind) ? "" : app.target);
        bean.put("imgUrl", "");
        return bean;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
