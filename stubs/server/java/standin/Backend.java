/*
 * Stand-in for the app's backend (api.example, iot-server.example, device-control.example and
 * iot-api.example, all paths under /intelligent-dw/app/): an in-memory store of members, tokens,
 * verification codes, families, rooms, devices, scenes, messages, products, comments, thumbs up,
 * orders and feedback, answering {"code":0,"msg":...,"data":...} from what the app sent. The SMS
 * gateway's part is a printed line; pushes go through the Getui stand-in (PushManager.receive).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Backend implements HttpHandler {
    static final String PREFIX = "/intelligent-dw/app/";
    /** Paths that answer without a valid TOKEN (the app sends none, "" or "0" there). */
    static final List<String> OPEN = Arrays.asList("auth/getVerificationCode", "auth/accountLogin",
            "auth/mobileLogin", "memberInfo/registerAccount", "memberInfo/updatePassword",
            "tbThembUp/findThembUpCount", "tbConceptualProduct/findAllConceptual",
            "tbConceptualProduct/findNewConceptual", "tbConceptualProduct/findUnConceptual",
            "tbComment/queryCommentToConceptualId", "scene/findRecommendScene", "scene/findNewRecommendScene");

    final Map<Long, JSONObject> members = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Long, JSONObject> families = new LinkedHashMap<>();
    final List<JSONObject> familyMembers = new ArrayList<>();
    final Map<Long, JSONObject> rooms = new LinkedHashMap<>();
    final Map<Long, JSONObject> devices = new LinkedHashMap<>();
    final Map<String, List<String>> commands = new HashMap<>();
    final Map<Long, JSONObject> scenes = new LinkedHashMap<>();
    final List<JSONObject> sceneLogs = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final Map<Long, JSONObject> products = new LinkedHashMap<>();
    final List<JSONObject> thumbs = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final JSONArray questionTypes;
    final JSONObject weather;
    final List<String[]> pendingPushes = new ArrayList<>();
    final Random random = new Random();
    long seq = 100;

    Backend(JSONObject seed) {
        for (Object o : seed.getJSONArray("products")) put(products, (JSONObject) o);
        for (Object o : seed.getJSONArray("devices")) put(devices, (JSONObject) o);
        for (Object o : seed.getJSONArray("recommendScenes")) {
            JSONObject s = (JSONObject) o;
            s.put("recommend", true);
            put(scenes, s);
        }
        questionTypes = seed.getJSONArray("questionTypes");
        weather = seed.getJSONObject("weather");
    }

    static void put(Map<Long, JSONObject> map, JSONObject o) {
        map.put(o.getLong("id"), o);
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The last verification code made for this mobile (also printed on System.out). */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Every operation recorded for a device id, oldest first. */
    public synchronized List<String> commandsFor(String id) {
        List<String> list = commands.get(id);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    /** For tests: registers (or finds) a member and logs it in; the map holds id, memberId, token, nickName, logoUrl, mobile. */
    public synchronized JSONObject registerMember(String mobile, String password, String nickName) {
        JSONObject m = memberByMobile(mobile);
        if (m == null) m = newMember(mobile, password);
        m.put("password", password);
        m.put("nickName", nickName);
        return login(m);
    }

    // ---------------------------------------------------------------- device commands (HTTP and socket)

    /** Records an operation for a device and returns the line the device socket answers. */
    public synchronized String record(String id, String op) {
        add(id, op);
        for (JSONObject d : devices.values()) {
            if (id.equals(d.getString("tuyaDeviceId"))) add(d.getString("id"), op);
        }
        return "device " + id + " " + op + "\n";
    }

    private void add(String id, String op) {
        List<String> list = commands.get(id);
        if (list == null) commands.put(id, list = new ArrayList<>());
        list.add(op);
    }

    /** The weather stand-in's answer for a district id. */
    public synchronized String weather(String districtId) {
        JSONObject w = districtId == null ? null : weather.getJSONObject(districtId);
        JSONObject r = new JSONObject(true);
        if (w == null) {
            r.put("status", 1);
            r.put("message", "district_id参数错误");
            return r.toJSONString();
        }
        // The answer carries only the district's id and name and the current weather text, whereas
        // Baidu's weather service also reports values such as temperature, wind and forecasts.
        r.put("status", 0);
        JSONObject result = new JSONObject(true);
        result.put("location", obj("id", districtId, "name", w.getString("name")));
        result.put("now", obj("text", w.getString("text")));
        r.put("result", result);
        return r.toJSONString();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=UTF-8";
        List<String[]> pushes = new ArrayList<>();
        if (path.startsWith("/img/")) {
            out = image(path);
            type = "image/png";
        } else {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject b = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JSONObject reply;
            synchronized (this) {
                try {
                    reply = route(path, new Req(q, b, ex.getRequestHeaders().getFirst("TOKEN")));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = fail(500, "服务器错误：" + e);
                }
                pushes.addAll(pendingPushes);
                pendingPushes.clear();
            }
            out = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
        for (String[] p : pushes) {
            try {
                com.igexin.sdk.PushManager.getInstance().receive(p[0], p[1].getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                System.out.println("[standin] push to " + p[0] + " failed: " + e);
            }
        }
    }

    /** One request: query parameters (they win), the JSON body and the member of the TOKEN header. */
    class Req {
        final Map<String, String> query;
        final JSONObject body;
        final String token;
        final JSONObject me;

        Req(Map<String, String> query, JSONObject body, String token) {
            this.query = query;
            this.body = body;
            this.token = token;
            Long id = token == null ? null : tokens.get(token);
            me = id == null ? null : members.get(id);
        }

        String param(String k) {
            return query.containsKey(k) ? query.get(k) : body.getString(k);
        }

        Long longParam(String k) {
            String v = param(k);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : Long.valueOf(v.trim());
        }

        /** The member meant by userId (query or body) when no token names one. */
        Long uid() {
            return me != null ? me.getLong("id") : longParam("userId");
        }
    }

    JSONObject route(String path, Req r) {
        if (!path.startsWith(PREFIX)) return fail(404, "接口不存在: " + path);
        String p = path.substring(PREFIX.length());
        if (r.me == null && !OPEN.contains(p)) return fail(401, "无效token");
        JSONObject me = r.me;
        Long meId = me == null ? null : me.getLong("id");
        switch (p) {
            // ---- account
            case "auth/getVerificationCode": {
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(r.param("mobile"), code);
                System.out.println("[standin] verification code for " + r.param("mobile") + ": " + code);
                return ok(null);
            }
            case "auth/accountLogin": {
                JSONObject m = memberByMobile(r.param("mobile"));
                if (m == null) return fail(1, "该手机号未注册");
                if (!m.getString("password").equals(r.param("password"))) return fail(1, "密码错误");
                return ok(login(m));
            }
            case "auth/mobileLogin": {
                JSONObject m = memberByMobile(r.param("mobile"));
                if (m == null) return fail(1, "该手机号未注册");
                if (!codeMatches(r)) return fail(1, "验证码错误");
                codes.remove(r.param("mobile"));
                return ok(login(m));
            }
            case "auth/refreshToken": {
                JSONObject reply = ok(null);
                reply.put("msg", newToken(me));
                return reply;
            }
            case "memberInfo/registerAccount": {
                if (memberByMobile(r.param("mobile")) != null) return fail(1, "该手机号已注册");
                if (!codeMatches(r)) return fail(1, "验证码错误");
                codes.remove(r.param("mobile"));
                newMember(r.param("mobile"), r.param("password"));
                return ok(null);
            }
            case "memberInfo/updatePassword": {
                JSONObject m = memberByMobile(r.param("mobile"));
                if (m == null) return fail(1, "该手机号未注册");
                if (!codeMatches(r)) return fail(1, "验证码错误");
                codes.remove(r.param("mobile"));
                m.put("password", r.param("password"));
                return ok(null);
            }
            case "memberInfo/bindCid":
                me.put("cid", r.param("cid"));
                return ok(null);
            case "memberInfo/updateNickName":
                me.put("nickName", r.param("nickName"));
                return ok(memberOut(me));
            case "memberInfo/loginOut":
                tokens.remove(r.token);
                return ok(null);

            // ---- families and members
            case "family/getMyFamilyList": {
                JSONArray list = new JSONArray();
                for (JSONObject fm : familyMembers) {
                    if (fm.getLong("memberId").equals(meId)) list.add(familyOut(families.get(fm.getLong("familyId"))));
                }
                return ok(list);
            }
            case "family/createFamily": {
                if (empty(r.param("name"))) return fail(1, "请输入家庭名称");
                JSONObject f = obj("id", seq++, "name", r.param("name"), "location", r.param("location"),
                        "latitude", r.param("latitude"), "longitude", r.param("longitude"), "invitationCode", r.param("invitationCode"));
                put(families, f);
                familyMembers.add(obj("familyId", f.getLong("id"), "memberId", meId, "familyRole", 1));
                JSONArray names = r.body.getJSONArray("roomNameList");
                if (names != null) for (Object n : names) newRoom(String.valueOf(n), f.getLong("id"));
                return ok(familyOut(f));
            }
            case "family/update": {
                JSONObject f = families.get(r.longParam("id"));
                if (f == null) return fail(1, "家庭不存在");
                f.put("name", r.param("name"));
                return ok(familyOut(f));
            }
            case "family/findFamilyToMobileList": {
                JSONObject m = memberByMobile(r.param("mobile"));
                JSONArray list = new JSONArray();
                for (JSONObject fm : familyMembers) {
                    if (m != null && fm.getLong("memberId").equals(m.getLong("id"))) list.add(familyOut(families.get(fm.getLong("familyId"))));
                }
                if (list.isEmpty()) return fail(1, "未找到家庭");
                return ok(list);
            }
            case "familyMember/getFamilyMember": {
                JSONArray list = new JSONArray();
                for (JSONObject fm : familyMembers) {
                    if (!fm.getLong("familyId").equals(r.longParam("familyId"))) continue;
                    JSONObject m = members.get(fm.getLong("memberId"));
                    list.add(obj("familyRole", fm.getInteger("familyRole"), "nickName", m.getString("nickName"),
                            "mobile", m.getString("mobile"), "logoUrl", m.getString("logoUrl"),
                            "familyId", fm.getLong("familyId"), "memberId", m.getLong("id")));
                }
                return ok(list);
            }
            case "familyMember/deleteFamilyMember": {
                JSONObject fm = familyMember(r.longParam("familyId"), r.longParam("memberId"));
                if (fm == null) return fail(1, "该成员不在家庭中");
                if (fm.getIntValue("familyRole") == 1) return fail(1, "不能移除家庭创建者");
                familyMembers.remove(fm);
                return ok(null);
            }
            case "familyMember/addFamilyMemberByPhoneNum": {
                JSONObject m = memberByMobile(r.param("mobile"));
                if (m == null) return fail(1, "该手机号未注册");
                return addToFamily(r.longParam("familyId"), m, r.longParam("role") == null ? 3 : r.longParam("role").intValue());
            }
            case "familyMember/addFamilyMemberByUserId": {
                JSONObject m = members.get(r.longParam("sendMessageMan"));
                if (m == null) return fail(1, "用户不存在");
                JSONObject reply = addToFamily(r.longParam("executeFamilyId"), m, 3);
                if (reply.getIntValue("code") == 0) push(m.getString("cid"), "com.add.family");
                return reply;
            }

            // ---- messages
            case "message/sendMessageToFamilyId": {
                JSONObject f = families.get(r.longParam("familyId"));
                if (f == null) return fail(1, "家庭不存在");
                if (familyMember(f.getLong("id"), meId) != null) return fail(1, "您已在该家庭中");
                for (JSONObject fm : familyMembers) {
                    if (fm.getLong("familyId").equals(f.getLong("id")) && fm.getIntValue("familyRole") == 1) {
                        messages.add(obj("toMemberId", fm.getLong("memberId"), "title", "加入家庭申请",
                                "body", me.getString("nickName") + "（" + me.getString("mobile") + "）申请加入家庭“" + f.getString("name") + "”",
                                "updateTime", now(), "type", 3, "sendMessageMan", meId, "executeFamilyId", f.getLong("id")));
                    }
                }
                return ok(null);
            }
            case "message/getNoticeMessageList": {
                JSONArray list = new JSONArray();
                for (JSONObject m : messages) if (m.getLong("toMemberId").equals(meId)) list.add(0, m);
                return ok(list);
            }

            // ---- rooms and devices
            case "room/getFamilyRoomList": {
                Long fid = r.longParam("familyId");
                if (!families.containsKey(fid)) return fail(1, "家庭不存在");
                JSONArray list = new JSONArray();
                list.add(obj("id", 0, "name", "全部", "deviceCount", familyDevices(fid).size()));
                list.addAll(roomList(fid));
                return ok(list);
            }
            case "room/insertRoom": {
                if (!families.containsKey(r.longParam("familyId"))) return fail(1, "家庭不存在");
                if (empty(r.param("name"))) return fail(1, "请输入房间名称");
                return ok(roomOut(newRoom(r.param("name"), r.longParam("familyId"))));
            }
            case "device/getDeviceList": {
                JSONArray list = new JSONArray();
                for (JSONObject d : familyDevices(r.longParam("familyId"))) list.add(deviceOut(d));
                return ok(list);
            }
            case "device/searchDevice": {
                JSONArray list = new JSONArray();
                for (JSONObject d : devices.values()) {
                    if (d.getBooleanValue("getIsOnline") && d.get("familyId") == null) list.add(deviceOut(d));
                }
                return ok(list);
            }
            case "device/insertDevice": {
                Long fid = r.longParam("familyId");
                if (!families.containsKey(fid)) return fail(1, "请先创建或选择家庭");
                JSONObject d = null;
                for (JSONObject x : devices.values()) {
                    if ((!empty(r.param("tuyaDeviceId")) && r.param("tuyaDeviceId").equals(x.getString("tuyaDeviceId")))
                            || (!empty(r.param("cid")) && r.param("cid").equals(x.getString("cid")))) d = x;
                }
                if (d != null && d.get("familyId") != null) return fail(1, "设备已被添加");
                if (d == null) {
                    d = obj("id", seq++, "name", r.param("name"), "iconUrl", r.param("iconUrl"), "deviceType", r.param("deviceType"),
                            "tuyaDeviceId", r.param("tuyaDeviceId"), "cid", r.param("cid"),
                            "executeTime", r.longParam("executeTime") == null ? 0 : r.longParam("executeTime").intValue(),
                            "getIsOnline", "1".equals(r.param("getIsOnline")) || "true".equals(r.param("getIsOnline")));
                    put(devices, d);
                }
                d.put("familyId", fid);
                d.put("siteId", null);
                return ok(deviceOut(d));
            }
            case "device/deleteByDeviceId": {
                JSONObject d = devices.get(r.longParam("deviceId"));
                if (d == null || d.get("familyId") == null || !d.getLong("familyId").equals(r.longParam("familyId"))) return fail(1, "设备不存在");
                d.put("familyId", null);
                d.put("siteId", null);
                return ok(null);
            }
            case "device/joinDeviceRoom": {
                JSONObject d = devices.get(r.longParam("deviceId"));
                if (d == null) return fail(1, "设备不存在");
                Long roomId = r.longParam("roomId");
                if (roomId == null || roomId == 0) {
                    d.put("siteId", null);
                } else {
                    JSONObject room = rooms.get(roomId);
                    if (room == null || !room.getLong("familyId").equals(d.getLong("familyId"))) return fail(1, "房间不存在");
                    d.put("siteId", roomId);
                }
                return ok(null);
            }
            case "console/consoleDevice":
                record(r.param("deviceId"), r.param("operationType"));
                return ok(null);

            // ---- scenes
            case "scene/findMyAllSceneByToFamilyId": {
                JSONArray list = new JSONArray();
                for (JSONObject s : scenes.values()) {
                    if (s.get("familyId") != null && s.getLong("familyId").equals(r.longParam("familyId"))) list.add(sceneOut(s));
                }
                return ok(list);
            }
            case "scene/findSceneDetail": {
                JSONObject s = scenes.get(r.longParam("sceneId"));
                return s == null ? fail(1, "场景不存在") : ok(sceneOut(s));
            }
            case "scene/createScene": {
                if (!families.containsKey(r.longParam("familyId"))) return fail(1, "请先创建或选择家庭");
                JSONObject s = obj("id", seq++, "familyId", r.longParam("familyId"), "creatorId", meId, "status", 1);
                fillScene(s, r.body);
                put(scenes, s);
                return ok(sceneOut(s));
            }
            case "scene/updateScene": {
                JSONObject s = scenes.get(r.longParam("id"));
                if (s == null) return fail(1, "场景不存在");
                fillScene(s, r.body);
                return ok(sceneOut(s));
            }
            case "scene/updateStatus": {
                JSONObject s = scenes.get(r.longParam("sceneId"));
                if (s == null) return fail(1, "场景不存在");
                s.put("status", r.longParam("status").intValue());
                logScene(s, r.longParam("familyId") != null ? r.longParam("familyId") : s.getLong("familyId"));
                return ok(null);
            }
            case "scene/deleteScene":
                return scenes.remove(r.longParam("sceneId")) == null ? fail(1, "场景不存在") : ok(null);
            case "scene/findRecommendScene":
            case "scene/findNewRecommendScene": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject s : scenes.values()) if (s.getBooleanValue("recommend")) list.add(s);
                if (p.equals("scene/findNewRecommendScene")) Collections.reverse(list);
                JSONArray out = new JSONArray();
                for (JSONObject s : page(list, r)) out.add(sceneOut(s));
                return ok(out);
            }
            case "tbSceneSystemMessage/lodeSceneMessage":
                push(empty(r.param("cid")) ? me.getString("cid") : r.param("cid"), "com.add.log");
                return ok(null);
            case "tbSceneSystemMessage/findSceneMessage": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject e : sceneLogs) if (e.getLong("familyId").equals(r.longParam("familyId"))) list.add(0, e);
                return ok(new JSONArray(new ArrayList<Object>(page(list, r))));
            }

            // ---- products, comments, thumbs up, orders
            case "tbConceptualProduct/findAllConceptual":
            case "tbConceptualProduct/findNewConceptual": {
                List<JSONObject> list = new ArrayList<>(products.values());
                if (p.endsWith("findNewConceptual")) {
                    Collections.reverse(list);
                } else {
                    Collections.sort(list, new Comparator<JSONObject>() {
                        public int compare(JSONObject a, JSONObject c) {
                            return thumbsOf(c.getLong("id")).size() - thumbsOf(a.getLong("id")).size();
                        }
                    });
                }
                JSONArray out = new JSONArray();
                for (JSONObject x : page(list, r)) out.add(productOut(x, r.uid()));
                return ok(out);
            }
            case "tbConceptualProduct/findUnConceptual": {
                JSONObject x = products.get(r.longParam("conceptualId"));
                return x == null ? fail(1, "产品不存在") : ok(productOut(x, r.uid()));
            }
            case "tbConceptualProduct/findOrder":
                return order(r, meId);
            case "tbComment/queryCommentToConceptualId": {
                JSONArray list = new JSONArray();
                for (JSONObject c : comments) {
                    if (c.getLong("conceptualId").equals(r.longParam("conceptualId"))) {
                        list.add(obj("user", userOut(members.get(c.getLong("userId"))),
                                "commentContent", c.getString("commentContent"), "commentDate", c.getString("commentDate")));
                    }
                }
                return ok(list);
            }
            case "tbComment/addUnComment": {
                if (!products.containsKey(r.longParam("conceptualId"))) return fail(1, "产品不存在");
                if (empty(r.param("commentContent"))) return fail(1, "请输入评论内容");
                comments.add(obj("userId", meId, "conceptualId", r.longParam("conceptualId"), "commentContent", r.param("commentContent"),
                        "commentDate", empty(r.param("commentDate")) ? now() : r.param("commentDate")));
                return ok(null);
            }
            case "tbComment/queryConceptualToUserId":
                return ok(productsOf(comments, r.uid()));
            case "tbThembUp/addUpThemb": {
                if (!products.containsKey(r.longParam("conceptualId"))) return fail(1, "产品不存在");
                if (thumb(r.longParam("conceptualId"), meId) != null) return fail(1, "已经点过赞了");
                thumbs.add(obj("userId", meId, "conceptualId", r.longParam("conceptualId")));
                return ok(null);
            }
            case "tbThembUp/cancelThumbsUp": {
                JSONObject t = thumb(r.longParam("conceptualId"), meId);
                if (t == null) return fail(1, "还没有点赞");
                thumbs.remove(t);
                return ok(null);
            }
            case "tbThembUp/findThembUpConceptual":
                return ok(productsOf(thumbs, r.uid()));
            case "tbThembUp/findThembUpCount":
                return ok(obj("pCount", productsOf(paidOrders(), r.uid()).size(),
                        "cCount", productsOf(comments, r.uid()).size(), "tCount", productsOf(thumbs, r.uid()).size()));
            case "conceptualReward/queryConceptualToUserId":
                return ok(productsOf(paidOrders(), r.uid()));

            // ---- feedback
            case "questionType/getQuestionTypeList":
                return ok(questionTypes);
            case "questionInfo/insertQuestionInfo":
                if (empty(r.param("description"))) return fail(1, "请输入反馈内容");
                feedback.add(obj("memberId", meId, "description", r.param("description"), "typeId", r.longParam("typeId"),
                        "mobile", r.param("mobile"), "createTime", now()));
                return ok(null);
            default:
                return fail(404, "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- members and tokens

    JSONObject memberByMobile(String mobile) {
        for (JSONObject m : members.values()) if (m.getString("mobile").equals(mobile)) return m;
        return null;
    }

    JSONObject newMember(String mobile, String password) {
        long id = seq++;
        String tail = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
        JSONObject m = obj("id", id, "memberId", id, "mobile", mobile, "password", password,
                "nickName", "用户" + tail, "logoUrl", "https://api.example/img/member" + id + ".png");
        put(members, m);
        return m;
    }

    boolean codeMatches(Req r) {
        String code = codes.get(r.param("mobile"));
        return code != null && code.equals(r.param("code"));
    }

    String newToken(JSONObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m.getLong("id"));
        m.put("token", token);
        return token;
    }

    JSONObject login(JSONObject m) {
        newToken(m);
        return memberOut(m);
    }

    /** The member as login answers it (with its token). */
    static JSONObject memberOut(JSONObject m) {
        JSONObject out = userOut(m);
        out.put("token", m.getString("token"));
        return out;
    }

    /** The member as others see it (author of a comment or a scene). */
    static JSONObject userOut(JSONObject m) {
        return obj("id", m.getLong("id"), "memberId", m.getLong("id"), "nickName", m.getString("nickName"),
                "logoUrl", m.getString("logoUrl"), "mobile", m.getString("mobile"));
    }

    void push(String cid, String payload) {
        if (!empty(cid)) pendingPushes.add(new String[]{cid, payload});
    }

    // ---------------------------------------------------------------- families, rooms, devices

    JSONObject familyMember(Long familyId, Long memberId) {
        for (JSONObject fm : familyMembers) {
            if (fm.getLong("familyId").equals(familyId) && fm.getLong("memberId").equals(memberId)) return fm;
        }
        return null;
    }

    JSONObject addToFamily(Long familyId, JSONObject m, int role) {
        if (!families.containsKey(familyId)) return fail(1, "家庭不存在");
        if (familyMember(familyId, m.getLong("id")) != null) return fail(1, "该用户已在家庭中");
        familyMembers.add(obj("familyId", familyId, "memberId", m.getLong("id"), "familyRole", role));
        return ok(null);
    }

    JSONObject familyOut(JSONObject f) {
        int memberCount = 0;
        for (JSONObject fm : familyMembers) if (fm.getLong("familyId").equals(f.getLong("id"))) memberCount++;
        return obj("id", f.getLong("id"), "name", f.getString("name"), "location", f.getString("location"),
                "latitude", f.getString("latitude"), "longitude", f.getString("longitude"),
                "roomList", roomList(f.getLong("id")), "familyDeviceCount", familyDevices(f.getLong("id")).size(),
                "familyMemberCount", memberCount);
    }

    JSONObject newRoom(String name, Long familyId) {
        JSONObject room = obj("id", seq++, "name", name, "familyId", familyId);
        put(rooms, room);
        return room;
    }

    JSONArray roomList(Long familyId) {
        JSONArray list = new JSONArray();
        for (JSONObject room : rooms.values()) if (room.getLong("familyId").equals(familyId)) list.add(roomOut(room));
        return list;
    }

    JSONObject roomOut(JSONObject room) {
        int count = 0;
        for (JSONObject d : familyDevices(room.getLong("familyId"))) if (room.getLong("id").equals(d.getLong("siteId"))) count++;
        return obj("id", room.getLong("id"), "name", room.getString("name"), "deviceCount", count);
    }

    List<JSONObject> familyDevices(Long familyId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : devices.values()) if (d.get("familyId") != null && d.getLong("familyId").equals(familyId)) list.add(d);
        return list;
    }

    static JSONObject deviceOut(JSONObject d) {
        return obj("id", d.getLong("id"), "name", d.getString("name"), "iconUrl", d.getString("iconUrl"),
                "deviceType", d.getString("deviceType"), "siteId", d.getLong("siteId"), "tuyaDeviceId", d.getString("tuyaDeviceId"),
                "cid", d.getString("cid"), "executeTime", d.getIntValue("executeTime"), "getIsOnline", d.getBooleanValue("getIsOnline"));
    }

    // ---------------------------------------------------------------- scenes

    void fillScene(JSONObject s, JSONObject b) {
        for (String k : new String[]{"name", "sceneImg", "sceneMessage"}) if (b.containsKey(k)) s.put(k, b.getString(k));
        if (b.get("status") != null) s.put("status", b.getInteger("status"));
        JSONArray conditions = new JSONArray();
        JSONArray in = b.getJSONArray("sceneConditions");
        if (in != null) for (Object o : in) {
            JSONObject c = (JSONObject) o;
            conditions.add(obj("id", c.get("id") == null ? seq++ : c.getLong("id"),
                    "description", text(c.getString("firstCondition")) + text(c.getString("secendCondition")) + text(c.getString("thirdCondition")),
                    "firstCondition", c.getString("firstCondition"), "secendCondition", c.getString("secendCondition"),
                    "thirdCondition", c.getString("thirdCondition"), "type", c.getString("type"),
                    "sceneDeviceId", c.getLong("sceneDeviceId"), "deviceImg", c.getString("deviceImg")));
        }
        JSONArray tasks = new JSONArray();
        in = b.getJSONArray("sceneDevices");
        if (in != null) for (Object o : in) {
            JSONObject t = (JSONObject) o;
            tasks.add(obj("id", t.get("id") == null ? seq++ : t.getLong("id"), "deviceId", t.getLong("deviceId"),
                    "deviceName", t.getString("deviceName"), "deviceImg", t.getString("deviceImg"), "operation", t.getLong("operation")));
        }
        s.put("sceneConditions", conditions);
        s.put("sceneDevices", tasks);
    }

    JSONObject sceneOut(JSONObject s) {
        JSONObject user = s.getJSONObject("user");
        if (user == null && members.containsKey(s.getLong("creatorId"))) user = userOut(members.get(s.getLong("creatorId")));
        return obj("id", s.getLong("id"), "name", s.getString("name"), "status", s.getInteger("status"),
                "sceneImg", s.getString("sceneImg"), "sceneMessage", s.getString("sceneMessage"), "user", user,
                "sceneConditions", list(s.getJSONArray("sceneConditions")), "sceneDevices", list(s.getJSONArray("sceneDevices")));
    }

    /** One log entry: the scene's conditions in sceneCondition, its tasks as "name执行动作N" in executeDevice. */
    void logScene(JSONObject s, Long familyId) {
        if (familyId == null) return;
        StringBuilder condition = new StringBuilder();
        for (Object o : list(s.getJSONArray("sceneConditions"))) {
            condition.append(condition.length() > 0 ? "，" : "").append(((JSONObject) o).getString("description"));
        }
        StringBuilder execute = new StringBuilder();
        for (Object o : list(s.getJSONArray("sceneDevices"))) {
            JSONObject t = (JSONObject) o;
            execute.append(execute.length() > 0 ? "，" : "").append(t.getString("deviceName")).append("执行动作").append(t.getLong("operation"));
        }
        sceneLogs.add(obj("familyId", familyId, "sceneId", s.getLong("id"), "sceneName", s.getString("name"),
                "sceneCondition", condition.toString(), "executeDevice", execute.toString(), "executeTime", now()));
    }

    // ---------------------------------------------------------------- products

    List<JSONObject> thumbsOf(Long productId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : thumbs) if (t.getLong("conceptualId").equals(productId)) list.add(t);
        return list;
    }

    JSONObject thumb(Long productId, Long memberId) {
        for (JSONObject t : thumbsOf(productId)) if (t.getLong("userId").equals(memberId)) return t;
        return null;
    }

    JSONObject productOut(JSONObject x, Long uid) {
        JSONObject out = new JSONObject(true);
        out.putAll(x);
        JSONArray tc = new JSONArray();
        for (JSONObject c : comments) if (c.getLong("conceptualId").equals(x.getLong("id"))) tc.add(c);
        List<JSONObject> up = thumbsOf(x.getLong("id"));
        out.put("tcList", tc);
        out.put("isUp", up);
        out.put("upCount", up.size());
        out.put("isSelect", uid != null && thumb(x.getLong("id"), uid) != null);
        return out;
    }

    /** The products that the member's entries (comments, thumbs up or paid orders) point at, once each. */
    JSONArray productsOf(List<JSONObject> entries, Long uid) {
        JSONArray list = new JSONArray();
        List<Long> seen = new ArrayList<>();
        for (JSONObject e : entries) {
            Long pid = e.getLong("conceptualId");
            if (e.getLong("userId").equals(uid) && !seen.contains(pid) && products.containsKey(pid)) {
                seen.add(pid);
                list.add(productOut(products.get(pid), uid));
            }
        }
        return list;
    }

    List<JSONObject> paidOrders() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) if (o.getBooleanValue("paid")) list.add(o);
        return list;
    }

    /** Records an unpaid order and answers the app-pay parameters made from it (no "code" anywhere in them). */
    JSONObject order(Req r, Long meId) {
        if (!products.containsKey(r.longParam("productId"))) return fail(1, "产品不存在");
        BigDecimal price = empty(r.param("orderPrice")) ? BigDecimal.ZERO : new BigDecimal(r.param("orderPrice"));
        if (price.signum() <= 0) return fail(1, "金额必须大于0");
        long id = seq++;
        orders.add(obj("id", id, "conceptualId", r.longParam("productId"), "userId", meId, "orderPrice", price, "paid", false, "createTime", now()));
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // These pay parameters are built here without WeChat Pay: prepayid is made from the time
        // and the order id rather than issued by WeChat Pay's order call, and sign is a fixed word
        // rather than a signature over the other fields, which WeChat Pay checks before paying.
        JSONObject pay = obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "standin-partner",
                "prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "noncestr", String.valueOf(id), "timestamp", timestamp, "package", "Sign=WXPay", "sign", "unsigned");
        return ok(pay);
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject ok(Object data) {
        JSONObject r = obj("code", 0, "msg", "操作成功");
        r.put("data", data);
        return r;
    }

    static JSONObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    /** An ordered JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONArray list(JSONArray a) {
        return a == null ? new JSONArray() : a;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static List<JSONObject> page(List<JSONObject> list, Req r) {
        long offset = r.longParam("offset") == null ? 0 : r.longParam("offset");
        long limit = r.longParam("limit") == null ? list.size() : r.longParam("limit");
        int from = (int) Math.min(Math.max(offset, 0), list.size());
        int to = (int) Math.min(from + Math.max(limit, 0), list.size());
        return list.subList(from, to);
    }


    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A placeholder picture for an image path: one solid square whose colour comes from the name. */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
