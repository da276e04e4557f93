package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stub server's data and answers: one instance per server, seeded from stubserver/seed.json, kept in
 * memory. Each path of app.api.ApiService maps to one case in {@link #call}.
 */
class Api {
    static final int PAGE_SIZE = 6;
    /** Rows in a page of a list answer; tests may lower it. */
    static int pageSize = PAGE_SIZE;
    static final long TOKEN_REFRESH_MS = 24 * 3600 * 1000L;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        int id, gender, role, point, totalPoint, signDays;
        String username, password, phone, avatar = "avatar.png", qqOpenId, authName, authAvatar, lastSign;
    }

    static class Category {
        int id;
        String name, cover;
    }

    static class Publisher {
        int id;
        String name, desc, cover;
        boolean pending;
    }

    static class Chapter {
        int id, bookId, pages, readCount;
        double size;
        String name;
        Map<String, String> author;
    }

    static class Book {
        int id, cateId, pubId, userId, clickCount;
        String name, desc, cover = "cover.png", createdAt;
        List<Chapter> chapters = new ArrayList<>();
    }

    static class Comment {
        int id, topicId, userId;
        String content, createdAt;
    }

    static class Reply {
        int id, commentId, replyId, userId, toId;
        String content, createdAt;
    }

    static class Message {
        int id, sender, receiver, type;
        String content, createdAt;
        boolean read;
    }

    static class Favorite {
        int userId, refType, refId;
        String createdAt;
    }

    static class PointLog {
        int userId, type, point;
        String createdAt;
    }

    static class Approve {
        int id, userId, type, targetId;
        String table, field, fValue, tValue, opAt;
    }

    static class ReadLog {
        int userId, bookId;
        String createdAt;
    }

    static class Seed {
        List<Map<String, String>> init;
        List<User> users;
        List<Category> categories;
        List<Publisher> publishers;
        List<Book> books;
        List<Comment> comments;
        List<Reply> replies;
        List<Message> messages;
        List<Favorite> favorites;
        List<PointLog> pointLogs;
        List<Approve> approves = new ArrayList<>();
        List<ReadLog> reads = new ArrayList<>();
    }

    final Seed db;
    final String imgBase;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Long> tokenTimes = new HashMap<>();
    final Map<String, Integer> uploadTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Random random = new Random();

    // per request: whose conf is answered, points awarded, a refreshed token
    int who;
    int award;
    String refreshToken;

    Api(String imgBase) {
        this.imgBase = imgBase;
        db = new Gson().fromJson(new InputStreamReader(Api.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (User u : db.users) {
            if (u.password != null) u.password = md5(u.password);
        }
        int chapterId = 0;
        for (Book b : db.books) {
            for (Chapter c : b.chapters) {
                c.id = ++chapterId;
                c.bookId = b.id;
            }
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static int num(Map<String, String> p, String key) {
        String v = p.get(key);
        try {
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(1000002, "参数错误:" + key);
        }
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static <T> T one(List<T> list, Predicate<T> test, String missing) {
        for (T t : list) if (test.test(t)) return t;
        if (missing != null) throw new Fail(1000002, missing);
        return null;
    }

    static <T> List<T> all(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    static <T, K extends Comparable<? super K>> List<T> newestFirst(List<T> list, Function<T, K> time) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        copy.sort(Comparator.comparing(time).reversed());
        return copy;
    }

    static <T> Map<String, Object> page(List<T> list, Map<String, String> p, Function<T, Object> out) {
        int page = Math.max(1, num(p, "page"));
        int from = Math.min(list.size(), (page - 1) * pageSize);
        int to = Math.min(list.size(), from + pageSize);
        return m("firstPage", page == 1, "lastPage", to >= list.size(),
                "list", list.subList(from, to).stream().map(out).collect(Collectors.toList()));
    }

    String img(String name) {
        return name == null || name.isEmpty() || name.contains("://") ? name : imgBase + name;
    }

    // ---- tokens and users

    int userOf(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? 0 : id;
    }

    String issueToken(int uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        tokenTimes.put(token, System.currentTimeMillis());
        return token;
    }

    User user(int id) {
        return one(db.users, u -> u.id == id, null);
    }

    User newUser(String name, String avatar) {
        User u = new User();
        u.id = db.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.username = one(db.users, x -> x.username.equals(name), null) == null ? name : name + u.id;
        if (!avatar.isEmpty()) u.avatar = avatar;
        db.users.add(u);
        addPoints(u, 4, 20);
        return u;
    }

    void addPoints(User u, int type, int point) {
        PointLog log = new PointLog();
        log.userId = u.id;
        log.type = type;
        log.point = point;
        log.createdAt = now();
        db.pointLogs.add(log);
        u.point += point;
        u.totalPoint += point;
        award += point;
    }

    void notify(int to, String content) {
        Message msg = new Message();
        msg.id = db.messages.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        msg.receiver = to;
        msg.type = 1;
        msg.content = content;
        msg.createdAt = now();
        db.messages.add(msg);
    }

    int streak(User u) {
        LocalDate today = LocalDate.now();
        boolean alive = today.toString().equals(u.lastSign) || today.minusDays(1).toString().equals(u.lastSign);
        return alive ? u.signDays : 0;
    }

    List<Map<String, Object>> conf(int uid) {
        List<Map<String, Object>> conf = new ArrayList<>();
        User u = user(uid);
        if (u != null) {
            long unread = db.messages.stream().filter(x -> x.receiver == uid && !x.read).count();
            String[] kv = {"role", "" + u.role, "signDays", "" + streak(u),
                    "isSignToday", LocalDate.now().toString().equals(u.lastSign) ? "1" : "0",
                    "point", "" + u.point, "totalPoint", "" + u.totalPoint, "message", "" + unread,
                    "award", award > 0 ? "" + award : null, "refreshToken", refreshToken};
            for (int i = 0; i < kv.length; i += 2) {
                if (kv[i + 1] != null) conf.add(m("k", kv[i], "v", kv[i + 1]));
            }
        }
        return conf;
    }

    // ---- JSON shapes of the app's beans

    Map<String, Object> userOut(User u, String token) {
        return m("id", u.id, "username", u.username, "avatar", img(u.avatar), "phone", u.phone, "gender", u.gender, "token", token);
    }

    Map<String, Object> bookOut(Book b) {
        return m("id", b.id, "name", b.name, "cover", img(b.cover), "clickCount", b.clickCount);
    }

    Map<String, Object> pubOut(Publisher p) {
        return p == null ? null : m("id", p.id, "name", p.name, "desc", p.desc, "cover", img(p.cover));
    }

    Map<String, Object> cateOut(Category c) {
        return c == null ? null : m("id", c.id, "name", c.name, "cover", img(c.cover));
    }

    Map<String, Object> chapterOut(Chapter c) {
        Book b = book(c.bookId);
        Map<String, String> author = null;
        if (c.author != null) {
            author = new LinkedHashMap<>(c.author);
            author.put("avatar", img(author.get("avatar")));
        }
        return m("id", c.id, "bookId", c.bookId, "name", c.name, "cover", img(b.cover), "thumb", img(b.cover),
                "author", author, "readCount", c.readCount, "page", c.pages, "size", c.size);
    }

    Map<String, Object> commentOut(Comment c) {
        User u = user(c.userId);
        Book b = book(c.topicId);
        return m("id", c.id, "accountId", u.id, "username", u.username, "avatar", img(u.avatar), "content", c.content,
                "createdAt", c.createdAt, "replyCount", all(db.replies, r -> r.commentId == c.id).size(),
                "topicId", c.topicId, "topicType", 1, "name", b.name, "cover", img(b.cover));
    }

    Map<String, Object> replyOut(Reply r) {
        User u = user(r.userId);
        User to = user(r.toId);
        Reply quoted = one(db.replies, x -> x.id == r.replyId, null);
        return m("id", r.id, "commentId", r.commentId, "accountId", u.id, "username", u.username, "avatar", img(u.avatar),
                "content", r.content, "createdAt", r.createdAt, "replyType", quoted == null ? 0 : 1,
                "toUsername", to == null ? null : to.username, "replyContent", quoted == null ? null : quoted.content);
    }

    Map<String, Object> messageOut(Message msg, int friend) {
        User u = user(msg.sender);
        return m("sender", msg.sender, "friend", friend, "type", msg.type, "username", u == null ? "系统消息" : u.username,
                "avatar", img(u == null ? "avatar.png" : u.avatar), "content", msg.content, "createdAt", msg.createdAt);
    }

    Map<String, Object> favoriteOut(Favorite f) {
        Book b = book(f.refId);
        return m("refType", f.refType, "refId", f.refId, "name", b.name, "cover", img(b.cover), "createdAt", f.createdAt);
    }

    Map<String, Object> userPage(User u) {
        Map<String, Object> out = userOut(u, null);
        out.remove("phone");
        out.put("comments", page(newestFirst(all(db.comments, c -> c.userId == u.id), c -> c.createdAt), Collections.emptyMap(), this::commentOut));
        out.put("favorites", newestFirst(all(db.favorites, f -> f.userId == u.id), f -> f.createdAt).stream()
                .limit(PAGE_SIZE).map(this::favoriteOut).collect(Collectors.toList()));
        out.put("reads", newestFirst(all(db.reads, r -> r.userId == u.id), r -> r.createdAt).stream().limit(PAGE_SIZE)
                .map(r -> m("bookId", r.bookId, "name", book(r.bookId).name, "cover", img(book(r.bookId).cover), "createdAt", r.createdAt))
                .collect(Collectors.toList()));
        return out;
    }

    Book book(int id) {
        return one(db.books, b -> b.id == id, "小人书不存在");
    }

    Publisher pub(int id, boolean pendingToo) {
        return one(db.publishers, p -> p.id == id && (pendingToo || !p.pending), "出版社不存在");
    }

    void checkSms(int type, String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(type + ":" + phone))) throw new Fail(1000002, "验证码错误");
        smsCodes.remove(type + ":" + phone);
    }

    void propose(int uid, String table, int targetId, int type, String field, String from, String to) {
        if (one(db.approves, a -> a.table.equals(table) && a.targetId == targetId && field.equals(a.field), null) != null) {
            throw new Fail(1000002, "已有相同的修改在审核中");
        }
        Approve a = new Approve();
        a.id = db.approves.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        a.userId = uid;
        a.table = table;
        a.targetId = targetId;
        a.type = type;
        a.field = field;
        a.fValue = from;
        a.tValue = to;
        a.opAt = now();
        db.approves.add(a);
    }

    String describe(Approve a) {
        switch (a.table) {
            case "publisher":
                return "添加出版社「" + pub(a.targetId, true).name + "」";
            case "account":
                return "申请成为管理员";
            default:
                return "修改《" + book(a.targetId).name + "》的" + ("pubId".equals(a.field) ? "出版社" : "分类");
        }
    }

    // ---- the paths of ApiService

    /** The whole JSON answer ({code, msg, conf, data}) to one signed form POST. */
    Map<String, Object> answer(String path, Map<String, String> p, String token) {
        award = 0;
        refreshToken = null;
        int uid = userOf(token);
        if (uid != 0 && System.currentTimeMillis() - tokenTimes.get(token) > TOKEN_REFRESH_MS) {
            tokenTimes.put(token, System.currentTimeMillis());
            refreshToken = issueToken(uid);
        }
        if ("logout".equals(path) && uid != 0) {
            tokens.remove(token);
            uid = 0;
        }
        who = uid;
        try {
            Object data = call(path, p, uid);
            return m("code", 0, "msg", "ok", "conf", conf(who), "data", data);
        } catch (Fail f) {
            return m("code", f.code, "msg", f.getMessage(), "conf", conf(who));
        }
    }

    /** Answers one form POST; returns the "data" value (null for BaseDTO answers) or throws Fail. */
    Object call(String path, Map<String, String> p, int uid) {
        User me = uid == 0 ? null : user(uid);
        if (path.startsWith("my") && me == null
                || me == null && path.matches("comment/(books|reply)|books/relative/.*|pub/add|upload/token")) {
            throw new Fail(1000003, "请先登录");
        }
        if (path.startsWith("my/op/") && me.role < 5) throw new Fail(1000008, "没有该操作权限");
        switch (path) {
            case "init":
                return db.init.stream().map(kv -> m("k", kv.get("k"), "v", kv.get("v").endsWith(".png") ? img(kv.get("v")) : kv.get("v")))
                        .collect(Collectors.toList());
            case "sms": {
                String phone = str(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Fail(1000002, "手机号格式不正确");
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(num(p, "type") + ":" + phone, code);
                System.out.println("[sms] " + phone + " type " + num(p, "type") + " code " + code);
                return null;
            }
            case "login": {
                String name = str(p, "username");
                User u = one(db.users, x -> name.equals(x.username) || name.equals(x.phone), null);
                if (u == null || u.password == null || !u.password.equalsIgnoreCase(str(p, "password"))) {
                    throw new Fail(1000002, "用户名或密码错误");
                }
                return login(u);
            }
            case "login/phone": {
                String phone = str(p, "phone");
                checkSms(0, phone, str(p, "code"));
                User u = one(db.users, x -> phone.equals(x.phone), null);
                if (u == null) {
                    u = newUser("用户" + phone.substring(7), "");
                    u.phone = phone;
                }
                return login(u);
            }
            case "login/third": {
                String openId = str(p, "openId");
                if (openId.isEmpty()) throw new Fail(1000002, "授权信息不完整");
                User u = one(db.users, x -> openId.equals(x.qqOpenId), null);
                if (u == null) {
                    u = newUser(str(p, "username"), str(p, "avatar"));
                    u.qqOpenId = openId;
                    u.authName = str(p, "username");
                    u.authAvatar = str(p, "avatar");
                }
                return login(u);
            }
            case "logout":
                return null;
            case "home": {
                List<Book> byHits = new ArrayList<>(db.books);
                byHits.sort(Comparator.comparingInt((Book b) -> b.clickCount).reversed());
                return m("newestBooks", newestFirst(db.books, b -> b.createdAt).stream().limit(5).map(this::bookOut).collect(Collectors.toList()),
                        "newestPubs", newestFirst(all(db.publishers, x -> !x.pending), x -> x.id).stream()
                                .map(this::pubOut).collect(Collectors.toList()),
                        "hotestBooks", byHits.stream().limit(PAGE_SIZE).map(this::bookOut).collect(Collectors.toList()));
            }
            case "home/comment":
                return page(newestFirst(db.comments, c -> c.createdAt), p, this::commentOut);
            case "cate/reco":
                return db.categories.stream().map(this::cateOut).collect(Collectors.toList());
            case "books/cate":
                return page(all(db.books, b -> b.cateId == num(p, "cateId")), p, this::bookOut);
            case "books/pub":
                return page(all(db.books, b -> b.pubId == num(p, "pubId")), p, this::bookOut);
            case "books/search2": {
                String kw = str(p, "kw").toLowerCase();
                return page(all(db.books, b -> b.name.toLowerCase().contains(kw) || b.desc.toLowerCase().contains(kw)), p, this::bookOut);
            }
            case "books/detail": {
                Book b = book(num(p, "id"));
                User up = user(b.userId);
                Map<String, Object> out = bookOut(b);
                out.putAll(m("avatar", img(up.avatar), "username", up.username, "createdAt", b.createdAt, "desc", b.desc,
                        "favorite", one(db.favorites, f -> f.userId == uid && f.refType == 1 && f.refId == b.id, null) != null,
                        "favoriteCount", all(db.favorites, f -> f.refType == 1 && f.refId == b.id).size(),
                        "commentCount", all(db.comments, c -> c.topicId == b.id).size(),
                        "pubId", b.pubId, "publisher", b.pubId == 0 ? null : pubOut(pub(b.pubId, false)),
                        "category", cateOut(one(db.categories, c -> c.id == b.cateId, null)),
                        "chapters", b.chapters.stream().map(this::chapterOut).collect(Collectors.toList()),
                        "comments", newestFirst(all(db.comments, c -> c.topicId == b.id), c -> c.createdAt).stream().limit(3)
                                .map(this::commentOut).collect(Collectors.toList())));
                return out;
            }
            case "chapter/image": {
                int id = num(p, "id");
                Chapter c = null;
                for (Book b : db.books) {
                    if (c == null) c = one(b.chapters, x -> x.id == id, null);
                }
                if (c == null) throw new Fail(1000002, "章节不存在");
                c.readCount++;
                book(c.bookId).clickCount++;
                if (me != null) {
                    ReadLog r = new ReadLog();
                    r.userId = uid;
                    r.bookId = c.bookId;
                    r.createdAt = now();
                    db.reads.removeIf(x -> x.userId == uid && x.bookId == r.bookId);
                    db.reads.add(r);
                }
                Map<String, Object> out = chapterOut(c);
                List<String> images = new ArrayList<>();
                for (int i = 1; i <= c.pages; i++) images.add(img("page.png") + "?c=" + c.id + "&n=" + i);
                out.put("images", images);
                return out;
            }
            case "comment/list":
                return page(newestFirst(all(db.comments, c -> c.topicId == num(p, "topicId")), c -> c.createdAt), p, this::commentOut);
            case "comment/detail":
                return commentOut(one(db.comments, c -> c.id == num(p, "id"), "评论不存在"));
            case "comment/reply/list":
                return page(all(db.replies, r -> r.commentId == num(p, "commentId")), p, this::replyOut);
            case "comment/books": {
                Book b = book(num(p, "booksId"));
                if (str(p, "content").isEmpty()) throw new Fail(1000002, "评论内容不能为空");
                Comment c = new Comment();
                c.id = db.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                c.topicId = b.id;
                c.userId = uid;
                c.content = str(p, "content");
                c.createdAt = now();
                db.comments.add(c);
                addPoints(me, 6, 2);
                return null;
            }
            case "comment/reply": {
                Comment c = one(db.comments, x -> x.id == num(p, "commentId"), "评论不存在");
                int replyId = num(p, "replyId");
                if (replyId != 0) one(db.replies, x -> x.id == replyId && x.commentId == c.id, "回复不存在");
                if (str(p, "content").isEmpty()) throw new Fail(1000002, "回复内容不能为空");
                Reply r = new Reply();
                r.id = db.replies.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                r.commentId = c.id;
                r.replyId = replyId;
                r.userId = uid;
                r.toId = num(p, "toId");
                r.content = str(p, "content");
                r.createdAt = now();
                db.replies.add(r);
                addPoints(me, 7, 1);
                return null;
            }
            case "pub/reco":
                return all(db.publishers, x -> !x.pending).stream().map(this::pubOut).collect(Collectors.toList());
            case "pub/search": {
                String kw = str(p, "kw").toLowerCase();
                return all(db.publishers, x -> !x.pending && x.name.toLowerCase().contains(kw)).stream().map(this::pubOut).collect(Collectors.toList());
            }
            case "pub/detail":
                return pubOut(pub(num(p, "id"), "true".equals(p.get("isApprove"))));
            case "pub/add": {
                String name = str(p, "name");
                if (name.isEmpty()) throw new Fail(1000002, "出版社名称不能为空");
                if (one(db.publishers, x -> x.name.equals(name), null) != null) throw new Fail(1000002, "该出版社已存在");
                Publisher x = new Publisher();
                x.id = db.publishers.stream().mapToInt(y -> y.id).max().orElse(0) + 1;
                x.name = name;
                x.desc = str(p, "desc");
                x.cover = str(p, "cover").isEmpty() ? "pub.png" : str(p, "cover");
                x.pending = true;
                db.publishers.add(x);
                propose(uid, "publisher", x.id, 0, "", null, null);
                return pubOut(x);
            }
            case "books/relative/cate": {
                Book b = book(num(p, "id"));
                Category c = one(db.categories, x -> x.id == num(p, "cateId"), "分类不存在");
                propose(uid, "books", b.id, 2, "cateId", "" + b.cateId, "" + c.id);
                return null;
            }
            case "books/relative/pub": {
                Book b = book(num(p, "id"));
                Publisher x = pub(num(p, "pubId"), true);
                propose(uid, "books", b.id, 2, "pubId", "" + b.pubId, "" + x.id);
                return null;
            }
            case "upload/token": {
                String token = UUID.randomUUID().toString().replace("-", "");
                uploadTokens.put(token, uid);
                return token;
            }
            case "my":
                return userOut(me, null);
            case "my/page":
                return userPage(me);
            case "friend/page":
                return userPage(one(db.users, u -> u.id == num(p, "friendId"), "用户不存在"));
            case "my/setup": {
                Map<String, Object> out = userOut(me, null);
                out.putAll(m("authAvatar", img(me.authAvatar), "authName", me.authName, "bindQQ", me.qqOpenId != null,
                        "hasPassword", me.password != null));
                return out;
            }
            case "my/setup/avatar": {
                String key = str(p, "avatar");
                if (!uploads.containsKey(key)) throw new Fail(1000002, "头像文件不存在");
                me.avatar = key;
                return img(key);
            }
            case "my/setup/username": {
                String name = str(p, "username");
                if (name.isEmpty()) throw new Fail(1000002, "用户名不能为空");
                if (one(db.users, x -> x.id != uid && name.equals(x.username), null) != null) throw new Fail(1000002, "该用户名已被使用");
                me.username = name;
                return null;
            }
            case "my/setup/gender": {
                int gender = num(p, "gender");
                if (gender < 0 || gender > 2) throw new Fail(1000002, "参数错误:gender");
                me.gender = gender;
                return null;
            }
            case "my/setup/password": {
                if (str(p, "password").isEmpty()) throw new Fail(1000002, "密码不能为空");
                if (me.password != null && !me.password.equalsIgnoreCase(str(p, "old"))) throw new Fail(1000002, "原密码错误");
                me.password = str(p, "password");
                return null;
            }
            case "my/setup/bind/phone": {
                String phone = str(p, "phone");
                checkSms(1, phone, str(p, "code"));
                if (one(db.users, x -> x.id != uid && phone.equals(x.phone), null) != null) throw new Fail(1000002, "该手机号已被其他账号绑定");
                me.phone = phone;
                return null;
            }
            case "my/setup/bind/qq": {
                String openId = str(p, "openId");
                if (openId.isEmpty()) throw new Fail(1000002, "授权信息不完整");
                if (one(db.users, x -> x.id != uid && openId.equals(x.qqOpenId), null) != null) throw new Fail(1000002, "该QQ已绑定其他账号");
                me.qqOpenId = openId;
                me.authName = str(p, "username");
                me.authAvatar = str(p, "avatar");
                return null;
            }
            case "my/setup/junior":
                if (me.role != 0) throw new Fail(1000002, "您已经是管理员");
                propose(uid, "account", uid, 2, "role", "0", "1");
                return null;
            case "my/sign": {
                String today = LocalDate.now().toString();
                if (today.equals(me.lastSign)) throw new Fail(1000002, "今天已经签到过了");
                me.signDays = streak(me) + 1;
                me.lastSign = today;
                int points = 4 + Math.min(me.signDays, 7);
                addPoints(me, 3, points);
                award = 0;
                return points;
            }
            case "my/point/list":
                return page(newestFirst(all(db.pointLogs, x -> x.userId == uid), x -> x.createdAt), p,
                        x -> m("type", x.type, "point", x.point, "createdAt", x.createdAt));
            case "my/favorite": {
                int refType = num(p, "refType");
                int refId = num(p, "refId");
                if (refType != 1) throw new Fail(1000002, "参数错误:refType");
                book(refId);
                Favorite f = one(db.favorites, x -> x.userId == uid && x.refType == refType && x.refId == refId, null);
                boolean add = p.containsKey("isAdd") ? "true".equals(p.get("isAdd")) : f == null;
                if (add && f == null) {
                    f = new Favorite();
                    f.userId = uid;
                    f.refType = refType;
                    f.refId = refId;
                    f.createdAt = now();
                    db.favorites.add(f);
                } else if (!add) {
                    db.favorites.remove(f);
                }
                return null;
            }
            case "my/favorite/list":
                return page(newestFirst(all(db.favorites, f -> f.userId == uid), f -> f.createdAt), p, this::favoriteOut);
            case "my/message/list": {
                Map<Integer, List<Message>> byFriend = new LinkedHashMap<>();
                for (Message x : newestFirst(db.messages, x -> x.createdAt)) {
                    if (x.receiver == uid || x.sender == uid && x.type == 0) {
                        byFriend.computeIfAbsent(x.type == 1 ? 0 : x.sender == uid ? x.receiver : x.sender, k -> new ArrayList<>()).add(x);
                    }
                }
                return page(new ArrayList<>(byFriend.entrySet()), p, e -> {
                    List<Message> list = e.getValue();
                    User friend = user(e.getKey());
                    Map<String, Object> out = messageOut(list.get(0), e.getKey());
                    out.putAll(m("username", friend == null ? "系统消息" : friend.username, "avatar", img(friend == null ? "avatar.png" : friend.avatar),
                            "msgCount", list.size(), "readCount", list.stream().filter(x -> x.receiver == uid && !x.read).count()));
                    return out;
                });
            }
            case "my/message/system":
            case "my/message/chat": {
                int friend = path.endsWith("chat") ? one(db.users, u -> u.id == num(p, "friendId"), "用户不存在").id : 0;
                List<Message> list = newestFirst(all(db.messages, x -> friend == 0 ? x.type == 1 && x.receiver == uid
                        : x.type == 0 && (x.sender == uid && x.receiver == friend || x.sender == friend && x.receiver == uid)),
                        x -> x.createdAt);
                Map<String, Object> out = page(list, p, x -> messageOut(x, friend));
                list.forEach(x -> x.read |= x.receiver == uid);
                return out;
            }
            case "my/message/send": {
                User to = one(db.users, u -> u.id == num(p, "receiver"), "用户不存在");
                if (str(p, "content").isEmpty()) throw new Fail(1000002, "消息内容不能为空");
                Message msg = new Message();
                msg.id = db.messages.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                msg.sender = uid;
                msg.receiver = to.id;
                msg.content = str(p, "content");
                msg.createdAt = now();
                db.messages.add(msg);
                return null;
            }
            case "my/op/approve":
                return newestFirst(db.approves, a -> a.opAt).stream().map(a -> {
                    User u = user(a.userId);
                    return m("id", a.id, "accountId", u.id, "username", u.username, "avatar", img(u.avatar), "type", a.type,
                            "table", a.table, "field", a.field, "fValue", a.fValue, "tValue", a.tValue, "targetId", a.targetId, "opAt", a.opAt);
                }).collect(Collectors.toList());
            case "my/op/agree":
            case "my/op/reject": {
                Approve a = one(db.approves, x -> x.id == num(p, "id"), "审批记录不存在");
                boolean agree = path.endsWith("agree");
                String what = describe(a);
                if ("publisher".equals(a.table)) {
                    Publisher x = pub(a.targetId, true);
                    if (agree) x.pending = false;
                    else db.publishers.remove(x);
                } else if (agree && "account".equals(a.table)) {
                    user(a.targetId).role = Integer.parseInt(a.tValue);
                } else if (agree) {
                    Book b = book(a.targetId);
                    if ("pubId".equals(a.field)) b.pubId = pub(Integer.parseInt(a.tValue), false).id;
                    else b.cateId = Integer.parseInt(a.tValue);
                }
                db.approves.remove(a);
                if (agree && !"account".equals(a.table)) {
                    int before = award;
                    addPoints(user(a.userId), 5, 5);
                    award = before;
                }
                notify(a.userId, agree ? "您提交的" + what + "已通过审核" : "您提交的" + what + "未通过审核：" + str(p, "info"));
                return null;
            }
            default:
                throw new Fail(404, "接口不存在:" + path);
        }
    }

    Map<String, Object> login(User u) {
        who = u.id;
        return userOut(u, issueToken(u.id));
    }

    /** The avatar upload (the app's Qiniu address): stores the file under its key if the upload token is valid. */
    Map<String, Object> upload(Map<String, byte[]> parts) {
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        // The token is removed on its first use, even if the key or file check below then fails,
        // so each token serves one attempt; Qiniu accepts an upload token until its deadline. On
        // success only the key comes back, while Qiniu by default also returns the file's hash.
        if (uploadTokens.remove(token) == null) return m("error", "invalid upload token");
        if (key.isEmpty() || !parts.containsKey("file")) return m("error", "key and file are required");
        uploads.put(key, parts.get("file"));
        return m("key", key);
    }
}
