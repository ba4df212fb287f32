// Working replacement for the app's server (test scope): its in-memory state, small model classes and the seed
// (users, videos, music, gifts, banks, report reasons, news, VIP plan) that the app itself cannot create.
package com.torvavex.douyin.server;

import java.util.*;

public class State {
    public static final String CDN = "http://cdn.app.example/", H5 = "http://video.app.example/h5/";
    public static final int WATCH_TARGET = 10;
    public static final double VIP_MONEY = 30, POUNDAGE = 3, TRANSFER_HIGH = 5000;
    public static final int VIP_DAYS = 30;
    public static final String[][] MUSIC_TYPES = {{"1", "热门"}, {"2", "流行"}, {"3", "轻音乐"}, {"4", "摇滚"}, {"5", "民谣"},
            {"6", "电子"}, {"7", "古风"}, {"8", "儿歌"}};
    public static final String[][] GIFTS = {{"1", "玫瑰", "1"}, {"2", "棒棒糖", "5"}, {"3", "跑车", "50"}, {"4", "火箭", "100"}};
    public static final String[][] BANKS = {{"1", "中国工商银行", "ICBC"}, {"2", "中国建设银行", "CCB"}, {"3", "中国农业银行", "ABC"},
            {"4", "招商银行", "CMB"}};
    public static final String[][] REASONS = {{"1", "1", "色情低俗"}, {"2", "1", "政治敏感"}, {"3", "1", "违法犯罪"}, {"4", "1", "侵犯版权"},
            {"5", "2", "冒充他人"}, {"6", "2", "头像或昵称违规"}, {"7", "2", "骚扰谩骂"}};
    public static final String[][] NEWS = {{"1", "欢迎来到布谷短视频", "新人指南：拍摄、发布与直播，从这里开始。"},
            {"2", "社区公约更新", "请文明发言，共同维护良好的社区环境。"}, {"3", "VIP权益上线", "开通VIP，每日看视频领取奖励。"}};
    public static final String[][] PAY_TYPES = {{"1", "1", "余额支付"}, {"2", "2", "支付宝支付"}};

    public static class User {
        public String uid, tel = "", openId = "", token = "", sig = "", nickname = "", headpic = "", signature = "", school = "",
                douyinhao = "", sex = "0", birthday = "0000-00-00", city = "0", province = "", latitude = "", longitude = "",
                password = "", payPassword = "", isregister = "0", certName = "", certCard = "", invitation1 = "0";
        public int level, certState;
        public long addtime, vipTime;
        public double income, incomeTotal;
        public boolean shop;
    }

    public static class Video {
        public String vid, uid, title, img, videoUrl, musicId = "0";
        /** An ad: the feed marks it is_ads 2 with this link. */
        public String adsUrl;
        public int gid, likes, comments, share;
        public Double lat, lng;
        public long addtime;
    }

    public static class Comment {
        public String cid, vid, uid, content, atUid;
        public int likeNum;
        public long time;
    }

    public static class Music {
        public String mid, name, singer, img, duration, url, type;
    }

    public static class Room {
        public String lid, uid, title;
        public long begin, end;
        public boolean open;
    }

    /** a -> b at time t: follow (uid, uid), like and favourite (uid, vid), music favourite (uid, m_id), comment like (uid, c_id), room member (uid, lid). */
    public static class Rel {
        public final String a, b;
        public final long t;

        Rel(String a, String b, long t) { this.a = a; this.b = b; this.t = t; }
    }

    /** Messages (kind "c", "at", "l1" video like, "l2" comment like) and money records ("earn", "cons", "alipay", "bank", "transfer", "tin"). */
    public static class Rec {
        public String id, kind, to, from, vid, text;
        public double money;
        public int style, status;
        public long t;
    }

    public static class Card { public String id, uid, typeId, number; public boolean def; }

