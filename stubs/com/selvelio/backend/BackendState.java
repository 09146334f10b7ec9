/*
 * Stand-in for the app's two backends (live API and agency API; no server of them may be called):
 * the in-memory state both handler sets share, and the rules that compute from it.
 */
package com.selvelio.backend;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the stand-in knows. All access happens under the lock of this object (the server
 * takes it for each request). Money rules: 1 yuan = 10 diamonds; a host earns 50 % of the diamonds
 * spent on it (5 cents per diamond); the inviter of a spending user earns 10 % of the spent value
 * (1 cent per diamond); the inviter of a host (its union owner) earns the host's
 * {@code memberProportion} % of the host's income.
 */
final class BackendState {

    static final int HOST_CENTS_PER_DIAMOND = 5;
    static final int AGENT_CENTS_PER_DIAMOND = 1;
    static final int HANDLING_FEE_PERCENT = 5;
    static final int MAX_MEMBER_PROPORTION = 60;
    static final int UNION_CAPACITY = 100;
    static final int FORCED_JOIN_FEE = 10;
    static final int REFUSE_DISPLACE_FEE = 20;

    final Random rnd = new Random();
    final String secret = String.format("%016x%016x", rnd.nextLong(), rnd.nextLong());
    long clockOffset;
    String appVersion = "1.0.0";
    String baseUrl = "";   // "http://127.0.0.1:<port>/" once bound

    // ---------------------------------------------------------------- records
    static final class User {
        int id, sex = 1, age = 22, wxSwitch, sincerity, seeds, isHost, vipLevel, parentId, realName;
        int isStealth = 1, rankStealth = 1, memberProportion = 10;
        long wallet, vipExpire, created;
        boolean online;
        String phone = "", password = "", payPassword = "", nickname = "", avatar = "", birthday = "",
                area = "", province = "", city = "", signature = "", work = "", feeling = "", weixin = "",
                inviteCode = "", wxId = "", qqId = "", jvDevice = "", registeredType = "android",
                registrationId = "", latitude = "", longitude = "";
        List<String> labels = new ArrayList<>();
        Set<Integer> follows = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>();
    }

    static final class Room {
        int id, hostId, status = 5, classId, price, caller;
        long callStart;
        String chatId = "1", cover = "", name = "", intro = "";
    }

    static final class Gift { int id, classId, price, sincerityPrice; String name, image, staticImage, desc; }
    static final class Pkg { int id, number, day; String rmb, original = "", remark = ""; }
    static final class Order { String id, channel, status = "unpaid"; int userId, type, pkgId; String amount; long created; }
    static final class Ledger { int userId; long delta, balance; String remark; long time; }
    static final class Spend { int userId, hostId; long diamonds; String kind; long time; }
    static final class Income { int hostId, fromUserId; long cents; String remark; long time; }
    static final class GiftRec { int fromId, toId, giftId, number; long time; }
    static final class CallRec { int userId, hostId; long seconds, time; }
    static final class SeedRec { int userId, number; String remark; long time; }
    static final class Card { int id, userId; String name, bankName, number; long created; }
    static final class Withdrawal {
        int id, userId, cardId, status; boolean agent; long cents, feeCents, created, processed, ended;
        String name = "", bankName = "", bankNumber = "", memo = "";
    }
    static final class Notice { int id, userId; String title, subtitle, content, image; long created; }
    static final class Video { int id, userId; String content, img, video, width = "540", height = "960"; long created; Set<Integer> likes = new LinkedHashSet<>(); }
    static final class Photo { int id, userId; String url; }
    /** A video stored by vod_upload: its id, owner, URL, and whether a short video already uses it. */
    static final class Vod { String id, url; int userId; boolean published; }
    /** An upload signature handed out by upload_sign: owner, expiry (s), used by an upload. */
    static final class UploadSign { int userId; long expire; boolean used; }
    static final class Union { int id, ownerId; String name, avatar, area, iphone, weixin, qq, intro; List<String> img = new ArrayList<>(); long created; }
    static final class Application { int userId, status; String phone, name, idCard, weixin, video; List<String> images = new ArrayList<>(); long time; }
    static final class Wheel { int id, hostId, lun, price; String content; long created; }
    static final class Report { int fromId, toId; String name, why, image; long time; }
    static final class Banner { int id; String image, h5url, contents; }
    static final class PromoVideo { int id; String title, imgUrl, videoUrl; }
    static final class StoredFile { final byte[] bytes; final String type; StoredFile(byte[] b, String t) { bytes = b; type = t; } }

