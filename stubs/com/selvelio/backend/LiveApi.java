/*
 * Stand-in for the app's live backend (no server of it may be called): the handlers of every
 * endpoint the live part posts to (form fields in, {"code":20000,"msg","data"} out), each computed
 * from BackendState and the request.
 */
package com.selvelio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvelio.backend.BackendServer.Fail;
import com.selvelio.backend.BackendServer.Handler;
import com.selvelio.backend.BackendServer.Req;
import com.selvelio.backend.BackendState.User;
import com.selvelio.backend.BackendState.Room;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.selvelio.backend.BackendServer.o;
import static com.selvelio.backend.BackendServer.paged;
import static com.selvelio.backend.BackendServer.require;
import static com.selvelio.backend.BackendServer.slice;

final class LiveApi {
    private LiveApi() {}

    /** Chat-price tiers: chatId, name, price per minute, fans needed, invitees needed. */
    static final Object[][] TIERS = {
            {"1", "新人主播", 0, 0, 0}, {"2", "初级主播", 10, 10, 1}, {"3", "中级主播", 20, 50, 3},
            {"4", "高级主播", 50, 200, 10}, {"5", "金牌主播", 100, 1000, 30}};

    static final String[] WITHDRAW_STATUS = {"审核中", "已到账", "已驳回"};

    static void requirePhone(String phone) { require(phone.matches("1[3-9]\\d{9}"), "请输入正确的手机号"); }

    static void requirePassword(String pwd) { require(pwd.length() >= 6 && pwd.length() <= 20, "密码长度为6-20位"); }

    // ============================================================== JSON shapes

    static JSONObject userData(BackendState st, User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        boolean wxVisible = self || (u.wxSwitch == 1 && viewer != null && viewer.seeds >= u.sincerity);
        Room room = st.rooms.get(u.id);
        return o("id", u.id, "userId", u.id, "showId", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar,
                "sex", u.sex, "age", String.valueOf(u.age), "province", u.province, "city", u.city, "area", u.area,
                "birthday", u.birthday, "signature", u.signature, "labels", new JSONArray(new ArrayList<Object>(u.labels)),
                "work", u.work, "feeling", u.feeling, "weixin", wxVisible ? u.weixin : "", "wx_switch", u.wxSwitch,
                "sincerity", u.sincerity, "userSincerity", viewer == null ? 0 : viewer.seeds, "qinmi", qinmi(st, u),
                "is_host", u.isHost, "is_follows", viewer != null && viewer.follows.contains(u.id) ? 1 : 0,
                "room_status", room == null ? 0 : room.status, "vip_level", st.vipLevel(u),
                "expired_vip_time", st.isVip(u) ? st.time(u.vipExpire) : "", "user_level", st.userLevel(u),
                "host_level", st.hostLevel(u), "follows_number", u.follows.size(),
                "fans_number", String.valueOf(st.fans(u.id)), "real_name", u.realName, "is_stealth", u.isStealth,
                "leaderboard_stealth", u.rankStealth, "pay_password", self && !u.payPassword.isEmpty() ? "1" : "",
                "parent_id", u.parentId, "iphone", self ? u.phone : "", "invite_code", u.inviteCode,
                "room_price", room == null ? 0 : room.price, "created_at", st.time(u.created));
    }

