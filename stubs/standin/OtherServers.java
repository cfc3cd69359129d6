/*
 * Stand-in (not part of the app): the smaller outside servers of the local stand-in (StandIn), as
 * far as the app's callers need them, working on the same records (Records):
 * - the legacy expo server (mobile/Interface.aspx replies XML, mobile/JsonInterface.aspx JSON):
 *   Method ...;Login checks UserName/UserPwd against legacy/account and hands out a token;
 *   ...;GetActorList pages over legacy/actor (ExpoID, BoothNo) for a signed-in account;
 *   errors are <Error Code="...">message</Error> (404: wrong account or password);
 * - the face-photo service (face/v1/...): a token for a face/client's appid and secret, image
 *   uploads and persons with a face photo, in the {ret, msg, stime, data} envelope;
 * - the push server (DBEPush/keepDeviceId, DBEPush/queryInfo): devices and the push/info records
 *   of a company;
 * - the weather service (weather/data/, weather/ag9n/): the weather records by area or nearest place;
 * - the car park (parking/fee): the fee and entry time of the parking record of a plate number.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class OtherServers {

    private final Records mRecords;
    private final Random mRandom = new Random();
    /** Legacy token -> the account's userId. */
    private final Map<String, String> mLegacyTokens = new HashMap<>();
    private final Set<String> mFaceTokens = new HashSet<>();

    public OtherServers(Records records) {
        mRecords = records;
    }

    private String newToken() {
        return Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
    }

    // ---- legacy expo server

    public Object legacy(StandIn.Request r) {
        boolean json = r.path.endsWith("/JsonInterface.aspx");
        if (!json && !r.path.endsWith("/Interface.aspx")) {
            return null;
        }
        String method = r.param("Method") == null ? "" : r.param("Method");
        method = method.substring(method.lastIndexOf(';') + 1);
        if (method.equals("Login")) {
            JsonObject account = mRecords.find("legacy/account", r.param("UserName"), "UserName");
            if (account == null || !String.valueOf(r.param("UserPwd")).equals(Records.text(account, "UserPwd"))) {
                return legacyError(json, 404, "帐号密码错");
            }
            String token = newToken();
            mLegacyTokens.put(token, Records.text(account, "userId"));
            JsonObject login = new JsonObject();
            login.addProperty("userId", Records.text(account, "userId"));
            login.addProperty("token", token);
            for (String field : new String[]{"expoId", "ExpoNameCn", "ExpoNameEn"}) {
                login.addProperty(field, Records.text(account, field));
            }
            return json ? login : xml("Login", login, true);
        }
        if (method.equals("GetActorList")) {
            String userId = mLegacyTokens.get(String.valueOf(r.param("pageToken")));
            if (userId == null || !userId.equals(r.param("pageUserID"))) {
                return legacyError(json, 401, "请重新登录");
            }
            Map<String, String> filters = new HashMap<>();
            for (String field : new String[]{"ExpoID", "BoothNo"}) {
                if (r.param(field) != null && !r.param(field).isEmpty()) {
                    filters.put(field, r.param(field));
                }
            }
            List<JsonObject> actors = mRecords.select("legacy/actor", filters, false);
            long size = Math.max(1, r.longParam("PageNum", 20));
            long from = (Math.max(1, r.longParam("PageNo", 1)) - 1) * size;
            StringBuilder out = new StringBuilder("<Actors Total=\"" + actors.size() + "\">");
            JsonArray list = new JsonArray();
            for (long i = from; i < Math.min(actors.size(), from + size); i++) {
                out.append(xml("Actor", actors.get((int) i), false));
                list.add(actors.get((int) i));
            }
            if (json) {
                JsonObject reply = new JsonObject();
                reply.add("list", list);
                reply.addProperty("total", actors.size());
                return reply;
            }
            return out.append("</Actors>").toString();
        }
        return legacyError(json, 400, "未知的方法 " + method);
    }

    private static Object legacyError(boolean json, int code, String message) {
        if (json) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", code);
            error.addProperty("Message", message);
            JsonObject reply = new JsonObject();
            reply.add("ERROR", error);
            return reply;
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error Code=\"" + code + "\">" + escape(message) + "</Error>";
    }

    /**
     * A record as one element whose attributes are its plain fields.
     */
    private static String xml(String tag, JsonObject record, boolean document) {
        StringBuilder out = new StringBuilder(document ? "<?xml version=\"1.0\" encoding=\"utf-8\"?>" : "");
        out.append('<').append(tag);
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getKey().equals("UserPwd")) {
                out.append(' ').append(field.getKey()).append("=\"").append(escape(field.getValue().getAsString())).append('"');
            }
        }
        return out.append("/>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- face-photo service

    public JsonObject face(StandIn.Request r) {
        String path = r.path.substring("/face/".length());
        boolean signedIn = mFaceTokens.contains(String.valueOf(r.param("access_token")));
        JsonObject data = new JsonObject();
        switch (path) {
            case "v1/auth/get_token":
                JsonObject client = mRecords.find("face/client", r.param("appid"), "appid");
                if (client == null || !String.valueOf(r.param("secret")).equals(Records.text(client, "secret"))) {
                    return qualefen(40001, "invalid appid or secret", null);
                }
                String token = newToken();
                mFaceTokens.add(token);
                data.addProperty("access_token", token);
                data.addProperty("expires_in", 7200);
                return qualefen(0, "ok", data);
            case "v1/media/image_upload":
                if (!signedIn) {
                    return qualefen(40014, "invalid access_token", null);
                }
                if (r.param("content") == null || r.param("content").isEmpty()) {
                    return qualefen(40002, "empty content", null);
                }
                JsonObject image = new JsonObject();
                image.addProperty("action", r.param("action"));
                image.addProperty("content", r.param("content"));
                data.addProperty("file_id", "img_" + Records.text(mRecords.insert("face/image", image), "id"));
                return qualefen(0, "ok", data);
            case "v1/person/add_person":
                if (!signedIn) {
                    return qualefen(40014, "invalid access_token", null);
                }
                List<String> faces = new ArrayList<>();
                for (Map.Entry<String, List<String>> param : r.params.entrySet()) {
                    if (param.getKey().startsWith("face_content")) {
                        faces.addAll(param.getValue());
                    }
                }
                if (faces.isEmpty() || r.param("person") == null) {
                    return qualefen(40003, "person and face photo required", null);
                }
                JsonObject person = JsonParser.parseString(r.param("person")).getAsJsonObject();
                person.addProperty("face", faces.get(0));
                data.addProperty("person_id", "p_" + Records.text(mRecords.insert("face/person", person), "id"));
                return qualefen(0, "ok", data);
            default:
                return null;
        }
    }

    private static JsonObject qualefen(int ret, String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", ret);
        reply.addProperty("msg", msg);
        reply.addProperty("stime", System.currentTimeMillis() / 1000);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    // ---- push server

    public JsonObject push(StandIn.Request r) {
        String path = r.path.substring("/DBEPush/".length());
        JsonObject reply = new JsonObject();
        if (path.equals("keepDeviceId")) {
            JsonObject device = mRecords.find("push/device", r.param("deviceId"), "deviceId");
            if (device == null) {
                device = mRecords.insert("push/device", new JsonObject());
            }
            device.addProperty("deviceId", r.param("deviceId"));
            device.addProperty("deviceType", r.longParam("deviceType", 0));
            device.addProperty("companyId", r.longParam("companyId", 0));
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            return reply;
        }
        if (path.equals("queryInfo")) {
            Map<String, String> filters = new HashMap<>();
            filters.put("companyId", String.valueOf(r.longParam("companyId", 0)));
            List<JsonObject> infos = mRecords.select("push/info", filters, true);
            long size = Math.max(1, r.longParam("pageNo", 50));
            long from = Math.max(0, r.longParam("page", 0)) * size;
            JsonArray list = new JsonArray();
            for (long i = from; i < Math.min(infos.size(), from + size); i++) {
                list.add(infos.get((int) i));
            }
            reply.add("resultDataList", list);
            reply.addProperty("total", infos.size());
            return reply;
        }
        return null;
    }

    // ---- weather service

    public JsonObject weather(StandIn.Request r) {
        String path = r.path.substring("/weather/".length());
        if (path.startsWith("data")) {
            JsonObject weather = mRecords.find("weather", r.param("areaid"), "areaid");
            if (weather != null) {
                return weather;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 0);
            reply.addProperty("msg", "no weather for " + r.param("areaid"));
            return reply;
        }
        if (path.startsWith("ag9n")) {
            double lon = Double.parseDouble(String.valueOf(r.param("lon")));
            double lat = Double.parseDouble(String.valueOf(r.param("lat")));
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject weather : mRecords.all("weather")) {
                JsonObject geo = weather.has("geo") ? weather.getAsJsonObject("geo") : weather;
                if (geo.has("lon") && geo.has("lat")) {
                    double distance = Math.pow(geo.get("lon").getAsDouble() - lon, 2) + Math.pow(geo.get("lat").getAsDouble() - lat, 2);
                    if (distance < best) {
                        best = distance;
                        nearest = geo;
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", nearest == null ? 0 : 1);
            reply.addProperty("msg", nearest == null ? "no place" : "ok");
            if (nearest != null) {
                reply.add("geo", nearest);
            }
            return reply;
        }
        return null;
    }

    // ---- car park

    public JsonObject parkingFee(StandIn.Request r) {
        JsonObject parking = mRecords.find("parking", r.param("plateNo"), "plateNo");
        if (parking == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("msg", "无停车记录");
            return reply;
        }
        return parking;
    }
}
