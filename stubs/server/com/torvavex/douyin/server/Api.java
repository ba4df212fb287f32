// Working replacement for the app's server (test scope): the endpoints of backend-api.md as one map of
// path -> handler over State. Envelope {"status","msg","data"}: 200 success, 0 failure, 101 not logged in.
package com.torvavex.douyin.server;

import com.google.gson.*;
import com.torvavex.douyin.server.State.*;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.torvavex.douyin.server.State.*;

class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface H { Object run(Req r); }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    static class Req {
        final State st;
        final Map<String, String> p;
        final Map<String, byte[]> files;
        final User me;

        Req(State st, Map<String, String> p, Map<String, byte[]> files) {
            this.st = st; this.p = p; this.files = files;
            me = st.byToken(s("token"));
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k) { try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; } }

        double d(String k) { try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; } }

        User user() { if (me == null) throw new Fail(101, "请先登录"); return me; }

        /** The user named by uid, or the token user when uid is empty. */
        User target() {
            User u = s("uid").isEmpty() ? me : st.user(s("uid"));
            if (u == null) throw fail("用户不存在");
            return u;
        }
    }

    static final Map<String, H> R = new HashMap<>();
    /** data sent with a failure where the app reads it anyway (R7). */
    static final Map<String, Object> FALLBACK = new HashMap<>();

    static Fail fail(String msg) { return new Fail(0, msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String yuan(double v) { return String.format(Locale.US, "%.2f", v); }

    static double cents(double v) { return Math.round(v * 100) / 100.0; }

    static <T> List<T> newest(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }

    static <T> List<Object> map(List<T> l, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : l) if (t != null) out.add(f.apply(t));
        return out;
    }

    static <T> Map<String, Object> page(Req r, List<T> all, Function<T, Object> f) {
        int p = Math.max(1, r.i("page")), n = all.size();
        return m("current_page", p, "per_page", 10, "total", n, "last_page", Math.max(1, (n + 9) / 10),
                "data", map(all.subList(Math.min(n, (p - 1) * 10), Math.min(n, p * 10)), f));
    }

    /** Puts the members of a JSON body into p (null values are left out). */
    static void json(String body, Map<String, String> p) {
        JsonElement e = new JsonParser().parse(body.isEmpty() ? "{}" : body);
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
            if (en.getValue().isJsonPrimitive()) p.put(en.getKey(), en.getValue().getAsString());
    }

    static String call(State st, String path, Map<String, String> p, Map<String, byte[]> files) {
        H h = R.get(path);
        Object data;
        int status = 200;
        String msg = "success";
        try {
            if (h == null) throw fail("接口不存在: " + path);
            if (st.refused.containsKey(path)) throw fail(st.refused.get(path));
            data = h.run(new Req(st, p, files));
        } catch (Fail f) {
            status = f.status;
            msg = f.getMessage();
            data = FALLBACK.get(path);
        }
        return GSON.toJson(m("status", status, "msg", msg, "data", data));
    }

    /** The H5 pages: a news item, or a plain page for the other links the init config hands out. */
    static String html(State st, String path, Map<String, String> p) {
        for (String[] n : NEWS)
            if (path.endsWith("/news") && n[0].equals(p.get("id"))) return "<html><body><h1>" + n[1] + "</h1><p>" + n[2] + "</p></body></html>";
        return "<html><body>" + path + "</body></html>";
    }

    // ---- object shapes ----

    static Map<String, Object> user(User u) {
        return m("uid", u.uid, "token", u.token, "sig", u.sig, "tel", u.tel, "nickname", u.nickname, "headpic", u.headpic,
                "signature", u.signature, "school", u.school, "douyinhao", u.douyinhao, "sex", u.sex, "birthday", u.birthday,
                "city", u.city, "province", u.province, "latitude", u.latitude, "longitude", u.longitude, "addtime", u.addtime,
                "isregister", u.isregister, "vip_time", u.vipTime, "invitation1", Integer.parseInt(u.invitation1));
    }

    static Map<String, Object> video(Req r, Video v) {
        User a = r.st.user(v.uid);
        Music mu = r.st.music(v.musicId);
        String me = r.me == null ? "" : r.me.uid;
        return m("vid", v.vid, "uid", v.uid, "nickname", a.nickname, "headpic", a.headpic, "title", v.title, "img", v.img,
                "video_url", v.videoUrl, "music_id", v.musicId, "music_name", mu == null ? "@" + a.nickname + "的原声" : mu.name,
                "m_singerimg", mu == null ? "" : mu.img, "follow_num", v.likes, "comment_count", v.comments, "share", v.share,
                "is_likes", has(r.st.likes, me, v.vid) ? 1 : 0, "is_follow", has(r.st.follows, me, v.uid) ? 1 : 0,
                "addtime", v.addtime, "gid", v.gid, "attr_id", "0", "goods_title", "", "icon", "", "is_ads", v.adsUrl == null ? 0 : 2, "ads_url", v.adsUrl == null ? "" : v.adsUrl);
    }

    static Map<String, Object> row(Req r, User u) {
        return m("uid", u.uid, "nickname", u.nickname, "headpic", u.headpic, "signature", u.signature,
                "fans_count", ends(r.st.follows, u.uid, true).size(), "is_follow", r.st.relation(r.me, u.uid));
    }

    static Map<String, Object> music(Req r, Music mu) {
        return m("m_id", mu.mid, "m_name", mu.name, "m_singer", mu.singer, "m_singerimg", mu.img, "m_duration", mu.duration,
                "m_url", mu.url, "mf_status", r.me != null && has(r.st.musicFavs, r.me.uid, mu.mid) ? 1 : 0);
    }

    static Map<String, Object> comment(Req r, Comment c) {
        User a = r.st.user(c.uid);
        return m("c_id", c.cid, "vuid", c.uid, "send_nickname", a.nickname, "send_headpic", a.headpic, "c_content", c.content,
                "like_num", String.valueOf(c.likeNum), "state", r.me != null && has(r.st.commentLikes, r.me.uid, c.cid) ? 1 : 0,
                "createtime", String.valueOf(c.time));
    }

    static Map<String, Object> room(State st, Room rm) {
        User u = st.user(rm.uid);
        return m("lid", rm.lid, "user_id", rm.uid, "nickname", u.nickname, "headpic", u.headpic, "head_image", u.headpic,
                "live_image", u.headpic, "title", rm.title, "group_id", rm.lid, "play_rtmp", "rtmp://live.app.example/live/" + rm.lid,
                "play_flv", "http://live.app.example/live/" + rm.lid + ".flv", "play_hls", "http://live.app.example/live/" + rm.lid + ".m3u8",
                "push_rtmp", "rtmp://live.app.example/live/" + rm.lid, "channelid", rm.lid, "begin_time", rm.begin,
                "create_time", rm.begin, "end_time", rm.end, "live_in", rm.open ? 1 : 0, "online_status", rm.open ? 1 : 0,
                "monitor_time", "", "sex", Integer.parseInt(u.sex), "member_count", String.valueOf(ends(st.members, rm.lid, true).size()));
    }

    static Map<String, Object> discoverMusic(Req r, Music mu) {
        return m("m_id", Integer.parseInt(mu.mid), "m_name", mu.name, "m_singerimg", mu.img, "m_uid", "0", "m_usenum", uses(r.st, mu.mid).size(),
                "nickname", mu.singer);
    }

    // ---- queries ----

    static List<Video> uses(State st, String mid) {
        List<Video> l = new ArrayList<>();
        for (Video v : newest(st.videos)) if (v.musicId.equals(mid)) l.add(v);
        return l;
    }

    static List<Video> videosOf(State st, List<String> vids) {
        List<Video> l = new ArrayList<>();
        for (String vid : vids) if (st.video(vid) != null) l.add(st.video(vid));
        return l;
    }

    static List<User> usersOf(State st, List<String> uids) {
        List<User> l = new ArrayList<>();
        for (String uid : uids) if (st.user(uid) != null) l.add(st.user(uid));
        return l;
    }

    /** Topics: the #tags of video titles, each with its videos, most used first. */
    static Map<String, List<Video>> topics(State st) {
        Map<String, List<Video>> t = new LinkedHashMap<>();
        for (Video v : newest(st.videos)) {
            Matcher mt = Pattern.compile("#([^\\s#]+)").matcher(v.title);
            while (mt.find()) t.computeIfAbsent(mt.group(1), k -> new ArrayList<>()).add(v);
        }
        List<Map.Entry<String, List<Video>>> l = new ArrayList<>(t.entrySet());
        l.sort((a, b) -> b.getValue().size() - a.getValue().size());
        Map<String, List<Video>> out = new LinkedHashMap<>();
        for (Map.Entry<String, List<Video>> e : l) out.put(e.getKey(), e.getValue());
        return out;
    }

    static boolean match(String kw, String... s) {
        for (String x : s) if (x != null && !kw.isEmpty() && x.contains(kw)) return true;
        return false;
    }

    static List<Video> searchVideos(Req r) {
        List<Video> l = new ArrayList<>();
        for (Video v : newest(r.st.videos)) if (match(r.s("keyword"), v.title, r.st.user(v.uid).nickname)) l.add(v);
        return l;
    }

    static List<User> searchUsers(Req r) {
        String kw = r.s("keyword");
        List<User> l = new ArrayList<>();
        for (User u : r.st.users.values()) if (match(kw, u.nickname) || kw.equals(u.uid) || kw.equals(u.douyinhao)) l.add(u);
        return l;
    }

    static List<Music> searchMusic(Req r) {
        List<Music> l = new ArrayList<>();
        for (Music mu : r.st.music) if (match(r.s("keyword"), mu.name, mu.singer)) l.add(mu);
        return l;
    }

    static List<Object> searchTopics(Req r) {
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, List<Video>> e : topics(r.st).entrySet())
            if (match(r.s("keyword"), e.getKey())) l.add(m("c_title", "#" + e.getKey(), "c_content", String.valueOf(e.getValue().size())));
        return l;
    }

    static Object videoPage(Req r, List<Video> l) { return page(r, l, v -> video(r, v)); }

    static Object rows(Req r, List<String> uids) { return page(r, usersOf(r.st, uids), u -> row(r, u)); }

    static Music musicArg(Req r) {
        Music mu = r.st.music(r.s("m_id"));
        if (mu == null) throw fail("音乐不存在");
        return mu;
    }

    static Video videoArg(Req r) {
        Video v = r.st.video(r.s("vid"));
        if (v == null) throw fail("视频不存在");
        return v;
    }

    static void psd(User u, String given) {
        if (u.payPassword.isEmpty()) throw fail("请先设置支付密码");
        if (!u.payPassword.equals(given)) throw fail("支付密码错误");
    }

    static double amount(Req r, User u, double limit) {
        double x = cents(r.d("money"));
        if (!(x > 0)) throw fail("请输入正确的金额");
        if (x > u.income + 1e-9) throw fail("余额不足");
        if (x > limit) throw fail("超过最高额度");
        return x;
    }

    static double sum(State st, String uid, String kind, boolean today) {
        double s = 0;
        long day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (Rec x : st.money) if (x.to.equals(uid) && x.kind.equals(kind) && (!today || x.t >= day)) s += x.money;
        return s;
    }

    static List<Rec> recs(State st, List<Rec> l, String uid, String... kinds) {
        List<Rec> out = new ArrayList<>();
        for (Rec x : newest(l)) if (x.to.equals(uid) && Arrays.asList(kinds).contains(x.kind)) out.add(x);
        return out;
    }

    static void earn(State st, User u, double money, String kind, String from, int style) {
        u.income = cents(u.income + money);
        u.incomeTotal = cents(u.incomeTotal + money);
        st.rec(kind, u.uid, from, "", "", money, style);
    }

    static Rec spend(State st, User u, double money, String kind, String text, int style) {
        u.income = cents(u.income - money);
        return st.rec(kind, u.uid, u.uid, "", text, money, style);
    }

    static Object withdraw(Req r, String kind, String text) {
        User u = r.user();
        psd(u, r.s("bank_psd"));
        double x = amount(r, u, 50000), fee = cents(x * POUNDAGE / 100);
        spend(r.st, u, x, kind, text, 0).money = cents(x - fee);
        return m();
    }

    /** Drops the like message that an unlike takes back. */
    static void unsay(State st, String kind, String from, String about) {
        st.msgs.removeIf(x -> x.kind.equals(kind) && x.from.equals(from) && x.text.equals(about));
    }

    static Object login(Req r, User u) {
        if (!r.s("longitude").isEmpty()) { u.longitude = r.s("longitude"); u.latitude = r.s("latitude"); }
        r.st.issue(u);
        return user(u);
    }

    static boolean checkCode(Map<String, String> codes, Req r) {
        String c = codes.get(r.s("tel"));
        if (c == null || !c.equals(r.s("code"))) throw fail("验证码错误");
        return codes.remove(r.s("tel")) != null;
    }

    static Object sendCode(Req r, Map<String, String> codes) {
        if (!r.s("tel").matches("\\d{6,}")) throw fail("请输入正确的手机号");
        // No SMS goes out here. The code is only printed to standard output and kept in lastCode,
        // where a test can read it back to finish a code login or set a pay password.
        codes.put(r.s("tel"), r.st.lastCode = r.st.code());
        System.out.println("[server] SMS code for " + r.s("tel") + ": " + r.st.lastCode);
        return m();
    }

    static Map<String, Object> init(Req r) {
        return m("img", r.st.splashAd ? CDN + "seed/splash.jpg" : "", "start_figure", "3", "plug_ad_url", H5 + "ad", "name", "开屏推荐",
                "share_url", H5 + "share", "invite_url", H5 + "invite", "agreement_url", H5 + "agreement", "palace_url", H5 + "palace",
                "win_virtual_coin_img", H5 + "coin", "vip_page_look_video_url", H5 + "vip_video", "vip_page_invite_user_url", H5 + "vip_invite",
                "shop_url", H5 + "shop", "shop_apply_url", H5 + "shop_apply", "shop_user_order_url", H5 + "shop_order",
                "shop_select_goods_url", H5 + "shop_select", "shop_goods_url", H5 + "goods", "virtual_coin", "豆子",
                "vip_watch_video_number", String.valueOf(WATCH_TARGET), "force_update", r.st.forceUpdate, "android_version", r.st.androidVersion,
                "android_url", H5 + "apk", "wallet_url", H5 + "wallet");
    }

    static boolean isVip(User u) { return u.vipTime > now(); }

    static int[] community(State st, User me, int type, int levels, String vip, List<User> out) {
        int[] c = new int[5];
        Set<String> direct = new HashSet<>();
        for (User u : st.users.values()) if (u.invitation1.equals(me.uid)) direct.add(u.uid);
        for (User u : st.users.values()) {
            if (!(type == 1 ? direct.contains(u.uid) : direct.contains(u.invitation1))) continue;
            if (u.level >= 1 && u.level <= 3) c[u.level - 1]++;
            c[isVip(u) ? 3 : 4]++;
            if (out != null && (levels != 0 ? u.level == levels : isVip(u) == vip.equals("1"))) out.add(u);
        }
        return c;
    }

    static {
        FALLBACK.put("bank/get_bank", new ArrayList<>());
        FALLBACK.put("pay/order_add", m("pay_info", "", "type", 0, "is_wap", 0, "orderid", "0"));
        FALLBACK.put("alipay/get_alipay", m("income", "0.00", "poundage", "0", "least_poundage", "0", "most_poundage", "0", "maximum_amount", "0"));

        // init
        R.put("init/index", Api::init);
        R.put("init", Api::init);

        // login / account
        R.put("login/send_code", r -> sendCode(r, r.st.codes));
        R.put("login/send_code_pay_pass", r -> { r.user(); return sendCode(r, r.st.payCodes); });
        R.put("login/check_code", r -> {
            checkCode(r.st.codes, r);
            User u = r.st.byTel(r.s("tel"));
            if (u == null) (u = r.st.newUser(r.s("tel"))).isregister = "1";
            else u.isregister = "0";
            return login(r, u);
        });
        R.put("login/other_login", r -> {
            if (r.s("open_id").isEmpty()) throw fail("授权失败");
            User u = null;
            for (User x : r.st.users.values()) if (x.openId.equals(r.s("open_id"))) u = x;
            if (u == null) { (u = r.st.newUser("")).openId = r.s("open_id"); u.isregister = "1"; } else u.isregister = "0";
            return login(r, u);
        });
        R.put("login/pass_login", r -> {
            User u = r.st.byTel(r.s("tel"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) throw fail("账号或密码错误");
            return login(r, u);
        });
        R.put("login/check_code_pass", r -> {
            checkCode(r.st.codes, r);
            User u = r.st.byTel(r.s("tel"));
            if (u == null) throw fail("该手机号未注册");
            if (!r.s("password").isEmpty()) u.password = r.s("password");
            if (u.token.isEmpty()) r.st.issue(u);
            return user(u);
        });
        R.put("login/edit_userinfo", r -> {
            User u = r.user();
            if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            if (!r.s("headpic").isEmpty()) u.headpic = r.s("headpic");
            if (!r.s("birthday").isEmpty()) u.birthday = r.s("birthday");
            if (r.s("sex").equals("0") || r.s("sex").equals("1")) u.sex = r.s("sex").equals("0") ? "1" : "2";
            return user(u);
        });
        R.put("user/setUserInvitation", r -> {
            User u = r.user(), inviter = r.st.user(r.s("invite_code"));
            if (inviter == null || inviter == u) throw fail("邀请码无效");
            if (!u.invitation1.equals("0")) throw fail("已绑定邀请人");
            u.invitation1 = inviter.uid;
            return m();
        });

        // profile
        R.put("userinfo/info", r -> {
            if (r.s("uid").isEmpty() && r.me == null) return m();
            User u = r.target();
            List<String> mine = new ArrayList<>();
            for (Video v : r.st.videos) if (v.uid.equals(u.uid)) mine.add(v.vid);
            int likes = 0;
            for (Rel l : r.st.likes) if (mine.contains(l.b)) likes++;
            return m("uid", u.uid, "nickname", u.nickname, "headpic", u.headpic, "douyinhao", u.douyinhao, "signature", u.signature,
                    "sex", u.sex, "city", u.city, "birthday", u.birthday, "follow_count", ends(r.st.follows, u.uid, false).size(),
                    "fans_count", ends(r.st.follows, u.uid, true).size(), "like_count", likes,
                    "is_follow", String.valueOf(r.st.relation(r.me, u.uid)));
        });
        R.put("user/info", r -> {
            r.user();
            Map<?, ?> c = (Map<?, ?>) R.get("userinfo/info").run(r);
            return m("like_count", String.valueOf(c.get("like_count")), "fans_count", String.valueOf(c.get("fans_count")),
                    "follow_count", String.valueOf(c.get("follow_count")));
        });
        R.put("user/edit", r -> {
            User u = r.user();
            if (r.p.containsKey("city")) u.city = r.s("city").isEmpty() ? "0" : r.s("city");
            String dy = r.s("douyinhao");
            if (!dy.isEmpty() && u.douyinhao.isEmpty()) {
                for (User x : r.st.users.values()) if (dy.equals(x.douyinhao)) throw fail("抖音号已被使用");
                u.douyinhao = dy;
            }
            if (!r.s("headpic").isEmpty()) u.headpic = r.s("headpic");
            if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            if (r.s("sex").equals("1") || r.s("sex").equals("2")) u.sex = r.s("sex");
            if (!r.s("birthday").isEmpty()) u.birthday = r.s("birthday");
            if (r.p.containsKey("school")) u.school = r.s("school");
            if (r.p.containsKey("signature")) u.signature = r.s("signature");
            return user(u);
        });
        R.put("user/getUserInfo", r -> user(r.user()));
        H works = r -> {
            User u = r.target();
            List<Video> l = new ArrayList<>();
            for (Video v : newest(r.st.videos)) if (v.uid.equals(u.uid)) l.add(v);
            return videoPage(r, l);
        };
        H liked = r -> videoPage(r, videosOf(r.st, ends(r.st.likes, r.target().uid, false)));
        R.put("userinfo/video", works);
        R.put("userinfo/likevideo", liked);
        R.put("user/video", r -> { r.user(); return works.run(r); });
        R.put("user/likevideo", r -> { r.user(); return liked.run(r); });

        // feed and publishing
        R.put("video/videolist", r -> videoPage(r, newest(r.st.videos)));
        R.put("video/nearby", r -> {
            List<Video> l = newest(r.st.videos);
            double lat = r.d("lat"), lng = r.d("lng");
            Function<Video, Double> dist = v -> v.lat == null ? Double.MAX_VALUE : Math.pow(v.lat - lat, 2) + Math.pow(v.lng - lng, 2);
            if (!r.s("lat").isEmpty()) l.sort(Comparator.comparing(dist));
            return videoPage(r, l);
        });
        R.put("follow/lists", r -> {
            User u = r.user();
            List<Video> l = new ArrayList<>();
            for (Video v : newest(r.st.videos)) if (has(r.st.follows, u.uid, v.uid)) l.add(v);
            return videoPage(r, l);
        });
        R.put("video/add", r -> {
            User u = r.user();
            if (r.s("video_url").isEmpty()) throw fail("视频地址不能为空");
            Video v = new Video();
            v.vid = r.st.id(); v.uid = u.uid; v.title = r.s("title"); v.img = r.s("img"); v.videoUrl = r.s("video_url");
            v.musicId = r.st.music(r.s("music_id")) == null ? "0" : r.s("music_id");
            v.gid = r.i("gid");
            v.addtime = now();
            try { v.lat = Double.valueOf(r.s("lat")); v.lng = Double.valueOf(r.s("lng")); } catch (NumberFormatException e) { v.lat = v.lng = null; }
            r.st.videos.add(v);
            return video(r, v);
        });
        R.put("video/del", r -> {
            User u = r.user();
            Video v = videoArg(r);
            if (!v.uid.equals(u.uid)) throw fail("只能删除自己的视频");
            r.st.videos.remove(v);
            r.st.likes.removeIf(x -> x.b.equals(v.vid));
            r.st.favs.removeIf(x -> x.b.equals(v.vid));
            r.st.comments.removeIf(c -> c.vid.equals(v.vid));
            return m();
        });
        R.put("shop/haveGoods", r -> {
            if (!r.user().shop) throw fail("没有可选商品");
            return m();
        });

        // comments
        R.put("comment/lists", r -> {
            List<Comment> l = new ArrayList<>();
            for (Comment c : newest(r.st.comments)) if (c.vid.equals(r.s("vid"))) l.add(c);
            return page(r, l, c -> comment(r, c));
        });
        R.put("comment/add", r -> {
            User u = r.user();
            Video v = videoArg(r);
            if (r.s("c_content").isEmpty()) throw fail("评论内容不能为空");
            Comment c = new Comment();
            c.cid = r.st.id(); c.vid = v.vid; c.uid = u.uid; c.content = r.s("c_content"); c.atUid = r.s("at_uid"); c.time = now();
            r.st.comments.add(c);
            v.comments++;
            if (!v.uid.equals(u.uid)) r.st.rec("c", v.uid, u.uid, v.vid, c.content, 0, 0);
            if (r.st.user(c.atUid) != null && !c.atUid.equals(u.uid)) r.st.rec("at", c.atUid, u.uid, v.vid, c.content, 0, 0);
            return comment(r, c);
        });
        R.put("comment/del", r -> {
            User u = r.user();
            for (Comment c : r.st.comments)
                if (c.cid.equals(r.s("c_id"))) {
                    if (!c.uid.equals(u.uid)) throw fail("只能删除自己的评论");
                    r.st.comments.remove(c);
                    r.st.commentLikes.removeIf(x -> x.b.equals(c.cid));
                    Video v = r.st.video(c.vid);
                    if (v != null) v.comments--;
                    return m();
                }
            throw fail("评论不存在");
        });
        R.put("message/give_like", r -> {
            User u = r.user();
            for (Comment c : r.st.comments)
                if (c.cid.equals(r.s("cid"))) {
                    boolean on = add(r.st.commentLikes, u.uid, c.cid);
                    if (on) {
                        c.likeNum++;
                        if (!c.uid.equals(u.uid)) r.st.rec("l2", c.uid, u.uid, c.vid, c.cid, 0, 0);
                    } else {
                        del(r.st.commentLikes, u.uid, c.cid);
                        c.likeNum--;
                        unsay(r.st, "l2", u.uid, c.cid);
                    }
                    return m("state", on ? 1 : 0);
                }
            throw fail("评论不存在");
        });

        // follow
        R.put("follow/add", r -> {
            User u = r.user(), to = r.st.user(r.s("touid"));
            if (to == null) throw fail("用户不存在");
            if (to == u) throw fail("不能关注自己");
            add(r.st.follows, u.uid, to.uid);
            return m();
        });
        R.put("follow/del", r -> { del(r.st.follows, r.user().uid, r.s("touid")); return m(); });
        R.put("user/fans", r -> rows(r, ends(r.st.follows, r.user().uid, true)));
        R.put("user/follow", r -> rows(r, ends(r.st.follows, r.user().uid, false)));
        R.put("userinfo/fans", r -> rows(r, ends(r.st.follows, r.target().uid, true)));
        R.put("userinfo/follow", r -> rows(r, ends(r.st.follows, r.target().uid, false)));

        // like / collect
        R.put("like/add", r -> {
            User u = r.user();
            Video v = videoArg(r);
            if (!add(r.st.likes, u.uid, v.vid)) throw fail("已经点过赞了");
            v.likes++;
            if (!v.uid.equals(u.uid)) r.st.rec("l1", v.uid, u.uid, v.vid, v.vid, 0, 0);
            return m("vid", v.vid, "follow_num", v.likes, "is_likes", 1);
        });
        R.put("like/del", r -> {
            User u = r.user();
            Video v = videoArg(r);
            if (!del(r.st.likes, u.uid, v.vid)) throw fail("还没有点赞");
            v.likes--;
            unsay(r.st, "l1", u.uid, v.vid);
            return m("vid", v.vid, "follow_num", v.likes, "is_likes", 0);
        });
        R.put("video/is_video_favorite", r -> m("is_video_favorite", has(r.st.favs, r.user().uid, r.s("vid")) ? "1" : "0"));
        R.put("video/video_favorite_one", r -> {
            User u = r.user();
            Video v = videoArg(r);
            if (r.s("type").equals("1")) add(r.st.favs, u.uid, v.vid);
            else del(r.st.favs, u.uid, v.vid);
            return m();
        });
        R.put("video/video_favorite_list", r -> videoPage(r, videosOf(r.st, ends(r.st.favs, r.user().uid, false))));

        // music
        R.put("music/lists", r -> {
            List<Music> l = new ArrayList<>(r.st.music);
            l.sort((a, b) -> uses(r.st, b.mid).size() - uses(r.st, a.mid).size());
            return page(r, l, mu -> music(r, mu));
        });
        R.put("music/typelist", r -> map(r.st.musicTypes, t -> m("mt_id", t[0], "mt_title", t[1])));
        R.put("music/tlists", r -> {
            List<Music> l = new ArrayList<>();
            for (Music mu : r.st.music) if (mu.type.equals(r.s("mt_id"))) l.add(mu);
            return page(r, l, mu -> music(r, mu));
        });
        R.put("music/favorite", r -> {
            List<Music> l = new ArrayList<>();
            for (String mid : ends(r.st.musicFavs, r.user().uid, false)) l.add(r.st.music(mid));
            l.removeIf(Objects::isNull);
            return page(r, l, mu -> music(r, mu));
        });
        R.put("music/favorite_add", r -> { add(r.st.musicFavs, r.user().uid, musicArg(r).mid); return m(); });
        R.put("music/favorite_del", r -> { del(r.st.musicFavs, r.user().uid, musicArg(r).mid); return m(); });

        // search
        R.put("discover/lists", r -> {
            List<Object> lists = new ArrayList<>();
            List<Music> ms = new ArrayList<>(r.st.music);
            ms.sort((a, b) -> uses(r.st, b.mid).size() - uses(r.st, a.mid).size());
            int mc = r.i("mcsize") > 0 ? r.i("mcsize") : 3, cc = r.i("ccsize") > 0 ? r.i("ccsize") : 3;
            for (Music mu : ms.subList(0, Math.min(mc, ms.size()))) {
                List<Video> l = uses(r.st, mu.mid);
                if (!l.isEmpty()) lists.add(m("is_music", 1, "title", mu.name, "count", l.size(), "videolist", map(l, v -> video(r, v))));
            }
            for (Map.Entry<String, List<Video>> e : topics(r.st).entrySet())
                if (cc-- > 0) lists.add(m("is_music", 0, "title", e.getKey(), "count", e.getValue().size(),
                        "videolist", map(e.getValue(), v -> video(r, v))));
            return m("lists", lists, "banner", new ArrayList<>());
        });
        R.put("discover/composite", r -> m("videolist", videoPage(r, searchVideos(r)), "member_list", map(searchUsers(r), u -> row(r, u)),
                "music", map(searchMusic(r), mu -> discoverMusic(r, mu)), "challenge", searchTopics(r)));
        R.put("discover/user", r -> page(r, searchUsers(r), u -> row(r, u)));
        R.put("discover/music", r -> page(r, searchMusic(r), mu -> discoverMusic(r, mu)));
        R.put("discover/challenge", r -> page(r, searchTopics(r), x -> x));
        R.put("discover/video", r -> videoPage(r, searchVideos(r)));

        // live and gifts
        R.put("live/add", r -> {
            User u = r.user();
            for (Room x : r.st.rooms) if (x.uid.equals(u.uid) && x.open) { x.open = false; x.end = now(); }
            Room rm = new Room();
            rm.lid = r.st.id(); rm.uid = u.uid; rm.title = r.s("title"); rm.begin = now(); rm.open = true;
            r.st.rooms.add(rm);
            return room(r.st, rm);
        });
        R.put("live/lists", r -> {
            List<Room> l = new ArrayList<>();
            for (Room x : newest(r.st.rooms)) if (x.open) l.add(x);
            return page(r, l, x -> room(r.st, x));
        });
        R.put("live/member_join", r -> {
            User u = r.user();
            for (Room x : r.st.rooms)
                if (x.lid.equals(r.s("lid")) && x.open) {
                    add(r.st.members, u.uid, x.lid);
                    return m("count", String.valueOf(ends(r.st.members, x.lid, true).size()),
                            "fans_count", String.valueOf(ends(r.st.follows, x.uid, true).size()), "is_follow", has(r.st.follows, u.uid, x.uid) ? 1 : 0);
                }
            throw fail("直播已结束");
        });
        R.put("live/stop", r -> {
            User u = r.user();
            for (Room x : r.st.rooms)
                if (x.uid.equals(u.uid) && x.lid.equals(r.s("lid")) && x.open) { x.open = false; x.end = now(); return m(); }
            throw fail("直播间不存在");
        });
        R.put("live/giftlist", r -> {
            r.user();
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < GIFTS.length; i++)
                l.add(m("id", Integer.parseInt(GIFTS[i][0]), "name", GIFTS[i][1], "icon", CDN + "seed/gift" + i + ".png", "coin", GIFTS[i][2], "is_select", "0"));
            return l;
        });
        R.put("live/gift_to", r -> {
            User u = r.user();
            String[] g = null;
            for (String[] x : GIFTS) if (x[0].equals(r.s("gid"))) g = x;
            if (g == null) throw fail("礼物不存在");
            Room rm = null;
            for (Room x : r.st.rooms) if (x.lid.equals(r.s("lid")) && x.open) rm = x;
            if (rm == null) throw fail("直播已结束");
            User to = r.st.user(r.s("to_user_id").isEmpty() ? rm.uid : r.s("to_user_id"));
            if (to == null || to == u) throw fail("不能给自己送礼物");
            double coin = Double.parseDouble(g[2]);
            if (u.income < coin) throw fail("余额不足");
            spend(r.st, u, coin, "cons", g[1], 6);
            earn(r.st, to, coin, "gift", u.uid, 1);
            return m("income", yuan(u.income));
        });

        // wallet, withdrawals, bank cards, transfers
        R.put("wallet/gat_wallet", r -> {
            User u = r.user();
            double today = 0;
            for (String k : new String[]{"earn", "gift", "tin"}) today += sum(r.st, u.uid, k, true);
            return m("income", yuan(u.income), "income_total", yuan(u.incomeTotal), "earnings", yuan(today),
                    "consumption", yuan(sum(r.st, u.uid, "cons", false)));
        });
        R.put("wallet/get_wallet_list", r -> page(r, recs(r.st, r.st.money, r.user().uid, "earn"),
                x -> m("earnings", yuan(x.money), "addtime", x.t, "style", x.style)));
        R.put("wallet/get_wallet_consumption", r -> page(r, recs(r.st, r.st.money, r.user().uid, "cons"),
                x -> m("consumption", yuan(x.money), "addtime", x.t, "style", x.style)));
        R.put("bank/get_psd", r -> m("is_psd", r.user().payPassword.isEmpty() ? 0 : 1));
        R.put("bank/upd_pay_psd", r -> {
            User u = r.user();
            if (!r.s("password").matches("\\d{6}")) throw fail("请输入6位数字密码");
            checkCode(r.st.payCodes, r);
            u.payPassword = r.s("password");
            return m();
        });
        R.put("bank/get_is_certification", r -> m("state", r.user().certState, "user_name", r.me.certName));
        R.put("bank/add_certification", r -> {
            User u = r.user();
            if (r.s("user_name").isEmpty() || r.s("user_car").isEmpty()) throw fail("请填写完整的认证信息");
            u.certName = r.s("user_name");
            u.certCard = r.s("user_car");
            u.certState = 1;
            return m();
        });
        R.put("bank/get_bank", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Card c : r.st.cards)
                if (c.uid.equals(u.uid)) l.add(m("member_bank_card_id", c.id, "bank_name", BANKS[Integer.parseInt(c.typeId) - 1][1], "bank_number", c.number));
            return l;
        });
        R.put("bank/upd_bank", r -> {
            User u = r.user();
            Card found = null;
            for (Card c : r.st.cards) if (c.uid.equals(u.uid) && c.id.equals(r.s("member_bank_card_id"))) found = c;
            if (found == null) throw fail("银行卡不存在");
            for (Card c : r.st.cards) if (c.uid.equals(u.uid)) c.def = c == found;
            return m();
        });
        R.put("bank/bank_type", r -> {
            r.user();
            List<Object> l = new ArrayList<>();
            for (String[] b : BANKS)
                l.add(m("member_bank_type_id", Integer.parseInt(b[0]), "bank_name", b[1], "member_bank_type_cid", b[2],
                        "member_bank_type_order", Integer.parseInt(b[0]), "addtime", 1500000000));
            return l;
        });
        R.put("bank/binding_bank", r -> {
            User u = r.user();
            psd(u, r.s("bank_psd"));
            if (u.certState != 1) throw fail("请先实名认证");
            if (r.i("bank_id") < 1 || r.i("bank_id") > BANKS.length) throw fail("请选择银行");
            if (!r.s("bank_number").matches("\\d{12,19}")) throw fail("请输入正确的银行卡号");
            Card c = new Card();
            c.id = r.st.id(); c.uid = u.uid; c.typeId = String.valueOf(r.i("bank_id")); c.number = r.s("bank_number");
            c.def = true;
            for (Card x : r.st.cards) if (x.uid.equals(u.uid)) c.def = false;
            r.st.cards.add(c);
            return m();
        });
        R.put("bank/add_bank_withdrawal", r -> {
            User u = r.user();
            Card card = null;
            for (Card c : r.st.cards)
                if (c.uid.equals(u.uid) && (c.id.equals(r.s("bank_id")) || c.id.equals(r.s("bank_card")))) card = c;
            if (card == null) throw fail("请选择银行卡");
            return withdraw(r, "bank", card.number);
        });
        R.put("alipay/get_alipay", r -> m("income", yuan(r.user().income), "poundage", String.valueOf((int) POUNDAGE), "least_poundage", "1",
                "most_poundage", "5", "maximum_amount", "50000"));
        R.put("alipay/add_alipay_withdrawal", r -> {
            if (r.s("pay").isEmpty() || r.s("pay_name").isEmpty()) { r.user(); throw fail("请填写支付宝账号和姓名"); }
            return withdraw(r, "alipay", r.s("pay") + " " + r.s("pay_name"));
        });
        R.put("alipay/get_alipay_list", r -> page(r, recs(r.st, r.st.money, r.user().uid, "alipay", "bank"),
                x -> m("new_money", yuan(x.money), "addtime", x.t, "status", x.status)));
        R.put("bank/get_transfer", r -> m("income", yuan(r.user().income), "internal_transfer_high", yuan(TRANSFER_HIGH)));
        R.put("bank/add_transfer", r -> {
            User u = r.user(), to = r.st.byTel(r.s("tel"));
            psd(u, r.s("bank_psd"));
            if (to == null) throw fail("收款用户不存在");
            if (to == u) throw fail("不能转账给自己");
            double x = amount(r, u, TRANSFER_HIGH);
            spend(r.st, u, x, "transfer", to.nickname, 0).status = 1;
            earn(r.st, to, x, "tin", u.uid, 0);
            return m();
        });
        R.put("bank/transfer_list", r -> page(r, recs(r.st, r.st.money, r.user().uid, "transfer"),
                x -> m("transfer_name", x.text, "money", yuan(x.money), "addtime", x.t, "status", x.status)));

        // VIP and pay
        R.put("vip/index", r -> {
            User u = r.user();
            return m("is_vip", isVip(u) ? "1" : "0", "vip_time", u.vipTime, "vip_money", yuan(VIP_MONEY),
                    "slideshow", Collections.singletonList(m("plug_ad_pic", CDN + "seed/icon0.png", "plug_ad_url", H5 + "vip_ad")),
                    "vip_rules", Arrays.asList(m("vip_icon", CDN + "seed/icon1.png", "vip_name", "看视频领奖励", "vip_center", "每天观看" + WATCH_TARGET + "个视频"),
                            m("vip_icon", CDN + "seed/icon2.png", "vip_name", "邀请好友", "vip_center", "邀请好友开通VIP")));
        });
        R.put("vip/pay_vip", r -> {
            r.user();
            List<Object> l = new ArrayList<>();
            for (String[] t : PAY_TYPES) l.add(m("pt_id", t[0], "type", t[1], "name", t[2], "icon", CDN + "seed/icon" + t[0] + ".png"));
            return m("vip_day", VIP_DAYS, "vip_money", yuan(VIP_MONEY), "pay_vip", l);
        });
        R.put("pay/order_add", r -> {
            User u = r.user();
            String[] t = null;
            for (String[] x : PAY_TYPES) if (x[0].equals(r.s("pt_id"))) t = x;
            if (t == null) throw fail("请选择支付方式");
            Order o = new Order();
            o.id = r.st.id(); o.uid = u.uid; o.ptId = t[0]; o.money = VIP_MONEY; o.days = VIP_DAYS;
            r.st.orders.add(o);
            boolean coin = t[1].equals("1");
            return m("pay_info", coin ? o.id : H5 + "pay?orderid=" + o.id, "type", Integer.parseInt(t[1]), "is_wap", coin ? 0 : 1, "orderid", o.id);
        });
        R.put("pay/vip_coin_check", r -> {
            User u = r.user();
            psd(u, r.s("pay_psd"));
            for (Order o : r.st.orders)
                if (o.id.equals(r.s("orderid")) && o.uid.equals(u.uid) && !o.paid && o.ptId.equals("1")) {
                    if (u.income < o.money) throw fail("余额不足");
                    spend(r.st, u, o.money, "cons", "VIP", 6);
                    o.paid = true;
                    u.vipTime = Math.max(now(), u.vipTime) + o.days * 86400L;
                    return m("vip_time", u.vipTime);
                }
            throw fail("订单不存在");
        });
        R.put("video/vipWatchVideoCount", r -> m("vipWatchVideoCount", r.st.watched.getOrDefault(r.user().uid + "@" + LocalDate.now(), 0)));
        R.put("video/vipWatchVideoCountAdd", r -> {
            User u = r.user();
            String k = u.uid + "@" + LocalDate.now();
            int n = r.st.watched.getOrDefault(k, 0);
            if (n < WATCH_TARGET) {
                r.st.watched.put(k, ++n);
                if (n == WATCH_TARGET && isVip(u)) earn(r.st, u, 1, "earn", "", 0);
            }
            return m("vipWatchVideoCount", n);
        });

        // community
        R.put("association/count", r -> {
            int[] a = community(r.st, r.user(), 1, 0, "", null), b = community(r.st, r.me, 2, 0, "", null);
            return m("invitation1levels1", a[0], "invitation1levels2", a[1], "invitation1levels3", a[2], "invitation1vip", a[3],
                    "invitation1novip", a[4], "invitation2levels1", b[0], "invitation2levels2", b[1], "invitation2levels3", b[2],
                    "invitation2vip", b[3], "invitation2novip", b[4]);
        });
        R.put("association/index", r -> {
            List<User> l = new ArrayList<>();
            community(r.st, r.user(), r.s("type").equals("2") ? 2 : 1, r.i("levels"), r.s("is_vip"), l);
            return page(r, newest(l), u -> m("uid", u.uid, "headpic", u.headpic, "nickname", u.nickname, "username", u.tel, "addtime", u.addtime));
        });

        // messages
        R.put("message/comments", r -> page(r, recs(r.st, r.st.msgs, r.user().uid, "c"), x -> {
            User f = r.st.user(x.from);
            Video v = r.st.video(x.vid);
            return m("headpic", f.headpic, "full_name", f.nickname, "c_content", x.text, "img", v == null ? "" : v.img, "createtime", x.t);
        }));
        R.put("message/atlists", r -> page(r, recs(r.st, r.st.msgs, r.user().uid, "at"), x -> {
            User f = r.st.user(x.from);
            Video v = r.st.video(x.vid);
            return m("c_headpic", f.headpic, "full_name", f.nickname, "c_content", x.text, "img", v == null ? "" : v.img, "createtime", x.t);
        }));
        R.put("message/likes", r -> page(r, recs(r.st, r.st.msgs, r.user().uid, "l1", "l2"), x -> {
            User f = r.st.user(x.from);
            Video v = r.st.video(x.vid);
            return m("c_headpic", f.headpic, "c_nickname", f.nickname, "img", v == null ? "" : v.img, "l_type", x.kind.equals("l1") ? 1 : 2,
                    "l_edittime", x.t);
        }));
        R.put("content/newsList", r -> m("news", page(r, newest(Arrays.asList(NEWS)),
                n -> m("n_id", n[0], "news_title", n[1], "news_time", 1700000000L + Integer.parseInt(n[0]) * 86400L))));

        // report
        R.put("report/index", r -> {
            List<Object> l = new ArrayList<>();
            for (String[] x : REASONS) if (x[1].equals(r.s("type").isEmpty() ? "1" : r.s("type"))) l.add(m("id", x[0], "title", x[2]));
            return m("report_type", l);
        });
        R.put("report/add", r -> {
            User u = r.user();
            if (r.s("report_type").isEmpty() || r.s("vid").isEmpty()) throw fail("请选择举报类型");
            Map<String, String> rep = new HashMap<>(r.p);
            rep.remove("token");
            rep.put("uid", u.uid);
            r.st.reports.add(rep);
            return m();
        });

        // tools
        R.put("tools/qiniuToken", r -> {
            r.user();
            String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"douyin\",\"deadline\":" + (now() + 3600) + "}").getBytes());
            // The token has the three colon-separated parts of a Qiniu upload token: access key,
            // sign and URL-safe Base64 policy. Its sign part is random hex, not the HMAC-SHA1 of
            // the policy under a secret key that Qiniu checks, so Qiniu's own upload service would
            // refuse it. The policy carries only a scope and a deadline one hour ahead.
            String token = "ak" + r.st.hex(8) + ":" + r.st.hex(27) + "=:" + policy;
            r.st.uploadTokens.add(token);
            return m("token", token, "domain", CDN);
        });
        R.put("tools/qcloudsig", r -> {
            User u = r.user();
            u.sig = Base64.getEncoder().encodeToString(("bugu_" + u.uid + ":" + r.st.hex(24)).getBytes());
            return m("sig", u.sig);
        });
    }
}
