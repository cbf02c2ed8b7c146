/**
 * Stand-in for the app's backend (/fuzhu_web/...): users, SMS codes, voice packs, favourites,
 * voice changing with ffmpeg, text to voice with espeak-ng, versions, VIP packs, orders, invites
 * and feedback. Usage: java VoiceServer <folder of this file> <data folder>.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceServer {
    static final Object LOCK = new Object();
    static final SecureRandom RND = new SecureRandom();
    static final AtomicLong SEQ = new AtomicLong();
    static Path src, data;
    static final Properties cfg = new Properties();

    // Seed data (data.tsv)
    static final List<String> types = new ArrayList<>();
    static final Map<Integer, String[]> packs = new LinkedHashMap<>();   // id -> {id, type, name, colour}
    static final Map<Integer, String[]> voices = new LinkedHashMap<>();  // id -> {id, pack id, name}
    static final List<String[]> setmeals = new ArrayList<>();

    // Run-time state (<data>/state/*.tsv)
    static Table users, favs, history, orders, feedback;

    /** ffmpeg filter chain for each voice type name the app sends. */
    static final Map<String, String> FILTERS = new LinkedHashMap<>();
    static {
        FILTERS.put("原声", "anull");
        FILTERS.put("萝莉", pitch(1.45, 1));
        FILTERS.put("大叔", pitch(0.75, 1) + ",equalizer=f=200:t=q:w=1:g=4");
        FILTERS.put("搞怪", pitch(1.8, 1) + ",vibrato=f=6:d=0.6");
        FILTERS.put("肥仔", pitch(0.85, 1) + ",lowpass=f=1800,volume=1.3");
        FILTERS.put("空灵", pitch(1.1, 1) + ",aecho=0.8:0.85:80|160:0.45|0.3");
        FILTERS.put("网红女", pitch(1.3, 1) + ",chorus=0.6:0.9:50|60:0.4|0.32:0.25|0.4:2|1.3");
        FILTERS.put("困兽", pitch(0.6, 1) + ",acrusher=bits=8:mix=0.4,aecho=0.8:0.7:30:0.4");
        FILTERS.put("熊孩子", pitch(1.6, 1.2));
        FILTERS.put("慢吞吞", "atempo=0.6");
        FILTERS.put("重机械", "flanger=delay=3:depth=4:regen=60:speed=2,acrusher=bits=6:mix=0.5,tremolo=f=25:d=0.4");
        FILTERS.put("感冒", pitch(0.95, 1) + ",bandpass=f=1000:width_type=h:w=1400,volume=1.8");
    }

    /** Pitch times f, tempo times tempo (the speed change asetrate brings is undone by atempo). */
    static String pitch(double f, double tempo) {
        return String.format(Locale.ROOT, "aresample=44100,asetrate=%d,aresample=44100,atempo=%.4f",
                Math.round(44100 * f), tempo / f);
    }

    /** espeak-ng variants picked by the text-to-voice voiceType. */
    static final String[] TTS_VARIANTS = {"f2", "m3", "f4", "m1", "f5", "m7", "f1", "m2"};

    public static void main(String[] args) throws Exception {
        src = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        data = Paths.get(args.length > 1 ? args[1] : "/tmp/voice-server").toAbsolutePath();
        for (String d : new String[]{"state", "media/voices", "media/img", "media/changed", "media/tts", "apk", "tmp"})
            Files.createDirectories(data.resolve(d));
        try (Reader r = Files.newBufferedReader(src.resolve("settings.properties"), StandardCharsets.UTF_8)) {
            cfg.load(r);
        }
        loadSeed();
        makeMedia();
        users = new Table("users", "userTelephone", "openid", "nickname", "equipment", "appid", "channelid",
                "userNumber", "zcTime", "vipEndTime", "vipType", "vipUseNumber", "myInvCode", "invitedBy",
                "invCodeNumber", "invCodeCount");
        favs = new Table("favorites", "userid", "bsTypeid", "appid", "channelid", "startTime");
        history = new Table("history", "userid", "file", "upTime");
        orders = new Table("orders", "way", "outTradeNo", "userid", "totalAmount", "subject", "body", "appid",
                "channelid", "userTelephone", "userNumber", "time", "status");
        feedback = new Table("feedback", "appid", "channelid", "userid", "versionNumber", "telephone",
                "description", "email", "time");

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                try { send(ex, 500, "text/plain", bytes("server error: " + t)); } catch (IOException ignored) { }
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("voice server on http://127.0.0.1:80, data in " + data);
    }

    // ---------------------------------------------------------------- seed data and media

    static void loadSeed() throws IOException {
        for (String line : Files.readAllLines(src.resolve("data.tsv"), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            String[] rest = Arrays.copyOfRange(f, 1, f.length);
            switch (f[0]) {
                case "pack" -> {
                    packs.put(Integer.parseInt(rest[0]), rest);
                    if (!types.contains(rest[1])) types.add(rest[1]);
                }
                case "voice" -> voices.put(Integer.parseInt(rest[0]), rest);
                case "setmeal" -> setmeals.add(rest);
                default -> throw new IOException("data.tsv: unknown record " + f[0]);
            }
        }
    }

    /** Speaks each pack voice and draws each pack picture unless already made. */
    static void makeMedia() throws Exception {
        for (String[] p : packs.values()) {
            Path png = data.resolve("media/img/" + p[0] + ".png");
            if (Files.exists(png)) continue;
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(p[3], 16);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ImageIO.write(img, "png", png.toFile());
        }
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        List<Future<Boolean>> jobs = new ArrayList<>();
        for (String[] v : voices.values()) {
            Path mp3 = data.resolve("media/voices/" + v[0] + ".mp3");
            if (Files.exists(mp3)) continue;
            int id = Integer.parseInt(v[0]);
            jobs.add(pool.submit(() -> speak(v[2], "cmn+" + TTS_VARIANTS[id % TTS_VARIANTS.length], 165, 100, mp3)));
        }
        for (Future<Boolean> j : jobs) if (!j.get()) System.err.println("a pack voice could not be made");
        pool.shutdown();
        if (!jobs.isEmpty()) System.out.println("made " + jobs.size() + " pack voices");
    }

    /** espeak-ng speaks text into a wav, ffmpeg encodes it as mp3 at out. */
    static boolean speak(String text, String voice, int wpm, int amplitude, Path out) throws Exception {
        String n = "s" + SEQ.incrementAndGet();
        Path txt = data.resolve("tmp/" + n + ".txt"), wav = data.resolve("tmp/" + n + ".wav");
        try {
            Files.writeString(txt, text);
            return run("espeak-ng", "-v", voice, "-s", "" + wpm, "-a", "" + amplitude, "-f", txt.toString(), "-w", wav.toString())
                    && encode(wav, "anull", out);
        } finally {
            Files.deleteIfExists(txt);
            Files.deleteIfExists(wav);
        }
    }

    /** ffmpeg reads in, applies the filter chain and writes a mono 44.1 kHz mp3 (through a temporary name). */
    static boolean encode(Path in, String filter, Path out) throws Exception {
        Path part = out.resolveSibling(out.getFileName() + ".part.mp3");
        boolean ok = run("ffmpeg", "-nostdin", "-v", "error", "-y", "-i", in.toString(), "-af", filter, "-ac", "1", "-ar", "44100",
                "-codec:a", "libmp3lame", "-b:a", "64k", part.toString()) && Files.size(part) > 0;
        if (ok) Files.move(part, out, StandardCopyOption.REPLACE_EXISTING);
        else Files.deleteIfExists(part);
        return ok;
    }

    static boolean run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null"))).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) System.err.println(cmd[0] + " failed: " + outText.trim());
        return rc == 0;
    }

    static String media(String dir, String name) {
        return cfg.getProperty("mediaBase", "http://voice.example") + "/media/" + dir + "/" + name;
    }

    // ---------------------------------------------------------------- HTTP

    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName;

        String s(String k) { return p.getOrDefault(k, "").trim(); }
        int i(String k, int d) { return num(p.get(k), d); }
    }

    static void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        else if (ct.startsWith("multipart/")) parseMultipart(ct, body, r);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " " + r.p.keySet()
                + (r.file != null ? " +file " + r.file.length + "B" : ""));

        if (path.startsWith("/media/") || path.startsWith("/apk/") || path.startsWith("/ys/")) {
            serveFile(ex, path);
            return;
        }
        Object out;
        if (path.equals("/fuzhu_web/bianshen/uploadBianShen.action")) out = uploadBianShen(r);
        else if (path.equals("/fuzhu_web/bianshen/textToVoice.action")) out = textToVoice(r);
        else synchronized (LOCK) {
            out = switch (path) {
                case "/fuzhu_web/appUser/appUserLogin.action" -> appUserLogin(r);
                case "/fuzhu_web/appUser/insertWXUser.action" -> insertWXUser(r);
                case "/fuzhu_web/appUser/getAppUserId.action" -> getAppUserId(r);
                case "/fuzhu_web/appUser/appDelUserId.action" -> appDelUserId(r);
                case "/fuzhu_web/appUser/upUserCodeNumber.action" -> upUserCodeNumber(r);
                case "/fuzhu_web/appRwmaUser/sampleTest.action" -> sampleTest(r);
                case "/fuzhu_web/app/getAppInvCode.action" -> getAppInvCode();
                case "/fuzhu_web/bianshen/getBSType.action" -> getBSType(r);
                case "/fuzhu_web/bianshen/getBSMp3.action" -> getBSMp3(r);
                case "/fuzhu_web/bianshen/getBSId.action" -> getBSId(r);
                case "/fuzhu_web/bianshen/insertAppBSCon.action" -> insertAppBSCon(r);
                case "/fuzhu_web/bianshen/getAppBSCon.action" -> getAppBSCon(r);
                case "/fuzhu_web/bianshen/deleteAppBSCon.action" -> deleteAppBSCon(r);
                case "/fuzhu_web/bianshen/getBianShenUser.action" -> getBianShenUser(r);
                case "/fuzhu_web/bianshen/deleteAppBianShen.action" -> deleteAppBianShen(r);
                case "/fuzhu_web/feedback/insertfeedback.action" -> insertfeedback(r);
                case "/fuzhu_web/setmeal/getAppSetmeal.action" -> getAppSetmeal(r);
                case "/fuzhu_web/aliPay/toPay.action" -> toPay(r);
                case "/fuzhu_web/wxPayXX/toWXWrapPayXX.action" -> toWXWrapPayXX(r);
                case "/fuzhu_web/edition/getGG.action" -> getGG();
                case "/fuzhu_web/edition/getApk.action" -> getApk(r);
                default -> null;
            };
        }
        if (out == null) send(ex, 404, "application/json;charset=utf-8", bytes(json(m("code", 0, "result", "no such call"))));
        else if (out instanceof Status st) send(ex, st.status(), "application/json;charset=utf-8", bytes(json(st.body())));
        else send(ex, 200, "application/json;charset=utf-8", bytes(json(out)));
    }

    /** A JSON answer with an HTTP status other than 200. */
    record Status(int status, Object body) { }

    static void serveFile(HttpExchange ex, String path) throws IOException {
        String[] seg = path.substring(1).split("/");
        Path file = null;
        String type = "application/octet-stream";
        if (seg.length == 3 && seg[0].equals("media") && Set.of("voices", "img", "changed", "tts").contains(seg[1])) {
            file = data.resolve("media/" + seg[1] + "/" + seg[2]);
            type = seg[2].endsWith(".png") ? "image/png" : "audio/mpeg";
        } else if (seg.length == 2 && seg[0].equals("apk")) {
            file = data.resolve("apk/" + seg[1]);
            type = "application/vnd.android.package-archive";
        } else if (seg.length == 2 && seg[0].equals("ys")) {
            file = src.resolve("ys/" + seg[1]);
            type = "text/html;charset=utf-8";
        }
        String last = seg[seg.length - 1];
        if (file == null || last.startsWith(".") || last.endsWith(".part.mp3") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", bytes("not found"));
            return;
        }
        send(ex, 200, type, Files.readAllBytes(file));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || b.length == 0 ? -1 : b.length);
        if (!head) ex.getResponseBody().write(b);
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static final Pattern NAME = Pattern.compile("(?<![A-Za-z*])name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body (form-data or mixed) on its boundary: fields into p, a file part into file. */
    static void parseMultipart(String ct, byte[] b, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < b.length && b[pos] == '-' && b[pos + 1] == '-') break;
            int hEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (hEnd < 0) break;
            String headers = new String(b, pos, hEnd - pos, StandardCharsets.UTF_8);
            int start = hEnd + 4, end = indexOf(b, next, start);
            if (end < 0) break;
            Matcher n = NAME.matcher(headers), fn = FILENAME.matcher(headers);
            if (n.find()) {
                if (fn.find()) {
                    r.file = Arrays.copyOfRange(b, start, end);
                    r.fileName = fn.group(1);
                } else r.p.put(n.group(1), new String(b, start, end - start, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- users

    static Object appUserLogin(Req r) {
        String tel = r.s("userTelephone");
        if (!tel.matches("1\\d{10}")) return m("code", 0, "result", "手机号码格式有误", "user", null);
        Map<String, String> u = users.find("userTelephone", tel);
        if (u == null) u = newUser(r, "userTelephone", tel);
        return m("code", 1, "result", "登录成功", "user", userJson(u));
    }

    static Object insertWXUser(Req r) {
        String openid = r.s("openid");
        if (openid.isEmpty()) return m("code", 0, "result", "缺少openid", "user", null);
        Map<String, String> u = users.find("openid", openid);
        if (u == null) u = newUser(r, "openid", openid, "nickname", r.s("nickname"));
        else if (!r.s("nickname").isEmpty()) {
            u.put("nickname", r.s("nickname"));
            users.save();
        }
        return m("code", 1, "result", "登录成功", "user", userJson(u));
    }

    static Map<String, String> newUser(Req r, String... kv) {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RND.nextInt(32)));
            code = sb.toString();
        } while (users.find("myInvCode", code) != null);
        Map<String, String> u = users.add(kv);
        u.putAll(Map.of("equipment", r.s("equipment"), "appid", r.s("appid"), "channelid", r.s("channelid"),
                "userNumber", String.valueOf(100000 + num(u.get("id"), 0)), "zcTime", "" + System.currentTimeMillis(),
                "vipEndTime", "0", "vipType", "0", "vipUseNumber", "0", "myInvCode", code));
        u.put("invCodeNumber", "0");
        u.put("invCodeCount", "0");
        users.save();
        return u;
    }

    static boolean isVip(Map<String, String> u) {
        return Long.parseLong(u.get("vipEndTime")) > System.currentTimeMillis();
    }

    static Map<String, Object> userJson(Map<String, String> u) {
        return m("appid", num(u.get("appid"), 0), "channelid", num(u.get("channelid"), 0), "equipment", u.get("equipment"),
                "id", num(u.get("id"), 0), "limit", 0, "page", 0, "userNumber", u.get("userNumber"),
                "userTelephone", u.get("userTelephone"), "vip", isVip(u) ? 1 : 0, "vipUseNumber", num(u.get("vipUseNumber"), 0),
                "vipEndTime", u.get("vipEndTime"), "zcTime", Long.parseLong(u.get("zcTime")),
                "usertype", u.get("invitedBy").isEmpty() ? 0 : 1, "myInvCode", u.get("myInvCode"),
                "invCodeNumber", num(u.get("invCodeNumber"), 0), "invCodeCount", num(u.get("invCodeCount"), 0),
                "vipType", num(u.get("vipType"), 0));
    }

    static Object getAppUserId(Req r) {
        Map<String, String> u = users.find("id", r.s("id"));
        return u == null ? m("code", 0, "result", "用户不存在", "user", null) : m("code", 1, "result", "查询成功", "user", userJson(u));
    }

    static Object appDelUserId(Req r) {
        String id = r.s("userid");
        Map<String, String> u = users.find("id", id);
        if (u == null) return m("code", 0, "result", "用户不存在");
        users.rows.remove(u);
        users.save();
        favs.rows.removeIf(f -> f.get("userid").equals(id));
        favs.save();
        for (Map<String, String> h : new ArrayList<>(history.rows)) if (h.get("userid").equals(id)) removeHistory(h);
        history.save();
        return m("code", 1, "result", "注销成功");
    }

    /** 0 unknown code, 1 done, 2 own code, 3 already filled. Every invCodeNumber invites give the inviter vipNumber days of VIP. */
    static Object upUserCodeNumber(Req r) {
        Map<String, String> u = users.find("id", r.s("id"));
        Map<String, String> inviter = users.find("myInvCode", r.s("myInvCode").toUpperCase(Locale.ROOT));
        if (u == null) return m("code", 0, "result", "用户不存在");
        if (inviter == null) return m("code", 0, "result", "邀请码不存在");
        if (inviter == u) return m("code", 2, "result", "不能填写自己的邀请码");
        if (!u.get("invitedBy").isEmpty()) return m("code", 3, "result", "您已填写过邀请码");
        u.put("invitedBy", inviter.get("id"));
        int n = num(inviter.get("invCodeNumber"), 0) + 1, need = num(cfg.getProperty("invCodeNumber"), 3);
        inviter.put("invCodeCount", "" + (num(inviter.get("invCodeCount"), 0) + 1));
        if (n >= need) {
            n -= need;
            long from = Math.max(System.currentTimeMillis(), Long.parseLong(inviter.get("vipEndTime")));
            inviter.put("vipEndTime", "" + (from + num(cfg.getProperty("vipNumber"), 30) * 86_400_000L));
            inviter.put("vipType", "1");
        }
        inviter.put("invCodeNumber", "" + n);
        users.save();
        return m("code", 1, "result", "填写成功");
    }

    static Object getAppInvCode() {
        return m("code", 1, "result", "查询成功", "datas", m("appName", cfg.getProperty("appName", ""),
                "vipNumber", num(cfg.getProperty("vipNumber"), 30), "id", 1, "limit", 0, "page", 0,
                "invCodeNumber", cfg.getProperty("invCodeNumber", "3"), "apkurl", cfg.getProperty("apkurl", "")));
    }

    /** No SMS gateway: the fresh code goes back in templateParam. */
    static Object sampleTest(Req r) {
        if (!r.s("phoneNumber").matches("1\\d{10}")) return m("code", 0, "result", "手机号码格式有误", "templateParam", "");
        return m("code", 1, "result", "发送成功", "templateParam", String.format("%06d", RND.nextInt(1_000_000)));
    }

    // ---------------------------------------------------------------- packs and favourites

    static Object getBSType(Req r) {
        String type = r.s("typeName");
        if (!types.contains(type)) return m("code", 0, "result", "没有这个分类", "datas", List.of(), "maxpage", 0);
        List<Object> all = new ArrayList<>();
        for (String[] p : packs.values()) if (p[1].equals(type)) all.add(packJson(p));
        return paged(all, r);
    }

    static Map<String, Object> packJson(String[] p) {
        int id = Integer.parseInt(p[0]);
        return m("id", id, "img", media("img", id + ".png"), "limit", 0, "name", p[2], "page", 0,
                "total", voiceCount(id), "typeName", p[1]);
    }

    static int voiceCount(int pack) {
        int n = 0;
        for (String[] v : voices.values()) if (Integer.parseInt(v[1]) == pack) n++;
        return n;
    }

    static Object getBSMp3(Req r) {
        int pid = r.i("pid", -1);
        if (!packs.containsKey(pid)) return m("code", 0, "result", "没有这个变声包", "datas", List.of(), "maxpage", 0);
        List<Object> all = new ArrayList<>();
        for (String[] v : voices.values())
            if (Integer.parseInt(v[1]) == pid)
                all.add(m("audioUrl", media("voices", v[0] + ".mp3"), "id", Integer.parseInt(v[0]), "limit", 0,
                        "name", v[2], "page", 0, "pid", pid));
        return paged(all, r);
    }

    /** One page (1-based) of list with maxpage. */
    static Object paged(List<Object> all, Req r) {
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 15));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return m("code", 1, "result", "查询成功", "datas", new ArrayList<>(all.subList(from, to)),
                "maxpage", (all.size() + limit - 1) / limit);
    }

    static Map<String, String> findFav(String user, String pack) {
        for (Map<String, String> f : favs.rows)
            if (f.get("userid").equals(user) && f.get("bsTypeid").equals(pack)) return f;
        return null;
    }

    static Object getBSId(Req r) {
        return findFav(r.s("userid"), r.s("bsTypeid")) != null ? m("code", 1, "result", "已收藏") : m("code", 0, "result", "未收藏");
    }

    static Object insertAppBSCon(Req r) {
        if (users.find("id", r.s("userid")) == null) return m("code", 0, "result", "用户不存在");
        if (!packs.containsKey(r.i("bsTypeid", -1))) return m("code", 0, "result", "没有这个变声包");
        Map<String, String> f = findFav(r.s("userid"), r.s("bsTypeid"));
        if (f != null) {
            favs.rows.remove(f);
            favs.save();
            return m("code", 1, "result", "已取消收藏");
        }
        favs.add("userid", r.s("userid"), "bsTypeid", r.s("bsTypeid"), "appid", r.s("appid"), "channelid", r.s("channelid"),
                "startTime", "" + System.currentTimeMillis());
        return m("code", 1, "result", "收藏成功");
    }

    static Object getAppBSCon(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> f : favs.rows) {
            String[] p = packs.get(num(f.get("bsTypeid"), -1));
            if (!f.get("userid").equals(r.s("userid")) || p == null) continue;
            out.add(m("appid", num(f.get("appid"), 0), "bsTypeid", Integer.parseInt(p[0]), "channelid", num(f.get("channelid"), 0),
                    "id", num(f.get("id"), 0), "img", media("img", p[0] + ".png"), "limit", 0, "name", p[2], "page", 0,
                    "startTime", dateJson(Long.parseLong(f.get("startTime"))), "total", voiceCount(Integer.parseInt(p[0])),
                    "userid", num(f.get("userid"), 0)));
        }
        return m("code", 1, "result", "查询成功", "datas", out);
    }

    static Object deleteAppBSCon(Req r) {
        List<String> ids = Arrays.asList(r.s("idlist").split("\\s*,\\s*"));
        boolean any = favs.rows.removeIf(f -> ids.contains(f.get("id")));
        favs.save();
        return any ? m("code", 1, "result", "删除成功") : m("code", 0, "result", "没有这些收藏");
    }

    /** java.util.Date as Gson writes it. */
    static Map<String, Object> dateJson(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return m("date", c.get(Calendar.DAY_OF_MONTH), "day", c.get(Calendar.DAY_OF_WEEK) - 1,
                "hours", c.get(Calendar.HOUR_OF_DAY), "minutes", c.get(Calendar.MINUTE), "month", c.get(Calendar.MONTH),
                "seconds", c.get(Calendar.SECOND), "time", ms, "timezoneOffset", -c.getTimeZone().getOffset(ms) / 60000,
                "year", c.get(Calendar.YEAR) - 1900);
    }

    // ---------------------------------------------------------------- voice change and text to voice

    static Object uploadBianShen(Req r) throws IOException {
        String filter = FILTERS.get(r.s("typeName"));
        if (r.file == null || r.file.length == 0) return m("address", null, "code", 0, "result", "没有收到音频文件");
        if (filter == null) return m("address", null, "code", 2, "result", "不支持的变声类型");
        String ext = r.fileName != null && r.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".mp3";
        Path in = data.resolve("tmp/up" + SEQ.incrementAndGet() + ext);
        String name = "bs" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + ".mp3";
        boolean ok;
        try {
            Files.write(in, r.file);
            ok = encode(in, filter, data.resolve("media/changed/" + name));
        } catch (Exception e) {
            ok = false;
        } finally {
            Files.deleteIfExists(in);
        }
        if (!ok) return m("address", null, "code", 0, "result", "无法识别的音频");
        synchronized (LOCK) {
            history.add("userid", r.s("userid"), "file", name, "upTime", "" + System.currentTimeMillis());
            countUse(r.s("userid"));
        }
        return m("address", media("changed", name), "code", 1, "result", "变声成功");
    }

    static void countUse(String userId) {
        Map<String, String> u = users.find("id", userId);
        if (u != null && isVip(u)) {
            u.put("vipUseNumber", "" + (num(u.get("vipUseNumber"), 0) + 1));
            users.save();
        }
    }

    /** voiceType picks the espeak-ng variant, speed (-2..2) the rate, volume (0..10) the amplitude. */
    static Object textToVoice(Req r) throws Exception {
        String text = r.s("text");
        if (text.isEmpty()) return m("code", 0, "result", "请输入文字", "address", null);
        String lang = text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "cmn" : "en";
        String voice = lang + "+" + TTS_VARIANTS[Math.floorMod(r.i("voiceType", 0), TTS_VARIANTS.length)];
        double speed;
        try { speed = Math.max(-2, Math.min(2, Double.parseDouble(r.s("speed")))); } catch (NumberFormatException e) { speed = 0; }
        int volume = Math.max(0, Math.min(10, r.i("volume", 5)));
        String name = "tts" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + ".mp3";
        if (!speak(text, voice, (int) Math.round(175 * Math.pow(2, speed / 2)), 50 + volume * 15, data.resolve("media/tts/" + name)))
            return m("code", 0, "result", "合成失败", "address", null);
        synchronized (LOCK) { countUse(r.s("userid")); }
        return m("code", 1, "result", "合成成功", "address", media("tts", name));
    }

    static Object getBianShenUser(Req r) {
        List<Object> all = new ArrayList<>();
        for (int k = history.rows.size() - 1; k >= 0; k--) {
            Map<String, String> h = history.rows.get(k);
            if (!h.get("userid").equals(r.s("userid"))) continue;
            all.add(m("id", num(h.get("id"), 0), "limit", 0, "mp3Address", media("changed", h.get("file")), "page", 0,
                    "upTime", dateJson(Long.parseLong(h.get("upTime"))), "userid", num(h.get("userid"), 0)));
        }
        return paged(all, r);
    }

    static Object deleteAppBianShen(Req r) {
        List<String> ids = Arrays.asList(r.s("idlist").split("\\s*,\\s*"));
        boolean any = false;
        for (Map<String, String> h : new ArrayList<>(history.rows))
            if (ids.contains(h.get("id"))) { removeHistory(h); any = true; }
        history.save();
        return any ? m("code", 1, "result", "删除成功") : m("code", 0, "result", "没有这些记录");
    }

    static void removeHistory(Map<String, String> h) {
        history.rows.remove(h);
        try { Files.deleteIfExists(data.resolve("media/changed/" + h.get("file"))); } catch (IOException ignored) { }
    }

    // ---------------------------------------------------------------- feedback, settings, VIP and orders

    static Object insertfeedback(Req r) {
        if (r.s("description").isEmpty()) return m("code", 0, "result", "请填写反馈内容");
        feedback.add("appid", r.s("appid"), "channelid", r.s("channelid"), "userid", r.s("userid"),
                "versionNumber", r.s("versionNumber"), "telephone", r.s("telephone"), "description", r.s("description"),
                "email", r.s("email"), "time", "" + System.currentTimeMillis());
        return m("code", 1, "result", "反馈成功");
    }

    static Object getGG() {
        Map<String, Object> out = m("code", 1, "message", "查询成功");
        for (String k : new String[]{"banner", "drawInformationFlow", "editionff", "editiongg", "fullScreenVideo",
                "informationFlow", "motivationalvideo", "newPlugInAds", "openScreen", "plugInScreen"})
            out.put(k, num(cfg.getProperty(k), 0));
        return out;
    }

    static Object getApk(Req r) {
        if (num(cfg.getProperty("editionNumber"), 0) <= r.i("editionNumber", 0))
            return m("code", "1", "message", "已是最新版本");
        return m("code", "2", "message", "有新版本", "Address", cfg.getProperty("apkAddress"),
                "editionName", cfg.getProperty("editionName"), "editionContent", cfg.getProperty("editionContent"));
    }

    static Object getAppSetmeal(Req r) {
        List<Object> out = new ArrayList<>();
        for (String[] s : setmeals)
            out.add(m("appName", cfg.getProperty("appName", ""), "appid", r.i("appid", 0), "ckPrice", Double.parseDouble(s[4]),
                    "id", Integer.parseInt(s[0]), "limit", 0, "page", 0, "setmealDescribe", s[2], "setmealName", s[1],
                    "setmealType", Integer.parseInt(s[3]), "sjPrice", s[5], "timeFrame", Integer.parseInt(s[6]), "checkd", false));
        return m("code", 1, "result", "查询成功", "data", out);
    }

    /** Records an unpaid order; null when the user or amount is not valid. */
    static Map<String, String> newOrder(Req r, String way) {
        double amount;
        try { amount = Double.parseDouble(r.s("total_amount")); } catch (NumberFormatException e) { return null; }
        if (amount <= 0 || users.find("id", r.s("userid")) == null) return null;
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", orders.next);
        return orders.add("way", way, "outTradeNo", no, "userid", r.s("userid"), "totalAmount", r.s("total_amount"),
                "subject", r.s("subject"), "body", r.s("body"), "appid", r.s("appid"), "channelid", r.s("channelid"),
                "userTelephone", r.s("userTelephone"), "userNumber", r.s("userNumber"),
                "time", "" + System.currentTimeMillis(), "status", "unpaid");
    }

    static Object toPay(Req r) {
        Map<String, String> o = newOrder(r, "alipay");
        if (o == null) return m("code", 0, "result", "下单失败", "body", null);
        String biz = json(m("out_trade_no", o.get("outTradeNo"), "total_amount", o.get("totalAmount"), "subject", o.get("subject"),
                "body", o.get("body"), "product_code", "QUICK_MSECURITY_PAY"));
        Map<String, Object> f = new TreeMap<>(Map.of("app_id", cfg.getProperty("alipayAppId", ""), "biz_content", biz,
                "charset", "utf-8", "method", "alipay.trade.app.pay", "notify_url", cfg.getProperty("alipayNotifyUrl", ""),
                "timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "version", "1.0"));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : f.entrySet())
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode("" + e.getValue(), StandardCharsets.UTF_8));
        return m("code", 1, "result", "下单成功", "body", sb.toString());
    }

    /** WeChat app-pay fields, signed the WeChat way (sorted fields, &key=, MD5, upper case). */
    static Object toWXWrapPayXX(Req r) throws Exception {
        Map<String, String> o = newOrder(r, "wechat");
        if (o == null) return new Status(400, m("code", 0, "result", "下单失败"));
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 32; i++) nonce.append(Integer.toHexString(RND.nextInt(16)));
        TreeMap<String, Object> f = new TreeMap<>(Map.of("appid", cfg.getProperty("wxAppId", ""),
                "partnerid", cfg.getProperty("wxMchId", ""), "prepayid", "wx" + o.get("outTradeNo"), "package", "Sign=WXPay",
                "noncestr", nonce.toString(), "timestamp", "" + System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : f.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(cfg.getProperty("wxKey", ""));
        StringBuilder sign = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(bytes(sb.toString()))) sign.append(String.format("%02X", x));
        Map<String, Object> out = new LinkedHashMap<>(f);
        out.put("sign", sign.toString());
        out.put("trade_type", "APP");
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    static int num(String s, int d) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return d; }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(sb, o);
        return sb.toString();
    }

    static void json(StringBuilder sb, Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) sb.append(o);
        else if (o instanceof Map<?, ?> map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                json(sb, e.getKey().toString());
                sb.append(':');
                json(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection<?> list) {
            sb.append('[');
            for (Object x : list) {
                if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                json(sb, x);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    /** Rows with an "id" column, kept in memory and written as TSV to <data>/state/<name>.tsv on each change. */
    static class Table {
        final Path file;
        final String[] cols;
        final List<Map<String, String>> rows = new ArrayList<>();
        int next = 1;

        Table(String name, String... cols) throws IOException {
            this.file = data.resolve("state/" + name + ".tsv");
            this.cols = cols;
            if (!Files.exists(file)) return;
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            String[] head = lines.isEmpty() ? new String[0] : lines.get(0).split("\t", -1);
            for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
                String[] f = line.split("\t", -1);
                Map<String, String> row = blank();
                for (int i = 0; i < Math.min(head.length, f.length); i++) row.put(head[i], unescape(f[i]));
                rows.add(row);
                next = Math.max(next, num(row.get("id"), 0) + 1);
            }
        }

        List<String> head() {
            List<String> h = new ArrayList<>(List.of("id"));
            h.addAll(List.of(cols));
            return h;
        }

        Map<String, String> blank() {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", "");
            for (String c : cols) row.put(c, "");
            return row;
        }

        Map<String, String> add(String... kv) {
            Map<String, String> row = blank();
            row.put("id", "" + next++);
            for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
            rows.add(row);
            save();
            return row;
        }

        Map<String, String> find(String col, String value) {
            for (Map<String, String> r : rows) if (r.get(col).equals(value) && !value.isEmpty()) return r;
            return null;
        }

        void save() {
            StringBuilder sb = new StringBuilder(String.join("\t", head()) + "\n");
            for (Map<String, String> r : rows) {
                StringJoiner j = new StringJoiner("\t");
                for (String c : head()) j.add(r.getOrDefault(c, "").replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r"));
                sb.append(j).append('\n');
            }
            try {
                Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
                Files.writeString(tmp, sb);
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        static String unescape(String s) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c != '\\' || i + 1 == s.length()) { sb.append(c); continue; }
                char n = s.charAt(++i);
                sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            }
            return sb.toString();
        }
    }
}
