package com.cyreto.compass.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's API server (wzs-api): a small working replacement. It keeps its data in
 * memory, loaded from stubs/server/data.json at each start, answers the form POSTs and the image
 * upload on /wzs-api/s/api/, draws the captcha on /app-api/captcha and serves pictures on /files/.
 */
public class ApiStubServer {

    private final HttpServer server;
    private final String base;
    private final JSONObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    /** The pictures the data names ({base}files/NAME.png), drawn when first asked for. */
    private final Set<String> pictures = new HashSet<>();
    private final Random random = new Random();

    /** A refused request: its statusCode and the message the app shows. */
    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ApiStubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8);
        data = JSON.parseObject(text.replace("{base}", base), Feature.OrderedField);
        for (Matcher m = Pattern.compile("\\{base}files/(\\w+\\.png)").matcher(text); m.find(); ) {
            pictures.add(m.group(1));
        }
        JSONObject templates = data.getJSONObject("templates");
        for (String name : templates.keySet()) {
            JSONArray list = data.getJSONArray(name);
            for (int i = 0; i < list.size(); i++) {
                JSONObject record = obj();
                record.putAll(templates.getJSONObject(name));
                record.putAll(list.getJSONObject(i));
                list.set(i, record);
            }
        }
        data.put("captchas", obj());
        data.put("sms_codes", obj());
        data.put("uploads", new JSONArray());
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
    }

    public static ApiStubServer start(int port) {
        try {
            ApiStubServer stub = new ApiStubServer(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The live store: what the server holds now. */
    public JSONObject data() {
        return data;
    }

    public static void main(String[] args) {
        start(18089);
        System.out.println("API stub listening on http://127.0.0.1:18089/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/wzs-api/s/api")) {
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new HashMap<>(query);
            Object[] file = null;
            if (type.startsWith("multipart/")) {
                file = multipart(body, type);
            } else {
                p.putAll(form(new String(body, UTF_8)));
            }
            JSONObject r = obj("statusCode", "00000", "message", "操作成功");
            try {
                api(p, file, r);
            } catch (RuntimeException e) {
                if (!(e instanceof Fail)) {
                    e.printStackTrace();
                }
                r = obj("statusCode", e instanceof Fail ? ((Fail) e).code : "50000",
                        "message", e instanceof Fail ? e.getMessage() : "服务器错误");
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(r).getBytes(UTF_8));
        } else if (path.equals("/app-api/captcha") && !blank(query.get("login_name"))) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append("23456789ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(random.nextInt(32)));
            }
            data.getJSONObject("captchas").put(query.get("login_name"), code.toString());
            send(ex, 200, "image/png", png(code.toString(), 100, 40));
        } else {
            String name = path.replaceFirst("^/files/", "");
            if (!files.containsKey(name) && pictures.contains(name)) {
                files.put(name, png(name.replaceAll("\\..*", ""), 240, 160));
            }
            byte[] bytes = files.get(name);
            if (bytes == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            }
        }
    }

    private void api(Map<String, String> p, Object[] file, JSONObject r) {
        String code = String.valueOf(p.get("requestCode"));
        JSONObject o;
        switch (code) {
            case "10001": {
                String phone = mobile(need(p, "login_name"));
                String type = need(p, "type");
                String sType = oneOf(p, "s_type", "0", "1");
                o = find("members", x -> phone.equals(x.getString("login_name")));
                if (o != null && Arrays.asList("1", "3", "4").contains(o.getString("sm_state"))) {
                    throw new Fail("40001", "该手机号已注册");
                }
                if (o == null) {
                    o = create("members", "login_name", phone, "phone", phone, "type", type, "create_time", now(), "token_time", now());
                    o.put("access_token", "tk-" + o.getString("id"));
                }
                o.put("s_type", sType);
                o.put("update_time", now());
                r.put("wzsMember", o);
                break;
            }
            case "10002":
                o = member(p, "id");
                for (String key : new String[]{"state", "msg_state", "sm_state"}) {
                    if (p.containsKey(key)) {
                        oneOf(p, key, key.equals("sm_state") ? new String[]{"1"} : new String[]{"0", "1"});
                    }
                }
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (o.containsKey(e.getKey()) && !Arrays.asList("id", "login_name", "type").contains(e.getKey())) {
                        o.put(e.getKey(), e.getValue());
                    }
                }
                o.put("update_time", now());
                r.put("wzsMember", o);
                break;
            case "10003": {
                String phone = need(p, "login_name");
                String type = need(p, "type");
                // A login sends the SMS code: the last one sent to the phone, else its fixed one.
                String sms = data.getJSONObject("sms_codes").getString(phone);
                if (p.containsKey("code") && !p.get("code").equals(sms != null ? sms : data.getJSONObject("fixed_sms").getString(phone))) {
                    throw new Fail("40002", "验证码错误");
                }
                r.put("wzsMember", find("members", x -> phone.equals(x.getString("login_name")) && type.equals(x.getString("type"))));
                break;
            }
            case "10004": {
                o = member(p, "id");
                String lng = number(p, "lng");
                o.put("lat", number(p, "lat"));
                o.put("lng", lng);
                break;
            }
            case "10201": {
                String id = member(p, "member_id").getString("id");
                String type = oneOf(p, "type", "1", "2", "3");
                String name = need(p, "name");
                String number = need(p, "account_number");
                o = find("cards", x -> id.equals(x.getString("member_id")) && type.equals(x.getString("type")));
                if (o == null) {
                    o = create("cards", "member_id", id, "type", type);
                }
                o.put("name", name);
                o.put("account_number", number);
                o.put("card_type", p.containsKey("card_type") ? p.get("card_type") : "");
                r.put("objects", o);
                break;
            }
            case "10203":
                r.put("objects", owned("cards", "member_id", member(p, "member_id"), null));
                break;
            case "10500":
                page(p, r, owned("balance", "member_id", member(p, "member_id"), "update_time"));
                break;
            case "10501":
                r.put("objects", obj("assets", member(p, "member_id").getString("assets")));
                break;
            case "20000":
                member(p, "member_id");
                r.put("objects", data.getJSONArray("categories"));
                break;
            case "20001":
                page(p, r, dishes(member(p, "member_id").getString("id"), category(p, need(p, "type"))));
                break;
            case "20002": {
                String id = member(p, "member_id").getString("id");
                String xlId = category(p, "0").getString("id");
                String disId = p.get("dis_id");
                JSONObject values = obj("name", need(p, "name"), "price", number(p, "price"), "img_path", need(p, "img_path"),
                        "status", oneOf(p, "status", "0", "1"));
                if (blank(disId)) {
                    if (all("dishes", x -> id.equals(x.getString("member_id")) && xlId.equals(x.getString("xl_id"))).size() >= 5) {
                        throw new Fail("40001", "特色菜最多5道");
                    }
                    o = create("dishes", "xl_id", xlId, "member_id", id);
                } else {
                    o = get("dishes", x -> disId.equals(x.getString("id")) && id.equals(x.getString("member_id")), "菜品不存在");
                }
                o.putAll(values);
                r.put("objects", o);
                break;
            }
            case "20003":
                saveChoice(member(p, "member_id").getString("id"), p);
                break;
            case "20004":
                r.put("objects", owned("packages", "member_id", member(p, "member_id"), null));
                break;
            case "30001":
                page(p, r, owned("reviews", "member_id", member(p, "member_id"), "update_time"));
                break;
            case "40000":
                create("feedbacks", "member_id", member(p, "member_id").getString("id"), "type", oneOf(p, "type", "0", "1", "2"),
                        "content", need(p, "content"), "contact_information", need(p, "contact_information"), "create_time", now());
                break;
            case "50001": {
                List<JSONObject> orders = owned("orders", "member_id", member(p, "member_id"), "create_time");
                if (p.containsKey("type")) {
                    boolean pending = oneOf(p, "type", "0", "1").equals("0");
                    orders.removeIf(x -> pending != Arrays.asList("0", "1", "2", "3").contains(x.getString("state")));
                }
                page(p, r, orders);
                break;
            }
            case "50002":
                r.put("wzsOrder", get("orders", x -> need(p, "id").equals(x.getString("id")), "订单不存在"));
                break;
            case "50003":
                o = get("orders", x -> need(p, "order_code").equals(x.getString("order_code")), "订单不存在");
                o.put("state", oneOf(p, "state", "-1", "0", "1", "2", "3", "4", "5", "6", "7"));
                if (o.getString("state").equals("4")) {
                    o.put("end_time", now());
                }
                r.put("wzsOrder", o);
                break;
            case "99902":
                need(p, "type");
                r.put("objects", data.getJSONObject("version"));
                break;
            case "93333": {
                if (file == null) {
                    throw new Fail("40001", "请选择要上传的图片");
                }
                String original = (String) file[0];
                String name = "u" + (data.getJSONArray("uploads").size() + 1)
                        + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg");
                files.put(name, (byte[]) file[1]);
                data.getJSONArray("uploads").add(obj("name", name, "original", original, "size", ((byte[]) file[1]).length));
                r.put("filePath", base + "files/" + name);
                break;
            }
            case "97000": {
                String type = p.get("type");
                List<JSONObject> list = owned("messages", "receive_member_id", member(p, "receive_member_id"), "create_time");
                list.removeIf(x -> type != null && !type.equals(x.getString("type")));
                page(p, r, list);
                break;
            }
            case "97001":
                o = get("messages", x -> need(p, "id").equals(x.getString("id")), "消息不存在");
                o.put("state", oneOf(p, "state", "0", "1"));
                break;
            case "97002":
                r.put("objects", obj("count", String.valueOf(owned("messages", "receive_member_id", member(p, "receive_member_id"), null)
                        .stream().filter(x -> !"1".equals(x.getString("state"))).count())));
                break;
            case "201910": {
                String id = member(p, "user_id").getString("id");
                String month = need(p, "month");
                if (!validDay(month + "-01")) {
                    throw new Fail("40001", "月份格式错误");
                }
                List<String> days = new ArrayList<>();
                for (String day : blank(p.get("down_time")) ? new String[0] : p.get("down_time").split(",")) {
                    if (!blank(day)) {
                        if (!day.trim().startsWith(month + "-") || !validDay(day.trim())) {
                            throw new Fail("40001", "日期格式错误：" + day);
                        }
                        days.add(day.trim());
                    }
                }
                data.getJSONArray("rest_days").removeIf(x -> id.equals(((JSONObject) x).getString("user_id"))
                        && ((JSONObject) x).getString("down_time").startsWith(month + "-"));
                for (String day : days) {
                    create("rest_days", "user_id", id, "down_time", day);
                }
                r.put("objects", restDays(id));
                break;
            }
            case "201913":
                r.put("objects", restDays(member(p, "user_id").getString("id")));
                break;
            case "V219000": {
                String phone = mobile(need(p, "phone"));
                String captcha = data.getJSONObject("captchas").getString(phone);
                if (captcha == null || !captcha.equalsIgnoreCase(need(p, "validate"))) {
                    throw new Fail("40002", "图片验证码错误");
                }
                data.getJSONObject("captchas").remove(phone);
                String sms = data.getJSONObject("fixed_sms").getString(phone);
                sms = sms != null ? sms : String.format("%06d", random.nextInt(1000000));
                data.getJSONObject("sms_codes").put(phone, sms);
                r.put("objects", obj("code", sms));
                r.put("message", "验证码已发送");
                break;
            }
            default:
                throw new Fail("40000", "未知的请求：" + code);
        }
    }

    /** 20001: a category's dishes with this chef's choice (cd_id, cd_status) joined in. */
    private List<JSONObject> dishes(String id, JSONObject cat) {
        String type = cat.getString("type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : all("dishes", x -> cat.getString("id").equals(x.getString("xl_id"))
                && (type.equals("0") ? id.equals(x.getString("member_id")) : blank(x.getString("member_id"))))) {
            String disId = type.equals("2") ? cat.getString("id") : d.getString("id");
            JSONObject link = type.equals("0") ? null : find("links", x -> id.equals(x.getString("member_id"))
                    && type.equals(x.getString("type")) && disId.equals(x.getString("dis_id")));
            JSONObject row = obj();
            row.putAll(d);
            row.putAll(obj("cd_id", link == null ? "" : link.getString("id"), "cd_type", type,
                    "cd_status", link != null ? link.getString("status") : type.equals("0") ? d.getString("status") : ""));
            list.add(row);
        }
        return list;
    }

    /** 20003: up_id / down_id switch this chef's choices on / off, add_id_info adds new ones. */
    private void saveChoice(String id, Map<String, String> p) {
        String type = oneOf(p, "type", "1", "2");
        String xlId = category(p, type).getString("id");
        List<JSONObject> up = links(id, p.get("up_id"));
        List<JSONObject> down = links(id, p.get("down_id"));
        List<String> add = new ArrayList<>();
        try {
            for (Object x : blank(p.get("add_id_info")) ? new JSONArray() : JSON.parseArray(p.get("add_id_info"))) {
                add.add(((JSONObject) x).getString("dis_id"));
            }
        } catch (RuntimeException e) {
            throw new Fail("40001", "add_id_info格式错误");
        }
        for (String disId : add) {
            if (type.equals("2") ? !xlId.equals(disId) : find("dishes", x -> x.getString("id").equals(disId)
                    && xlId.equals(x.getString("xl_id")) && blank(x.getString("member_id"))) == null) {
                throw new Fail("40004", "菜品不存在：" + disId);
            }
        }
        up.forEach(x -> x.put("status", "0"));
        down.forEach(x -> x.put("status", "1"));
        for (String disId : add) {
            JSONObject link = find("links", x -> id.equals(x.getString("member_id")) && type.equals(x.getString("type"))
                    && disId.equals(x.getString("dis_id")));
            (link != null ? link : create("links", "member_id", id, "type", type, "xl_id", xlId, "dis_id", disId)).put("status", "0");
        }
    }

    private List<JSONObject> links(String memberId, String ids) {
        List<JSONObject> list = new ArrayList<>();
        for (String cdId : blank(ids) ? new String[0] : ids.split(",")) {
            list.add(get("links", x -> x.getString("id").equals(cdId.trim()) && memberId.equals(x.getString("member_id")),
                    "菜品记录不存在：" + cdId));
        }
        return list;
    }

    private JSONObject category(Map<String, String> p, String type) {
        JSONObject cat = get("categories", x -> need(p, "xl_id").equals(x.getString("id")), "分类不存在");
        if (!cat.getString("type").equals(type)) {
            throw new Fail("40001", "分类类型不符");
        }
        return cat;
    }

    private List<JSONObject> restDays(String userId) {
        List<JSONObject> list = all("rest_days", x -> userId.equals(x.getString("user_id")));
        list.sort((a, b) -> a.getString("down_time").compareTo(b.getString("down_time")));
        return list;
    }

    private JSONObject member(Map<String, String> p, String key) {
        return get("members", x -> need(p, key).equals(x.getString("id")), "用户不存在");
    }

    /** Pages by page.showCount and page.currentPage; page.totalPage and page.totalResult come back. */
    private static void page(Map<String, String> p, JSONObject r, List<JSONObject> list) {
        int show;
        int current;
        try {
            show = Integer.parseInt(p.getOrDefault("page.showCount", "10"));
            current = Integer.parseInt(p.getOrDefault("page.currentPage", "1"));
        } catch (NumberFormatException e) {
            show = 0;
            current = 0;
        }
        if (show < 1 || current < 1) {
            throw new Fail("40001", "分页参数错误");
        }
        int from = Math.min((current - 1) * show, list.size());
        r.put("objects", list.subList(from, Math.min(from + show, list.size())));
        r.put("page", obj("showCount", show, "currentPage", current, "totalPage", (list.size() + show - 1) / show,
                "totalResult", list.size()));
    }

    private List<JSONObject> all(String name, Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (Object x : data.getJSONArray(name)) {
            if (test.test((JSONObject) x)) {
                list.add((JSONObject) x);
            }
        }
        return list;
    }

    private JSONObject find(String name, Predicate<JSONObject> test) {
        List<JSONObject> list = all(name, test);
        return list.isEmpty() ? null : list.get(0);
    }

    private JSONObject get(String name, Predicate<JSONObject> test, String missing) {
        JSONObject o = find(name, test);
        if (o == null) {
            throw new Fail("40004", missing);
        }
        return o;
    }

    /** The records of one member, newest first by sortKey when it is given. */
    private List<JSONObject> owned(String name, String key, JSONObject m, String sortKey) {
        List<JSONObject> list = all(name, x -> m.getString("id").equals(x.getString(key)));
        if (sortKey != null) {
            list.sort((a, b) -> b.getString(sortKey).compareTo(a.getString(sortKey)));
        }
        return list;
    }

    /** Adds a new record (from its template, if any) with the next free id. */
    private JSONObject create(String name, Object... keyValues) {
        JSONObject record = obj();
        JSONObject template = data.getJSONObject("templates").getJSONObject(name);
        if (template != null) {
            record.putAll(template);
        }
        int max = 0;
        for (Object x : data.getJSONArray(name)) {
            max = Math.max(max, Integer.parseInt(((JSONObject) x).getString("id")));
        }
        record.put("id", String.valueOf(max + 1));
        record.putAll(obj(keyValues));
        data.getJSONArray(name).add(record);
        return record;
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static String need(Map<String, String> p, String key) {
        if (blank(p.get(key))) {
            throw new Fail("40001", "参数" + key + "不能为空");
        }
        return p.get(key).trim();
    }

    private static String oneOf(Map<String, String> p, String key, String... values) {
        if (!Arrays.asList(values).contains(need(p, key))) {
            throw new Fail("40001", "参数" + key + "的值不正确");
        }
        return need(p, key);
    }

    private static String number(Map<String, String> p, String key) {
        if (!need(p, key).matches("-?\\d+(\\.\\d+)?")) {
            throw new Fail("40001", "参数" + key + "必须是数字");
        }
        return need(p, key);
    }

    private static String mobile(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("40001", "手机号格式不正确");
        }
        return phone;
    }

    private static boolean validDay(String day) {
        try {
            return LocalDate.parse(day) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** Returns {file name, bytes} of the imgFile part, or null (the app's upload has no other part). */
    private static Object[] multipart(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String s = new String(body, ISO_8859_1);
        for (int i = s.indexOf(boundary), next, head; i >= 0; i = next + 2) {
            next = s.indexOf("\r\n" + boundary, i + boundary.length());
            head = s.indexOf("\r\n\r\n", i);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(s.substring(i, head).getBytes(ISO_8859_1), UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("imgFile")) {
                return new Object[]{fileName.find() ? fileName.group(1) : "image.jpg", Arrays.copyOfRange(body, head + 4, next)};
            }
        }
        return null;
    }

    private static byte[] png(String text, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFFFFF & (text.hashCode() | 0x808080)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < 4; i++) {
            g.drawLine(i * width / 4, 0, width - i * width / 5, height);
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, height / 2));
        g.setColor(Color.BLACK);
        g.drawString(text, 8, height * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