    int seq = 10000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();      // phone#type -> code
    final Map<String, String> lastSms = new HashMap<>();       // phone -> code
    final List<String> smsLog = new ArrayList<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();    // by host id
    final Map<Integer, String> categories = new LinkedHashMap<>();
    final Map<Integer, String> giftClasses = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<Pkg> rechargePkgs = new ArrayList<>(), vipPkgs = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Ledger> ledger = new ArrayList<>();
    final List<Spend> spends = new ArrayList<>();
    final List<Income> incomes = new ArrayList<>();
    final List<GiftRec> giftRecs = new ArrayList<>();
    final List<CallRec> calls = new ArrayList<>();
    final List<SeedRec> seedRecs = new ArrayList<>();
    final Map<Integer, Set<String>> signDays = new HashMap<>();
    final Map<Integer, Card> cards = new LinkedHashMap<>();
    final Map<Integer, Withdrawal> withdrawals = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Set<String> deletedNotices = new HashSet<>();
    final Map<Integer, Video> videos = new LinkedHashMap<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    final Map<String, Vod> vods = new LinkedHashMap<>();          // by videoId
    final Map<String, UploadSign> uploadSigns = new HashMap<>();  // by signature text
    final List<String[]> guidePages = new ArrayList<>();          // {image URL, title}
    final Map<Integer, Union> unions = new LinkedHashMap<>();
    final Map<Integer, Application> applications = new LinkedHashMap<>();
    final Map<String, Wheel> wheels = new HashMap<>();          // hostId#lun
    final Set<String> freeSpins = new HashSet<>();              // user#host#day
    final Set<String> boxes = new HashSet<>();                  // user#host#day
    final Map<Integer, List<Long>> shares = new HashMap<>();
    final List<Report> reports = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final List<Banner> banners = new ArrayList<>();
    final List<String> labels = new ArrayList<>();
    final List<PromoVideo> promoVideos = new ArrayList<>();
    final Map<Integer, long[]> redPackets = new HashMap<>();    // id -> {userId, number, claimed}
    final Map<String, StoredFile> files = new HashMap<>();

