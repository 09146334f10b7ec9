/*
 * Stand-in for the app's agency backend (no server of it may be called): the handlers of every
 * endpoint the agency module posts to (JSON body in, {"code":200,"msg","data"} out; 401 for an
 * unknown token), computed from the state it shares with the live part.
 */
package com.selvelio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selvelio.backend.BackendServer.Handler;
import com.selvelio.backend.BackendServer.Req;
import com.selvelio.backend.BackendState.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.selvelio.backend.BackendServer.o;
import static com.selvelio.backend.BackendServer.require;

final class AgencyApi {
    private AgencyApi() {}

    static String cycleStart(String cycle) {
        return "today".equals(cycle) ? "today" : "year".equals(cycle) ? "year" : "month";
    }

    /** One money row of a counterparty: when, who, value (cents), income (cents), what. */
    static final class Row {
        final long time, value, income; final User who; final String title;
        Row(long time, User who, long value, long income, String title) { this.time = time; this.who = who; this.value = value; this.income = income; this.title = title; }
    }

    /** IncomeBean list: rows grouped by date pattern, each with per-person IncomeInfo. */
    static JSONArray incomeGroups(BackendState st, List<Row> rows, String pattern, int defaultProportion) {
        Map<String, List<Row>> by = new LinkedHashMap<>();
        rows.sort((a, b) -> Long.compare(b.time, a.time));
        for (Row r : rows) by.computeIfAbsent(BackendState.fmt(r.time, pattern), k -> new ArrayList<>()).add(r);
        JSONArray a = new JSONArray();
        for (Map.Entry<String, List<Row>> e : by.entrySet()) {
            long money = 0, income = 0;
            Map<Integer, JSONObject> people = new LinkedHashMap<>();
            Map<Integer, long[]> sums = new LinkedHashMap<>();
            for (Row r : e.getValue()) {
                money += r.value;
                income += r.income;
                long[] s = sums.computeIfAbsent(r.who.id, k -> new long[2]);
                s[0] += r.value;
                s[1]++;
                people.computeIfAbsent(r.who.id, k -> o("avatar", r.who.avatar, "nickname", r.who.nickname, "time", st.time(r.time),
                        "title", r.title, "showId", String.valueOf(r.who.id), "userId", r.who.id));
            }
            JSONArray info = new JSONArray();
            for (Map.Entry<Integer, JSONObject> p : people.entrySet()) {
                long[] s = sums.get(p.getKey());
                JSONObject j = p.getValue();
                j.put("money", BackendState.yuan(s[0]));
                j.put("num", (int) s[1]);
                info.add(j);
            }
            a.add(o("date", e.getKey(), "income", BackendState.yuan(income), "info", info, "money", BackendState.yuan(money),
                    "num", people.size(), "proportion", money > 0 ? (int) Math.round(income * 100.0 / money) : defaultProportion));
        }
        return a;
    }

    /** Spending of the agent's invitees since from, as rows (value, 10 % commission). */
    static List<Row> teamRows(BackendState st, User agent, long from) {
        List<Row> l = new ArrayList<>();
        for (BackendState.Spend s : st.spends) {
            User u = st.users.get(s.userId);
            if (u != null && u.parentId == agent.id && s.time >= from)
                l.add(new Row(s.time, u, s.diamonds * 10, s.diamonds * BackendState.AGENT_CENTS_PER_DIAMOND, "消费"));
        }
        return l;
    }

    static JSONObject bankBean(BackendState st, BackendState.Card c) {
        if (c == null) return o("bankId", 0, "bankName", "", "createdAt", "", "name", "", "number", "", "status", 0, "userId", 0);
        return o("bankId", c.id, "bankName", c.bankName, "createdAt", st.time(c.created), "name", c.name, "number", c.number, "status", 1, "userId", c.userId);
    }