    public static class Order { public String id, uid, ptId; public double money; public int days; public boolean paid; }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Video> videos = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Music> music = new ArrayList<>();
    /** The music types music/typelist answers (the seed's MUSIC_TYPES). */
    public final List<String[]> musicTypes = new ArrayList<>(Arrays.asList(MUSIC_TYPES));
    public final List<Room> rooms = new ArrayList<>();
    public final List<Rel> follows = new ArrayList<>(), likes = new ArrayList<>(), favs = new ArrayList<>(),
            musicFavs = new ArrayList<>(), commentLikes = new ArrayList<>(), members = new ArrayList<>();
    public final List<Rec> msgs = new ArrayList<>(), money = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    /** SMS codes by phone number (login / pay password); the last one sent. */
    public final Map<String, String> codes = new HashMap<>(), payCodes = new HashMap<>();
    public String lastCode;
    /** Stored files by key (the path without its leading '/'), served at CDN + key. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Set<String> uploadTokens = new HashSet<>();
    public final Map<String, Integer> watched = new HashMap<>();
    public boolean splashAd = true;
    /** The URLs the app asked for, with their scheme and query, in order. */
    public final List<String> seen = new ArrayList<>();
    /** Request paths ("/api/x", or "/" for uploads) that answer HTTP 500, as a failed server or network would. */
    public final Set<String> down = new HashSet<>();
    /** API paths (under api/) that answer status 0 with this message, as a refusing server would. */
    public final Map<String, String> refused = new HashMap<>();
    /** What init tells the app about the newest build: its versionCode and whether updating is forced (1). */
    public int androidVersion = 1, forceUpdate;
    private int seq = 1000;
    private final Random rnd = new Random();

    public String id() { return String.valueOf(++seq); }

    public static long now() { return System.currentTimeMillis() / 1000; }

    public String code() { return String.valueOf(1000 + rnd.nextInt(9000)); }

