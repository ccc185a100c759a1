package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The endpoints and the state behind them. The catalogue (games, categories, channels, configs,
 * firmwares, community categories and articles, users) comes from the data file; what the app
 * sends (cloud configs, shares, articles, likes, reports, statistics, uploaded files) is kept in
 * memory and served back. One lock guards it all.
 */
final class Backend {

    private interface Route {
        Reply handle(ApiRequest request);
    }

    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();

    Backend(JsonObject data) {
        db = data.deepCopy();
        JsonObject seedFiles = object("files");
        for (Map.Entry<String, JsonElement> entry : seedFiles.entrySet()) {
            JsonElement content = entry.getValue();
            // A string holds the file's bytes in base64; a JSON value is the file's text.
            files.put(filePath(entry.getKey()), content.isJsonPrimitive()
                    ? Base64.getDecoder().decode(content.getAsString())
                    : content.toString().getBytes(StandardCharsets.UTF_8));
        }

        // sign-in service (the sign-in stand-in, stubs/standin/login, asks it)
        routes.put("/standin/sign_in", this::signIn);
        // main API server
        routes.put("/android/v1/cat", r -> Reply.ok(array("categories")));
        routes.put("/android/v1/search/rec", this::recommendations);
        routes.put("/android/v1/games", this::gamesInCategory);
        routes.put("/android/v1/search", this::search);
        routes.put("/android/v1/search/update", r -> Reply.ok(array("games")));
        routes.put("/android/v1/games/detail", this::gameDetail);
        routes.put("/android/v1/Games/getpkgname", r -> Reply.ok(array("channels")));
        routes.put("/android/v1/index/gameinit", this::gameVersion);
        routes.put("/android/v1/index/init", this::updateInfo);
        routes.put("/android/v1/usercfg", this::userConfigs);
        routes.put("/android/v1/usercfg/delete", this::deleteUserConfigs);
        routes.put("/android/v1/sharecfg", this::shareConfig);
        routes.put("/android/v2/gameConfig", r -> byPackage(r, "gameConfigs"));
        routes.put("/android/v2/gameMacro", r -> byPackage(r, "gameMacros"));
        routes.put("/android/v1/firmwares", this::firmwares);
        routes.put("/android/v1/GameConfigNotice", r -> byPackage(r, "strategies"));
        routes.put("/android/v1/keyPropertyCfg", r -> byPackage(r, "keyProperties"));
        routes.put("/api/android/guidenew", this::guide);
        routes.put("/api/appcount/manage", this::appCount);
        // data server
        routes.put("/API/androidData", r -> record(r, "reports"));
        routes.put("/pandora/android_behavior", r -> record(r, "behaviors"));
        routes.put("/api/appstore/start", this::appStart);
        // statistics server
        routes.put("/api/v1/event/index", this::events);
        routes.put("/api/config/init", r -> Reply.ok(db.get("appConfig")));
        // community server
        routes.put("/api/Home/getMessageNum", this::unreadCount);
        routes.put("/api/Home/getMessageList", this::messageList);
        routes.put("/api/v1/Strategy/getStrategyInfoByPkgname", this::communityCategory);
        routes.put("/api/v1/Auth/check", this::checkAuth);
        routes.put("/api/v1/Article/detail", this::articleDetail);
        routes.put("/api/v1/Article/prize", this::prize);
        routes.put("/api/v1/Article/prizeList", this::prizeList);
        routes.put("/api/v1/Article/addConfig", this::addConfigArticle);
        routes.put("/api/v1/Message/add", this::addMessage);
        routes.put("/api/v1/Message/detail", this::messageDetail);
        routes.put("/api/v1/Notice/detail", this::noticeDetail);
        routes.put("/api/v1/Article/recommend", this::recommendedArticles);
        routes.put("/api/v1/Article/list", this::latestArticles);
        routes.put("/api/v1/Strategy/articles", this::strategyArticles);
        routes.put("/api/v1/Strategy/getCategories", r -> Reply.ok(array("communityCats")));
        routes.put("/api/v1/Article/search", this::searchArticles);
        routes.put("/api/v1/Search/hotKeywords", this::hotKeywords);
        routes.put("/api/v1/Comment/list", this::comments);
        routes.put("/api/v1/Comment/floor", this::floorComments);
        routes.put("/api/v1/Comment/add", this::addComment);
        routes.put("/api/v1/Comment/reply", this::replyComment);
        routes.put("/api/v1/Comment/like", this::toggleCommentLike);
        routes.put("/api/v1/Comment/delete", this::deleteComment);
    }

    /**
     * An API path answers from its route; a multipart POST is a form upload to a bucket; any other
     * GET serves a stored file.
     */
    synchronized Reply handle(ApiRequest request) {
        Route route = routes.get(request.path);
        if (route != null) {
            return route.handle(request);
        }
        if ("POST".equals(request.method) && request.parts.containsKey("file")) {
            return upload(request);
        }
        byte[] content = files.get(request.path);
        if (content != null && ("GET".equals(request.method) || "HEAD".equals(request.method))) {
            return new Reply(200, "application/octet-stream", content);
        }
        return Reply.notFound(request.path);
    }

