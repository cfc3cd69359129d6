/*
 * Stand-in (not part of the app): the expo API rules of the local stand-in server (StandIn).
 * Paths map onto record collections (Records): v1/NAME/listing and v1/search/NAME page over NAME
 * (start/num, offset/limit or page/size; word keeps the records holding the text; other parameters
 * keep the records with equal fields), v1/NAME/ID gets (GET), changes (POST) or removes (DELETE)
 * one record (ID 0 names none: a POST stores a new one), v1/NAME gets the record the parameters
 * name, stores a new one (POST) or removes the named ones (DELETE), and v1/user/NAME... is the
 * signed-in user's part of NAME (user/company: the part of the user a uid names). Replies use the
 * envelope the app reads: code (0 success, 401 for a missing or unknown token), msg, a record's
 * fields at the top level, list and pagination {prev, next, total} for listings.
 * Specific rules: sign-in, sign-up and verification codes, the profile, QR codes, check-in,
 * friends, favourites, emergency codes, event statistics, organisations, orders (priced from their
 * goods; a ticket order's attendees register its tickets), events with their tickets, admissions
 * with their ticket, booth and service orders with their company, a company's contacts with their
 * persons, the users a customer was shared with (person/services), and payment (which always
 * stays unpaid).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ExpoApi {

    /** Parameters every call carries; they are no record fields. */
    private static final Set<String> SYSTEM = new HashSet<>(Arrays.asList("app_key", "timestamp", "signature",
            "app_ver", "app_uuid", "i18n_lang", "countrycode", "token", "Source"));
    /** Parameters that page or search a listing. */
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("start", "num", "page", "size", "offset",
            "limit", "word", "keyword", "snapkey"));
    /** Paths without "listing" whose callers read a list. */
    private static final Set<String> LISTS = new HashSet<>(Arrays.asList("v1/product/category", "v1/tags/person",
            "v1/attendee/seats", "v1/attendee/traffics", "v1/attendee/hotels", "v1/bthorder/follow",
            "v1/event/manager", "v1/person/services", "v1/member/follow", "v2/event/poster"));
    /** Paths that name another path's collection. */
    private static final Map<String, String> ALIAS = new HashMap<>();
    /** Collections where a POST without an id changes the record that has the same values of these. */
    private static final Map<String, String[]> SAME = new HashMap<>();
    /** user/NAME paths whose uid names the user whose part it is (an organiser keeps a customer's cards). */
    private static final Set<String> USER_LINKS = new HashSet<>(Arrays.asList("user/company"));

    static {
        ALIAS.put("admission/register", "admission");
        ALIAS.put("admission/ext", "admission");
        ALIAS.put("bthorder/follow", "bthorder");
        ALIAS.put("member/follow", "member");
        ALIAS.put("event/promos", "promos");
        ALIAS.put("staff", "organization/staff");
        ALIAS.put("tag/article", "article");
        ALIAS.put("todo", "task/todo");
        ALIAS.put("task/todo/assign", "task/todo");
        SAME.put("task/todo", new String[]{"tid", "target"});
        SAME.put("member", new String[]{"uid"});
        SAME.put("appt/guest", new String[]{"uid"});
        SAME.put("potential/member", new String[]{"uid"});
        SAME.put("potential/person", new String[]{"eventid", "uid"});
        SAME.put("potential/exhibitor", new String[]{"eventid", "uid"});
        SAME.put("attendee", new String[]{"eventid", "uid"});
        SAME.put("event/manager", new String[]{"eventid", "uid"});
        SAME.put("event/participant", new String[]{"eventid", "uid"});
        SAME.put("favorites", new String[]{"uid", "objid", "type"});
    }

    private final Records mRecords;
    /** Token handed out at sign-in -> user id. */
    private final Map<String, Long> mTokens = new HashMap<>();
    /** User name -> the verification code last sent to it. */
    private final Map<String, String> mCodes = new HashMap<>();
    private final Random mRandom = new Random();

    public ExpoApi(Records records) {
        mRecords = records;
    }

    public JsonObject handle(StandIn.Request r) {
        String[] parts = r.path.substring(1).split("/");
        String version = parts[0];
        List<String> segs = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            if (!parts[i].isEmpty()) {
                segs.add(parts[i]);
            }
        }
        String path = String.join("/", segs);
        String token = r.param("token");
        boolean hasToken = token != null && !token.isEmpty();
        Long me = hasToken ? mTokens.get(token) : null;
        boolean open = path.startsWith("auth/") || path.equals("app");
        if (!open && me == null && (hasToken || needsUser(r.method, path))) {
            return reply(401, hasToken ? "登录已失效，请重新登录" : "请先登录");
        }
        JsonObject user = me == null ? null : mRecords.find("user", String.valueOf(me), "id");
        boolean get = r.method.equals("GET");
        switch (path) {
            case "auth/signin":
                return signIn(r);
            case "auth/vcode":
                return get ? sendCode(r) : checkCode(r);
            case "auth/signup":
                return signUp(r);
            case "auth/resetpwd":
                return resetPassword(r);
            case "auth/exist":
                return userNamed(r.param("username")) != null ? reply(0, "") : reply(3, "用户不存在");
            case "auth/transfer":
                return transfer(r, user);
            case "user/profile":
            case "person/profile":
                return profile(r, user);
            case "rong/token":
                return withField(reply(0, ""), "token", "rong-" + me + "-" + Long.toHexString(mRandom.nextLong()));
            case "app":
                return app(r);
            case "organization/listing":
                return organizations(r);
            case "event/stats":
                return eventStats(r.longParam("eventid", 0));
            case "stats/task/result/todo":
                return todoStats(r);
            case "user/event/listing":
                return page(r, myEvents(me));
            case "friend/listing":
            case "friend/invitor":
            case "friend/ship":
            case "friend/accept":
            case "friend/decline":
                return friends(r, path, me);
            case "favorites/listing":
                return page(r, favorites(me, r.param("type")));
            case "emergcode/chkin":
            case "emergcode/reception":
            case "exhibitor/emergcode":
                return emergencyCode(r, path);
            case "utility/u2p":
                return userToPerson(r);
            case "person/services":
                return page(r, sharedWith(r.param("uid")));
            case "pay/pingpp/charge":
            case "pay/offline/charge":
                return charge(r, path);
            default:
        }
        if (path.matches("user/company(/\\d+)?") && r.method.equals("POST") && user != null && r.param("uid") == null) {
            // The user's own business card puts the identity under review (status 1; 100 verified)
            user.addProperty("status", 1);
        }
        if (get && path.equals("event/poster") && r.param("scopes") != null) {
            // The event's poster with its shares counted: count.list holds the event's records of
            // poster/share (uid, person, readnum, sharenum, ordernum)
            JsonObject poster = mRecords.find("event/poster", r.param("eventid"), "eventid");
            JsonObject reply = poster == null ? reply(0, "") : single(poster);
            JsonObject count = new JsonObject();
            count.add("list", Records.array(mRecords.select("poster/share",
                    Collections.singletonMap("eventid", String.valueOf(r.param("eventid"))), true)));
            reply.add("count", count);
            return reply;
        }
        if (r.method.equals("DELETE") && (path.equals("task") || path.equals("task/todo"))) {
            return removeTaskPart(r, path, me);
        }
        if (segs.size() > 1 && segs.get(0).equals("qr")) {
            return qr(path.substring(3));
        }
        if (path.equals("friend") && r.method.equals("POST")) {
            return invite(r, me);
        }
        if (segs.size() == 2 && segs.get(0).equals("friend") && r.method.equals("DELETE")) {
            return unfriend(me, segs.get(1));
        }
        if (path.equals("favorites") && r.method.equals("DELETE")) {
            Map<String, String> filters = filters(r);
            filters.put("uid", String.valueOf(me));
            return remove("favorites", mRecords.select("favorites", filters, true));
        }
        if (segs.size() == 3 && segs.get(0).equals("admission")
                && Arrays.asList("chkin", "activate", "person", "badge", "notice").contains(segs.get(1))) {
            return admission(r, segs.get(1), segs.get(2));
        }
        if (path.equals("person/moveto") || path.equals("person/cloneto")) {
            JsonObject person = mRecords.find("person", r.param("uid"), "uid", "id");
            if (person == null) {
                return reply(404, "记录不存在");
            }
            if (path.equals("person/cloneto")) {
                person = person.deepCopy();
                person.remove("id");
                mRecords.insert("person", person);
            }
            person.add("orgid", Records.value(String.valueOf(r.param("orgid"))));
            person.addProperty("mtime", now());
            return single(person);
        }
        if (segs.size() == 4 && path.startsWith("account/recharge/offline/")) {
            JsonObject recharge = new JsonObject();
            recharge.add("uid", Records.value(segs.get(3)));
            recharge.addProperty("amount", r.longParam("amount", 0));
            recharge.addProperty("paid", false);
            recharge.addProperty("ctime", now());
            return single(mRecords.insert("recharge", recharge));
        }
        if (path.equals("order") && r.method.equals("POST") && r.param("id") == null) {
            return order(generic(r, version, path, segs, me));
        }
        if (path.equals("admission") && r.method.equals("POST") && r.param("orderid") != null) {
            return admissionOfOrder(generic(r, version, path, segs, me));
        }
        return generic(r, version, path, segs, me);
    }

    private static boolean needsUser(String method, String path) {
        return !method.equals("GET") || path.startsWith("user/") || path.startsWith("friend")
                || path.startsWith("favorites") || path.startsWith("rong/") || path.equals("member");
    }

    // ---- the generic rules

    private JsonObject generic(StandIn.Request r, String version, String path, List<String> segs, Long me) {
        List<String> s = new ArrayList<>(segs);
        boolean listing = false;
        boolean mine = false;
        String id = null;
        if (!s.isEmpty() && s.get(0).equals("search")) {
            listing = true;
            s.remove(0);
        }
        if (!s.isEmpty() && s.get(s.size() - 1).equals("listing")) {
            listing = true;
            s.remove(s.size() - 1);
        }
        if (s.size() > 1 && (s.get(s.size() - 1).matches("-?\\d+")
                || mRecords.find(String.join("/", s.subList(0, s.size() - 1)), s.get(s.size() - 1)) != null)) {
            id = s.remove(s.size() - 1);
        }
        String owner = String.valueOf(me);
        if (s.size() > 1 && s.get(0).equals("user")) {
            mine = true;
            if (USER_LINKS.contains(String.join("/", s)) && r.param("uid") != null) {
                owner = r.param("uid");
            }
            s.remove(0);
        }
        String name = s.isEmpty() ? "user" : String.join("/", s);
        name = ALIAS.containsKey(name) ? ALIAS.get(name) : name;
        Map<String, String> filters = filters(r);
        String checkedIn = filters.remove(name.equals("admission") ? "chkin" : "");
        if (mine) {
            filters.put("uid", owner);
        }
        if (r.method.equals("GET")) {
            if (id != null) {
                JsonObject record = mRecords.find(name, id);
                return single(record == null ? null : joined(name, Arrays.asList(record)).get(0));
            }
            List<JsonObject> found = search(mRecords.select(name, filters, false), r);
            if (mine) {
                // the user's part holds only records of that user
                found.retainAll(mRecords.select(name, Collections.singletonMap("uid", owner), true));
            }
            if (name.equals("exhibitor/contact")) {
                found = withContactPersons(found);
            }
            if (checkedIn != null) {
                // chkin 1: checked in (at least once), 2: not yet
                List<JsonObject> kept = new ArrayList<>();
                for (JsonObject admission : found) {
                    if ((Records.number(admission, "chkin", 0) > 0) == checkedIn.equals("1")) {
                        kept.add(admission);
                    }
                }
                found = kept;
            }
            if (name.startsWith("potential/") && !listing) {
                return withField(reply(0, ""), "potential", found.isEmpty() || filters.isEmpty() ? 0 : 1);
            }
            if (name.equals("potential/person") || name.equals("potential/member")) {
                found = withPersons(found);
            }
            if (name.equals("member")) {
                found = withMembers(found);
            }
            if (name.equals("appt/guest")) {
                found = withGuests(found);
            }
            if (name.equals("task/todo")) {
                found = withTargeters(found);
            }
            if (name.equals("notes") || name.equals("feedback")) {
                found = withAuthors(found);
            }
            if (name.equals("exhibitor/reception")) {
                found = withVisitors(found);
            }
            if (name.equals("persch")) {
                found = withScheduledPersons(found);
            }
            if (name.equals("worker")) {
                found = withExhibitors(found);
            }
            found = joined(name, found);
            if (listing || LISTS.contains(version + "/" + path)) {
                return page(r, found);
            }
            if (filters.isEmpty() && me != null) {
                filters.put("uid", String.valueOf(me));
            }
            found = joined(name, mRecords.select(name, filters, true));
            return single(found.isEmpty() ? null : found.get(0));
        }
        if (r.method.equals("DELETE")) {
            if (id == null) {
                String key = r.param("id") != null ? r.param("id") : r.param(name.charAt(0) + "id");
                id = key != null && mRecords.find(name, key, "id") != null ? key : null;
            }
            if (id != null) {
                JsonObject record = mRecords.find(name, id, "id");
                return remove(name, record == null ? new ArrayList<JsonObject>() : Arrays.asList(record));
            }
            if (filters.isEmpty()) {
                return reply(400, "缺少参数");
            }
            return remove(name, mRecords.select(name, filters, true));
        }
        if ("0".equals(id)) {
            // id 0 names no record: a POST to NAME/0 stores a new one
            id = null;
        }
        JsonObject record = null;
        if (id != null) {
            record = mRecords.find(name, id, "id");
            if (record == null) {
                return single(null);
            }
        } else if (r.param("id") != null) {
            record = mRecords.find(name, r.param("id"), "id");
        } else if (SAME.containsKey(name)) {
            Map<String, String> same = new LinkedHashMap<>();
            for (String field : SAME.get(name)) {
                String value = field.equals("uid") && r.param("uid") == null ? String.valueOf(me) : r.param(field);
                same.put(field, String.valueOf(value));
            }
            List<JsonObject> found = mRecords.select(name, same, true);
            record = found.isEmpty() ? null : found.get(0);
        }
        boolean create = record == null;
        if (create) {
            record = new JsonObject();
            record.addProperty("ctime", now());
            if (me != null) {
                record.addProperty("uid", me);
                record.addProperty("cuid", me);
            }
            if (name.equals("admission")) {
                record.addProperty("qr", String.valueOf(100000000L + (mRandom.nextInt(900000000))));
            }
            if (name.equals("promos") && r.param("code") == null) {
                // the server makes up the code a new promo is used with
                record.addProperty("code", Long.toString(60466176L + mRandom.nextInt(1000000000), 36).toUpperCase());
            }
        }
        set(record, r);
        if (mine) {
            record.add("uid", Records.value(owner));
        }
        record.addProperty("mtime", now());
        return single(create ? mRecords.insert(name, record) : record);
    }

    /**
     * A company's contacts as the server lists them: each link {uid, role} with the fields of the
     * person (else the user) its uid names.
     */
    private List<JsonObject> withContactPersons(List<JsonObject> links) {
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject link : links) {
            JsonObject contact = link.deepCopy();
            JsonObject person = mRecords.find("person", Records.text(link, "uid"), "id");
            person = person != null ? person : mRecords.find("user", Records.text(link, "uid"), "id");
            if (person != null) {
                for (Map.Entry<String, JsonElement> field : view(person).entrySet()) {
                    if (!contact.has(field.getKey())) {
                        contact.add(field.getKey(), field.getValue());
                    }
                }
            }
            contacts.add(contact);
        }
        return contacts;
    }

    private static Map<String, String> filters(StandIn.Request r) {
        Map<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> param : r.params.entrySet()) {
            String value = param.getValue().isEmpty() ? "" : param.getValue().get(0);
            if (!SYSTEM.contains(param.getKey()) && !PAGING.contains(param.getKey())
                    && !value.isEmpty() && !value.equals("0") && !value.equals("-1") && !value.equals("null")) {
                filters.put(param.getKey(), value);
            }
        }
        return filters;
    }

    private static List<JsonObject> search(List<JsonObject> records, StandIn.Request r) {
        String word = r.param("word") != null ? r.param("word") : r.param("keyword");
        if (word == null || word.trim().isEmpty()) {
            return records;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject visible = view(record);
            if (Records.contains(visible, word.trim())) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Copies the parameters into the record (several values of one name as an array).
     */
    private static void set(JsonObject record, StandIn.Request r) {
        for (Map.Entry<String, List<String>> param : r.params.entrySet()) {
            String name = param.getKey();
            if (SYSTEM.contains(name) || name.equals("id") || param.getValue().isEmpty()) {
                continue;
            }
            if (param.getValue().size() > 1) {
                JsonArray values = new JsonArray();
                for (String value : param.getValue()) {
                    values.add(Records.value(value));
                }
                record.add(name, values);
            } else if (name.equals("extdata") || name.equals("adminmemo")) {
                // extdata (and an order's adminmemo) is JSON kept as text: the app reads it as a string
                record.addProperty(name, param.getValue().get(0));
            } else {
                record.add(name, Records.value(param.getValue().get(0)));
            }
            // An uploaded file (fileavatar, filebizcard...) is read back by its address (avatarurl...)
            if (name.startsWith("file") && name.length() > 4 && param.getValue().size() == 1
                    && param.getValue().get(0).startsWith(r.baseUrl + "files/")) {
                record.add(name.substring(4) + "url", record.get(name));
            }
        }
    }

    private JsonObject remove(String name, List<JsonObject> records) {
        if (records.isEmpty()) {
            return reply(404, "记录不存在");
        }
        for (JsonObject record : new ArrayList<>(records)) {
            mRecords.remove(name, record);
        }
        return withField(reply(0, "删除成功"), "count", records.size());
    }

    // ---- replies

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject withField(JsonObject reply, String name, Object value) {
        reply.add(name, value instanceof JsonElement ? (JsonElement) value : Records.value(String.valueOf(value)));
        return reply;
    }

    /**
     * A record as the app sees it: no password.
     */
    private static JsonObject view(JsonObject record) {
        JsonObject copy = record.deepCopy();
        copy.remove("password");
        return copy;
    }

    /**
     * Target entries as listed: each carries the person its uid names as "person" (the
     * organisation's person record of that user, else the user).
     */
    private List<JsonObject> withPersons(List<JsonObject> entries) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject entry : entries) {
            JsonObject copy = entry.deepCopy();
            JsonObject person = mRecords.find("person", Records.text(entry, "uid"), "uid");
            person = person != null ? person : mRecords.find("user", Records.text(entry, "uid"), "id");
            if (person != null && !copy.has("person")) {
                copy.add("person", view(person));
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * Itinerary entries (persch) as listed: each carries the person its uid names (the person
     * record of that id, else the user) as "person".
     */
    private List<JsonObject> withScheduledPersons(List<JsonObject> entries) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject entry : entries) {
            JsonObject copy = entry.deepCopy();
            JsonObject person = mRecords.find("person", Records.text(entry, "uid"), "id");
            person = person != null ? person : mRecords.find("user", Records.text(entry, "uid"), "id");
            if (person != null && !copy.has("person")) {
                copy.add("person", view(person));
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * Workers as listed: each carries its company as the exhibitor it works for, by locale
     * ("zh-cn"), as "exhibitor" (the company's name as fullname).
     */
    private List<JsonObject> withExhibitors(List<JsonObject> workers) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject worker : workers) {
            JsonObject copy = worker.deepCopy();
            JsonObject company = mRecords.find("company", Records.text(worker, "companyid"), "id");
            if (company != null && !copy.has("exhibitor")) {
                JsonObject exhibitor = view(company);
                exhibitor.addProperty("fullname", Records.text(company, "name"));
                JsonObject byLocale = new JsonObject();
                byLocale.add("zh-cn", exhibitor);
                copy.add("exhibitor", byLocale);
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * Member orders as listed: an order carries its member's person fields, and its id is the
     * member's (the person's) id, which the app sends back as uid; sales and assistant are the
     * persons salesuid and assistuid name.
     */
    private List<JsonObject> withMembers(List<JsonObject> orders) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject copy = order.deepCopy();
            JsonObject person = mRecords.find("person", Records.text(order, "uid"), "id");
            person = person != null ? person : mRecords.find("user", Records.text(order, "uid"), "id");
            if (person != null) {
                for (Map.Entry<String, JsonElement> field : view(person).entrySet()) {
                    if (!copy.has(field.getKey())) {
                        copy.add(field.getKey(), field.getValue());
                    }
                }
                copy.add("id", person.get("id"));
            }
            for (String role : new String[]{"sales", "assist"}) {
                JsonObject staff = mRecords.find("person", Records.text(order, role + "uid"), "id");
                if (staff != null) {
                    copy.add(role.equals("assist") ? "assistant" : role, view(staff));
                }
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * Records as the app reads them: an event carries its tickets (the ticket records of the
     * event) as "ticketlist"; an admission carries its ticket (by ticketid) as "ticket" and its
     * event as "eventids"; a booth or service order carries its company (by companyid) as
     * "company" and the goods it was posted with as its "catalog".
     */
    private List<JsonObject> joined(String name, List<JsonObject> records) {
        if (!name.equals("event") && !name.equals("admission") && !name.equals("bthorder") && !name.equals("servorder")
                && !name.equals("product")) {
            return records;
        }
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject copy = record.deepCopy();
            if (name.equals("product") && !copy.has("category")) {
                // the category its cateid names, expanded; else the bare id (0: none)
                JsonObject category = mRecords.find("product/category", Records.text(record, "cateid"), "id");
                copy.add("category", category != null ? view(category)
                        : Records.value(String.valueOf(Records.number(record, "cateid", 0))));
            }
            if (name.equals("event") && !copy.has("ticketlist")) {
                JsonArray tickets = new JsonArray();
                for (JsonObject ticket : mRecords.all("ticket")) {
                    if (Records.matches(ticket, "eventid", Records.text(record, "id"))) {
                        tickets.add(view(ticket));
                    }
                }
                copy.add("ticketlist", tickets);
            }
            if (name.equals("bthorder") || name.equals("servorder")) {
                JsonObject company = mRecords.find("company", Records.text(record, "companyid"), "id");
                if (company != null && !copy.has("company")) {
                    copy.add("company", view(company));
                }
                if (copy.has("goods") && !copy.has("catalog")) {
                    copy.add("catalog", copy.get("goods"));
                }
            }
            if (name.equals("admission")) {
                JsonObject ticket = mRecords.find("ticket", Records.text(record, "ticketid"), "id");
                if (ticket != null && !copy.has("ticket")) {
                    copy.add("ticket", view(ticket));
                }
                if (copy.has("eventid") && !copy.has("eventids")) {
                    JsonArray eventIds = new JsonArray();
                    eventIds.add(copy.get("eventid"));
                    copy.add("eventids", eventIds);
                }
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * An admission made for an order (a paid ticket's attendee) is for the order's event and
     * ticket, and registers the order's ticket (catalog entry) its ticketno names.
     */
    private JsonObject admissionOfOrder(JsonObject reply) {
        JsonObject admission = mRecords.find("admission", Records.text(reply, "id"), "id");
        JsonObject order = admission == null ? null : mRecords.find("order", Records.text(admission, "orderid"), "id");
        if (order == null) {
            return reply;
        }
        for (String field : new String[]{"eventid", "ticketid"}) {
            if (order.has(field) && !admission.has(field)) {
                admission.add(field, order.get(field));
            }
        }
        if (order.has("catalog") && order.get("catalog").isJsonArray()) {
            for (JsonElement entry : order.getAsJsonArray("catalog")) {
                if (Records.matches(entry.getAsJsonObject(), "id", Records.text(admission, "ticketno"))) {
                    entry.getAsJsonObject().addProperty("status", 1);
                    entry.getAsJsonObject().addProperty("memo", Records.text(admission, "realname"));
                }
            }
        }
        return single(joined("admission", Arrays.asList(admission)).get(0));
    }

    /**
     * A new order as the server prices it: amount and numgoods from its goods (tickets, products
     * for type 1, membership dues for type 2) at their prices, dealamount less the discount of
     * the promo its promocode names (status 100, for the tickets it lists), a subject of the goods'
     * names, and paystatus 100 (paid) only when nothing is left to pay. A ticket order names its
     * event and first ticket, and lists each ticket bought as an entry of its catalog.
     */
    private JsonObject order(JsonObject reply) {
        JsonObject order = mRecords.find("order", Records.text(reply, "id"), "id");
        if (order == null || !order.has("goods") || !order.get("goods").isJsonArray()
                || order.getAsJsonArray("goods").size() == 0) {
            // without goods (a service fee) the order keeps the amount it was sent with
            return reply;
        }
        boolean products = Records.number(order, "type", 0) == 1;
        boolean dues = Records.number(order, "type", 0) == 2;
        // hotel rooms (type 5, priced per night) and food (type 6) at their sale prices
        String kind = products ? "product" : dues ? "dues" : Records.number(order, "type", 0) == 5 ? "room"
                : Records.number(order, "type", 0) == 6 ? "food" : "ticket";
        JsonObject promo = mRecords.find("promos", Records.text(order, "promocode"), "scode", "code");
        promo = promo != null && Records.number(promo, "status", 0) == 100 ? promo : null;
        long amount = 0;
        long discount = 0;
        long count = 0;
        List<String> names = new ArrayList<>();
        JsonArray catalog = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("goods")) {
            JsonObject good = element.getAsJsonObject();
            JsonObject item = mRecords.find(kind, Records.text(good, "id"), "id");
            if (item == null) {
                continue;
            }
            long num = Records.number(good, "num", 1);
            long cost = Records.number(item, "price", Records.number(item, "saleprice", 0)) * num
                    * Math.max(1, Records.number(good, "days", 1));
            amount += cost;
            count += num;
            names.add(item.has("name") ? Records.text(item, "name") : Records.text(item, "title"));
            if (promo != null && Records.matches(promo, "ticketids", Records.text(item, "id"))) {
                discount += cost * Records.number(promo, "discount", 0) / 100;
            }
            if (kind.equals("ticket") && !order.has("ticketid")) {
                order.add("ticketid", item.get("id"));
                order.add("eventid", item.get("eventid"));
            }
            for (long i = 0; kind.equals("ticket") && i < num; i++) {
                // one entry (a ticket number) per ticket bought, to be registered by an attendee
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Records.number(order, "id", 0) * 1000 + catalog.size() + 1);
                entry.add("orderid", order.get("id"));
                entry.add("eventid", item.get("eventid"));
                entry.add("name", item.get("name"));
                entry.addProperty("status", 0);
                catalog.add(entry);
            }
        }
        if (kind.equals("ticket")) {
            order.add("catalog", catalog);
        }
        order.addProperty("amount", amount);
        order.addProperty("dealamount", amount - discount);
        order.addProperty("numgoods", count);
        order.addProperty("subject", String.join("、", names));
        order.addProperty("paystatus", amount - discount == 0 ? 100 : 0);
        order.addProperty("paid", amount - discount == 0);
        return single(order);
    }

    /**
     * Big shots as listed: each carries the person its uid names as "guest" (the organisation's
     * person record of that id, else the user).
     */
    private List<JsonObject> withGuests(List<JsonObject> bigShots) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject bigShot : bigShots) {
            JsonObject copy = bigShot.deepCopy();
            JsonObject guest = mRecords.find("person", Records.text(bigShot, "uid"), "id");
            guest = guest != null ? guest : mRecords.find("user", Records.text(bigShot, "uid"), "id");
            if (guest != null) {
                copy.add("guest", view(guest));
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * To-dos as listed: each carries the customer its target names as "targeter".
     */
    private List<JsonObject> withTargeters(List<JsonObject> todos) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject todo : todos) {
            JsonObject copy = todo.deepCopy();
            JsonObject customer = mRecords.find("person", Records.text(todo, "target"), "id");
            if (customer != null) {
                copy.add("targeter", view(customer));
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * Notes and feedback as listed: each carries its writer (the user its uid names) as "user",
     * and a note of type 0 the customer its objid names as "person".
     */
    private List<JsonObject> withAuthors(List<JsonObject> entries) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject entry : entries) {
            JsonObject copy = entry.deepCopy();
            JsonObject user = mRecords.find("user", Records.text(entry, "uid"), "id");
            if (user != null && !copy.has("user")) {
                copy.add("user", view(user));
            }
            JsonObject person = Records.number(entry, "type", 0) == 0
                    ? mRecords.find("person", Records.text(entry, "objid"), "id") : null;
            if (person != null && !copy.has("person")) {
                copy.add("person", view(person));
            }
            joined.add(copy);
        }
        return joined;
    }

    /**
     * A booth's received visitors as listed: each reception {eventid, companyid, uid} with the
     * fields of the visitor its uid names (the user's person record, else the user, else the
     * person of that id).
     */
    private List<JsonObject> withVisitors(List<JsonObject> receptions) {
        List<JsonObject> visitors = new ArrayList<>();
        for (JsonObject reception : receptions) {
            JsonObject visitor = reception.deepCopy();
            String uid = Records.text(reception, "uid");
            JsonObject person = mRecords.find("person", uid, "uid");
            person = person != null ? person : mRecords.find("user", uid, "id");
            person = person != null ? person : mRecords.find("person", uid, "id");
            if (person != null) {
                for (Map.Entry<String, JsonElement> field : view(person).entrySet()) {
                    if (!visitor.has(field.getKey())) {
                        visitor.add(field.getKey(), field.getValue());
                    }
                }
            }
            visitors.add(visitor);
        }
        return visitors;
    }

    /**
     * The task server answers the removal of a task (tid) or of a task's to-do (tid, target) with
     * 200, and with 403 when the signed-in user did not create it.
     */
    private JsonObject removeTaskPart(StandIn.Request r, String name, Long me) {
        Map<String, String> filters = new LinkedHashMap<>();
        filters.put(name.equals("task") ? "id" : "tid", String.valueOf(r.param("tid")));
        if (name.equals("task/todo")) {
            filters.put("target", String.valueOf(r.param("target")));
        }
        List<JsonObject> found = mRecords.select(name, filters, true);
        if (found.isEmpty()) {
            return reply(404, "记录不存在");
        }
        for (JsonObject record : found) {
            if (record.has("cuid") && Records.number(record, "cuid", 0) != me) {
                return reply(403, "没有权限");
            }
        }
        for (JsonObject record : found) {
            mRecords.remove(name, record);
        }
        return reply(200, "删除成功");
    }

    private JsonObject withEvents(JsonObject view) {
        if (view.has("eventids") && view.get("eventids").isJsonArray()) {
            JsonArray events = new JsonArray();
            for (JsonElement eventId : view.getAsJsonArray("eventids")) {
                JsonObject event = mRecords.find("event", eventId.getAsString(), "id");
                if (event != null) {
                    events.add(view(event));
                }
            }
            view.add("eventlist", events);
        }
        return view;
    }

    /**
     * One record's fields at the top level of the envelope (its own code and msg, if any, stay
     * out of it).
     */
    private JsonObject single(JsonObject record) {
        if (record == null) {
            return reply(404, "记录不存在");
        }
        JsonObject reply = reply(0, "");
        for (Map.Entry<String, JsonElement> field : withEvents(view(record)).entrySet()) {
            if (!field.getKey().equals("code") && !field.getKey().equals("msg")) {
                reply.add(field.getKey(), field.getValue());
            }
        }
        return reply;
    }

    private JsonObject page(StandIn.Request r, List<JsonObject> records) {
        long num = r.longParam("num", r.longParam("limit", r.longParam("size", 20)));
        num = num > 0 ? num : 20;
        long start = r.longParam("start", r.longParam("offset", (Math.max(1, r.longParam("page", 1)) - 1) * num));
        start = Math.max(0, start);
        JsonArray list = new JsonArray();
        for (long i = start; i < Math.min(records.size(), start + num); i++) {
            list.add(withEvents(view(records.get((int) i))));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("prev", start > 0 ? Math.max(0, start - num) : -1);
        pagination.addProperty("next", start + num < records.size() ? start + num : -1);
        pagination.addProperty("total", records.size());
        JsonObject reply = reply(0, "");
        reply.add("list", list);
        reply.add("pagination", pagination);
        return reply;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- accounts

    private JsonObject userNamed(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonObject user : mRecords.all("user")) {
            if (name.equals(Records.text(user, "username")) || name.equals(Records.text(user, "cellphone"))
                    || name.equals(Records.text(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject signIn(StandIn.Request r) {
        JsonObject user = userNamed(r.param("username"));
        String password = r.param("password");
        if (user == null || password == null || !password.equals(Records.text(user, "password"))) {
            return reply(1, "用户名或密码错误");
        }
        return tokenFor(user, "登录成功");
    }

    private JsonObject tokenFor(JsonObject user, String msg) {
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        long id = Records.number(user, "id", 0);
        mTokens.put(token, id);
        JsonObject reply = reply(0, msg);
        reply.addProperty("token", token);
        reply.addProperty("uid", id);
        return reply;
    }

    private JsonObject sendCode(StandIn.Request r) {
        String name = r.param("username");
        if (name == null || name.isEmpty()) {
            return reply(400, "缺少手机号");
        }
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mCodes.put(name, code);
        // The text message the user would get: collection "sms" {username, code}
        JsonObject sms = new JsonObject();
        sms.addProperty("username", name);
        sms.addProperty("code", code);
        mRecords.insert("sms", sms);
        System.out.println("[stand-in] verification code for " + name + ": " + code);
        return reply(0, "验证码已发送");
    }

    private boolean codeMatches(StandIn.Request r) {
        String code = mCodes.get(r.param("username"));
        return code != null && code.equals(r.param("vcode"));
    }

    private JsonObject checkCode(StandIn.Request r) {
        return codeMatches(r) ? reply(0, "") : reply(2, "验证码错误");
    }

    private JsonObject signUp(StandIn.Request r) {
        String name = r.param("username");
        if (!codeMatches(r)) {
            return reply(2, "验证码错误");
        }
        if (userNamed(name) != null) {
            return reply(0xe002, "该手机号已经注册，请直接登录！");
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("cellphone", name);
        user.addProperty("password", r.param("password"));
        user.addProperty("ctime", now());
        mRecords.insert("user", user);
        mCodes.remove(name);
        return tokenFor(user, "注册成功");
    }

    private JsonObject resetPassword(StandIn.Request r) {
        JsonObject user = userNamed(r.param("username"));
        if (!codeMatches(r)) {
            return reply(2, "验证码错误");
        }
        if (user == null) {
            return reply(3, "用户不存在");
        }
        user.addProperty("password", r.param("password"));
        mCodes.remove(r.param("username"));
        return reply(0, "密码已重置");
    }

    private JsonObject transfer(StandIn.Request r, JsonObject user) {
        String name = r.param("username");
        if (user == null) {
            return reply(401, "请先登录");
        }
        if (!codeMatches(r)) {
            return reply(2, "验证码错误");
        }
        if (userNamed(name) != null) {
            return reply(0xe002, "该手机号已经注册，请直接登录！");
        }
        user.addProperty("username", name);
        user.addProperty("cellphone", name);
        if (r.param("password") != null) {
            user.addProperty("password", r.param("password"));
        }
        return single(user);
    }

    /**
     * The signed-in user's profile (another user's with uid); a POST changes one's own.
     */
    private JsonObject profile(StandIn.Request r, JsonObject me) {
        if (r.method.equals("GET")) {
            String uid = r.param("uid");
            return single(uid != null && !uid.equals("-1") ? mRecords.find("user", uid, "id") : me);
        }
        StandIn.Request fields = new StandIn.Request();
        fields.baseUrl = r.baseUrl;
        for (Map.Entry<String, List<String>> param : r.params.entrySet()) {
            if (!param.getKey().equals("username") && !param.getKey().equals("password")) {
                fields.params.put(param.getKey(), param.getValue());
            }
        }
        set(me, fields);
        me.addProperty("mtime", now());
        return single(me);
    }

    private JsonObject app(StandIn.Request r) {
        String key = r.param("app_key");
        for (JsonObject app : mRecords.all("app")) {
            if (key == null || key.isEmpty() || key.equals(Records.text(app, "app_key"))) {
                return single(app);
            }
        }
        return reply(404, "应用不存在");
    }

    private JsonObject organizations(StandIn.Request r) {
        JsonObject map = new JsonObject();
        for (JsonObject organization : search(mRecords.select("organization", filters(r), false), r)) {
            map.add(Records.text(organization, "id"), view(organization));
        }
        return withField(reply(0, ""), "list", map);
    }

    private int count(String name, long eventId, String field, boolean nonZero) {
        int count = 0;
        for (JsonObject record : mRecords.all(name)) {
            boolean ofEvent = Records.matches(record, "eventid", String.valueOf(eventId))
                    || Records.matches(record, "eventids", String.valueOf(eventId));
            if (ofEvent && (field == null || (nonZero ? Records.number(record, field, 0) != 0
                    : Records.text(record, field) != null))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts of what the run stored for an event: admissions, check-ins, orders and so on.
     */
    private JsonObject eventStats(long eventId) {
        JsonObject num = new JsonObject();
        num.addProperty("register", count("admission", eventId, null, false));
        num.addProperty("chkin", count("admission", eventId, "chkin", true));
        num.addProperty("badge", count("admission", eventId, "badge", true));
        num.addProperty("ec", count("emergcode", eventId, null, false));
        num.addProperty("order", count("order", eventId, null, false));
        num.addProperty("guest", count("guest", eventId, null, false));
        num.addProperty("worker", count("worker", eventId, null, false));
        JsonObject potential = new JsonObject();
        potential.addProperty("exhibitor", count("potential/exhibitor", eventId, null, false));
        potential.addProperty("person", count("potential/person", eventId, null, false));
        num.add("pontential", potential);
        JsonArray tickets = new JsonArray();
        for (JsonObject ticket : mRecords.all("ticket")) {
            if (!Records.matches(ticket, "eventid", String.valueOf(eventId))) {
                continue;
            }
            long orders = 0;
            long paid = 0;
            long total = 0;
            for (JsonObject order : mRecords.all("order")) {
                if (Records.matches(order, "ticketid", Records.text(ticket, "id"))) {
                    orders++;
                    if ("true".equals(Records.text(order, "paid"))) {
                        paid++;
                        total += Records.number(order, "amount", 0);
                    }
                }
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("ticketid", Records.number(ticket, "id", 0));
            stats.addProperty("ordcount", orders);
            stats.addProperty("paycount", paid);
            stats.addProperty("paytotal", total);
            tickets.add(stats);
        }
        JsonObject reply = reply(0, "");
        reply.add("num", num);
        reply.add("ticket", tickets);
        return reply;
    }

    private JsonObject todoStats(StandIn.Request r) {
        String tid = null;
        for (String value : r.params.containsKey("tid") ? r.params.get("tid") : new ArrayList<String>()) {
            tid = value.matches("\\d+") ? value : tid;
        }
        Map<String, String> filter = new HashMap<>();
        filter.put("tid", String.valueOf(tid));
        JsonObject results = new JsonObject();
        int done = 0;
        List<JsonObject> todos = mRecords.select("task/todo", filter, true);
        for (JsonObject todo : todos) {
            String result = String.valueOf(Records.number(todo, "result", 0));
            results.addProperty(result, (results.has(result) ? results.get(result).getAsInt() : 0) + 1);
            done += Records.number(todo, "status", 0) == 1 ? 1 : 0;
        }
        JsonObject reply = reply(0, "");
        reply.addProperty("total", todos.size());
        reply.addProperty("done", done);
        reply.add("result", results);
        return reply;
    }

    /**
     * The events the user is admitted to or attends.
     */
    private List<JsonObject> myEvents(Long me) {
        Set<String> ids = new HashSet<>();
        for (String name : new String[]{"admission", "attendee"}) {
            for (JsonObject record : mRecords.all(name)) {
                if (Records.matches(record, "uid", String.valueOf(me))) {
                    ids.add(String.valueOf(Records.number(record, "eventid", -1)));
                    if (record.has("eventids") && record.get("eventids").isJsonArray()) {
                        for (JsonElement id : record.getAsJsonArray("eventids")) {
                            ids.add(id.getAsString());
                        }
                    }
                }
            }
        }
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject event : mRecords.all("event")) {
            if (ids.contains(Records.text(event, "id"))) {
                events.add(event);
            }
        }
        return events;
    }

    // ---- friends and favourites (friend records: uid invited invitee; status 0 asked, 1 friends)

    private JsonObject friendship(long a, long b) {
        for (JsonObject friend : mRecords.all("friend")) {
            long from = Records.number(friend, "uid", 0);
            long to = Records.number(friend, "invitee", 0);
            if ((from == a && to == b) || (from == b && to == a)) {
                return friend;
            }
        }
        return null;
    }

    private JsonObject friends(StandIn.Request r, String path, long me) {
        if (path.equals("friend/ship")) {
            JsonObject friend = friendship(me, r.longParam("invitee", 0));
            int ship = friend == null ? 0 : Records.number(friend, "status", 0) == 1 ? 100 : 1;
            return withField(reply(0, ""), "ship", ship);
        }
        if (path.equals("friend/accept") || path.equals("friend/decline")) {
            JsonObject friend = friendship(me, r.longParam("uid", 0));
            if (friend == null || Records.number(friend, "invitee", 0) != me) {
                return reply(404, "没有这个好友邀请");
            }
            if (path.equals("friend/accept")) {
                friend.addProperty("status", 1);
            } else {
                mRecords.remove("friend", friend);
            }
            return reply(0, "");
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject friend : mRecords.all("friend")) {
            long from = Records.number(friend, "uid", 0);
            long to = Records.number(friend, "invitee", 0);
            boolean accepted = Records.number(friend, "status", 0) == 1;
            long other = path.equals("friend/invitor") ? (to == me && !accepted ? from : 0)
                    : accepted && (from == me || to == me) ? (from == me ? to : from) : 0;
            JsonObject user = other == 0 ? null : mRecords.find("user", String.valueOf(other), "id");
            if (user != null) {
                users.add(user);
            }
        }
        return page(r, users);
    }

    private JsonObject invite(StandIn.Request r, long me) {
        long invitee = r.longParam("invitee", 0);
        if ("QR".equals(r.param("type"))) {
            // a scanned code names the user whose qr (or appuid) it is
            JsonObject scanned = mRecords.find("user", String.valueOf(r.param("invitee")), "qr", "appuid");
            invitee = scanned == null ? 0 : Records.number(scanned, "id", 0);
        }
        if (invitee == me || mRecords.find("user", String.valueOf(invitee), "id") == null) {
            return reply(404, "用户不存在");
        }
        if (friendship(me, invitee) != null) {
            return reply(4, "已经发送过邀请");
        }
        JsonObject friend = new JsonObject();
        friend.addProperty("uid", me);
        friend.addProperty("invitee", invitee);
        friend.addProperty("type", r.param("type"));
        friend.addProperty("status", 0);
        friend.addProperty("ctime", now());
        mRecords.insert("friend", friend);
        return reply(0, "邀请已发送");
    }

    private JsonObject unfriend(long me, String other) {
        JsonObject friend = other.matches("\\d+") ? friendship(me, Long.parseLong(other)) : null;
        return remove("friend", friend == null ? new ArrayList<JsonObject>() : Arrays.asList(friend));
    }

    /**
     * The user's favourites of a type: 1 events, 2 companies, 3 products.
     */
    private List<JsonObject> favorites(long me, String type) {
        String name = "1".equals(type) ? "event" : "2".equals(type) ? "company" : "product";
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject favorite : mRecords.all("favorites")) {
            if (Records.matches(favorite, "uid", String.valueOf(me)) && Records.matches(favorite, "type", type)) {
                JsonObject item = mRecords.find(name, Records.text(favorite, "objid"), "id");
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    // ---- codes, check-in and payment

    /**
     * A QR code names the record whose qr (a user's also appuid, an emergency code's code) it is.
     */
    private JsonObject qr(String code) {
        String[][] kinds = {{"product", "product"}, {"event", "event"}, {"user", "user"}, {"person", "person"},
                {"article", "news"}, {"admission", "admission"}, {"emergcode", "ec"}};
        for (String[] kind : kinds) {
            JsonObject record = mRecords.find(kind[0], code, "qr", kind[0].equals("user") ? "appuid" : "code");
            if (record != null) {
                JsonObject view = withEvents(view(record));
                if (kind[0].equals("admission") || kind[0].equals("emergcode")) {
                    JsonObject person = mRecords.find("person", Records.text(record, "pid"), "id");
                    JsonObject user = mRecords.find("user", Records.text(record, "uid"), "id");
                    if (person != null) {
                        view.add("person", view(person));
                    } else if (user != null) {
                        view.add(kind[0].equals("admission") ? "user" : "person", view(user));
                    }
                    // an admission carries its ticket (the gate shows the ticket's name)
                    JsonObject ticket = mRecords.find("ticket", Records.text(record, "ticketid"), "id");
                    if (ticket != null && !view.has("ticket")) {
                        view.add("ticket", view(ticket));
                    }
                }
                return withField(reply(0, ""), kind[1], view);
            }
        }
        return reply(404, "无效二维码");
    }

    private JsonObject admission(StandIn.Request r, String action, String key) {
        JsonObject admission = action.equals("chkin") ? mRecords.find("admission", key, "qr", "ticketno", "id")
                : mRecords.find("admission", key, "id");
        if (admission == null) {
            return reply(404, "无效的凭证");
        }
        switch (action) {
            case "chkin":
                String eventId = r.param("eventid");
                boolean hasEvent = admission.has("eventid") || admission.has("eventids");
                if (eventId != null && !eventId.equals("-1") && hasEvent && !Records.matches(admission, "eventid", eventId)
                        && !Records.matches(admission, "eventids", eventId)) {
                    return reply(8, "不是本活动的凭证");
                }
                if (Records.number(admission, "status", 0) == -1) {
                    return reply(9, "凭证已失效");
                }
                long times = Records.number(admission, "chkin", 0) + 1;
                admission.addProperty("chkin", times);
                admission.addProperty("chkintime", now());
                if (r.param("chkpid") != null) {
                    admission.addProperty("chkpid", r.longParam("chkpid", 0));
                }
                JsonObject reply = single(admission);
                reply.addProperty("msg", times == 1 ? "签到成功" : "已签到" + times + "次");
                return reply;
            case "activate":
                if (Records.number(admission, "status", 0) == -2) {
                    admission.addProperty("status", 0);
                }
                return single(admission);
            case "badge":
                admission.addProperty("badge", Records.number(admission, "badge", 0) + 1);
                return reply(0, "");
            case "notice":
                admission.addProperty("notices", Records.number(admission, "notices", 0) + 1);
                return reply(0, "通知已发送");
            default:
                set(admission, r);
                admission.addProperty("mtime", now());
                return single(admission);
        }
    }

    /**
     * Check-in (a count), reception by staff or by an exhibitor of an emergency code; the reply
     * carries the person the code belongs to.
     */
    private JsonObject emergencyCode(StandIn.Request r, String path) {
        JsonObject code = mRecords.find("emergcode", r.param("code"), "code", "qr");
        String eventId = r.param("eventid");
        if (code == null || (eventId != null && code.has("eventid") && !Records.matches(code, "eventid", eventId))) {
            return reply(404, "无效的紧急码");
        }
        String field = path.equals("emergcode/chkin") ? "chkin" : "reception";
        code.addProperty(field, Records.number(code, field, 0) + 1);
        code.addProperty(field + "time", now());
        if (r.param("companyid") != null) {
            code.addProperty("companyid", r.longParam("companyid", 0));
        }
        JsonObject reply = single(code);
        JsonObject person = mRecords.find("person", Records.text(code, "pid"), "id");
        person = person != null ? person : mRecords.find("user", Records.text(code, "uid"), "id");
        if (person != null) {
            reply.add("person", view(person));
        }
        return reply;
    }

    /**
     * The users a customer (person) was shared with or unlocked for: person/shareto {pids, uids}.
     */
    private List<JsonObject> sharedWith(String pid) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject share : mRecords.all("person/shareto")) {
            if (pid == null || !Records.matches(share, "pids", pid) || !share.has("uids")) {
                continue;
            }
            JsonArray uids = new JsonArray();
            if (share.get("uids").isJsonArray()) {
                uids = share.getAsJsonArray("uids");
            } else {
                uids.add(share.get("uids"));
            }
            for (JsonElement uid : uids) {
                JsonObject user = mRecords.find("user", uid.getAsString(), "id");
                if (user != null && !users.contains(user)) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /**
     * The organisation's person record of a user, made from the user's profile the first time.
     */
    private JsonObject userToPerson(StandIn.Request r) {
        String uid = r.param("uid");
        JsonObject user = mRecords.find("user", uid, "id");
        if (user == null) {
            return reply(404, "用户不存在");
        }
        JsonObject person = mRecords.find("person", uid, "uid");
        if (person == null) {
            person = view(user);
            person.remove("id");
            person.addProperty("uid", Records.number(user, "id", 0));
            person.addProperty("ctime", now());
            mRecords.insert("person", person);
        }
        return withField(reply(0, ""), "pid", Records.number(person, "id", 0));
    }

    /**
     * A charge for an order is recorded and stays unpaid: this stand-in takes no payment.
     */
    private JsonObject charge(StandIn.Request r, String path) {
        JsonObject order = mRecords.find("order", r.param("orderid"), "id");
        if (order == null) {
            return reply(404, "订单不存在");
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("object", "charge");
        charge.addProperty("order_no", Records.text(order, "id"));
        charge.addProperty("channel", path.equals("pay/offline/charge") ? "offline" : r.param("channel"));
        charge.addProperty("amount", Records.number(order, "amount", 0));
        charge.addProperty("paid", false);
        charge.addProperty("created", now());
        mRecords.insert("charge", charge);
        JsonObject reply = single(charge);
        reply.addProperty("id", "ch_" + Records.text(charge, "id"));
        return reply;
    }
}