    public String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }

    public User user(String uid) { return uid == null ? null : users.get(uid); }

    public User byTel(String tel) {
        for (User u : users.values()) if (!tel.isEmpty() && tel.equals(u.tel)) return u;
        return null;
    }

    public User byToken(String token) {
        for (User u : users.values()) if (!token.isEmpty() && token.equals(u.token)) return u;
        return null;
    }

    public Video video(String vid) {
        for (Video v : videos) if (v.vid.equals(vid)) return v;
        return null;
    }

    public Music music(String mid) {
        for (Music m : music) if (m.mid.equals(mid)) return m;
        return null;
    }

    public User newUser(String tel) {
        User u = new User();
        u.uid = id();
        u.tel = tel;
        u.nickname = "用户" + u.uid;
        u.addtime = now();
        users.put(u.uid, u);
        return u;
    }

    public String issue(User u) { return u.token = hex(32); }

    public static boolean has(List<Rel> l, String a, String b) {
        for (Rel r : l) if (r.a.equals(a) && r.b.equals(b)) return true;
        return false;
    }

    public static boolean add(List<Rel> l, String a, String b) { return !has(l, a, b) && l.add(new Rel(a, b, now())); }

    public static boolean del(List<Rel> l, String a, String b) { return l.removeIf(r -> r.a.equals(a) && r.b.equals(b)); }

    /** The b ends of a's relations (or the a ends pointing at b when byB), newest first. */
    public static List<String> ends(List<Rel> l, String x, boolean byB) {
        List<String> out = new ArrayList<>();
        for (Rel r : l) if ((byB ? r.b : r.a).equals(x)) out.add(0, byB ? r.a : r.b);
        return out;
    }

    /** Relation code of other as seen by me: 1 none, 2 I follow, 3 mutual, 4 they follow me. */
    public int relation(User me, String other) {
        if (me == null || me.uid.equals(other)) return 1;
        boolean a = has(follows, me.uid, other), b = has(follows, other, me.uid);
        return a && b ? 3 : a ? 2 : b ? 4 : 1;
    }

    public Rec rec(String kind, String to, String from, String vid, String text, double money, int style) {
        Rec r = new Rec();
        r.id = id(); r.kind = kind; r.to = to; r.from = from; r.vid = vid; r.text = text; r.money = money; r.style = style; r.t = now();
        (kind.length() < 3 ? msgs : this.money).add(r);
        return r;
    }

    public State() {
        String[] nick = {"小鹿", "阿木", "晴天"}, sign = {"记录生活的每一刻", "爱音乐也爱旅行", "今天也要开心"};
        User[] u = new User[3];
        for (int i = 0; i < 3; i++) {
            u[i] = newUser("1380000000" + (i + 1));
            u[i].nickname = nick[i];
            u[i].signature = sign[i];
            u[i].headpic = media("seed/head" + i + ".jpg");
            u[i].douyinhao = "dy" + u[i].uid;
            u[i].sex = i == 1 ? "2" : "1";
            u[i].password = "123456";
            u[i].income = u[i].incomeTotal = 100;
            u[i].level = i + 1;
            u[i].isregister = "1";
        }
        u[1].invitation1 = u[0].uid;
        u[2].invitation1 = u[1].uid;
        String[][] songs = {{"夏日微风", "林一", "00:30", "2"}, {"晚安城市", "苏晚", "00:45", "2"}, {"雨后", "陈默", "00:28", "3"},
                {"奔跑吧", "热浪乐队", "00:32", "4"}, {"山间小路", "木子", "00:40", "5"}, {"小星星", "童声合唱团", "00:25", "8"}};
        for (int i = 0; i < songs.length; i++) {
            Music m = new Music();
            m.mid = id(); m.name = songs[i][0]; m.singer = songs[i][1]; m.duration = songs[i][2]; m.type = songs[i][3];
            m.img = media("seed/music" + i + ".jpg");
            m.url = media("seed/music" + i + ".mp3");
            music.add(m);
        }
        String[] titles = {"周末去海边 #旅行", "今天的晚霞 #日常", "新学的舞蹈 #跳舞", "猫咪的午后 #萌宠", "城市夜景 #旅行", "一起来跳 #跳舞"};
        for (int i = 0; i < titles.length; i++) {
            Video v = new Video();
            v.vid = id(); v.uid = u[i % 3].uid; v.title = titles[i]; v.musicId = music.get(i % 4).mid;
            v.img = media("seed/cover" + i + ".jpg");
            v.videoUrl = media("seed/video" + i + ".mp4");
            v.addtime = now() - (titles.length - i) * 3600L;
            if (i % 2 == 0) { v.lat = 39.9 + i * 0.01; v.lng = 116.4 + i * 0.01; }
            videos.add(v);
        }
        add(follows, u[1].uid, u[0].uid);
        add(follows, u[2].uid, u[0].uid);
        add(follows, u[0].uid, u[1].uid);
        for (int i = 0; i < 3; i++) { add(likes, u[(i + 1) % 3].uid, videos.get(i).vid); videos.get(i).likes++; }
        Comment c = new Comment();
        c.cid = id(); c.vid = videos.get(0).vid; c.uid = u[1].uid; c.content = "好美啊"; c.atUid = ""; c.time = now() - 600;
        comments.add(c);
        videos.get(0).comments++;
        Room r = new Room();
        r.lid = id(); r.uid = u[1].uid; r.title = "晚间聊天"; r.begin = now() - 300; r.open = true;
        rooms.add(r);
        media("seed/splash.jpg");
        for (int i = 0; i < GIFTS.length; i++) media("seed/gift" + i + ".png");
        for (int i = 0; i < 4; i++) media("seed/icon" + i + ".png");
    }

    /** Makes the seed file for key (image, video or audio by its extension) and returns its URL. */
    public String media(String key) {
        files.put(key, TestServer.makeMedia(key));
        return CDN + key;
    }
}