    // ---------------------------------------------------------------- clock and formats
    long now() { return System.currentTimeMillis() + clockOffset; }

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t)); }
    String time(long t) { return fmt(t, "yyyy-MM-dd HH:mm:ss"); }
    String day(long t) { return fmt(t, "yyyy-MM-dd"); }
    String month(long t) { return fmt(t, "yyyy-MM"); }
    String today() { return day(now()); }

    /** Start of today / this week (7 days back) / this month / this year, or 0 for all time. */
    long since(String period) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        switch (period) {
            case "today": return c.getTimeInMillis();
            case "week": c.add(Calendar.DAY_OF_MONTH, -6); return c.getTimeInMillis();
            case "month": c.set(Calendar.DAY_OF_MONTH, 1); return c.getTimeInMillis();
            case "year": c.set(Calendar.DAY_OF_YEAR, 1); return c.getTimeInMillis();
            default: return 0;
        }
    }

    static String yuan(long cents) { return String.format(Locale.US, "%.2f", cents / 100.0); }

    int nextId() { return ++seq; }

    String token() { return String.format("%016x%016x", rnd.nextLong(), rnd.nextLong()); }

    String hash(String alg, String s) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest((secret + s).getBytes("UTF-8"));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    String fileUrl(String name) { return baseUrl + "files/" + name; }

    String putFile(String name, byte[] bytes, String type) {
        files.put(name, new StoredFile(bytes, type));
        return fileUrl(name);
    }

    /** The name of the stored file a /files/ URL of this server points to, or null. */
    String storedName(String url) {
        if (url == null) return null;
        int q = url.indexOf('?');
        String u = q < 0 ? url : url.substring(0, q);
        String prefix = fileUrl("");
        if (!u.startsWith(prefix)) return null;
        String name = u.substring(prefix.length());
        return files.containsKey(name) ? name : null;
    }

    // ---------------------------------------------------------------- users and sessions
    User newUser(String phone, String password, boolean host) {
        User u = new User();
        u.id = nextId();
        u.phone = phone == null ? "" : phone;
        u.password = password == null ? "" : password;
        u.nickname = "用户" + (u.phone.length() >= 4 ? u.phone.substring(u.phone.length() - 4) : String.valueOf(u.id));
        u.avatar = putFile("avatar-" + u.id + ".png", Media.png(8, 8, u.phone.hashCode() ^ u.id), "image/png");
        u.inviteCode = Long.toString(u.id * 7919L + 60466176L, 36).toUpperCase(Locale.US);
        u.created = now();
        users.put(u.id, u);
        if (host) makeHost(u);
        return u;
    }

    void makeHost(User u) {
        u.isHost = 1;
        if (!rooms.containsKey(u.id)) {
            Room r = new Room();
            r.id = 100000 + u.id;
            r.hostId = u.id;
            r.classId = categories.isEmpty() ? 0 : categories.keySet().iterator().next();
            r.cover = u.avatar;
            r.name = u.nickname + "的房间";
            rooms.put(u.id, r);
        }
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User byInvite(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    String newSession(User u) {
        String t = token();
        sessions.put(t, u.id);
        return t;
    }

    void dropSessions(int userId) { sessions.values().removeIf(v -> v == userId); }

    /** Links {@code u} to the inviter owning {@code code}; returns an error text or null. */
    String bindInviter(User u, String code) {
        if (code == null || code.trim().isEmpty()) return null;
        User p = byInvite(code.trim());
        if (p == null) return "邀请码不存在";
        if (p.id == u.id) return "不能填写自己的邀请码";
        for (User a = p; a != null; a = a.parentId == 0 ? null : users.get(a.parentId)) {
            if (a.id == u.id) return "不能填写下级的邀请码";
        }
        u.parentId = p.id;
        return null;
    }

    // ---------------------------------------------------------------- SMS
    String sendSms(String phone, String type) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        lastSms.put(phone, code);
        smsLog.add(phone + " type " + type + ": " + code);
        System.out.println("[backend] SMS to " + phone + " (type " + type + "): verification code " + code);
        return code;
    }

    /** True when {@code code} is the code last sent to phone for type; a matching code is used up. */
    boolean checkSms(String phone, String type, String code) {
        String k = phone + "#" + type;
        String c = smsCodes.get(k);
        if (c == null || code == null || !c.equals(code.trim())) return false;
        smsCodes.remove(k);
        return true;
    }

    // ---------------------------------------------------------------- money
    void credit(User u, long delta, String remark) {
        u.wallet += delta;
        Ledger l = new Ledger();
        l.userId = u.id; l.delta = delta; l.balance = u.wallet; l.remark = remark; l.time = now();
        ledger.add(l);
    }

    /** Takes diamonds from u for something of host; returns false when the balance is short. */
    boolean spend(User u, User host, long diamonds, String kind, String remark) {
        if (diamonds <= 0) return true;
        if (u.wallet < diamonds) return false;
        credit(u, -diamonds, remark);
        Spend s = new Spend();
        s.userId = u.id; s.hostId = host == null ? 0 : host.id; s.diamonds = diamonds; s.kind = kind; s.time = now();
        spends.add(s);
        if (host != null) {
            Income in = new Income();
            in.hostId = host.id; in.fromUserId = u.id; in.cents = diamonds * HOST_CENTS_PER_DIAMOND; in.remark = remark; in.time = now();
            incomes.add(in);
        }
        return true;
    }

    void addSeeds(User u, int n, String remark) {
        if (n == 0) return;
        u.seeds += n;
        SeedRec s = new SeedRec();
        s.userId = u.id; s.number = n; s.remark = remark; s.time = now();
        seedRecs.add(s);
    }

    long spent(int userId, long from) {
        long n = 0;
        for (Spend s : spends) if (s.userId == userId && s.time >= from) n += s.diamonds;
        return n;
    }

    long received(int hostId, long from) {
        long n = 0;
        for (Spend s : spends) if (s.hostId == hostId && s.time >= from) n += s.diamonds;
        return n;
    }

    long incomeCents(int hostId, long from) {
        long n = 0;
        for (Income i : incomes) if (i.hostId == hostId && i.time >= from) n += i.cents;
        return n;
    }

    long withdrawnCents(int userId, boolean agent) {
        long n = 0;
        for (Withdrawal w : withdrawals.values()) if (w.userId == userId && w.agent == agent && w.status != 2) n += w.cents;
        return n;
    }

    long hostAvailableCents(int hostId) { return incomeCents(hostId, 0) - withdrawnCents(hostId, false); }

    boolean isVip(User u) { return u.vipLevel > 0 && u.vipExpire > now(); }
    int vipLevel(User u) { return isVip(u) ? u.vipLevel : 0; }
    int userLevel(User u) { return (int) Math.min(60, spent(u.id, 0) / 100); }
    int hostLevel(User u) { return u.isHost == 1 ? 1 + (int) Math.min(4, received(u.id, 0) / 5000) : 0; }

    int fans(int id) {
        int n = 0;
        for (User u : users.values()) if (u.follows.contains(id)) n++;
        return n;
    }

    List<User> invitees(int id) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u.parentId == id) l.add(u);
        return l;
    }

    boolean blocked(User a, User b) { return a.blacklist.contains(b.id) || b.blacklist.contains(a.id); }

    int roomStatus(User u) {
        Room r = rooms.get(u.id);
        return r == null ? 0 : r.status;
    }

    // ---------------------------------------------------------------- agency money
    /** Commission of agent from its invitees' spending since {@code from}. */
    long userCommission(int agentId, long from) {
        long n = 0;
        for (Spend s : spends) {
            User u = users.get(s.userId);
            if (u != null && u.parentId == agentId && s.time >= from) n += s.diamonds * AGENT_CENTS_PER_DIAMOND;
        }
        return n;
    }

    /** Commission of agent from the income of the hosts it invited (its union members). */
    long hostCommission(int agentId, long from) {
        long n = 0;
        for (Income i : incomes) {
            User h = users.get(i.hostId);
            if (h != null && h.parentId == agentId && i.time >= from) n += i.cents * h.memberProportion / 100;
        }
        return n;
    }

    long agentBalance(int agentId) {
        return userCommission(agentId, 0) + hostCommission(agentId, 0) - withdrawnCents(agentId, true);
    }

    /** Value (cents) of what the agent's invitees spent since {@code from}. */
    long teamTurnover(int agentId, long from) {
        long n = 0;
        for (Spend s : spends) {
            User u = users.get(s.userId);
            if (u != null && u.parentId == agentId && s.time >= from) n += s.diamonds * 10;
        }
        return n;
    }

    int agentLevel(User u) {
        if (invitees(u.id).isEmpty()) return 0;
        long yuan = teamTurnover(u.id, 0) / 100;
        return yuan < 50000 ? 1 : yuan < 150000 ? 2 : 3;
    }

    Union unionOf(int ownerId) {
        for (Union x : unions.values()) if (x.ownerId == ownerId) return x;
        return null;
    }

    List<User> members(Union un) {
        List<User> l = new ArrayList<>();
        for (User u : invitees(un.ownerId)) if (u.isHost == 1) l.add(u);
        return l;
    }

    /** The union whose member (or owner) u is, or null. */
    Union unionOfMember(User u) {
        Union own = unionOf(u.id);
        if (own != null) return own;
        return u.isHost == 1 && u.parentId != 0 ? unionOf(u.parentId) : null;
    }

    long unionMonthCents(Union un) {
        long n = 0, from = since("month");
        for (User m : members(un)) n += received(m.id, from) * 10;
        return n;
    }

    // ---------------------------------------------------------------- notices
    void notice(int userId, String title, String content) {
        Notice n = new Notice();
        n.id = nextId(); n.userId = userId; n.title = title; n.subtitle = content; n.content = "<p>" + content + "</p>";
        n.image = ""; n.created = now();
        notices.put(n.id, n);
    }

    // ---------------------------------------------------------------- sign-in
    /** Consecutive signed days ending on the day {@code back} days before today. */
    int streak(int userId, int back) {
        Set<String> days = signDays.getOrDefault(userId, Collections.emptySet());
        int n = 0;
        for (long t = now() - back * 86400000L; days.contains(day(t)); t -= 86400000L) n++;
        return n;
    }

    static final int[] SIGN_REWARD = {5, 5, 10, 10, 15, 20, 30};

    // ---------------------------------------------------------------- seed
    void seed() {
        categories.put(1, "颜值"); categories.put(2, "才艺"); categories.put(3, "聊天"); categories.put(4, "新人");
        giftClasses.put(1, "热门"); giftClasses.put(2, "豪华");
        String[][] g = {{"玫瑰", "1", "1"}, {"棒棒糖", "5", "1"}, {"爱心", "10", "2"}, {"跑车", "100", "10"}, {"城堡", "520", "50"}, {"火箭", "1314", "120"}};
        for (int i = 0; i < g.length; i++) {
            Gift x = new Gift();
            x.id = i + 1; x.classId = i < 4 ? 1 : 2; x.name = g[i][0]; x.price = Integer.parseInt(g[i][1]);
            x.sincerityPrice = Integer.parseInt(g[i][2]); x.desc = x.name + "，价值" + x.price + "钻石";
            x.image = putFile("gift-" + x.id + ".png", Media.png(16, 16, x.id * 0x3a5f17), "image/png");
            x.staticImage = x.image;
            gifts.put(x.id, x);
        }
        int[][] rp = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}, {4, 2980, 298}};
        for (int[] p : rp) { Pkg k = new Pkg(); k.id = p[0]; k.number = p[1]; k.rmb = String.valueOf(p[2]); rechargePkgs.add(k); }
        int[][] vp = {{1, 30, 30, 45}, {2, 90, 78, 135}, {3, 365, 268, 540}};
        String[] vr = {"月度会员", "季度会员", "年度会员"};
        for (int i = 0; i < vp.length; i++) {
            Pkg k = new Pkg(); k.id = vp[i][0]; k.day = vp[i][1]; k.rmb = String.valueOf(vp[i][2]);
            k.original = String.valueOf(vp[i][3]); k.remark = vr[i]; vipPkgs.add(k);
        }
        String[] guideTitles = {"海量主播在线", "一对一视频聊天", "真诚交友，从这里开始"};
        for (int i = 0; i < guideTitles.length; i++)
            guidePages.add(new String[]{putFile("guide-" + (i + 1) + ".png", Media.png(18, 32, 0x6a5acd + i * 0x203040), "image/png"), guideTitles[i]});
        labels.addAll(java.util.Arrays.asList("温柔", "可爱", "高冷", "御姐", "幽默", "知性", "运动", "文艺"));
        notice(0, "欢迎来到平台", "欢迎加入！完善资料、关注喜欢的主播，开启你的视频交友之旅。");
        notice(0, "文明公约", "请文明聊天，禁止发布违规内容，违者将被封禁。");
        for (int i = 1; i <= 2; i++) {
            Banner b = new Banner();
            b.id = i; b.image = putFile("banner-" + i + ".png", Media.png(32, 12, 0x7163f3 * i), "image/png");
            b.h5url = baseUrl + "files/banner-" + i + ".png"; b.contents = i == 1 ? "新人福利" : "邀请有礼";
            banners.add(b);
        }
        for (int i = 1; i <= 2; i++) {
            PromoVideo v = new PromoVideo();
            v.id = i; v.title = i == 1 ? "平台介绍" : "邀请好友赚佣金";
            v.imgUrl = putFile("promo-" + i + ".png", Media.png(16, 9, 0x40a0e0 * i), "image/png");
            v.videoUrl = putFile("promo-" + i + ".mp4", Media.mp4(4096 * i, rnd), "video/mp4");
            promoVideos.add(v);
        }
        // A union owner (not a host) with two member hosts, and four more hosts.
        User owner = newUser("13800000000", token(), false);
        owner.nickname = "星光会长";
        Union un = new Union();
        un.id = 1; un.ownerId = owner.id; un.name = "星光公会"; un.avatar = owner.avatar; un.area = "福建省 泉州市";
        un.iphone = owner.phone; un.weixin = "xingguang_gh"; un.qq = "10000"; un.intro = "专注优质主播培养";
        un.img.add(putFile("union-1.png", Media.png(16, 16, 0xffaa33), "image/png"));
        un.created = now();
        unions.put(un.id, un);
        String[] names = {"小雨", "晴天", "Luna", "糖糖", "阿紫", "Mia"};
        int[] status = {1, 1, 1, 2, 1, 5};
        for (int i = 0; i < names.length; i++) {
            User h = newUser("1390000000" + (i + 1), token(), true);
            h.nickname = names[i]; h.sex = 2; h.age = 20 + i; h.city = i % 2 == 0 ? "泉州市" : "厦门市";
            h.province = "福建省"; h.area = "福建省 " + h.city; h.signature = "来聊聊天吧～";
            h.labels.add(labels.get(i % labels.size())); h.labels.add(labels.get((i + 3) % labels.size()));
            if (i < 2) h.parentId = owner.id;
            Room r = rooms.get(h.id);
            r.status = status[i]; r.classId = 1 + i % 4; r.name = h.nickname + "的房间";
            if (i == 0) { r.price = 10; r.chatId = "2"; h.weixin = "xiaoyu_wx"; h.wxSwitch = 1; h.sincerity = 20; }
            Video v = new Video();
            v.id = nextId(); v.userId = h.id; v.content = h.nickname + "的日常"; v.created = now() - i * 3600000L;
            v.img = putFile("video-" + v.id + ".png", Media.png(9, 16, h.id * 31), "image/png");
            v.video = putFile("video-" + v.id + ".mp4", Media.mp4(3000, rnd), "video/mp4");
            videos.put(v.id, v);
            Photo p = new Photo();
            p.id = nextId(); p.userId = h.id; p.url = putFile("photo-" + p.id + ".png", Media.png(8, 8, p.id * 17), "image/png");
            photos.put(p.id, p);
            if (i == 2) {
                Wheel w = new Wheel();
                w.id = nextId(); w.hostId = h.id; w.lun = 1; w.price = 10; w.content = "唱歌,跳舞,讲笑话,比心,谢谢参与"; w.created = now();
                wheels.put(h.id + "#1", w);
            }
        }
    }
}