    static JSONArray qinmi(BackendState st, User host) {
        Map<Integer, Long> by = new LinkedHashMap<>();
        for (BackendState.Spend s : st.spends) if (s.hostId == host.id && "gift".equals(s.kind)) by.merge(s.userId, s.diamonds, Long::sum);
        List<Map.Entry<Integer, Long>> l = new ArrayList<>(by.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JSONArray a = new JSONArray();
        for (Map.Entry<Integer, Long> e : l.subList(0, Math.min(5, l.size()))) {
            User u = st.users.get(e.getKey());
            a.add(o("userId", String.valueOf(u.id), "avatar", u.avatar, "nickname", u.nickname, "number", e.getValue()));
        }
        return a;
    }

    static Object[] tier(String chatId) {
        for (Object[] t : TIERS) if (t[0].equals(chatId)) return t;
        return TIERS[0];
    }

    static String distance(User a, User b) {
        try {
            double la1 = Double.parseDouble(a.latitude), lo1 = Double.parseDouble(a.longitude);
            double la2 = Double.parseDouble(b.latitude), lo2 = Double.parseDouble(b.longitude);
            double r = Math.toRadians(la2 - la1), s = Math.toRadians(lo2 - lo1);
            double h = Math.sin(r / 2) * Math.sin(r / 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(s / 2) * Math.sin(s / 2);
            return String.format(Locale.US, "%.1fkm", 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    static JSONObject homeData(BackendState st, Room r, User viewer) {
        User h = st.users.get(r.hostId);
        Object[] t = tier(r.chatId);
        JSONObject info = o("id", h.id, "nickname", h.nickname, "avatar", h.avatar, "age", h.age, "sex", h.sex,
                "area", h.area, "birthday", h.birthday, "signature", h.signature, "labels", String.join(",", h.labels),
                "constellation", "", "invite_code", h.inviteCode, "is_host", h.isHost, "superior_id", h.parentId,
                "black_list", AgencyApi.joinIds(h.blacklist), "collect_room", "", "iphone", "", "password", "",
                "user_level", st.userLevel(h), "vip_level", st.vipLevel(h), "created_at", st.time(h.created), "updated_at", st.time(h.created));
        return o("id", r.id, "host_id", h.id, "room_status", r.status, "number", r.price, "level", t[1],
                "levelId", Integer.parseInt((String) t[0]), "room_cover", r.cover, "room_name", r.name, "room_intro", r.intro,
                "room_welcome", "", "room_pass", "", "room_type", "", "is_follows", viewer.follows.contains(h.id) ? 1 : 0,
                "is_popular", st.received(h.id, st.since("week")) > 0 ? 1 : 0, "distance", distance(viewer, h),
                "extract_proportion", h.memberProportion, "created_at", st.time(h.created), "updated_at", st.time(st.now()),
                "host_info", new JSONArray(Collections.singletonList(info)));
    }

    static JSONObject roomData(BackendState st, Room r, User viewer) {
        User h = st.users.get(r.hostId);
        String day = st.today();
        int rounds = 0;
        for (int lun = 1; lun <= 3; lun++) if (st.wheels.containsKey(h.id + "#" + lun)) rounds++;
        return o("id", r.id, "host_id", h.id, "room_status", r.status, "number", r.price,
                "user_wallet", String.valueOf(viewer.wallet), "level", tier(r.chatId)[1], "nickname", h.nickname,
                "avatar", h.avatar, "sex", h.sex, "host_level", st.hostLevel(h), "user_level", st.userLevel(h),
                "vip_level", String.valueOf(st.vipLevel(h)), "showId", String.valueOf(h.id),
                "is_follows", viewer.follows.contains(h.id) ? 1 : 0,
                "broadcast_box", st.boxes.contains(viewer.id + "#" + h.id + "#" + day) ? 1 : 0,
                "vip_number", 0, "turntable_number", rounds, "is_fee", r.price > 0 ? 1 : 0,
                "time", r.callStart > 0 && r.caller == viewer.id ? (int) ((st.now() - r.callStart) / 1000) : 0,
                "room_cover", r.cover, "room_name", r.name, "room_intro", r.intro, "room_welcome", "", "room_pass", "", "room_type", "");
    }

    static JSONObject videoShow(BackendState st, BackendState.Video v, User viewer) {
        User u = st.users.get(v.userId);
        return o("id", v.id, "user_id", String.valueOf(u.id), "host_id", String.valueOf(u.id), "nickname", u.nickname,
                "avatar", u.avatar, "img", v.img, "video", v.video, "content", v.content, "width", v.width, "height", v.height,
                "is_awesome", v.likes.contains(viewer.id) ? 1 : 0, "total_awesome", String.valueOf(v.likes.size()),
                "is_follows", viewer.follows.contains(u.id) ? 1 : 0, "room_status", st.roomStatus(u), "city", u.city,
                "distance", distance(viewer, u), "latitude", u.latitude, "longitude", u.longitude,
                "host_level", st.hostLevel(u), "user_level", st.userLevel(u), "sex", u.sex,
                "created_at", st.time(v.created), "updated_at", st.time(v.created));
    }

    static JSONObject listUser(BackendState st, User u) {
        return o("id", String.valueOf(u.id), "avatar", u.avatar, "nickname", u.nickname, "vip_level", st.vipLevel(u),
                "room_status", st.roomStatus(u), "is_host", u.isHost, "user_level", st.userLevel(u), "host_level", st.hostLevel(u));
    }

    static JSONObject ruleData() {
        return o("settings", "<p>好友通过你的邀请码注册后，其每笔消费你可获得10%佣金；你邀请的主播加入你的公会后，你按设置的提成比例获得其收益分成。</p>",
                "proportion", new JSONArray(Arrays.<Object>asList(o("id", 1, "proportion", 10), o("id", 2, "proportion", 10))));
    }

    static String ensureApk(BackendState st) {
        if (!st.files.containsKey("app-release.apk")) st.putFile("app-release.apk", Media.mp4(8192, st.rnd), "application/vnd.android.package-archive");
        return st.fileUrl("app-release.apk");
    }

    static String shareUrl(BackendState st, User u) { return ensureApk(st) + "?invite=" + u.inviteCode; }

    static JSONObject loginData(BackendState st, User u) {
        return o("user_id", String.valueOf(u.id), "token", st.newSession(u));
    }

    /** The account a one-key token's device resolves to; a new device gets a new account with a generated number. */
    static User deviceUser(BackendState st, String loginToken) {
        require(loginToken.startsWith("jv-") && loginToken.length() > 3, "一键登录失败，请使用密码登录");
        String device = loginToken.substring(3);
        for (User u : st.users.values()) if (u.jvDevice.equals(device)) return u;
        long n = (device.hashCode() & 0x7fffffffL) % 100000000L;
        String phone;
        do { phone = "170" + String.format("%08d", n); n = (n + 1) % 100000000L; } while (st.byPhone(phone) != null);
        User u = st.newUser(phone, "", false);
        u.jvDevice = device;
        u.registeredType = "jverification";
        return u;
    }

    static int statusRank(int s) { return s == 1 ? 0 : s == 2 ? 1 : 2; }

    /** Rooms visible to viewer, idle first, then busy, then closed; busiest hosts first within a status. */
    static List<Room> visibleRooms(BackendState st, User viewer) {
        List<Room> l = new ArrayList<>();
        for (Room r : st.rooms.values()) {
            User h = st.users.get(r.hostId);
            if (h.isHost == 1 && h.id != viewer.id && !st.blocked(viewer, h)) l.add(r);
        }
        l.sort(Comparator.<Room>comparingInt(r -> statusRank(r.status))
                .thenComparing(r -> -st.received(r.hostId, 0)).thenComparingInt(r -> r.hostId));
        return l;
    }

    static JSONObject homeInfo(BackendState st, List<Room> rooms, Req r, User me) {
        int size = Math.max(1, Math.min(100, r.i("rom", 10)));
        JSONArray a = new JSONArray();
        for (Room x : slice(rooms, r.i("page", 0), size)) a.add(homeData(st, x, me));
        int idle = 0;
        for (Room x : rooms) if (x.status == 1) idle++;
        return o("data", a, "recommend_room_list_no", idle);
    }

    static Room hostRoom(Req r, User me) {
        require(me.isHost == 1 && r.st.rooms.containsKey(me.id), "您还不是主播");
        return r.st.rooms.get(me.id);
    }

    static Room roomOf(Req r, int hostId) {
        Room room = r.st.rooms.get(hostId);
        require(room != null && r.st.users.get(hostId).isHost == 1, "主播不存在");
        return room;
    }

    static void endCall(BackendState st, Room room, String type, String timeTotal) {
        if (room.status == 2 && room.caller != 0 && "1".equals(type)) {
            BackendState.CallRec c = new BackendState.CallRec();
            c.userId = room.caller; c.hostId = room.hostId; c.time = st.now();
            long reported = 0;
            try { reported = Long.parseLong(timeTotal); } catch (NumberFormatException ignored) { }
            c.seconds = room.callStart > 0 ? (st.now() - room.callStart) / 1000 : Math.max(0, reported);
            st.calls.add(c);
        }
        if (room.status == 2) room.status = 1;
        room.caller = 0;
        room.callStart = 0;
    }

    static String saveUpload(BackendState st, String data, String prefix, String fallbackExt) {
        byte[] b = Media.base64(data);
        require(b != null && b.length > 0, "文件格式不正确");
        String ext = Media.ext(data, fallbackExt);
        String type = ext.equals("mp4") ? "video/mp4" : "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        return st.putFile(prefix + "-" + st.nextId() + "." + ext, b, type);
    }

    /** Issues a video-cloud upload signature for u (valid one day, good for one upload). */
    static String issueUploadSign(BackendState st, User u) {
        long t = st.now() / 1000;
        String plain = "uid=" + u.id + "&currentTimeStamp=" + t + "&expireTime=" + (t + 86400) + "&random=" + st.rnd.nextInt(1000000);
        String sig = st.hash("SHA-256", plain).substring(0, 40);
        String sign = java.util.Base64.getEncoder().encodeToString((sig + plain).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        BackendState.UploadSign g = new BackendState.UploadSign();
        g.userId = u.id;
        g.expire = t + 86400;
        st.uploadSigns.put(sign, g);
        return sign;
    }

    /** Checks an upload signature as the video cloud would: intact, issued here, unexpired, unused. */
    static BackendState.UploadSign checkUploadSign(BackendState st, String sign) {
        require(!sign.isEmpty(), "缺少上传签名");
        String text;
        try { text = new String(java.util.Base64.getDecoder().decode(sign), java.nio.charset.StandardCharsets.UTF_8); }
        catch (IllegalArgumentException e) { text = ""; }
        require(text.length() > 40 && st.hash("SHA-256", text.substring(40)).startsWith(text.substring(0, 40)), "上传签名无效");
        BackendState.UploadSign g = st.uploadSigns.get(sign);
        require(g != null, "上传签名无效");
        require(g.expire > st.now() / 1000, "上传签名已过期");
        require(!g.used, "上传签名已使用");
        require(st.users.containsKey(g.userId), "上传签名无效");
        return g;
    }

    /** The uploaded video a video_upload names, by videoId or by its /files/ URL; null when it names none. */
    static BackendState.Vod vodOf(BackendState st, String idOrUrl) {
        BackendState.Vod v = st.vods.get(idOrUrl);
        if (v != null) return v;
        String name = st.storedName(idOrUrl);
        if (name == null) return null;
        for (BackendState.Vod x : st.vods.values()) if (x.url.equals(st.fileUrl(name))) return x;
        return null;
    }

    static JSONObject videoPrice(BackendState st, User me) {
        Room room = st.rooms.get(me.id);
        int fans = st.fans(me.id), invite = st.invitees(me.id).size();
        String name = (String) TIERS[0][1];
        JSONArray a = new JSONArray();
        for (Object[] t : TIERS) {
            if (fans >= (int) t[3] && invite >= (int) t[4]) name = (String) t[1];
            a.add(o("chatId", t[0], "name", t[1], "number", String.valueOf(t[2]), "fans", t[3], "invite", t[4],
                    "state", room.chatId.equals(t[0]) && room.price == (int) t[2] && (int) t[2] > 0 ? 1 : 0));
        }
        return o("fans", fans, "invite", invite, "name", name, "level", a);
    }

    static JSONObject signList(BackendState st, User me) {
        boolean signed = st.signDays.getOrDefault(me.id, Collections.emptySet()).contains(st.today());
        int pos = signed ? (st.streak(me.id, 0) - 1) % 7 : st.streak(me.id, 1) % 7;
        JSONArray a = new JSONArray();
        for (int i = 0; i < 7; i++) {
            a.add(o("code", String.valueOf(i + 1), "name", "第" + (i + 1) + "天", "number", String.valueOf(BackendState.SIGN_REWARD[i]),
                    "vipNumber", String.valueOf(BackendState.SIGN_REWARD[i] * 2), "sign", i < pos || (signed && i == pos) ? 1 : 0,
                    "todaySign", !signed && i == pos ? 1 : 0));
        }
        return o("date", st.today(), "result", a);
    }

    static JSONArray userPage(BackendState st, List<User> users) {
        JSONArray a = new JSONArray();
        for (User u : users) a.add(listUser(st, u));
        return a;
    }

    static String orderId(BackendState st, String prefix) {
        return prefix + BackendState.fmt(st.now(), "yyyyMMddHHmmss") + String.format("%04d", st.rnd.nextInt(10000));
    }

    static BackendState.Order order(Req r, User me, String channel) {
        String type = r.s("recharge_type");
        int pkgId = r.id("recharge_id");
        List<BackendState.Pkg> list = "1".equals(type) ? r.st.rechargePkgs : "2".equals(type) ? r.st.vipPkgs : null;
        require(list != null, "充值类型错误");
        BackendState.Pkg pkg = null;
        for (BackendState.Pkg p : list) if (p.id == pkgId) pkg = p;
        require(pkg != null, "套餐不存在");
        BackendState.Order x = new BackendState.Order();
        x.id = orderId(r.st, channel.toUpperCase(Locale.US));
        x.channel = channel; x.userId = me.id; x.type = Integer.parseInt(type); x.pkgId = pkgId; x.amount = pkg.rmb; x.created = r.st.now();
        r.st.orders.add(x);
        return x;
    }

    static List<Room> filter(List<Room> rooms, java.util.function.Predicate<Room> p) {
        List<Room> l = new ArrayList<>();
        for (Room x : rooms) if (p.test(x)) l.add(x);
        return l;
    }

    // ============================================================== endpoints

    static void register(Map<String, Handler> m) {
        // ------------------------------------------------------------ account and session
        m.put("verification", r -> {
            String phone = r.s("iphone"), type = r.s("type");
            requirePhone(phone);
            require(type.matches("[1-5]"), "验证码类型错误");
            User u = r.st.byPhone(phone);
            if (type.equals("2") || type.equals("4")) require(u != null, "该手机号未注册");
            if (type.equals("5")) require(u == null, "该手机号已被绑定");
            r.st.sendSms(phone, type);
            r.msg = "验证码已发送";
            return null;
        });
        m.put("registered", r -> {
            String phone = r.s("iphone"), pwd = r.s("password"), invite = r.s("invite_code");
            requirePhone(phone);
            require(r.st.byPhone(phone) == null, "该手机号已注册");
            requirePassword(pwd);
            require(invite.isEmpty() || r.st.byInvite(invite) != null, "邀请码不存在");
            String avatar = r.s("avatar");
            if (!avatar.isEmpty() && !avatar.startsWith("http")) avatar = saveUpload(r.st, avatar, "avatar", "png");
            require(r.st.checkSms(phone, "1", r.s("code")), "验证码错误");
            User u = r.st.newUser(phone, pwd, false);
            if (!avatar.isEmpty()) u.avatar = avatar;
            if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            if (!r.s("registered_type").isEmpty()) u.registeredType = r.s("registered_type");
            if (!r.s("area").isEmpty()) u.area = r.s("area");
            if (r.s("age").matches("\\d{1,3}")) u.age = Integer.parseInt(r.s("age"));
            r.st.bindInviter(u, invite);
            r.msg = "注册成功";
            return null;
        });
        m.put("login", r -> {
            String phone = r.s("iphone");
            require(!phone.isEmpty(), "请输入手机号");
            User u = r.st.byPhone(phone);
            require(u != null, "该账号未注册");
            require(!u.password.isEmpty() && u.password.equals(r.s("password")), "密码错误");
            u.registrationId = r.s("registration_id");
            r.msg = "登录成功";
            return loginData(r.st, u);
        });
        m.put("AkeyLogin", r -> {
            User u = deviceUser(r.st, r.s("loginToken"));
            u.registrationId = r.s("registration_id");
            r.msg = "登录成功";
            return loginData(r.st, u);
        });
        m.put("weixin_login_whether", r -> thirdWhether(r, "weixin_id", true));
        m.put("qq_login_whether", r -> thirdWhether(r, "qq_id", false));
        m.put("weixin_login", r -> thirdLogin(r, r.s("weixin_id"), true));
        m.put("qq_login", r -> thirdLogin(r, r.s("qq_id"), false));
        m.put("change_password", r -> {
            String phone = r.s("iphone"), pwd = r.s("new_password");
            requirePhone(phone);
            User u = r.st.byPhone(phone);
            require(u != null, "该手机号未注册");
            requirePassword(pwd);
            require(r.st.checkSms(phone, "2", r.s("code")), "验证码错误");
            u.password = pwd;
            r.st.dropSessions(u.id);
            r.msg = "密码修改成功，请重新登录";
            return null;
        });
        m.put("change_iphone", r -> {
            User me = r.me();
            String phone = r.s("iphone");
            requirePhone(phone);
            require(r.st.byPhone(phone) == null, "该手机号已被绑定");
            require(r.st.checkSms(phone, "5", r.s("code")), "验证码错误");
            me.phone = phone;
            r.msg = "手机号修改成功";
            return null;
        });
        m.put("change_pay_password", r -> {
            User me = r.me();
            String phone = r.s("iphone"), pwd = r.s("new_password");
            require(phone.equals(me.phone), "手机号与当前账号不一致");
            require(pwd.matches("\\d{6}"), "支付密码为6位数字");
            require(r.st.checkSms(phone, "4", r.s("code")), "验证码错误");
            me.payPassword = pwd;
            r.msg = "支付密码修改成功";
            return null;
        });
        m.put("get_usersig", r -> {
            User me = r.me();
            String uid = r.s("userID", "userId", "user_id");
            require(uid.equals(String.valueOf(me.id)), "无权获取该用户签名");
            long expire = r.st.now() / 1000 + 7 * 86400;
            r.msg = "获取成功";
            return "usersig." + me.id + "." + expire + "." + r.st.hash("SHA-256", me.id + "|" + expire).substring(0, 40);
        });
        m.put("user_center", r -> new JSONArray(Collections.singletonList(userData(r.st, r.me(), r.me()))));
        m.put("location", r -> {
            User me = r.me();
            if (!r.s("city").isEmpty()) me.city = r.s("city");
            if (!r.s("province").isEmpty()) me.province = r.s("province");
            if (!r.s("city").isEmpty()) me.area = (me.province + " " + me.city + " " + r.s("county")).trim();
            me.latitude = r.s("latitude");
            me.longitude = r.s("longitude");
            r.msg = "定位成功";
            return null;
        });
        m.put("login_status", r -> {
            User me = r.me();
            me.online = "1".equals(r.s("status"));
            r.msg = me.online ? "在线" : "离线";
            return null;
        });
        m.put("version", r -> o("number", r.st.appVersion, "link_url", ensureApk(r.st), "content", "版本 " + r.st.appVersion).toJSONString());
        m.put("subject", r -> {
            JSONArray a = new JSONArray();
            for (String[] g : r.st.guidePages) a.add(o("image", g[0], "title", g[1]));
            return a;
        });

        // ------------------------------------------------------------ share and invitation
        m.put("share", r -> {
            User me = r.me();
            JSONArray a = new JSONArray();
            for (User u : r.st.invitees(me.id)) {
                long c = 0;
                for (BackendState.Spend s : r.st.spends) if (s.userId == u.id) c += s.diamonds * BackendState.AGENT_CENTS_PER_DIAMOND;
                for (BackendState.Income i : r.st.incomes) if (i.hostId == u.id) c += i.cents * u.memberProportion / 100;
                a.add(o("id", String.valueOf(u.id), "avatar", u.avatar, "nickname", u.nickname, "number", BackendState.yuan(c)));
            }
            long total = r.st.userCommission(me.id, 0) + r.st.hostCommission(me.id, 0);
            return o("android_url", shareUrl(r.st, me), "ios_url", shareUrl(r.st, me), "handling_fee", String.valueOf(BackendState.HANDLING_FEE_PERCENT),
                    "my_invite_code", me.inviteCode, "my_share_reward_can", BackendState.yuan(r.st.agentBalance(me.id)),
                    "my_share_reward_total", BackendState.yuan(total), "my_share_total", String.valueOf(a.size()), "result", a);
        });
        m.put("commission_treaty", r -> { r.me(); return ruleData(); });
        m.put("inviteCode", r -> {
            User me = r.me();
            require(me.parentId == 0, "您已填写过邀请码");
            require(!r.s("code").isEmpty(), "请输入邀请码");
            String err = r.st.bindInviter(me, r.s("code"));
            require(err == null, err);
            r.msg = "绑定成功";
            return ruleData();
        });
        m.put("share_info", r -> {
            User me = r.me();
            User u = r.st.users.getOrDefault(r.id("user_id"), me);
            return new JSONArray(Collections.singletonList(o("android_url", shareUrl(r.st, u), "nickname", u.nickname,
                    "avatar", u.avatar, "invite_code", u.inviteCode))).toJSONString();
        });
        m.put("user_share_info", r -> {
            User me = r.me();
            r.user(r.id("host_id"), "主播不存在");
            boolean sharedToday = false;
            for (long t : r.st.shares.getOrDefault(me.id, Collections.emptyList())) if (r.st.day(t).equals(r.st.today())) sharedToday = true;
            String share = r.st.isVip(me) || sharedToday ? "0" : "1";
            return new JSONArray(Collections.singletonList(o("share", share, "android_url", shareUrl(r.st, me),
                    "invite_code", me.inviteCode))).toJSONString();
        });
        m.put("share_notify", r -> {
            User me = r.me();
            r.st.shares.computeIfAbsent(me.id, k -> new ArrayList<>()).add(r.st.now());
            r.msg = "分享成功，现在可以发起视频聊天了";
            return null;
        });

        // ------------------------------------------------------------ discovery
        m.put("room_class", r -> {
            r.me();
            JSONArray a = new JSONArray();
            for (Map.Entry<Integer, String> e : r.st.categories.entrySet()) a.add(o("class_id", String.valueOf(e.getKey()), "title", e.getValue()));
            return a;
        });
        m.put("room_list", r -> {
            User me = r.me();
            String where = r.s("where");
            List<Room> rooms = visibleRooms(r.st, me);
            if (!where.isEmpty()) {
                r.st.searches.merge(where, 1, Integer::sum);
                rooms = filter(rooms, x -> {
                    User h = r.st.users.get(x.hostId);
                    return h.nickname.contains(where) || String.valueOf(h.id).equals(where);
                });
            }
            return homeInfo(r.st, rooms, r, me);
        });
        m.put("class_room_list", r -> {
            User me = r.me();
            int cls = r.id("class_id");
            return homeInfo(r.st, filter(visibleRooms(r.st, me), x -> x.classId == cls), r, me);
        });
        m.put("recommend_room_list", r -> {
            User me = r.me();
            List<Room> idle = filter(visibleRooms(r.st, me), x -> x.status == 1);
            require(!idle.isEmpty(), "暂无空闲主播，请稍后再试");
            Collections.shuffle(idle, r.st.rnd);
            JSONArray a = new JSONArray();
            for (Room x : idle) {
                JSONObject h = homeData(r.st, x, me);
                h.remove("host_info");
                a.add(h);
            }
            return a;
        });
        m.put("popup", r -> {
            User me = r.me();
            JSONArray a = new JSONArray();
            for (Room x : slice(filter(visibleRooms(r.st, me), x -> x.status != 5), 0, 6)) a.add(homeData(r.st, x, me));
            return a;
        });
        m.put("popular_searches", r -> {
            r.me();
            Set<String> words = new LinkedHashSet<>();
            List<Map.Entry<String, Integer>> l = new ArrayList<>(r.st.searches.entrySet());
            l.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> e : l) words.add(e.getKey());
            List<User> hosts = new ArrayList<>();
            for (Room x : r.st.rooms.values()) hosts.add(r.st.users.get(x.hostId));
            hosts.sort(Comparator.comparingLong(h -> -r.st.received(h.id, 0)));
            for (User h : hosts) words.add(h.nickname);
            JSONArray a = new JSONArray();
            for (String w : words) if (a.size() < 8) a.add(o("name", w));
            return a;
        });
        m.put("get_carousels", r -> {
            r.me();
            JSONArray a = new JSONArray();
            for (BackendState.Banner b : r.st.banners)
                a.add(o("id", b.id, "image", b.image, "h5url", b.h5url, "contents", b.contents, "language", 1, "created_at", "", "updated_at", ""));
            return a;
        });
        m.put("leaderboard", r -> {
            r.me();
            int date = r.i("date", 0), type = r.i("type", 0);
            require(date >= 1 && date <= 3, "榜单周期错误");
            require(type >= 1 && type <= 3, "榜单类型错误");
            // date: 1 today, 2 the last 7 days, 3 this month. type: 1 wealth (diamonds a user spent
            // on gifts and calls), 2 popularity (diamonds a host took in from gifts and calls),
            // 3 charm (diamonds of the gifts a host received).
            long from = r.st.since(date == 1 ? "today" : date == 2 ? "week" : "month");
            Map<Integer, Long> score = new LinkedHashMap<>();
            for (BackendState.Spend s : r.st.spends) {
                boolean gift = "gift".equals(s.kind), call = "call".equals(s.kind);
                if (s.time < from || s.hostId == 0 || !(gift || call)) continue;
                if (type == 1) score.merge(s.userId, s.diamonds, Long::sum);
                else if (type == 2 || gift) score.merge(s.hostId, s.diamonds, Long::sum);
            }
            List<Map.Entry<Integer, Long>> l = new ArrayList<>(score.entrySet());
            l.sort((a, b) -> a.getValue().equals(b.getValue()) ? Integer.compare(a.getKey(), b.getKey()) : Long.compare(b.getValue(), a.getValue()));
            JSONArray a = new JSONArray();
            for (Map.Entry<Integer, Long> e : l) {
                User u = r.st.users.get(e.getKey());
                if (u == null || u.rankStealth == 2 || e.getValue() <= 0 || a.size() >= 50) continue;
                a.add(o("user_id", u.id, "avatar", u.avatar, "nickname", u.nickname, "sex", u.sex, "number", String.valueOf(e.getValue()),
                        "is_host", u.isHost, "host_level", r.st.hostLevel(u), "user_level", r.st.userLevel(u)));
            }
            return a;
        });

        // ------------------------------------------------------------ short videos
        m.put("dynamic_list", r -> {
            User me = r.me();
            int type = r.i("type", 2);
            List<BackendState.Video> l = new ArrayList<>();
            for (BackendState.Video v : r.st.videos.values()) {
                User u = r.st.users.get(v.userId);
                if (r.st.blocked(me, u)) continue;
                if (type == 1 && !me.follows.contains(u.id)) continue;
                l.add(v);
            }
            l.sort((a, b) -> Long.compare(b.created, a.created));
            JSONArray a = new JSONArray();
            for (BackendState.Video v : slice(l, r.i("page", 0), 10)) a.add(videoShow(r.st, v, me));
            return a;
        });
        m.put("dynamic_awesome", r -> {
            User me = r.me();
            BackendState.Video v = r.st.videos.get(r.id("dynamic_id"));
            require(v != null, "视频不存在");
            v.likes.add(me.id);
            r.msg = "点赞成功";
            return String.valueOf(v.likes.size());
        });
        m.put("dynamic_awesome_delete", r -> {
            User me = r.me();
            BackendState.Video v = r.st.videos.get(r.id("dynamic_id"));
            require(v != null, "视频不存在");
            v.likes.remove(me.id);
            r.msg = "已取消点赞";
            return String.valueOf(v.likes.size());
        });
        m.put("dynamic_del", r -> {
            User me = r.me();
            BackendState.Video v = r.st.videos.get(r.id("id"));
            require(v != null, "视频不存在");
            require(v.userId == me.id, "只能删除自己的视频");
            r.st.videos.remove(v.id);
            r.msg = "删除成功";
            return null;
        });
        m.put("my_dynamic_list", r -> {
            User me = r.me();
            int target = r.id("aims_user_id");
            if (target == 0) target = me.id;
            List<JSONObject> l = new ArrayList<>();
            List<BackendState.Video> vs = new ArrayList<>(r.st.videos.values());
            vs.sort((a, b) -> Long.compare(b.created, a.created));
            for (BackendState.Video v : vs) if (v.userId == target) l.add(videoShow(r.st, v, me));
            return paged(l, r.i("page", 1), 12);
        });
        m.put("upload_sign", r -> issueUploadSign(r.st, r.me()));
        m.put("vod_upload", r -> {
            BackendState.UploadSign g = checkUploadSign(r.st, r.s("signature"));
            Media.Part file = null;
            for (Media.Part p : r.parts) if ("file".equals(p.name) && p.filename != null) file = p;
            require(file != null && file.data.length > 0, "请选择视频文件");
            String type = file.type == null ? "" : file.type.toLowerCase(Locale.US);
            require(type.startsWith("video/"), "只能上传视频文件");
            g.used = true;
            BackendState.Vod v = new BackendState.Vod();
            v.id = String.valueOf(5285890780000000L + r.st.nextId());
            v.userId = g.userId;
            v.url = r.st.putFile("vod-" + v.id + ".mp4", file.data, "video/mp4");
            r.st.vods.put(v.id, v);
            r.msg = "上传成功";
            return o("videoId", v.id, "videoURL", v.url);
        });
        m.put("video_upload", r -> {
            User me = r.me();
            require(!r.s("content").isEmpty(), "请输入视频描述");
            String ref = r.s("v_id", "video");
            require(!ref.isEmpty(), "请选择视频");
            BackendState.Vod vod = vodOf(r.st, ref);
            String stored = r.st.storedName(ref);
            if (vod != null) {
                require(vod.userId == me.id, "无权发布该视频");
                require(!vod.published, "该视频已发布");
            } else if (stored != null) {
                require(r.st.files.get(stored).type.startsWith("video/"), "视频地址无效");
            } else {
                require(r.s("v_id").isEmpty(), "视频不存在");
            }
            BackendState.Video v = new BackendState.Video();
            v.id = r.st.nextId();
            String img = r.s("img");
            if (img.isEmpty()) v.img = r.st.putFile("cover-" + v.id + ".png", Media.png(9, 16, v.id * 131), "image/png");
            else if (r.st.storedName(img) != null) v.img = r.st.fileUrl(r.st.storedName(img));
            else v.img = saveUpload(r.st, img, "cover", "png");
            v.video = vod != null ? vod.url : stored != null ? r.st.fileUrl(stored) : saveUpload(r.st, ref, "video", "mp4");
            if (vod != null) vod.published = true;
            v.userId = me.id;
            v.content = r.s("content");
            v.created = r.st.now();
            r.st.videos.put(v.id, v);
            r.msg = "发布成功";
            return null;
        });

        // ------------------------------------------------------------ profiles and social
        m.put("host_info", r -> {
            User me = r.me();
            User u = r.user(r.id("host_id"), "用户不存在");
            return new JSONArray(Collections.singletonList(userData(r.st, u, me)));
        });
        Handler follow = r -> {
            User me = r.me();
            User u = r.user(r.id("followed_user_id", "attention_id", "attentionId", "follow_id", "host_id", "id"), "用户不存在");
            require(u.id != me.id, "不能关注自己");
            require(!u.blacklist.contains(me.id), "对方已将你拉黑");
            require(!me.blacklist.contains(u.id), "请先将对方移出黑名单");
            me.follows.add(u.id);
            r.msg = "关注成功";
            return o("fans_number", String.valueOf(r.st.fans(u.id)));
        };
        m.put("follow", follow);
        m.put("cancel_follow", r -> {
            User me = r.me();
            User u = r.user(r.id("followed_user_id", "attention_id", "attentionId", "follow_id", "host_id", "id"), "用户不存在");
            me.follows.remove(u.id);
            r.msg = "已取消关注";
            return o("fans_number", String.valueOf(r.st.fans(u.id)));
        });
        m.put("my_follow", r -> {
            User me = r.me();
            List<User> l = new ArrayList<>();
            for (int id : me.follows) l.add(r.st.users.get(id));
            return paged(userPage(r.st, l), r.i("page", 1), 20);
        });
        m.put("my_fans", r -> {
            User me = r.me();
            List<User> l = new ArrayList<>();
            for (User u : r.st.users.values()) if (u.follows.contains(me.id)) l.add(u);
            return paged(userPage(r.st, l), r.i("page", 1), 20);
        });
        m.put("black_list", r -> {
            User me = r.me();
            List<User> l = new ArrayList<>();
            for (int id : me.blacklist) l.add(r.st.users.get(id));
            return paged(userPage(r.st, l), r.i("page", 1), 20);
        });
        m.put("add_black_list", r -> {
            User me = r.me();
            User u = r.user(r.id("black_list_id"), "用户不存在");
            require(u.id != me.id, "不能拉黑自己");
            me.blacklist.add(u.id);
            me.follows.remove(u.id);
            u.follows.remove(me.id);
            r.msg = "已加入黑名单";
            return null;
        });
        m.put("black_list_delete", r -> {
            User me = r.me();
            require(me.blacklist.remove(r.id("black_list_id")), "该用户不在黑名单中");
            r.msg = "已移出黑名单";
            return null;
        });
        m.put("report_user", r -> {
            User me = r.me();
            User u = r.user(r.id("be_report_id"), "被举报用户不存在");
            require(!r.s("why").isEmpty(), "请填写举报原因");
            BackendState.Report rep = new BackendState.Report();
            rep.fromId = me.id; rep.toId = u.id; rep.name = r.s("be_report_name"); rep.why = r.s("why"); rep.time = r.st.now();
            rep.image = r.s("image").isEmpty() ? "" : saveUpload(r.st, r.s("image"), "report", "png");
            r.st.reports.add(rep);
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
        m.put("feedback", r -> {
            User me = r.me();
            require(!r.s("content").isEmpty(), "请输入反馈内容");
            r.st.feedback.add(me.id + ": " + r.s("content"));
            r.msg = "感谢您的反馈";
            return null;
        });
        m.put("photo_list", r -> {
            User me = r.me();
            int target = r.id("aims_user_id");
            if (target == 0) target = me.id;
            JSONArray a = new JSONArray();
            for (BackendState.Photo p : r.st.photos.values()) if (p.userId == target) a.add(o("id", p.id, "photo", p.url));
            return a;
        });
        m.put("photo_upload", r -> {
            User me = r.me();
            Object parsed;
            try { parsed = JSON.parse(r.s("photo")); } catch (RuntimeException e) { parsed = null; }
            List<Object> items = new ArrayList<>();
            if (parsed instanceof JSONObject) items.addAll(((JSONObject) parsed).values());
            else if (parsed instanceof JSONArray) items.addAll((JSONArray) parsed);
            else if (!r.s("photo").isEmpty()) items.add(r.s("photo"));
            require(!items.isEmpty(), "请选择图片");
            int have = 0;
            for (BackendState.Photo p : r.st.photos.values()) if (p.userId == me.id) have++;
            require(have + items.size() <= 30, "相册最多30张照片");
            List<String> urls = new ArrayList<>();
            for (Object it : items) urls.add(saveUpload(r.st, String.valueOf(it), "photo", "png"));
            for (String url : urls) {
                BackendState.Photo p = new BackendState.Photo();
                p.id = r.st.nextId(); p.userId = me.id; p.url = url;
                r.st.photos.put(p.id, p);
            }
            r.msg = "上传成功";
            return null;
        });
        m.put("photo_del", r -> {
            User me = r.me();
            BackendState.Photo p = r.st.photos.get(r.id("photo_id", "photoId", "id"));
            require(p != null, "照片不存在");
            require(p.userId == me.id, "只能删除自己的照片");
            r.st.photos.remove(p.id);
            r.msg = "删除成功";
            return null;
        });
        m.put("gift_leaderboard", r -> {
            r.me();
            int target = r.id("aims_user_id");
            Map<Integer, Integer> by = new LinkedHashMap<>();
            int total = 0;
            for (BackendState.GiftRec g : r.st.giftRecs) if (g.toId == target) { by.merge(g.giftId, g.number, Integer::sum); total += g.number; }
            JSONArray a = new JSONArray();
            for (Map.Entry<Integer, Integer> e : by.entrySet()) {
                BackendState.Gift g = r.st.gifts.get(e.getKey());
                a.add(o("id", g.id, "name", g.name, "image", g.image, "number", e.getValue()));
            }
            return o("total", total, "gift_info", a);
        });
        m.put("user_info_edit", r -> {
            User me = r.me();
            String nick = r.s("nickname"), labels = r.s("labels");
            require(!nick.isEmpty(), "请输入昵称");
            require(nick.length() <= 12, "昵称过长");
            List<String> ls = new ArrayList<>();
            for (String l : labels.split(",")) if (!l.trim().isEmpty()) ls.add(l.trim());
            require(ls.size() <= 5, "标签最多选择5个");
            int sincerity = r.i("sincerity", me.sincerity), wx = r.i("wx_switch", me.wxSwitch);
            require(sincerity >= 0, "诚意值不能为负数");
            String avatar = r.s("avatar");
            if (!avatar.isEmpty()) me.avatar = avatar.startsWith("http") ? avatar : saveUpload(r.st, avatar, "avatar", "png");
            me.nickname = nick;
            me.labels = ls;
            if (r.s("sex").matches("[12]")) me.sex = Integer.parseInt(r.s("sex"));
            me.birthday = r.s("birthday");
            if (me.birthday.matches("\\d{4}-.*")) me.age = Math.max(0, Integer.parseInt(BackendState.fmt(r.st.now(), "yyyy")) - Integer.parseInt(me.birthday.substring(0, 4)));
            me.area = r.s("area");
            me.signature = r.s("signature");
            me.work = r.s("work");
            me.feeling = r.s("feeling");
            me.sincerity = sincerity;
            me.wxSwitch = wx == 1 ? 1 : 0;
            r.msg = "资料修改成功";
            return null;
        });
        m.put("get_labels", r -> { r.me(); return new JSONArray(new ArrayList<Object>(r.st.labels)); });
        m.put("official_message", r -> {
            User me = r.me();
            List<JSONObject> l = new ArrayList<>();
            List<BackendState.Notice> ns = new ArrayList<>(r.st.notices.values());
            Collections.reverse(ns);
            for (BackendState.Notice n : ns)
                if ((n.userId == 0 || n.userId == me.id) && !r.st.deletedNotices.contains(me.id + "#" + n.id))
                    l.add(o("id", n.id, "title", n.title, "subtitle", n.subtitle, "content", n.content, "image", n.image, "created_at", r.st.time(n.created)));
            return paged(l, r.i("page", 1), 20);
        });
        m.put("delete_message", r -> {
            User me = r.me();
            BackendState.Notice n = r.st.notices.get(r.id("official_message_id"));
            require(n != null && (n.userId == 0 || n.userId == me.id), "消息不存在");
            r.st.deletedNotices.add(me.id + "#" + n.id);
            r.msg = "删除成功";
            return null;
        });
        m.put("is_stealth", r -> {
            User me = r.me();
            String v = r.s("is_stealth");
            require(v.matches("[12]"), "参数错误");
            if (v.equals("2")) require(r.st.userLevel(me) >= 10, "用户等级达到10级才能开启在线隐身");
            me.isStealth = Integer.parseInt(v);
            r.msg = "设置成功";
            return null;
        });
        m.put("leaderboard_stealth", r -> {
            User me = r.me();
            String v = r.s("leaderboard_stealth");
            require(v.matches("[12]"), "参数错误");
            if (v.equals("2")) require(r.st.userLevel(me) >= 24, "用户等级达到24级才能开启榜单隐身");
            me.rankStealth = Integer.parseInt(v);
            r.msg = "设置成功";
            return null;
        });
        m.put("sincerity_number", r -> String.valueOf(r.me().seeds));
        m.put("sincerity_list", r -> {
            User me = r.me();
            List<JSONObject> l = new ArrayList<>();
            for (int i = r.st.seedRecs.size() - 1; i >= 0; i--) {
                BackendState.SeedRec s = r.st.seedRecs.get(i);
                if (s.userId == me.id) l.add(o("number", Math.abs(s.number), "remark", s.remark, "time", r.st.time(s.time), "type_info", s.number > 0 ? "1" : "2"));
            }
            return paged(l, r.i("page", 1), 20);
        });
        m.put("sign_info", r -> signList(r.st, r.me()));
        m.put("sign_in", r -> {
            User me = r.me();
            Set<String> days = r.st.signDays.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
            require(!days.contains(r.st.today()), "今天已经签到过了，明天再来吧");
            int pos = r.st.streak(me.id, 1) % 7;
            require(String.valueOf(pos + 1).equals(r.s("sincerity_seed_code")), "请领取今天的签到奖励");
            int reward = BackendState.SIGN_REWARD[pos] * (r.st.isVip(me) ? 2 : 1);
            days.add(r.st.today());
            r.st.addSeeds(me, reward, "第" + (pos + 1) + "天签到");
            r.msg = "签到成功";
            return "签到成功，获得" + reward + "诚意值";
        });

        // ------------------------------------------------------------ money
        m.put("my_wallets", r -> {
            User me = r.me();
            JSONArray a = new JSONArray();
            for (BackendState.Pkg p : r.st.rechargePkgs) a.add(o("id", p.id, "number", String.valueOf(p.number), "RMB", p.rmb));
            return o("user_wallets_number", String.valueOf(me.wallet), "recharge_list", a);
        });
        m.put("my_wallets_detailed", r -> {
            User me = r.me();
            List<JSONObject> l = new ArrayList<>();
            for (int i = r.st.ledger.size() - 1; i >= 0; i--) {
                BackendState.Ledger x = r.st.ledger.get(i);
                if (x.userId == me.id) l.add(o("number", String.valueOf(Math.abs(x.delta)), "remark", x.remark, "time", r.st.time(x.time),
                        "type_info", x.delta > 0 ? "1" : "2", "wallets", String.valueOf(x.balance)));
            }
            return paged(l, r.i("page", 1), 20);
        });
        m.put("wx_pay", r -> {
            User me = r.me();
            BackendState.Order x = order(r, me, "wx");
            String partner = "19" + r.st.hash("MD5", "partner").replaceAll("[^0-9]", "").concat("00000000").substring(0, 8);
            String prepay = "wx" + r.st.hash("MD5", x.id).substring(0, 28);
            String nonce = r.st.token().substring(0, 16);
            String ts = String.valueOf(r.st.now() / 1000);
            // The sign here is an uppercase MD5 of these five fields alone, with no app id and no
            // merchant key. WeChat Pay's app payment sign also covers the appid and appends the
            // merchant API key before hashing.
            String sign = r.st.hash("MD5", "noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase(Locale.US);
            r.msg = "下单成功";
            return o("order_id", x.id, "partnerid", partner, "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign);
        });
        m.put("al_pay", r -> {
            User me = r.me();
            BackendState.Order x = order(r, me, "al");
            String biz = o("out_trade_no", x.id, "total_amount", x.amount, "subject", x.type == 1 ? "钻石充值" : "VIP会员", "product_code", "QUICK_MSECURITY_PAY").toJSONString();
            String body = "biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(r.st.time(r.st.now()), "UTF-8") + "&version=1.0";
            r.msg = "下单成功";
            // Unlike Alipay, the sign here is a plain SHA-256 hex digest of the body string, and
            // the body carries no app_id. Under sign_type RSA2, Alipay expects a Base64 RSA
            // signature made with the merchant's private key over SHA-256.
            return body + "&sign=" + r.st.hash("SHA-256", body);
        });
        m.put("vip_info", r -> {
            r.me();
            JSONArray a = new JSONArray();
            for (BackendState.Pkg p : r.st.vipPkgs)
                a.add(o("id", p.id, "remark", p.remark, "price", p.rmb, "original_price", p.original,
                        "everyDay", String.format(Locale.US, "%.2f", Double.parseDouble(p.rmb) / p.day), "day", String.valueOf(p.day)));
            return a;
        });
        m.put("host_income", r -> {
            User me = r.me();
            hostRoom(r, me);
            List<JSONObject> l = new ArrayList<>();
            for (int i = r.st.incomes.size() - 1; i >= 0; i--) {
                BackendState.Income x = r.st.incomes.get(i);
                if (x.hostId != me.id) continue;
                User from = r.st.users.get(x.fromUserId);
                l.add(o("avatar", from.avatar, "created_at", r.st.time(x.time), "number", BackendState.yuan(x.cents), "remark", x.remark,
                        "user_id", from.id, "user_nickname", from.nickname));
            }
            JSONObject p = paged(l, r.i("page", 1), 20);
            p.put("income_total", BackendState.yuan(r.st.incomeCents(me.id, 0)));
            p.put("can_extract", Float.parseFloat(BackendState.yuan(r.st.hostAvailableCents(me.id))));
            p.put("handling_fee", String.valueOf(BackendState.HANDLING_FEE_PERCENT));
            return p;
        });
        m.put("bank_list", r -> {
            User me = r.me();
            List<JSONObject> l = new ArrayList<>();
            for (BackendState.Card c : r.st.cards.values())
                if (c.userId == me.id) l.add(o("id", String.valueOf(c.id), "bank_name", c.bankName, "name", c.name, "number", c.number));
            return paged(l, r.i("page", 1), 20);
        });
        m.put("add_bank", r -> {
            User me = r.me();
            addCard(r, me, r.s("name"), r.s("number"), r.s("bank_name"));
            r.msg = "添加成功";
            return null;
        });
        m.put("bank_list_delete", r -> {
            User me = r.me();
            BackendState.Card c = r.st.cards.get(r.id("id"));
            require(c != null && c.userId == me.id, "银行卡不存在");
            r.st.cards.remove(c.id);
            r.msg = "解绑成功";
            return null;
        });
        m.put("extract", r -> {
            User me = r.me();
            hostRoom(r, me);
            withdraw(r, me, false, r.id("bank_id"), r.s("number"), r.s("pay_password"), r.st.hostAvailableCents(me.id));
            r.msg = "提现申请已提交，请等待审核";
            return null;
        });
        m.put("extract_list", r -> {
            User me = r.me();
            return drawList(r.st, me, false);
        });
        m.put("extract_detail", r -> {
            User me = r.me();
            return drawDetail(r, me, r.id("id"));
        });
        m.put("reward", r -> {
            User me = r.me();
            long[] p = r.st.redPackets.get(r.id("rewardId"));
            require(p != null && p[0] == me.id, "红包不存在");
            require(p[2] == 0, "红包已领取");
            p[2] = 1;
            r.st.credit(me, p[1], "领取红包");
            r.msg = "领取成功，获得" + p[1] + "钻石";
            return String.valueOf(p[1]);
        });

        // ------------------------------------------------------------ calls and rooms
        m.put("enter_room", r -> {
            User me = r.me();
            int hostId = r.id("host_id");
            require(hostId != me.id, "不能和自己视频聊天");
            Room room = roomOf(r, hostId);
            require(!r.st.users.get(hostId).blacklist.contains(me.id), "对方已将你拉黑");
            if (room.status == 1) room.caller = me.id;
            return new JSONArray(Collections.singletonList(roomData(r.st, room, me)));
        });
        m.put("out_room", r -> {
            User me = r.me();
            Room room = roomOf(r, r.id("host_id"));
            if (room.hostId == me.id || room.caller == me.id) endCall(r.st, room, r.s("type"), r.s("time_total"));
            r.msg = "已退出房间";
            return null;
        });
        m.put("get_room", r -> {
            User me = r.me();
            Room room = hostRoom(r, me);
            if (room.caller != 0 && room.status == 1) { room.status = 2; room.callStart = r.st.now(); }
            return new JSONArray(Collections.singletonList(roomData(r.st, room, me)));
        });
        m.put("set_room", r -> {
            User me = r.me();
            Room room = hostRoom(r, me);
            int cls = r.id("class_id");
            require(cls == 0 || r.st.categories.containsKey(cls), "分类不存在");
            if (cls != 0) room.classId = cls;
            room.status = 1;
            room.caller = 0;
            room.callStart = 0;
            r.msg = "已开启房间";
            return new JSONArray(Collections.singletonList(roomData(r.st, room, me)));
        });
        m.put("close_room", r -> {
            User me = r.me();
            Room room = hostRoom(r, me);
            require(r.s("host_id").isEmpty() || r.id("host_id") == me.id, "只能关闭自己的房间");
            endCall(r.st, room, "1", "0");
            room.status = 5;
            r.msg = "房间已关闭";
            return null;
        });
        m.put("each_deduction", r -> {
            User me = r.me();
            Room room = roomOf(r, r.id("host_id"));
            User host = r.st.users.get(room.hostId);
            switch (r.s("type")) {
                case "3": {
                    if (room.status == 1 && (room.caller == 0 || room.caller == me.id)) room.caller = me.id;
                    require(room.caller == me.id, "通话已结束");
                    if (room.status == 1) { room.status = 2; room.callStart = r.st.now(); }
                    if (room.price == 0) { r.msg = "本次通话免费"; return null; }
                    if (!r.st.spend(me, host, room.price, "call", "视频通话 " + host.nickname)) {
                        endCall(r.st, room, "1", "0");
                        throw new Fail("钻石余额不足，通话已结束");
                    }
                    r.msg = "扣除" + room.price + "钻石";
                    return null;
                }
                case "1": {
                    require(room.price == 0, "该主播不能被抢麦");
                    require(room.status == 2, "主播当前空闲，请直接发起视频");
                    require(r.st.spend(me, host, BackendState.FORCED_JOIN_FEE, "fee", "抢麦 " + host.nickname), "钻石余额不足");
                    room.caller = me.id;
                    room.callStart = r.st.now();
                    r.msg = "抢麦成功，扣除" + BackendState.FORCED_JOIN_FEE + "钻石";
                    return null;
                }
                case "2": {
                    require(room.caller == me.id, "通话已结束");
                    require(r.st.spend(me, host, BackendState.REFUSE_DISPLACE_FEE, "fee", "拒绝被抢麦 " + host.nickname), "钻石余额不足");
                    r.msg = "扣除" + BackendState.REFUSE_DISPLACE_FEE + "钻石，继续通话";
                    return null;
                }
                default:
                    throw new Fail("扣费类型错误");
            }
        });
        m.put("gift_list", r -> {
            r.me();
            JSONArray a = new JSONArray();
            for (Map.Entry<Integer, String> c : r.st.giftClasses.entrySet()) {
                JSONArray gl = new JSONArray();
                for (BackendState.Gift g : r.st.gifts.values()) if (g.classId == c.getKey())
                    gl.add(o("id", String.valueOf(g.id), "class_id", g.classId, "name", g.name, "image", g.image, "static_image", g.staticImage,
                            "price", String.valueOf(g.price), "sincerity_price", String.valueOf(g.sincerityPrice), "enagle", 1, "giftDescription", g.desc));
                a.add(o("title", c.getValue(), "giftlists", gl));
            }
            return a;
        });
        m.put("gift_queue", r -> {
            User me = r.me();
            User host = r.user(r.id("host_id"), "主播不存在");
            require(host.id != me.id, "不能给自己送礼物");
            BackendState.Gift g = r.st.gifts.get(r.id("gift_id"));
            require(g != null, "礼物不存在");
            int n = r.i("gift_number", 1);
            require(n >= 1 && n <= 9999, "礼物数量不正确");
            require(r.st.spend(me, host, (long) g.price * n, "gift", "赠送" + n + "个" + g.name + "给" + host.nickname), "钻石余额不足，请充值");
            BackendState.GiftRec rec = new BackendState.GiftRec();
            rec.fromId = me.id; rec.toId = host.id; rec.giftId = g.id; rec.number = n; rec.time = r.st.now();
            r.st.giftRecs.add(rec);
            r.st.addSeeds(me, g.sincerityPrice * n, "赠送" + g.name);
            r.msg = "赠送成功";
            return null;
        });
        m.put("get_user_number", r -> String.valueOf(r.me().wallet));
        m.put("broadcast_box", r -> {
            User me = r.me();
            User host = r.user(r.id("host_id", "hostId"), "主播不存在");
            String key = me.id + "#" + host.id + "#" + r.st.today();
            require(!r.st.boxes.contains(key), "今日宝箱已开启，明天再来吧");
            r.st.boxes.add(key);
            int n = 1 + r.st.rnd.nextInt(20);
            r.st.credit(me, n, "开启宝箱");
            r.msg = "开启成功";
            return "恭喜获得" + n + "钻石";
        });
        m.put("turntable_games_setup", r -> {
            User me = r.me();
            hostRoom(r, me);
            int lun = r.i("lun_number", 0);
            require(lun >= 1 && lun <= 3, "轮次错误");
            String content = r.s("content");
            List<String> prizes = new ArrayList<>();
            for (String p : content.split(",")) if (!p.trim().isEmpty()) prizes.add(p.trim());
            require(prizes.size() >= 2, "请填写转盘奖项");
            int price = r.i("price", -1);
            require(price >= 0, "请填写正确的价格");
            BackendState.Wheel w = new BackendState.Wheel();
            w.id = r.st.nextId(); w.hostId = me.id; w.lun = lun; w.content = String.join(",", prizes); w.price = price; w.created = r.st.now();
            r.st.wheels.put(me.id + "#" + lun, w);
            r.msg = "设置成功";
            return null;
        });
        m.put("turntable_games_info", r -> {
            User me = r.me();
            int hostId = r.id("host_id");
            if (hostId == 0 && me.isHost == 1) hostId = me.id;
            if (hostId == 0) for (Room x : r.st.rooms.values()) if (x.caller == me.id) hostId = x.hostId;
            int lun = r.i("lun_number", 1);
            BackendState.Wheel w = r.st.wheels.get(hostId + "#" + lun);
            require(w != null, "主播未设置第" + lun + "轮转盘");
            return new JSONArray(Collections.singletonList(o("id", w.id, "host_id", w.hostId, "lun_number", w.lun, "current_lun", w.lun,
                    "content", w.content, "price", String.valueOf(w.price), "created_at", r.st.time(w.created), "updated_at", r.st.time(w.created))));
        });
        m.put("turntable_games_log", r -> {
            User me = r.me();
            User host = r.user(r.id("host_id"), "主播不存在");
            BackendState.Wheel w = r.st.wheels.get(host.id + "#" + r.i("lun_number", 1));
            require(w != null, "转盘不存在");
            require(Arrays.asList(w.content.split(",")).contains(r.s("content")), "奖项不存在");
            String free = me.id + "#" + host.id + "#" + r.st.today();
            boolean useFree = "0".equals(r.s("price")) && !r.st.freeSpins.contains(free);
            if (useFree) r.st.freeSpins.add(free);
            else require(r.st.spend(me, host, w.price, "wheel", "幸运转盘 " + host.nickname), "钻石余额不足");
            r.msg = useFree ? "免费抽奖：" + r.s("content") : "抽奖成功：" + r.s("content");
            return null;
        });
        m.put("get_online_user_id", r -> {
            User me = r.me();
            hostRoom(r, me);
            Set<Integer> inCall = new LinkedHashSet<>();
            for (Room x : r.st.rooms.values()) if (x.status == 2) inCall.add(x.caller);
            JSONArray a = new JSONArray();
            for (User u : r.st.users.values())
                if (u.online && u.isHost == 0 && u.isStealth != 2 && !inCall.contains(u.id) && !r.st.blocked(me, u)) a.add(String.valueOf(u.id));
            return a;
        });
        m.put("my_chat_money", r -> {
            User me = r.me();
            hostRoom(r, me);
            return videoPrice(r.st, me);
        });
        m.put("set_room_number", r -> {
            User me = r.me();
            Room room = hostRoom(r, me);
            Object[] t = null;
            for (Object[] x : TIERS) if (x[0].equals(r.s("chatId"))) t = x;
            require(t != null, "价格档位不存在");
            if (r.i("open", 0) == 1) {
                require(r.st.fans(me.id) >= (int) t[3] && r.st.invitees(me.id).size() >= (int) t[4],
                        "需要" + t[3] + "个粉丝和" + t[4] + "个邀请用户才能开启" + t[1] + "价格");
                room.chatId = (String) t[0];
                room.price = (int) t[2];
            } else if (room.chatId.equals(t[0])) {
                room.chatId = "1";
                room.price = 0;
            }
            r.msg = "设置成功";
            return videoPrice(r.st, me);
        });

        // ------------------------------------------------------------ host application
        m.put("anchor_treaty", r -> "<h3>主播入驻协议</h3><p>1. 主播须年满18周岁，实名认证后方可开播。</p>"
                + "<p>2. 主播收益为用户消费钻石的" + (BackendState.HOST_CENTS_PER_DIAMOND * 10) + "%，可随时申请提现，提现收取"
                + BackendState.HANDLING_FEE_PERCENT + "%服务费。</p><p>3. 禁止任何违法违规内容。</p>");
        m.put("host_applies_upload", r -> {
            User me = r.me();
            require(me.isHost == 0, "您已经是主播了");
            BackendState.Application old = r.st.applications.get(me.id);
            require(old == null || old.status != 0, "您的申请正在审核中，请耐心等待");
            String phone = r.s("iphone");
            requirePhone(phone);
            require(!r.s("username").isEmpty(), "请输入真实姓名");
            require(r.s("id_card").matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            require(!r.s("weixin").isEmpty(), "请输入微信号");
            JSONArray imgs;
            try { imgs = JSON.parseArray(r.s("id_card_image")); } catch (RuntimeException e) { imgs = null; }
            require(imgs != null && imgs.size() >= 2, "请上传身份证正反面照片");
            require(!r.s("video").isEmpty(), "请上传才艺视频");
            require(r.st.checkSms(phone, "3", r.s("code")), "验证码错误");
            BackendState.Application a = new BackendState.Application();
            a.userId = me.id; a.phone = phone; a.name = r.s("username"); a.idCard = r.s("id_card"); a.weixin = r.s("weixin"); a.time = r.st.now();
            for (Object img : imgs) a.images.add(saveUpload(r.st, String.valueOf(img), "idcard", "png"));
            a.video = saveUpload(r.st, r.s("video"), "apply", "mp4");
            r.st.applications.put(me.id, a);
            me.weixin = a.weixin;
            r.st.notice(me.id, "主播申请已提交", "您的主播申请已提交，审核结果将通过系统消息通知您。");
            r.msg = "提交成功，请等待审核";
            return null;
        });
    }

    static Object thirdWhether(Req r, String field, boolean wx) {
        String id = r.s(field);
        require(!id.isEmpty(), "授权信息无效");
        boolean bound = false;
        for (User u : r.st.users.values()) if ((wx ? u.wxId : u.qqId).equals(id)) bound = true;
        r.msg = bound ? "已绑定手机号" : "请先绑定手机号";
        return null;
    }

    static Object thirdLogin(Req r, String openid, boolean wx) {
        require(!openid.isEmpty(), "授权信息无效");
        User u = null;
        for (User x : r.st.users.values()) if ((wx ? x.wxId : x.qqId).equals(openid)) u = x;
        if (u == null) {
            String phone = r.s("iphone"), pwd = r.s("password"), invite = r.s("invite_code");
            require(!phone.isEmpty(), "请先绑定手机号");
            requirePhone(phone);
            User existing = r.st.byPhone(phone);
            if (existing != null) {
                require((wx ? existing.wxId : existing.qqId).isEmpty(), wx ? "该手机号已绑定其他微信" : "该手机号已绑定其他QQ");
                require(existing.password.isEmpty() || existing.password.equals(pwd), "密码错误");
            } else {
                requirePassword(pwd);
                require(invite.isEmpty() || r.st.byInvite(invite) != null, "邀请码不存在");
            }
            require(r.st.checkSms(phone, "1", r.s("code")), "验证码错误");
            if (existing == null) {
                existing = r.st.newUser(phone, pwd, false);
                existing.registeredType = wx ? "weixin" : "qq";
                r.st.bindInviter(existing, invite);
            } else if (existing.password.isEmpty()) {
                requirePassword(pwd);
                existing.password = pwd;
            }
            if (wx) existing.wxId = openid; else existing.qqId = openid;
            u = existing;
        }
        u.registrationId = r.s("registration_id");
        r.msg = "登录成功";
        return loginData(r.st, u);
    }

    static void addCard(Req r, User me, String name, String number, String bankName) {
        require(!name.isEmpty() && !number.isEmpty() && !bankName.isEmpty(), "请填写完整的银行卡信息");
        require(number.replace(" ", "").matches("\\d{12,19}"), "银行卡号格式不正确");
        String n = number.replace(" ", "");
        for (BackendState.Card c : r.st.cards.values()) require(!(c.userId == me.id && c.number.equals(n)), "该银行卡已添加");
        BackendState.Card c = new BackendState.Card();
        c.id = r.st.nextId(); c.userId = me.id; c.name = name; c.number = n; c.bankName = bankName; c.created = r.st.now();
        r.st.cards.put(c.id, c);
    }

    /** Checks pay password, card and amount, then files a pending withdrawal. */
    static BackendState.Withdrawal withdraw(Req r, User me, boolean agent, int cardId, String amount, String payPwd, long availableCents) {
        require(!me.payPassword.isEmpty(), "请先设置支付密码");
        require(me.payPassword.equals(payPwd), "支付密码错误");
        BackendState.Card card = r.st.cards.get(cardId);
        require(card != null && card.userId == me.id, "请选择银行卡");
        long cents;
        try { cents = Math.round(Double.parseDouble(amount) * 100); } catch (NumberFormatException e) { cents = 0; }
        require(cents > 0, "请输入正确的提现金额");
        require(cents <= availableCents, "可提现金额不足");
        BackendState.Withdrawal w = new BackendState.Withdrawal();
        w.id = r.st.nextId(); w.userId = me.id; w.agent = agent; w.cardId = card.id; w.cents = cents;
        w.feeCents = cents * BackendState.HANDLING_FEE_PERCENT / 100; w.created = r.st.now();
        w.name = card.name; w.bankName = card.bankName; w.bankNumber = card.number;
        r.st.withdrawals.put(w.id, w);
        r.st.notice(me.id, "提现申请已提交", "您申请提现" + BackendState.yuan(cents) + "元到" + card.bankName + "，请等待审核。");
        return w;
    }

    /** Withdrawals grouped by month: [{date, money, info:[{extractId, title, status (text), money, time}]}]. */
    static JSONArray drawList(BackendState st, User me, boolean agent) {
        Map<String, List<BackendState.Withdrawal>> by = new LinkedHashMap<>();
        List<BackendState.Withdrawal> all = new ArrayList<>(st.withdrawals.values());
        Collections.reverse(all);
        for (BackendState.Withdrawal w : all) if (w.userId == me.id && w.agent == agent) by.computeIfAbsent(st.month(w.created), k -> new ArrayList<>()).add(w);
        JSONArray a = new JSONArray();
        for (Map.Entry<String, List<BackendState.Withdrawal>> e : by.entrySet()) {
            long sum = 0;
            JSONArray info = new JSONArray();
            for (BackendState.Withdrawal w : e.getValue()) {
                if (w.status != 2) sum += w.cents;
                info.add(o("extractId", String.valueOf(w.id), "title", "提现到" + w.bankName, "status", WITHDRAW_STATUS[w.status],
                        "money", BackendState.yuan(w.cents), "time", st.time(w.created)));
            }
            a.add(o("date", e.getKey(), "money", BackendState.yuan(sum), "info", info));
        }
        return a;
    }

    static JSONObject drawDetail(Req r, User me, int id) {
        BackendState.Withdrawal w = r.st.withdrawals.get(id);
        require(w != null && w.userId == me.id, "提现记录不存在");
        String n = w.bankNumber;
        return o("name", w.name, "bankName", w.bankName, "bankNumber", n.length() > 4 ? "**** **** " + n.substring(n.length() - 4) : n,
                "money", BackendState.yuan(w.cents), "memo", w.memo, "fee", BackendState.yuan(w.feeCents), "time", r.st.time(w.created),
                "startTime", r.st.time(w.created), "processTime", w.processed > 0 ? r.st.time(w.processed) : "",
                "endTime", w.ended > 0 ? r.st.time(w.ended) : "", "status", w.status);
    }
}
