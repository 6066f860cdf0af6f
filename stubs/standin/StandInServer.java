/*
 * Stand-in for the app's backend and for WeChat's OAuth endpoints, which can't be had here. It
 * speaks the backend's protocol (AES-encrypted, signed JSON both ways, the session token in the
 * "token" header), keeps users, codes, tokens, conversations, assistants, feedback and orders in
 * memory, and listens on a free loopback port. No model can be had: each question is answered
 * with a plain text computed from it. Orders are never paid.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldarel.chataiapp.base.ResJson;
import com.eldarel.chataiapp.entity.JkAicer;
import com.eldarel.chataiapp.entity.JkAnswer;
import com.eldarel.chataiapp.entity.JkApps;
import com.eldarel.chataiapp.entity.JkAssistant;
import com.eldarel.chataiapp.entity.JkHomeAnswer;
import com.eldarel.chataiapp.entity.JkUser;
import com.eldarel.chataiapp.entity.JkVip;
import com.eldarel.chataiapp.utils.AesUtil;
import com.eldarel.chataiapp.utils.Md5.Base64;
import com.eldarel.chataiapp.utils.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes each request in serve by path. sns/ paths go to weChat with the decoded query, img/ paths
 * get an empty 404, and every other path goes to backend. backend decrypts reqData, answers status
 * 1 when the body, the decryption or the sign fails, and only then runs answer under the server's
 * lock. answer serves the paths open to anyone; any other path goes to userAnswer once the token
 * header maps to a stored user key. signIn is where tokens are minted and returned in the
 * response's token header. Any exception becomes a 500 whose body is the exception's text.
 */
public class StandInServer {

    public static final int FREE_QUESTIONS = 3;

    private static StandInServer running;

    /** The version that apps/getAppData offers, and whether updating to it is required (1). */
    public volatile String appVer = "2.0.12";
    public volatile int appUpd = 0;

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JkUser> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, LinkedHashMap<String, List<JkAnswer>>> conversations = new HashMap<>();
    private final Map<String, List<JkAssistant>> assistants = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private int serial = 100000;

