// Working replacement for the app's server (test scope): harness that runs Api on 127.0.0.1 and becomes the JVM's
// HTTP proxy and (through a CONNECT front that terminates TLS with stubs/server/server.p12) its HTTPS proxy.
// It also takes Qiniu-style uploads (multipart POST "/" with file, key, token) and serves stored files and media.
package com.torvavex.douyin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvavex.douyin.server.State.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.*;

public class TestServer {
    public static final String PASS = "changeit";
    private static final Object LOCK = new Object();
    private static State st;
    private static int port, tlsPort;

    /** Starts the server and the TLS front once per JVM and sets the proxy and trust-store properties. */
    public static synchronized void start() throws Exception {
        if (port != 0) return;
        reset();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", TestServer::handle);
        daemon(http::start).join();
        port = http.getAddress().getPort();
        byte[] p12 = keystore();
        File trust = File.createTempFile("server", ".p12");
        trust.deleteOnExit();
        Files.write(trust.toPath(), p12);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new ByteArrayInputStream(p12), PASS.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS reads its EC curves once, from the first EC provider; Conscrypt (which Robolectric installs) lacks
        // some, so that first read happens here without it.
        java.security.Provider[] all = java.security.Security.getProviders();
        for (int i = 0; i < all.length; i++) if (all[i].getName().equals("Conscrypt")) java.security.Security.removeProvider("Conscrypt");
        try { ctx.createSSLEngine(); } finally {
            for (int i = 0; i < all.length; i++) if (all[i].getName().equals("Conscrypt")) java.security.Security.insertProviderAt(all[i], i + 1);
        }
        ServerSocket front = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        tlsPort = front.getLocalPort();
        daemon(() -> {
            while (true) try {
                Socket s = front.accept();
                daemon(() -> tunnel(s, ctx));
            } catch (IOException e) { return; }
        });
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tlsPort));
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Replaces the whole state with a fresh seed. */
    public static void reset() { synchronized (LOCK) { st = new State(); } }

    /** The live state; read it inside synchronized (TestServer.lock()) when the app may be calling. */
    public static State state() { return st; }

    public static Object lock() { return LOCK; }

    public static void setSplashAd(boolean on) { synchronized (LOCK) { st.splashAd = on; } }

    /** The pending code sent to tel (login code, or the pay-password code when pay is true). */
    public static String smsCode(String tel, boolean pay) { synchronized (LOCK) { return (pay ? st.payCodes : st.codes).get(tel); } }

    public static User userByTel(String tel) { synchronized (LOCK) { return st.byTel(tel); } }

    /** Finds or creates the user with this phone number and gives it a fresh token, as a code login would. */
    public static User signIn(String tel) {
        synchronized (LOCK) {
            User u = st.byTel(tel);
            if (u == null) u = st.newUser(tel);
            st.issue(u);
            return u;
        }
    }

    public static List<Video> videos() { synchronized (LOCK) { return new ArrayList<>(st.videos); } }

    public static List<Comment> comments() { synchronized (LOCK) { return new ArrayList<>(st.comments); } }

    public static List<Rel> follows() { synchronized (LOCK) { return new ArrayList<>(st.follows); } }

    public static byte[] file(String key) { synchronized (LOCK) { return st.files.get(key); } }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private static byte[] keystore() throws IOException {
        InputStream in = TestServer.class.getResourceAsStream("/server.p12");
        if (in == null) in = new FileInputStream("stubs/server/server.p12");
        try (InputStream i = in) { return read(i); }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    /** One CONNECT: answer 200, terminate TLS, and pipe the plain bytes to the HTTP server, whatever host was asked for. */
    private static void tunnel(Socket s, SSLContext ctx) {
        try {
            InputStream in = s.getInputStream();
            for (int c, n = 0; n < 4 && (c = in.read()) >= 0; ) n = c == '\r' || c == '\n' ? n + 1 : 0;
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket tls = (SSLSocket) ctx.getSocketFactory().createSocket(s, null, s.getPort(), true);
            tls.setUseClientMode(false);
            tls.startHandshake();
            Socket plain = new Socket("127.0.0.1", port);
            daemon(() -> pipe(tls, plain));
            pipe(plain, tls);
        } catch (IOException e) {
            close(s);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] b = new byte[16384];
            for (int n; (n = in.read(b)) > 0; ) { out.write(b, 0, n); out.flush(); }
        } catch (IOException ignored) {
        }
        close(from);
        close(to);
    }

    private static void close(Closeable c) { try { c.close(); } catch (IOException ignored) { } }

    /** Prints each request (the start class turns it on). */
    public static boolean log;

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), type = ex.getRequestHeaders().getFirst("Content-Type");
            if (log) System.out.println("   server: " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path);
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            params(ex.getRequestURI().getRawQuery(), p);
            byte[] body = read(ex.getRequestBody());
            if (type != null && type.contains("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0], p, parts);
            else if (type != null && type.contains("json")) Api.json(new String(body, StandardCharsets.UTF_8), p);
            else params(new String(body, StandardCharsets.ISO_8859_1), p);
            String ctype = "application/json;charset=utf-8";
            byte[] out;
            int code = 200;
            // Through the HTTP proxy the request line holds the whole URL; through the TLS front, only the path.
            URI uri = ex.getRequestURI();
            synchronized (LOCK) {
                st.seen.add(uri.isAbsolute() ? uri.toString() : "https://" + ex.getRequestHeaders().getFirst("Host") + uri);
                if (st.down.contains(path)) {
                    code = 500;
                    out = new byte[0];
                } else if (path.startsWith("/api/") && !path.equals("/api/content/news")) {
                    out = Api.call(st, path.substring(5), p, parts).getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/api/content/news") || path.startsWith("/h5/")) {
                    ctype = "text/html;charset=utf-8";
                    out = Api.html(st, path, p).getBytes(StandardCharsets.UTF_8);
                } else if (ex.getRequestMethod().equals("POST") && path.equals("/")) {
                    String key = p.get("key"), token = p.get("token");
                    byte[] file = parts.get("file");
                    if (file == null || key == null || !st.uploadTokens.contains(token)) {
                        code = 401;
                        out = "{\"error\":\"bad token or missing file\"}".getBytes(StandardCharsets.UTF_8);
                    } else {
                        st.files.put(key, file);
                        // The hash is the plain SHA-1 of the file in URL-safe Base64, so it
                        // differs from the hash a Qiniu upload returns: Qiniu puts one extra byte
                        // before the digest for small files and hashes large files block by block.
                        String hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
                        out = Api.GSON.toJson(Api.m("key", key, "hash", hash)).getBytes(StandardCharsets.UTF_8);
                    }
                } else {
                    String key = path.substring(1);
                    out = st.files.get(key);
                    ctype = mime(key);
                    if (out == null) { code = 404; out = new byte[0]; ctype = "text/plain"; }
                }
            }
            ex.getResponseHeaders().set("Content-Type", ctype);
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static void params(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Parts with a filename go to files, the others to params (as UTF-8 text). */
    static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String head = part.substring(0, h), name = head.substring(n + 6, head.indexOf('"', n + 6));
            String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = v.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name, bytes);
            else p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static String mime(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        return k.endsWith(".png") ? "image/png" : k.matches(".*\\.(jpe?g|gif|webp)$") ? "image/jpeg" : k.endsWith(".mp4") ? "video/mp4"
                : k.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
    }

    /** Tiny media for a key: a 16x16 one-colour PNG or JPEG, a bare MP4 header, or an MP3 frame. */
    static byte[] makeMedia(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".mp4")) return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                0, 0, 0, 8, 'f', 'r', 'e', 'e'};
        if (k.endsWith(".mp3")) return Arrays.copyOf(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0}, 432);
        try {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = key.hashCode() & 0xFFFFFF;
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, k.endsWith(".png") ? "png" : "jpg", o);
            return o.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