    // ---- sign-in ----

    /**
     * The sign-in answer for the user named by id or by name (any case): the account the app keeps,
     * with the token and sign that the other endpoints check.
     */
    private Reply signIn(ApiRequest r) {
        String name = r.param("user");
        for (JsonObject user : objects("users")) {
            if (name.equals(stringOf(user, "id")) || name.equalsIgnoreCase(stringOf(user, "name"))) {
                JsonObject account = new JsonObject();
                account.addProperty("userId", stringOf(user, "id"));
                account.addProperty("token", stringOf(user, "token"));
                account.addProperty("sign", stringOf(user, "sign"));
                account.addProperty("username", stringOf(user, "name"));
                account.addProperty("avatar", stringOf(user, "avatar"));
                return Reply.ok(account);
            }
        }
        return Reply.fail(1, "no such user: " + name);
    }

    // ---- games ----

    /**
     * The size most viewed games (views count game detail requests), ties in catalogue order.
     */
    private Reply recommendations(ApiRequest r) {
        List<JsonObject> games = objects("games");
        games.sort(Comparator.comparingInt((JsonObject g) -> intOf(g, "views")).reversed());
        int size = Math.max(0, r.intParam("size", games.size()));
        JsonArray result = new JsonArray();
        for (JsonObject game : games.subList(0, Math.min(size, games.size()))) {
            result.add(game);
        }
        return Reply.ok(result);
    }