    private StandInServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Starts the stand-in once and points the app's backend and WeChat addresses at it; call this
     * before the app's first request.
     */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("chataiapp.base.url", running.base);
            System.setProperty("chataiapp.wx.url", running.base);
        }
        return running;
    }

    /** The last code user/sendCode made for a phone, as an SMS would bring it. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The stored user of a phone login, or null. */
    public synchronized JkUser userByPhone(String phone) {
        return users.get(phone);
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<JSONObject> orders() {
        return new ArrayList<>(orders);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body;
        int code = 200;
        try {
            if (path.startsWith("sns/")) {
                body = weChat(path, query(exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith("img/")) {
                code = 404;
                body = "";
            } else {
                body = backend(path, exchange);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String backend(String path, HttpExchange exchange) throws Exception {
        JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        ResJson answer;
        String plain = request == null ? null : AesUtil.Decrypt(request.getString("reqData"));
        if (plain == null || !SignUtil.sign(Base64.encode(plain.getBytes(StandardCharsets.UTF_8))).equals(request.getString("sign"))) {
            answer = result(1, "签名错误", null);
        } else {
            JSONObject parame = JSON.parseObject(plain).getJSONObject("parame");
            synchronized (this) {
                answer = answer(path, parame, exchange.getRequestHeaders().getFirst("token"), exchange);
            }
        }
        String json = JSON.toJSONString(answer);
        JSONObject response = new JSONObject();
        response.put("resData", AesUtil.Encrypt(json));
        response.put("sign", SignUtil.sign(Base64.encode(json.getBytes(StandardCharsets.UTF_8))));
        return JSON.toJSONString(response.toJSONString());
    }

    private ResJson answer(String path, JSONObject p, String token, HttpExchange exchange) {
        switch (path) {
            case "apps/getAppData":
                JkApps apps = new JkApps();
                apps.setAppVer(appVer);
                apps.setAppUpd(appUpd);
                apps.setAppApk(base + "apk/chataiapp-" + appVer + ".apk");
                return ok("", apps);
            case "user/sendCode":
                String phone = p.getString("phone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return result(1, "手机号格式不正确", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[SMS to " + phone + "] 您的验证码是 " + code);
                return ok("验证码已发送", null);
            case "user/login":
                String loginPhone = p.getString("phone");
                if (loginPhone == null || !p.getString("code").equals(codes.get(loginPhone))) {
                    return result(1, "验证码错误", null);
                }
                codes.remove(loginPhone);
                return signIn(loginPhone, loginPhone, loginPhone, exchange);
            case "user/wxlogin":
                String unionid = p.getString("unionid");
                if (unionid == null || unionid.isEmpty()) {
                    return result(1, "微信授权失败", null);
                }
                return signIn("wx:" + unionid, p.getString("nickname"), "", exchange);
            case "HomeAnswer/getHomeAnswerData":
                return ok("", homeAnswers());
            case "aicer/getAicerData":
                return ok("", aicers(p.getIntValue("type")));
            case "assistant/getAssistantData":
                List<JkAssistant> list = builtInAssistants();
                String viewer = tokens.get(token);
                if (viewer != null) {
                    list.addAll(assistants.getOrDefault(viewer, new ArrayList<>()));
                }
                return ok("", list);
            case "vip/getVipData":
                return ok("", plans());
            case "feedback/sendFeedback":
                if (isBlank(p.getString("content"))) {
                    return result(1, "请输入投诉建议", null);
                }
                feedback.add(p);
                return ok("提交成功，感谢您的反馈", null);
            default:
                String key = token == null ? null : tokens.get(token);
                if (key == null) {
                    return result(101, "请先登录", null);
                }
                return userAnswer(path, p, key, users.get(key));
        }
    }

    private ResJson userAnswer(String path, JSONObject p, String key, JkUser user) {
        LinkedHashMap<String, List<JkAnswer>> talks = conversations.computeIfAbsent(key, k -> new LinkedHashMap<>());
        switch (path) {
            case "user/getUser":
                return ok("", user);
            case "user/delUser":
                users.remove(key);
                conversations.remove(key);
                assistants.remove(key);
                tokens.values().removeIf(key::equals);
                return ok("注销成功", null);
            case "assistant/addAssistantData":
                if (isBlank(p.getString("title")) || isBlank(p.getString("des")) || isBlank(p.getString("content"))) {
                    return result(1, "请填写名称、描述和指令", null);
                }
                JkAssistant assistant = assistant(p.getString("title"), p.getString("des"), p.getString("content"));
                assistants.computeIfAbsent(key, k -> new ArrayList<>()).add(assistant);
                return ok("添加成功", null);
            case "answer/sendAnswerData":
                String problem = p.getString("problem");
                if (isBlank(problem)) {
                    return result(1, "提问不能为空", null);
                }
                boolean member = user.getIsVip() != null && user.getIsVip() > 0;
                if (!member && user.getTrialNum() <= 0) {
                    return result(1, "免费次数已用完，请开通会员", null);
                }
                if (!member) {
                    user.setTrialNum(user.getTrialNum() - 1);
                }
                String msgId = p.getString("msgId");
                if (msgId == null || !talks.containsKey(msgId)) {
                    msgId = "m" + (++serial);
                    talks.put(msgId, new ArrayList<>());
                }
                JkAnswer answer = new JkAnswer();
                answer.setMsgId(msgId);
                answer.setProblem(problem);
                answer.setAnswer("【演示回答】您问的是“" + problem + "”（" + problem.length()
                        + "字）。这是演示服务的回答，真实的AI服务会在这里给出内容。");
                answer.setStatus(1);
                talks.get(msgId).add(answer);
                return ok("", answer);
            case "answer/getAnswerData":
                String id = p.getString("msgId");
                if (isBlank(id)) {
                    id = null;
                    for (String each : talks.keySet()) {
                        id = each;
                    }
                }
                return ok("", id == null ? new ArrayList<>() : talks.getOrDefault(id, new ArrayList<>()));
            case "answer/getAnswerDataGroup":
                List<JkAnswer> firsts = new ArrayList<>();
                for (List<JkAnswer> talk : talks.values()) {
                    firsts.add(0, talk.get(0));
                }
                return ok("", firsts);
            case "answer/delAnswerData":
                talks.clear();
                return ok("历史对话已清空", null);
            case "vip/sendVipMoney":
                JkVip plan = null;
                for (JkVip each : plans()) {
                    if (each.getId() == p.getIntValue("vipId")) {
                        plan = each;
                    }
                }
                if (plan == null || plan.getVipMoney() != p.getDoubleValue("money")) {
                    return result(1, "套餐或金额不符", null);
                }
                JSONObject order = new JSONObject(true);
                order.put("appid", "wx-standin");
                order.put("partnerId", "standin-partner");
                order.put("prepayId", "prepay" + (++serial));
                order.put("packageVal", "Sign=WXPay");
                order.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                order.put("sign", SignUtil.sign(order.toJSONString()));
                JSONObject stored = new JSONObject(new LinkedHashMap<String, Object>(order));
                stored.put("user", key);
                stored.put("vipId", plan.getId());
                stored.put("paid", false);
                orders.add(stored);
                return ok("", order);
            default:
                return result(1, "未知接口：" + path, null);
        }
    }

    private ResJson signIn(String key, String nickName, String phone, HttpExchange exchange) {
        JkUser user = users.get(key);
        if (user == null) {
            user = new JkUser();
            user.setNickName(nickName);
            user.setPhone(phone);
            user.setInvitationCode("YQ" + (++serial));
            user.setIsVip(0);
            user.setTrialNum(FREE_QUESTIONS);
            users.put(key, user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, key);
        exchange.getResponseHeaders().set("token", token);
        return ok("登录成功", user);
    }

    /** WeChat's OAuth: a code becomes an access token with openid and unionid, then user info. */
    private String weChat(String path, Map<String, String> q) {
        JSONObject out = new JSONObject(true);
        String code = q.getOrDefault("code", "");
        String token = q.getOrDefault("access_token", "");
        // Any non-empty code is accepted, and appid, secret and grant_type are ignored, unlike
        // WeChat's endpoint, which checks the app's credentials and also returns expires_in,
        // refresh_token and scope. Here the token, openid and unionid are just the code with fixed
        // prefixes, e.g. code xyz gives at-xyz, openid-xyz and unionid-xyz.
        if (path.equals("sns/oauth2/access_token") && !code.isEmpty()) {
            out.put("access_token", "at-" + code);
            out.put("openid", "openid-" + code);
            out.put("unionid", "unionid-" + code);
        } else if (path.equals("sns/userinfo") && token.startsWith("at-")
                && q.getOrDefault("openid", "").equals("openid-" + token.substring(3))) {
            // Only a token minted above, sent with its matching openid, gets user info. It returns
            // just openid, unionid and a nickname built from the code's last four characters, e.g.
            // code abcdef gives 微信用户cdef, whereas WeChat's endpoint also returns fields such as
            // sex and headimgurl.
            String of = token.substring(3);
            out.put("openid", "openid-" + of);
            out.put("unionid", "unionid-" + of);
            out.put("nickname", "微信用户" + of.substring(Math.max(0, of.length() - 4)));
        } else {
            out.put("errcode", 40029);
            out.put("errmsg", "invalid code");
        }
        return out.toJSONString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private List<JkHomeAnswer> homeAnswers() {
        String[][] seed = {
                {"写一首诗", "以“冬日的清晨”为题写一首现代诗"},
                {"旅行计划", "帮我规划一个三天两夜的杭州旅行行程"},
                {"学习方法", "如何在一个月内提高英语口语？"},
                {"美食推荐", "推荐五道适合新手的家常菜并给出做法"},
                {"职场沟通", "怎样礼貌地拒绝同事的额外工作请求？"}};
        List<JkHomeAnswer> list = new ArrayList<>();
        for (int i = 0; i < seed.length; i++) {
            JkHomeAnswer item = new JkHomeAnswer();
            item.setTitle(seed[i][0]);
            item.setContent(seed[i][1]);
            item.setImgSrc(base + "img/home" + i + ".png");
            list.add(item);
        }
        return list;
    }

    private List<JkAicer> aicers(int type) {
        String[][] seed = type == 1 ? new String[][]{
                {"作文助手", "按主题写一篇作文", "请以“#”为主题，写一篇#字左右的#作文。", "[\"记叙文\",\"议论文\",\"说明文\"]"},
                {"周报生成", "整理一周工作", "请根据以下工作内容“#”，写一份约#字的#周报。", "[\"简洁\",\"详细\",\"正式\"]"},
                {"诗词创作", "古风或现代诗", "请以“#”为题，创作一首约#字的#。", "[\"五言绝句\",\"七言律诗\",\"现代诗\"]"}}
                : new String[][]{
                {"小红书文案", "种草笔记一键生成", "请为“#”写一篇约#字的小红书文案，风格#。", "[\"活泼\",\"专业\",\"温馨\"]"},
                {"短视频脚本", "抓住前三秒", "请围绕“#”写一个约#字的短视频脚本，类型为#。", "[\"口播\",\"剧情\",\"测评\"]"},
                {"朋友圈文案", "发圈不再发愁", "请以“#”为内容写一条约#字的朋友圈文案，语气#。", "[\"幽默\",\"文艺\",\"真诚\"]"}};
        List<JkAicer> list = new ArrayList<>();
        for (int i = 0; i < seed.length; i++) {
            JkAicer item = new JkAicer();
            item.setTitle(seed[i][0]);
            item.setContent(seed[i][1]);
            item.setAnswerStr(seed[i][2]);
            item.setList1(seed[i][3]);
            item.setImgSrc(base + "img/aicer" + type + i + ".png");
            list.add(item);
        }
        return list;
    }

    private List<JkAssistant> builtInAssistants() {
        List<JkAssistant> list = new ArrayList<>();
        list.add(assistant("翻译官", "中英互译，信达雅", "你是一名专业翻译，请把我接下来发的内容在中文和英文之间互译。"));
        list.add(assistant("面试官", "模拟面试，给出点评", "你是一名资深面试官，请就我应聘的岗位向我提问并点评我的回答。"));
        list.add(assistant("健身教练", "定制训练计划", "你是一名健身教练，请根据我的情况制定一周训练计划。"));
        return list;
    }

    private JkAssistant assistant(String title, String des, String content) {
        JkAssistant item = new JkAssistant();
        item.setTitle(title);
        item.setDes(des);
        item.setContent(content);
        item.setIconSrc(base + "img/assistant.png");
        return item;
    }

    private List<JkVip> plans() {
        Object[][] seed = {{1, "月度会员", 19.9, "30天无限对话"}, {2, "季度会员", 49.9, "90天无限对话"}, {3, "年度会员", 168.0, "365天无限对话"}};
        List<JkVip> list = new ArrayList<>();
        for (Object[] row : seed) {
            JkVip vip = new JkVip();
            vip.setId((Integer) row[0]);
            vip.setVipName((String) row[1]);
            vip.setVipMoney((Double) row[2]);
            vip.setVipDes((String) row[3]);
            list.add(vip);
        }
        return list;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static ResJson ok(String desc, Object result) {
        return result(0, desc, result);
    }

    private static ResJson result(int status, String desc, Object result) {
        ResJson res = new ResJson();
        res.setStatus(status);
        res.setDesc(desc);
        res.setResult(result);
        return res;
    }
}