    static JSONObject userBean(Req r, User u) {
        BackendState st = r.st;
        BackendState.Room room = st.rooms.get(u.id);
        return o("age", u.age, "agentLevel", st.agentLevel(u), "area", u.area, "avatar", u.avatar, "birthday", u.birthday,
                "blackList", joinIds(u.blacklist), "closedStatus", 0, "connectNum", callCount(st, u), "constellation", "",
                "createdAt", st.time(u.created), "createdVipTime", "", "expiredVipTime", st.isVip(u) ? st.time(u.vipExpire) : "",
                "inviteCode", u.inviteCode, "iphone", u.phone, "isHost", u.isHost, "isOnline", u.online ? 1 : 0,
                "isStealth", u.isStealth, "isUnion", st.unionOf(u.id) != null ? 1 : 0, "labels", String.join(",", u.labels),
                "leaderboardStealth", u.rankStealth, "nickname", u.nickname, "parentId", u.parentId,
                "payPassword", u.payPassword.isEmpty() ? "" : "1", "qqId", u.qqId, "registeredType", u.registeredType,
                "reportNum", 0, "sex", u.sex, "share", st.invitees(u.id).size(), "signature", u.signature,
                "status", room == null ? 0 : room.status, "token", r.s("token"), "userId", u.id, "showId", String.valueOf(u.id),
                "userLevel", st.userLevel(u), "vipLevel", st.vipLevel(u), "weixinId", u.wxId);
    }