    private Reply gamesInCategory(ApiRequest r) {
        String catId = r.param("catid");
        if (find("categories", "id", catId) == null) {
            return Reply.fail(1, "no such category: " + catId);
        }
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : objects("games")) {
            if (contains(game.get("catid"), catId)) {
                games.add(game);
            }
        }
        return Reply.ok(page(games, r.intParam("page", 1), r.intParam("size", 10)));
    }

    /**
     * Games whose title holds the keyword, ignoring case; a package name, when given, narrows to
     * that game. Without one, the categories whose title holds the keyword come first, as rows of
     * catId and catName without a package.
     */
    private Reply search(ApiRequest r) {
        String keyword = r.param("title").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return Reply.fail(1, "keyword is empty");
        }
        String packageName = r.param("pkgname");
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject category : objects("categories")) {
            if (packageName.isEmpty() && stringOf(category, "title").toLowerCase(Locale.ROOT).contains(keyword)) {
                JsonObject row = new JsonObject();
                row.addProperty("catId", stringOf(category, "id"));
                row.addProperty("catName", stringOf(category, "title"));
                games.add(row);
            }
        }
        for (JsonObject game : objects("games")) {
            boolean titleMatches = stringOf(game, "title").toLowerCase(Locale.ROOT).contains(keyword);
            boolean packageMatches = packageName.isEmpty() || packageName.equals(stringOf(game, "pkgname"));
            if (titleMatches && packageMatches) {
                games.add(game);
            }
        }
        return Reply.ok(page(games, r.intParam("page", 1), r.intParam("size", 10)));
    }

    /**
     * A missing game is a successful answer without data.
     */
    private Reply gameDetail(ApiRequest r) {
        JsonObject game = find("games", "id", r.param("id"));
        if (game == null) {
            return Reply.ok(JsonNull.INSTANCE);
        }
        game.addProperty("views", intOf(game, "views") + 1);
        return Reply.ok(game);
    }

    private Reply gameVersion(ApiRequest r) {
        JsonObject result = new JsonObject();
        result.addProperty("gameversion", intOf(db, "gameVersion"));
        return Reply.ok(result);
    }

    private Reply updateInfo(ApiRequest r) {
        JsonElement info = object("updates").get(r.param("app_class_type"));
        if (info == null) {
            return Reply.fail(1, "unknown app type: " + r.param("app_class_type"));
        }
        return Reply.ok(info);
    }

    private Reply byPackage(ApiRequest r, String section) {
        JsonElement entry = object(section).get(r.param("pkgname"));
        if (entry == null) {
            return Reply.fail(1, "nothing for " + r.param("pkgname"));
        }
        return Reply.ok(entry);
    }

    private Reply firmwares(ApiRequest r) {
        JsonArray result = new JsonArray();
        for (JsonObject firmware : objects("firmwares")) {
            if (r.param("type").equals(stringOf(firmware, "type"))) {
                result.add(firmware);
            }
        }
        return Reply.ok(result);
    }

    // ---- cloud configs ----

    /**
     * GET lists the cloud configs of a game; POST stores the configs in the data field (a JSON
     * list of title, version, url and fid), replacing the user's config fid when it exists.
     */
    private Reply userConfigs(ApiRequest r) {
        String packageName = r.param("pkgname");
        if (!"POST".equals(r.method)) {
            JsonArray result = new JsonArray();
            for (JsonObject config : objects("userConfigs")) {
                if (packageName.equals(stringOf(config, "pkgname"))) {
                    result.add(publicConfig(config));
                }
            }
            return Reply.ok(result);
        }
        String sign = r.param("sign");
        if (sign.isEmpty()) {
            return Reply.fail(401, "please log in");
        }
        JsonArray uploads;
        try {
            uploads = JsonParser.parseString(r.param("data")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            return Reply.fail(1, "data is not a list of configs");
        }
        JsonArray stored = new JsonArray();
        for (JsonElement element : uploads) {
            JsonObject upload = element.getAsJsonObject();
            JsonObject config = find("userConfigs", "id", stringOf(upload, "fid"));
            if (config == null || !sign.equals(stringOf(config, "sign"))) {
                config = new JsonObject();
                config.addProperty("id", nextId("userConfigs"));
                config.addProperty("pkgname", packageName);
                config.addProperty("sign", sign);
                array("userConfigs").add(config);
            }
            config.addProperty("title", stringOf(upload, "title"));
            config.addProperty("version", intOf(upload, "version"));
            config.addProperty("url", stringOf(upload, "url"));
            config.addProperty("update_time", now());
            stored.add(publicConfig(config));
        }
        return Reply.ok(stored);
    }

    /**
     * fid is one id, a comma list or a JSON list; only the signed-in user's configs go.
     */
    private Reply deleteUserConfigs(ApiRequest r) {
        String sign = r.param("sign");
        if (sign.isEmpty()) {
            return Reply.fail(401, "please log in");
        }
        Set<String> ids = new HashSet<>();
        String fid = r.param("fid").trim();
        if (fid.startsWith("[")) {
            for (JsonElement id : JsonParser.parseString(fid).getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        } else {
            for (String id : fid.split(",")) {
                ids.add(id.trim());
            }
        }
        JsonArray configs = array("userConfigs");
        List<String> deleted = new ArrayList<>();
        for (int i = configs.size() - 1; i >= 0; i--) {
            JsonObject config = configs.get(i).getAsJsonObject();
            if (ids.contains(stringOf(config, "id")) && sign.equals(stringOf(config, "sign"))) {
                deleted.add(0, stringOf(config, "id"));
                configs.remove(i);
            }
        }
        if (deleted.isEmpty()) {
            return Reply.fail(1, "config not found");
        }
        return Reply.ok(new JsonPrimitive(String.join(",", deleted)));
    }

    /**
     * Shares a cloud config, or a file uploaded just for the share (it brings its url); the
     * share's id is what a config article names later.
     */
    private Reply shareConfig(ApiRequest r) {
        JsonObject config = find("userConfigs", "id", r.param("fid"));
        if (config == null && r.param("url").isEmpty()) {
            return Reply.fail(1, "config not found");
        }
        JsonObject share = new JsonObject();
        share.addProperty("id", nextId("sharedConfigs"));
        share.addProperty("fid", r.param("fid"));
        share.addProperty("title", r.param("title"));
        share.addProperty("url", r.param("url"));
        share.addProperty("version", r.intParam("version", 0));
        share.addProperty("pkgname", r.param("pkgname"));
        share.addProperty("game_name", r.param("game_name"));
        share.addProperty("gamepad", r.param("gamepad"));
        share.addProperty("model_name", r.param("model_name"));
        share.addProperty("os", "android");
        share.addProperty("downnum", 0);
        array("sharedConfigs").add(share);
        JsonObject result = new JsonObject();
        result.addProperty("id", stringOf(share, "id"));
        result.addProperty("title", stringOf(share, "title"));
        return Reply.ok(result);
    }

    // ---- reports and counters ----

    private Reply guide(ApiRequest r) {
        JsonObject result = object("guide").deepCopy();
        result.addProperty("count", count("guide:" + r.param("data")));
        return Reply.ok(result);
    }

    private Reply appCount(ApiRequest r) {
        JsonObject result = new JsonObject();
        result.addProperty("count", count("appcount:" + r.param("data")));
        return Reply.ok(result);
    }

    /**
     * Keeps the posted fields as one record of the section.
     */
    private Reply record(ApiRequest r, String section) {
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> field : r.params.entrySet()) {
            record.addProperty(field.getKey(), field.getValue());
        }
        record.addProperty("time", now());
        array(section).add(record);
        JsonObject result = new JsonObject();
        result.addProperty("count", array(section).size());
        return Reply.ok(result);
    }

    private Reply appStart(ApiRequest r) {
        record(r, "appStarts");
        JsonObject result = new JsonObject();
        result.addProperty("starts", count("start:" + r.param("appPkgName")));
        return Reply.ok(result);
    }

    /**
     * The body is a JSON list of events; each is kept.
     */
    private Reply events(ApiRequest r) {
        JsonArray received;
        try {
            received = JsonParser.parseString(r.bodyText()).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            return Reply.fail(1, "body is not a list of events");
        }
        array("events").addAll(received);
        JsonObject result = new JsonObject();
        result.addProperty("received", received.size());
        result.addProperty("total", array("events").size());
        return Reply.ok(result);
    }

    // ---- community ----

    private Reply communityCategory(ApiRequest r) {
        for (JsonObject category : objects("communityCats")) {
            if (contains(category.get("pkgname"), r.param("pkgname"))) {
                return Reply.ok(category);
            }
        }
        return Reply.fail(1, "this game has no community yet");
    }

    /**
     * auth maps a category id to the post types allowed there.
     */
    private Reply checkAuth(ApiRequest r) {
        boolean allowed = contains(object("auth").get(r.param("cat_id")), r.param("type"));
        JsonObject result = new JsonObject();
        result.addProperty("is_allow", allowed);
        return Reply.ok(allowed ? "ok" : "you may not post this here", result);
    }

    private Reply articleDetail(ApiRequest r) {
        JsonObject article = find("articles", "id", r.param("id"));
        if (article == null) {
            return Reply.fail(1, "article not found");
        }
        article.addProperty("views", intOf(article, "views") + 1);
        return Reply.ok(article);
    }

    /**
     * One like per user and article; the author gets an unread message about it.
     */
    private Reply prize(ApiRequest r) {
        String articleId = r.param("article_id");
        String uid = r.param("uid");
        JsonObject article = find("articles", "id", articleId);
        if (article == null) {
            return Reply.fail(1, "article not found");
        }
        for (JsonObject like : objects("likes")) {
            if (uid.equals(stringOf(like, "uid")) && articleId.equals(stringOf(like, "article_id"))) {
                return Reply.fail(2, "already liked");
            }
        }
        JsonObject like = new JsonObject();
        like.addProperty("uid", uid);
        like.addProperty("article_id", articleId);
        like.addProperty("time", now());
        array("likes").add(like);
        article.addProperty("likes", intOf(article, "likes") + 1);

        JsonObject liker = find("users", "id", uid);
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId("messages"));
        message.addProperty("to_uid", r.param("author_id"));
        message.addProperty("uid", uid);
        message.addProperty("type", "2");
        message.addProperty("isRead", 0);
        message.addProperty("infoId", articleId);
        message.addProperty("author", liker == null ? uid : stringOf(liker, "name"));
        message.addProperty("avatar", liker == null ? "" : stringOf(liker, "avatar"));
        message.addProperty("message", "liked " + stringOf(article, "title"));
        message.addProperty("timeText", timeText());
        array("messages").add(message);

        JsonObject result = new JsonObject();
        result.addProperty("likes", intOf(article, "likes"));
        return Reply.ok(result);
    }

    /**
     * The articles the user liked, latest like first.
     */
    private Reply prizeList(ApiRequest r) {
        String uid = r.param("uid");
        List<JsonObject> liked = new ArrayList<>();
        List<JsonObject> likes = objects("likes");
        for (int i = likes.size() - 1; i >= 0; i--) {
            if (uid.equals(stringOf(likes.get(i), "uid"))) {
                JsonObject article = find("articles", "id", stringOf(likes.get(i), "article_id"));
                if (article != null) {
                    liked.add(article);
                }
            }
        }
        return Reply.ok(page(liked, r.intParam("page", 1), r.intParam("size", 15)));
    }

    private Reply unreadCount(ApiRequest r) {
        int unread = 0;
        for (JsonObject message : objects("messages")) {
            if (r.param("uid").equals(stringOf(message, "to_uid")) && intOf(message, "isRead") == 0) {
                unread++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", unread);
        return Reply.ok(result);
    }

    /**
     * The messages to the token's user, newest first; the ones on the page are then read.
     */
    private Reply messageList(ApiRequest r) {
        JsonObject user = find("users", "token", r.param("token"));
        if (user == null) {
            return Reply.fail(401, "please log in");
        }
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> messages = objects("messages");
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (stringOf(user, "id").equals(stringOf(messages.get(i), "to_uid"))) {
                mine.add(messages.get(i));
            }
        }
        JsonObject page = page(mine, r.intParam("page", 1), r.intParam("size", 15));
        JsonArray shown = page.getAsJsonArray("list").deepCopy();
        for (JsonElement message : page.getAsJsonArray("list")) {
            message.getAsJsonObject().addProperty("isRead", 1);
        }
        page.add("list", shown);
        return Reply.ok(page);
    }

    /**
     * A config article about a shared config (config_id is the share's id); content is the JSON
     * list of its pictures. The sharp point is its description and the intro its content_cfg.
     */
    private Reply addConfigArticle(ApiRequest r) {
        JsonObject user = find("users", "token", r.param("token"));
        if (user == null) {
            return Reply.fail(401, "please log in");
        }
        JsonObject share = find("sharedConfigs", "id", r.param("config_id"));
        if (share == null) {
            return Reply.fail(1, "config not found");
        }
        JsonObject cfgInfo = share.deepCopy();
        cfgInfo.addProperty("model_name", r.param("brand"));
        cfgInfo.addProperty("gamepad", r.param("gamepad"));
        cfgInfo.addProperty("game_name", r.param("game_name"));

        JsonObject article = newArticle(user, 2, r.param("title"), r.param("intro"), jsonList(r.param("content")));
        article.addProperty("strategy_id", r.intParam("strategy_id", 0));
        article.addProperty("description", r.param("sharp_point"));
        article.addProperty("content_cfg", r.param("intro"));
        article.addProperty("video_file", r.param("video_url"));
        article.addProperty("video_img", r.param("video_cover"));
        article.addProperty("cfg_id", intOf(share, "id"));
        article.add("cfg_info", cfgInfo);
        return Reply.ok(article);
    }

    /**
     * A user post; images is the JSON list of its uploaded pictures.
     */
    private Reply addMessage(ApiRequest r) {
        JsonObject user = find("users", "id", r.param("uid"));
        if (user == null) {
            return Reply.fail(401, "please log in");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", String.valueOf(nextMessageId()));
        post.addProperty("uid", stringOf(user, "id"));
        post.addProperty("author_id", stringOf(user, "id"));
        post.addProperty("author", stringOf(user, "name"));
        post.addProperty("avatar", stringOf(user, "avatar"));
        post.addProperty("title", r.param("title"));
        post.addProperty("content", r.param("content"));
        post.add("images", jsonList(r.param("images")));
        post.addProperty("video_file", "");
        post.addProperty("video_img", "");
        post.addProperty("views", "0");
        post.addProperty("likes", "0");
        post.addProperty("dislikes", "0");
        post.addProperty("is_like", "0");
        post.addProperty("is_dislike", "0");
        post.addProperty("updatetime_text", timeText());
        array("posts").add(post);
        JsonObject result = new JsonObject();
        result.addProperty("id", stringOf(post, "id"));
        return Reply.ok(result);
    }

    /**
     * A post, or an article with its paragraphs and pictures as the HTML the detail shows. One
     * that is gone answers an empty detail, which the app reports as deleted.
     */
    private Reply messageDetail(ApiRequest r) {
        JsonObject post = find("posts", "id", r.param("id"));
        if (post == null) {
            JsonObject article = find("articles", "id", r.param("id"));
            if (article == null) {
                return Reply.ok(new JsonObject());
            }
            article.addProperty("views", intOf(article, "views") + 1);
            post = article.deepCopy();
            StringBuilder html = new StringBuilder();
            for (JsonElement part : jsonList(String.valueOf(article.get("content")))) {
                String text = stringOf(part.getAsJsonObject(), "text");
                html.append(intOf(part.getAsJsonObject(), "type") == 2 ? "<img src=\"" + text + "\"/>" : "<p>" + text + "</p>");
            }
            post.addProperty("content", html.toString());
            return Reply.ok(post);
        }
        post.addProperty("views", String.valueOf(intOf(post, "views") + 1));
        return Reply.ok(post);
    }

    /**
     * The notice id of a device, or without an id the device's first notice.
     */
    private Reply noticeDetail(ApiRequest r) {
        for (JsonObject notice : objects("notices")) {
            if ((r.param("id").isEmpty() || r.param("id").equals(stringOf(notice, "id"))) && contains(notice.get("device_id"), r.param("device_id"))) {
                notice.addProperty("views", String.valueOf(intOf(notice, "views") + 1));
                return Reply.ok(notice);
            }
        }
        return Reply.ok(new JsonObject());
    }

    private Reply recommendedArticles(ApiRequest r) {
        List<JsonObject> articles = objects("articles");
        articles.sort(Comparator.comparingInt((JsonObject a) -> intOf(a, "is_top"))
                .thenComparingInt(a -> intOf(a, "likes")).reversed());
        return Reply.ok(page(articles, r.intParam("page", 1), r.intParam("size", 10)));
    }

    private Reply latestArticles(ApiRequest r) {
        return Reply.ok(page(newestFirst(objects("articles")), r.intParam("page", 1), r.intParam("size", 10)));
    }

    /**
     * The articles of a strategy (when strategy_id is above 0), of a type (when type is above 0)
     * and of a section (when id, the section's or one of its tabs', is above 0), newest first.
     */
    private Reply strategyArticles(ApiRequest r) {
        int strategyId = r.intParam("strategy_id", 0);
        int type = r.intParam("type", 0);
        int sectionId = r.intParam("id", 0);
        for (JsonObject category : objects("communityCats")) {
            for (JsonElement tab : category.has("nav") ? category.getAsJsonArray("nav") : new JsonArray()) {
                if (intOf(tab.getAsJsonObject(), "id") == sectionId) {
                    sectionId = intOf(category, "id");
                }
            }
        }
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : objects("articles")) {
            if ((strategyId <= 0 || intOf(article, "strategy_id") == strategyId)
                    && (type <= 0 || intOf(article, "type") == type)
                    && (sectionId <= 0 || intOf(article, "cat_id") == sectionId)) {
                articles.add(article);
            }
        }
        return Reply.ok(page(newestFirst(articles), r.intParam("page", 1), r.intParam("size", 10)));
    }

    /**
     * Title or description holding the keyword, ignoring case; cat_id and type narrow when above
     * 0. Each search counts its keyword for the hot keywords.
     */
    private Reply searchArticles(ApiRequest r) {
        String keyword = r.param("keyword").trim();
        if (keyword.isEmpty()) {
            return Reply.fail(1, "keyword is empty");
        }
        count("keyword:" + keyword);
        String lower = keyword.toLowerCase(Locale.ROOT);
        int categoryId = r.intParam("cat_id", 0);
        int type = r.intParam("type", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : objects("articles")) {
            String text = (stringOf(article, "title") + " " + stringOf(article, "description")).toLowerCase(Locale.ROOT);
            if (text.contains(lower) && (categoryId <= 0 || intOf(article, "cat_id") == categoryId)
                    && (type <= 0 || intOf(article, "type") == type)) {
                found.add(article);
            }
        }
        int sort = r.intParam("sort", 0);
        if (sort == 1) {
            found.sort(Comparator.comparingInt((JsonObject a) -> intOf(a, "views")).reversed());
        } else if (sort == 2) {
            found.sort(Comparator.comparingInt((JsonObject a) -> intOf(a, "likes")).reversed());
        } else {
            found = newestFirst(found);
        }
        return Reply.ok(page(found, r.intParam("page", 1), r.intParam("size", 10)));
    }

    /**
     * The ten keywords searched most, the data file's hotKeywords counting once each.
     */
    private Reply hotKeywords(ApiRequest r) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonElement keyword : array("hotKeywords")) {
            counts.merge(keyword.getAsString(), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> counter : counters.entrySet()) {
            if (counter.getKey().startsWith("keyword:")) {
                counts.merge(counter.getKey().substring("keyword:".length()), counter.getValue(), Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        JsonArray result = new JsonArray();
        for (Map.Entry<String, Integer> entry : ranked.subList(0, Math.min(10, ranked.size()))) {
            result.add(entry.getKey());
        }
        return Reply.ok(result);
    }

    // ---- comments ----

    /**
     * The top-level comments of a post, newest first; is_zan tells whether uid liked each.
     */
    private Reply comments(ApiRequest r) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject comment : objects("comments")) {
            if (r.param("message_id").equals(stringOf(comment, "message_id")) && stringOf(comment, "parent_id").isEmpty()) {
                top.add(0, commentView(comment, r.param("uid")));
            }
        }
        return Reply.ok(page(top, r.intParam("page", 1), r.intParam("size", 10)));
    }

    /**
     * The comment comment_id as floor host and its replies, oldest first.
     */
    private Reply floorComments(ApiRequest r) {
        JsonObject host = find("comments", "id", r.param("comment_id"));
        if (host == null) {
            return Reply.fail(1, "comment not found");
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject comment : objects("comments")) {
            if (stringOf(host, "id").equals(stringOf(comment, "parent_id"))) {
                replies.add(commentView(comment, r.param("uid")));
            }
        }
        JsonObject page = page(replies, r.intParam("page", 1), r.intParam("size", 10));
        JsonObject result = new JsonObject();
        JsonObject floorHost = commentView(host, r.param("uid"));
        floorHost.addProperty("floor", String.valueOf(floorOf(host)));
        result.add("floorHost", floorHost);
        result.add("list", page.get("list"));
        return Reply.ok(result);
    }

    /**
     * A comment on a post, or a reply inside a floor when floor_id is given, written by the user of
     * uid and token; a reply answers the floor with its replies newest first, the new one first.
     */
    private Reply addComment(ApiRequest r) {
        JsonObject writer = find("users", "token", r.param("token"));
        if (writer == null || !r.param("uid").equals(stringOf(writer, "id"))) {
            return Reply.fail(401, "please log in");
        }
        String floorId = r.param("floor_id");
        if (!floorId.isEmpty() && find("comments", "id", floorId) == null) {
            return Reply.fail(1, "comment not found");
        }
        JsonObject comment = newComment(r.param("message_id"), floorId, r.param("uid"), r.param("content"));
        if (!r.param("reply_uid").isEmpty()) {
            JsonObject to = find("users", "id", r.param("reply_uid"));
            comment.getAsJsonObject("user").addProperty("to_username", to == null ? r.param("reply_uid") : stringOf(to, "name"));
        }
        if (!floorId.isEmpty()) {
            JsonObject floor = commentView(find("comments", "id", floorId), "");
            JsonArray replies = floor.getAsJsonArray("child");
            JsonArray newestFirst = new JsonArray();
            for (int i = replies.size() - 1; i >= 0; i--) {
                newestFirst.add(replies.get(i));
            }
            floor.add("child", newestFirst);
            return Reply.ok(floor);
        }
        return Reply.ok(commentView(comment, ""));
    }

    private Reply replyComment(ApiRequest r) {
        JsonObject parent = find("comments", "id", r.param("parent_id"));
        if (parent == null) {
            return Reply.fail(1, "comment not found");
        }
        JsonObject reply = newComment(stringOf(parent, "message_id"), stringOf(parent, "id"), r.param("uid"), r.param("content"));
        return Reply.ok(commentView(reply, r.param("uid")));
    }

    /**
     * Like and unlike in turn; the request names no user, so one like is kept per comment.
     */
    private Reply toggleCommentLike(ApiRequest r) {
        JsonObject comment = find("comments", "id", r.param("comment_id"));
        if (comment == null) {
            return Reply.fail(1, "comment not found");
        }
        boolean liked = intOf(comment, "liked") == 1;
        comment.addProperty("liked", liked ? 0 : 1);
        comment.addProperty("zan", intOf(comment, "zan") + (liked ? -1 : 1));
        JsonObject result = new JsonObject();
        result.addProperty("zan", intOf(comment, "zan"));
        return Reply.ok(result);
    }

    /**
     * The writer or the floor's owner removes a comment with its replies.
     */
    private Reply deleteComment(ApiRequest r) {
        JsonObject comment = find("comments", "id", r.param("comment_id"));
        if (comment == null) {
            return Reply.fail(1, "comment not found");
        }
        String uid = r.param("uid");
        if (uid.isEmpty() || !(uid.equals(stringOf(comment, "from_userid")) || uid.equals(r.param("floor_uid")))) {
            return Reply.fail(403, "not your comment");
        }
        JsonArray comments = array("comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject item = comments.get(i).getAsJsonObject();
            if (stringOf(comment, "id").equals(stringOf(item, "id")) || stringOf(comment, "id").equals(stringOf(item, "parent_id"))) {
                comments.remove(i);
            }
        }
        return Reply.ok(JsonNull.INSTANCE);
    }

    private JsonObject newComment(String messageId, String parentId, String uid, String content) {
        JsonObject writer = find("users", "id", uid);
        JsonObject user = new JsonObject();
        user.addProperty("username", writer == null ? "guest" : stringOf(writer, "name"));
        user.addProperty("avatar", writer == null ? "" : stringOf(writer, "avatar"));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(nextId("comments")));
        comment.addProperty("message_id", messageId);
        comment.addProperty("parent_id", parentId);
        comment.addProperty("from_userid", uid);
        comment.addProperty("content", content);
        comment.addProperty("tm_text", timeText());
        comment.addProperty("zan", 0);
        comment.add("user", user);
        array("comments").add(comment);
        return comment;
    }

    /**
     * A comment as the app reads it: is_zan for the asking user, replies as child.
     */
    private JsonObject commentView(JsonObject comment, String uid) {
        JsonObject view = comment.deepCopy();
        view.addProperty("is_zan", intOf(comment, "liked") == 1 ? "1" : "0");
        JsonArray child = new JsonArray();
        for (JsonObject item : objects("comments")) {
            if (stringOf(comment, "id").equals(stringOf(item, "parent_id"))) {
                child.add(item.deepCopy());
            }
        }
        view.add("child", child);
        return view;
    }

    /**
     * The place of a top-level comment among its post's, from 1.
     */
    private int floorOf(JsonObject comment) {
        int floor = 0;
        for (JsonObject item : objects("comments")) {
            if (stringOf(comment, "message_id").equals(stringOf(item, "message_id")) && stringOf(item, "parent_id").isEmpty()) {
                floor++;
                if (item == comment) {
                    return floor;
                }
            }
        }
        return floor;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> articles) {
        List<JsonObject> sorted = new ArrayList<>(articles);
        sorted.sort(Comparator.comparingLong((JsonObject a) -> longOf(a, "updatetime")).reversed());
        return sorted;
    }

    private JsonObject newArticle(JsonObject user, int type, String title, String text, JsonArray images) {
        JsonObject article = new JsonObject();
        article.addProperty("id", nextMessageId());
        article.addProperty("type", type);
        article.addProperty("title", title);
        article.addProperty("description", text);
        article.addProperty("author_id", intOf(user, "id"));
        article.addProperty("uid", intOf(user, "id"));
        article.addProperty("author", stringOf(user, "name"));
        article.addProperty("username", stringOf(user, "name"));
        article.addProperty("avatar", stringOf(user, "avatar"));
        article.addProperty("views", 0);
        article.addProperty("comments", 0);
        article.addProperty("likes", 0);
        long now = now();
        article.addProperty("updatetime", now);
        article.addProperty("updatetime_text", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(now * 1000)));
        JsonArray content = new JsonArray();
        JsonObject paragraph = new JsonObject();
        paragraph.addProperty("type", 1);
        paragraph.addProperty("text", text);
        content.add(paragraph);
        for (JsonElement image : images) {
            JsonObject picture = new JsonObject();
            picture.addProperty("type", 2);
            picture.addProperty("text", image.isJsonObject() ? stringOf(image.getAsJsonObject(), "url") : image.getAsString());
            content.add(picture);
        }
        article.add("content", content);
        article.add("image", images);
        array("articles").add(article);
        return article;
    }

    // ---- files ----

    /**
     * UPYUN form API: the policy (base64 JSON) names the save-key under which the file part is
     * kept; the answer carries the stored path and, for pictures, their size.
     */
    private Reply upload(ApiRequest r) {
        JsonObject policy;
        try {
            String json = new String(Base64.getDecoder().decode(r.param("policy")), StandardCharsets.UTF_8);
            policy = JsonParser.parseString(json).getAsJsonObject();
        } catch (IllegalArgumentException | JsonParseException | IllegalStateException e) {
            return uploadError(401, "policy is not valid");
        }
        String saveKey = stringOf(policy, "save-key");
        if (saveKey.isEmpty()) {
            return uploadError(400, "save-key is required");
        }
        byte[] content = r.parts.get("file");
        String path = filePath(saveKey);
        files.put(path, content);

        JsonObject result = new JsonObject();
        result.addProperty("code", 200);
        result.addProperty("message", "ok");
        result.addProperty("url", path);
        result.addProperty("time", now());
        result.addProperty("mimetype", stringOf(policy, "content-type"));
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
            if (image != null) {
                result.addProperty("image-width", image.getWidth());
                result.addProperty("image-height", image.getHeight());
            }
        } catch (IOException e) {
            // not a picture
        }
        return Reply.json(200, result);
    }

    private static Reply uploadError(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        return Reply.json(code, result);
    }

    private static String filePath(String key) {
        return ("/" + key).replaceAll("/{2,}", "/");
    }

    // ---- helpers ----

    /**
     * page counts from 1; the answer holds list, total, cur_page (also as page) and total_page.
     */
    private static JsonObject page(List<JsonObject> items, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", items.size());
        result.addProperty("cur_page", page);
        result.addProperty("page", page);
        result.addProperty("total_page", Math.max(1, (items.size() + size - 1) / size));
        return result;
    }

    private JsonArray array(String name) {
        JsonElement element = db.get(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            db.add(name, element);
        }
        return element.getAsJsonArray();
    }

    private JsonObject object(String name) {
        JsonElement element = db.get(name);
        if (element == null || !element.isJsonObject()) {
            element = new JsonObject();
            db.add(name, element);
        }
        return element.getAsJsonObject();
    }

    private List<JsonObject> objects(String name) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array(name)) {
            result.add(element.getAsJsonObject());
        }
        return result;
    }

    private JsonObject find(String name, String field, String value) {
        for (JsonObject item : objects(name)) {
            if (value.equals(stringOf(item, field))) {
                return item;
            }
        }
        return null;
    }

    private int nextId(String name) {
        int max = 0;
        for (JsonObject item : objects(name)) {
            max = Math.max(max, intOf(item, "id"));
        }
        return max + 1;
    }

    /**
     * Posts and articles share one id space, since the message detail answers for both.
     */
    private int nextMessageId() {
        return Math.max(nextId("posts"), nextId("articles"));
    }

    private int count(String key) {
        int value = counters.getOrDefault(key, 0) + 1;
        counters.put(key, value);
        return value;
    }

    private static JsonObject publicConfig(JsonObject config) {
        JsonObject copy = config.deepCopy();
        copy.remove("sign");
        return copy;
    }

    private static JsonArray jsonList(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (JsonParseException e) {
            return new JsonArray();
        }
    }

    /**
     * Whether value is the element, or one of its items when it is a list.
     */
    private static boolean contains(JsonElement element, String value) {
        if (element == null || element.isJsonNull()) {
            return false;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (item.isJsonPrimitive() && value.equals(item.getAsString())) {
                    return true;
                }
            }
            return false;
        }
        return element.isJsonPrimitive() && value.equals(element.getAsString());
    }

    private static String stringOf(JsonObject object, String field) {
        JsonElement element = object.get(field);
        return element == null || !element.isJsonPrimitive() ? "" : element.getAsString();
    }

    private static int intOf(JsonObject object, String field) {
        try {
            return Integer.parseInt(stringOf(object, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longOf(JsonObject object, String field) {
        try {
            return Long.parseLong(stringOf(object, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String timeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