    static String joinIds(Collection<Integer> ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() == 0 ? "" : ",").append(id);
        return b.toString();
    }

    static int callCount(BackendState st, User u) {
        int n = 0;
        for (BackendState.CallRec c : st.calls) if (c.hostId == u.id || c.userId == u.id) n++;
        return n;
    }

    static BackendState.Union myUnion(Req r, User me) {
        BackendState.Union un = r.st.unionOf(me.id);
        require(un != null, "您还没有公会");
        return un;
    }

    /** A host that is a member of the union the caller owns. */
    static User member(Req r, User me, int hostId) {
        BackendState.Union un = myUnion(r, me);
        User h = r.user(hostId, "主播不存在");
        require(h.isHost == 1 && h.parentId == un.ownerId, "该主播不是本公会成员");
        return h;
    }

    static void unionFields(Req r, BackendState.Union un) {
        String[] keys = {"avatar", "name", "area", "iphone", "weixin", "qq", "introduction"};
        for (String k : keys) require(!r.s(k).isEmpty(), "请完善公会资料");
        Object img = r.p.get("img");
        List<String> imgs = new ArrayList<>();
        if (img instanceof JSONArray) for (Object x : (JSONArray) img) if (x != null && !String.valueOf(x).isEmpty()) imgs.add(String.valueOf(x));
        require(imgs.size() >= 3 && imgs.size() <= 5, "请上传3-5张环境图片");
        un.avatar = r.s("avatar"); un.name = r.s("name"); un.area = r.s("area"); un.iphone = r.s("iphone");
        un.weixin = r.s("weixin"); un.qq = r.s("qq"); un.intro = r.s("introduction"); un.img = imgs;
    }

    static JSONObject countBean(long today, long month, long year, boolean money) {
        return o("today", money ? BackendState.yuan(today) : String.valueOf(today), "month", money ? BackendState.yuan(month) : String.valueOf(month),
                "year", money ? BackendState.yuan(year) : String.valueOf(year));
    }

    static long invitedSince(BackendState st, User me, long from) {
        long n = 0;
        for (User u : st.invitees(me.id)) if (u.created >= from) n++;
        return n;
    }

    static void register(Map<String, Handler> m) {
        m.put("login", r -> {
            String phone = r.s("iphone");
            require(!phone.isEmpty(), "请输入手机号码");
            User u = r.st.byPhone(phone);
            require(u != null, "该账号未注册");
            require(!u.password.isEmpty() && u.password.equals(r.s("password")), "密码错误");
            r.msg = "登录成功";
            return o("token", r.st.newSession(u));
        });
        m.put("click/login", r -> {
            User u = LiveApi.deviceUser(r.st, r.s("loginToken"));
            r.msg = "登录成功";
            return o("token", r.st.newSession(u));
        });
        m.put("sms", r -> {
            String phone = r.s("iphone"), type = r.s("type");
            LiveApi.requirePhone(phone);
            require(type.matches("[1-5]"), "验证码类型错误");
            User u = r.st.byPhone(phone);
            if (type.equals("3") || type.equals("4")) require(u != null, "该手机号未注册");
            if (type.equals("5")) require(u == null, "该手机号已被绑定");
            r.st.sendSms(phone, type);
            r.msg = "发送成功";
            return null;
        });
        m.put("upload/images", r -> {
            r.me();
            Media.Part file = null;
            for (Media.Part p : r.parts) if (p.filename != null && "image".equals(p.name)) file = p;
            require(file != null && file.data.length > 0, "请选择图片");
            String name = file.filename.replaceAll("[^A-Za-z0-9._-]", "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            if (!ext.matches("png|jpg|jpeg|gif|webp|bmp")) ext = "jpg";
            String url = r.st.putFile("upload-" + r.st.nextId() + "." + ext, file.data, "image/" + (ext.equals("jpg") ? "jpeg" : ext));
            r.msg = "上传成功";
            return o("uri", url);
        });
        m.put("income/all", r -> {
            User me = r.me();
            return o("all", BackendState.yuan(r.st.agentBalance(me.id)), "consume", BackendState.yuan(r.st.hostCommission(me.id, 0)),
                    "recharge", BackendState.yuan(r.st.userCommission(me.id, 0)));
        });
        m.put("user/info", r -> userBean(r, r.me()));
        m.put("user/create/pay/pwd", r -> {
            User me = r.me();
            require(me.payPassword.isEmpty(), "支付密码已设置");
            require(r.s("password").matches("\\d{6}"), "支付密码为6位数字");
            me.payPassword = r.s("password");
            r.msg = "设置成功";
            return null;
        });
        m.put("user/pay/pwd", r -> {
            User me = r.me();
            require(r.s("password").matches("\\d{6}"), "支付密码为6位数字");
            require(r.st.checkSms(me.phone, "4", r.s("code")), "验证码错误");
            me.payPassword = r.s("password");
            r.msg = "修改成功";
            return null;
        });
        m.put("user/iphone", r -> {
            User me = r.me();
            String phone = r.s("iphone");
            LiveApi.requirePhone(phone);
            require(r.st.byPhone(phone) == null, "该手机号已被绑定");
            require(r.st.checkSms(phone, "5", r.s("code")), "验证码错误");
            me.phone = phone;
            r.msg = "修改成功";
            return null;
        });
        m.put("user/password", r -> {
            String phone = r.s("iphone"), pwd = r.s("password");
            LiveApi.requirePhone(phone);
            User u = r.st.byPhone(phone);
            require(u != null, "该手机号未注册");
            LiveApi.requirePassword(pwd);
            require(r.st.checkSms(phone, "3", r.s("code")), "验证码错误");
            u.password = pwd;
            r.st.dropSessions(u.id);
            r.msg = "修改成功";
            return null;
        });

        // ------------------------------------------------------------ unions
        m.put("union/submit", r -> {
            User me = r.me();
            return r.st.unionOfMember(me) == null ? 1 : 0;
        });
        m.put("invite/number", r -> r.st.invitees(r.me().id).size());
        m.put("union/create", r -> {
            User me = r.me();
            require(r.st.unionOfMember(me) == null, "您已加入或创建了公会");
            require(r.st.invitees(me.id).size() >= 3, "邀请满3人才能创建公会");
            BackendState.Union un = new BackendState.Union();
            unionFields(r, un);
            un.id = r.st.unions.size() + 1;
            un.ownerId = me.id;
            un.created = r.st.now();
            r.st.unions.put(un.id, un);
            r.msg = "提交申请成功";
            return null;
        });
        m.put("union/update", r -> {
            User me = r.me();
            BackendState.Union un = myUnion(r, me);
            require(r.id("id") == 0 || r.id("id") == un.id, "只能编辑自己的公会");
            unionFields(r, un);
            r.msg = "修改成功";
            return null;
        });
        m.put("union/list", r -> {
            r.me();
            List<BackendState.Union> l = new ArrayList<>(r.st.unions.values());
            l.sort((a, b) -> Long.compare(r.st.unionMonthCents(b), r.st.unionMonthCents(a)));
            JSONArray a = new JSONArray();
            for (BackendState.Union un : l)
                a.add(o("avatar", un.avatar, "name", un.name, "num", r.st.members(un).size(), "money", BackendState.yuan(r.st.unionMonthCents(un)),
                        "unionId", un.id, "user_id", un.ownerId));
            return a;
        });
        m.put("union/detail", r -> {
            User me = r.me();
            int id = r.id("id");
            BackendState.Union un = id == 0 ? r.st.unionOfMember(me) : r.st.unions.get(id);
            require(un != null, id == 0 ? "您还没有加入公会" : "公会不存在");
            BackendState.Union mine = r.st.unionOfMember(me);
            long month = r.st.since("month");
            JSONArray hosts = new JSONArray();
            for (User h : r.st.members(un))
                hosts.add(o("avatar", h.avatar, "fans", r.st.fans(h.id), "follows", h.follows.size(), "money", BackendState.yuan(r.st.received(h.id, month) * 10),
                        "nickname", h.nickname, "showId", String.valueOf(h.id), "userId", h.id, "userLevel", r.st.userLevel(h)));
            return o("area", un.area, "avatar", un.avatar, "host", hosts, "img", new JSONArray(new ArrayList<Object>(un.img)),
                    "introduction", un.intro, "iphone", un.iphone, "money", BackendState.yuan(r.st.unionMonthCents(un)), "name", un.name,
                    "num", hosts.size(), "qq", un.qq, "total", BackendState.UNION_CAPACITY, "mine", mine != null && mine.id == un.id ? 1 : 0,
                    "userId", un.ownerId, "maxProportion", BackendState.MAX_MEMBER_PROPORTION, "weixin", un.weixin);
        });
        m.put("host/info", r -> {
            User me = r.me();
            User h = member(r, me, r.id("id"));
            return o("age", h.age, "area", h.area, "avatar", h.avatar, "fansCount", r.st.fans(h.id), "followsCount", h.follows.size(),
                    "labels", String.join(",", h.labels), "nickname", h.nickname, "sex", h.sex, "signature", h.signature,
                    "showId", String.valueOf(h.id), "userId", h.id, "userLevel", r.st.userLevel(h), "extractProportion", h.memberProportion,
                    "wealth", BackendState.yuan(r.st.received(h.id, r.st.since("month")) * 10));
        });
        m.put("host/income/update", r -> {
            User me = r.me();
            User h = member(r, me, r.id("userId"));
            int p = r.i("extractProportion", -1);
            require(p >= 0 && p <= BackendState.MAX_MEMBER_PROPORTION, "请输入0-" + BackendState.MAX_MEMBER_PROPORTION + "范围");
            h.memberProportion = p;
            r.msg = "设置成功";
            return null;
        });
        m.put("host/turnover", r -> {
            User me = r.me();
            User h = member(r, me, r.id("id"));
            List<Row> rows = new ArrayList<>();
            for (BackendState.Spend s : r.st.spends)
                if (s.hostId == h.id) rows.add(new Row(s.time, r.st.users.get(s.userId), s.diamonds * 10, s.diamonds * BackendState.HOST_CENTS_PER_DIAMOND,
                        "gift".equals(s.kind) ? "礼物" : "call".equals(s.kind) ? "视频通话" : "其他"));
            return incomeGroups(r.st, rows, "yyyy-MM", BackendState.HOST_CENTS_PER_DIAMOND * 10);
        });
        m.put("host/extract", r -> {
            User me = r.me();
            BackendState.Union un = myUnion(r, me);
            int status = r.i("status", 0);
            JSONArray a = new JSONArray();
            for (BackendState.Withdrawal w : r.st.withdrawals.values()) {
                User h = r.st.users.get(w.userId);
                if (w.agent || w.status != status || h.parentId != un.ownerId || h.isHost != 1) continue;
                a.add(o("avatar", h.avatar, "bankName", w.bankName, "bankNumber", w.bankNumber, "createdAt", r.st.time(w.created),
                        "extractId", w.id, "name", w.name, "number", BackendState.yuan(w.cents), "userId", h.id));
            }
            return a;
        });
        m.put("host/wage", r -> {
            User me = r.me();
            int status = r.i("status", 0);
            require(status == 1 || status == 2, "参数错误");
            User h = member(r, me, r.id("userId"));
            BackendState.Withdrawal w = r.st.withdrawals.get(r.id("extractId"));
            require(w != null && !w.agent && w.userId == h.id, "提现申请不存在");
            require(w.status == 0, "该申请已处理");
            w.status = status;
            w.processed = w.ended = r.st.now();
            if (status == 2) w.memo = "公会审核未通过";
            r.st.notice(h.id, status == 1 ? "提现成功" : "提现被驳回",
                    "您申请的" + BackendState.yuan(w.cents) + "元提现" + (status == 1 ? "已到账" : "未通过审核，金额已退回"));
            r.msg = "操作成功";
            return null;
        });

        // ------------------------------------------------------------ promotion
        m.put("promote/video/list", r -> {
            r.me();
            JSONArray a = new JSONArray();
            for (BackendState.PromoVideo v : r.st.promoVideos) a.add(o("imgUrl", v.imgUrl, "title", v.title, "videoId", v.id, "videoUrl", v.videoUrl));
            return a;
        });
        m.put("promote/share", r -> {
            User me = r.me();
            return o("androidUrl", LiveApi.shareUrl(r.st, me), "avatar", me.avatar, "inviteCode", me.inviteCode,
                    "iosUrl", LiveApi.shareUrl(r.st, me), "nickname", me.nickname);
        });

        // ------------------------------------------------------------ income, invitations, performance
        m.put("income/recharge", r -> {
            User me = r.me();
            return incomeGroups(r.st, teamRows(r.st, me, 0), "yyyy-MM", 10);
        });
        m.put("income/consume", r -> {
            User me = r.me();
            List<Row> rows = new ArrayList<>();
            for (BackendState.Income i : r.st.incomes) {
                User h = r.st.users.get(i.hostId);
                if (h.parentId == me.id) rows.add(new Row(i.time, h, i.cents, i.cents * h.memberProportion / 100, "主播收益"));
            }
            return incomeGroups(r.st, rows, "yyyy-MM", 10);
        });
        m.put("invite/count", r -> {
            User me = r.me();
            return countBean(invitedSince(r.st, me, r.st.since("today")), invitedSince(r.st, me, r.st.since("month")),
                    invitedSince(r.st, me, r.st.since("year")), false);
        });
        m.put("invite/detail", r -> {
            User me = r.me();
            String cycle = cycleStart(r.s("cycle"));
            long from = r.st.since(cycle);
            String pattern = cycle.equals("year") ? "yyyy-MM" : "yyyy-MM-dd";
            Map<String, JSONArray> by = new LinkedHashMap<>();
            List<User> l = r.st.invitees(me.id);
            l.sort((a, b) -> Long.compare(b.created, a.created));
            for (User u : l) if (u.created >= from)
                by.computeIfAbsent(BackendState.fmt(u.created, pattern), k -> new JSONArray())
                        .add(o("avatar", u.avatar, "nickname", u.nickname, "time", r.st.time(u.created), "userId", u.id));
            JSONArray a = new JSONArray();
            for (Map.Entry<String, JSONArray> e : by.entrySet()) a.add(o("date", e.getKey(), "info", e.getValue(), "num", e.getValue().size()));
            return a;
        });
        m.put("performance/count", r -> {
            User me = r.me();
            return countBean(r.st.teamTurnover(me.id, r.st.since("today")), r.st.teamTurnover(me.id, r.st.since("month")),
                    r.st.teamTurnover(me.id, r.st.since("year")), true);
        });
        m.put("performance/detail", r -> {
            User me = r.me();
            String cycle = cycleStart(r.s("cycle"));
            return incomeGroups(r.st, teamRows(r.st, me, r.st.since(cycle)), cycle.equals("year") ? "yyyy-MM" : "yyyy-MM-dd", 10);
        });
        m.put("extract/income", r -> {
            User me = r.me();
            int level = r.st.agentLevel(me);
            return o("isUpgrade", level < 3, "level", level, "recharge", BackendState.yuan(r.st.teamTurnover(me.id, 0)));
        });

        // ------------------------------------------------------------ withdrawals and bank cards
        m.put("extract/info", r -> {
            User me = r.me();
            BackendState.Card first = null;
            for (BackendState.Card c : r.st.cards.values()) if (c.userId == me.id && first == null) first = c;
            long bal = r.st.agentBalance(me.id);
            return o("bank", bankBean(r.st, first), "fee", BackendState.yuan(bal * BackendState.HANDLING_FEE_PERCENT / 100),
                    "money", BackendState.yuan(bal), "ratio", String.valueOf(BackendState.HANDLING_FEE_PERCENT), "payPassword", !me.payPassword.isEmpty());
        });
        m.put("extract/create", r -> {
            User me = r.me();
            double money;
            try { money = Double.parseDouble(r.s("money")); } catch (NumberFormatException e) { money = 0; }
            require(money >= 200, "满200元方可提现");
            LiveApi.withdraw(r, me, true, r.id("bankId"), r.s("money"), r.s("pay_password"), r.st.agentBalance(me.id));
            r.msg = "提现申请已提交";
            return null;
        });
        m.put("extract/list", r -> LiveApi.drawList(r.st, r.me(), true));
        m.put("extract/detail", r -> LiveApi.drawDetail(r, r.me(), r.id("id")));
        m.put("banks/list", r -> {
            User me = r.me();
            JSONArray a = new JSONArray();
            for (BackendState.Card c : r.st.cards.values()) if (c.userId == me.id) a.add(bankBean(r.st, c));
            return a;
        });
        m.put("banks/create", r -> {
            User me = r.me();
            LiveApi.addCard(r, me, r.s("name"), r.s("number"), r.s("bankName"));
            r.msg = "创建成功";
            return null;
        });
        m.put("banks/delete", r -> {
            User me = r.me();
            Object ids = r.p.get("ids");
            List<Integer> del = new ArrayList<>();
            if (ids instanceof JSONArray) for (Object x : (JSONArray) ids) {
                try { del.add((int) Double.parseDouble(String.valueOf(x))); } catch (NumberFormatException ignored) { }
            } else if (!r.s("ids", "id").isEmpty()) del.add(r.id("ids", "id"));
            int n = 0;
            for (int id : del) {
                BackendState.Card c = r.st.cards.get(id);
                if (c != null && c.userId == me.id) { r.st.cards.remove(id); n++; }
            }
            require(n > 0, "银行卡不存在");
            r.msg = "删除成功";
            return null;
        });
        m.put("banks/detail", r -> {
            User me = r.me();
            BackendState.Card c = r.st.cards.get(r.id("id"));
            require(c != null && c.userId == me.id, "银行卡不存在");
            return bankBean(r.st, c);
        });
    }
}
