// Stand-in backend (stubs/backend): the endpoints of the stand-in server, each answering from the
// state (BackendServer.db) and the stored positions (Reports), computed from the request. Paths are
// relative to the hosts' /api/v1/auth/ (or /api/, /geolocation/v1/) base; the host is not checked.
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Api extends BackendServer {
    static final SecureRandom RANDOM = new SecureRandom();
    static final String[] NOTIFY = {"accident", "geofenceEnter", "geofenceExit", "hardAcceleration", "hardBraking", "hardCornering",
            "ignitionOff", "ignitionOn", "lowBattery", "overspeed", "powerCut", "powerOff", "powerOn", "powerRestored", "shock", "sos",
            "tampering", "tow", "vibration"};

    static void register() {
        // ------------------------------------------------------------ sign-in, tokens, accounts
        on("POST", "login", OPEN, r -> {
            Map<String, Object> b = r.obj();
            Object name = b.containsKey("username") ? b.get("username") : b.containsKey("userName") ? b.get("userName") : b.get("email");
            Map<String, Object> u = login(str(name), str(b.get("password")));
            if (u == null || truthy(u.get("disabled"))) return error(401, u == null ? "unauthorized_user" : "user disabled");
            return tokens(u);
        });
        on("GET", "refresh", OPEN, r -> {
            String h = str(r.header("Authorization")).replaceFirst("^Bearer ", "").trim();
            Map<String, Object> c = verify(h);
            Map<String, Object> u = c == null || !"refresh".equals(c.get("token_use")) ? null : find("users", "id", c.get("user_id"));
            return u == null ? error(401, "unauthorized_user") : tokens(u);
        });
        on("POST", "session", OPEN, r -> {
            Map<String, String> f = r.form();
            Map<String, Object> u = login(f.get("email"), f.get("password"));
            if (u == null) return error(401, "unauthorized_user");
            if (truthy(u.get("disabled"))) return error(400, "Account is disabled");
            return resp(200, userView(u));
        });
        on("DELETE", "session", OPEN, r -> resp(204, null));
        on("POST", "register", OPEN, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> parent = b.get("authData") != null ? authenticate(str(b.get("authData"))) : null;
            Map<String, Object> old = find("users", "username", b.get("userName"));
            if (old != null && truthy(old.get("details_pending")) && str(b.get("password")).equals(old.get("password"))) {
                // the old sign-up's last step: the account that register_user made gets its name and email
                old.remove("details_pending");
                old.put("name", (str(b.get("fname")) + " " + str(b.get("lname"))).trim());
                old.put("email", b.get("email"));
                return resp(200, obj("status", "success", "message", "User registered", "id", old.get("id")));
            }
            if (old != null) return resp(200, obj("status", "error", "message", "User already exists"));
            Map<String, Object> u = newUser(str(b.get("userName")), str(b.get("password")),
                    (str(b.get("fname")) + " " + str(b.get("lname"))).trim(), b.get("email"),
                    b.get("userType") == null ? "user" : str(b.get("userType")), parent);
            u.put("disabled", truthy(b.get("disabled")));
            u.put("device_limit", b.get("deviceLimit"));
            u.put("user_limit", b.get("userLimit"));
            return resp(200, obj("status", "success", "message", "User registered", "id", u.get("id")));
        });
        on("GET", "register_user", OPEN, r -> {
            String name = r.q("username");
            if (name == null || name.isEmpty()) return error(400, "username missing");
            if (find("users", "username", name) != null) return resp(409, obj("message", "User already exists", "RC", "USER_EXISTS"));
            return resp(200, obj("message", sendOtp(name)));
        });
        on("POST", "register_user", OPEN, r -> {
            Map<String, Object> b = r.obj();
            String name = str(b.get("username"));
            if (find("users", "username", name) != null) return resp(409, obj("message", "User already exists", "RC", "USER_EXISTS"));
            if (!checkOtp(name, b.get("otp"))) return resp(400, obj("message", "Invalid OTP", "RC", "INVALID_OTP"));
            newUser(name, str(b.get("password")), name, null, "user", null).put("details_pending", true);
            return resp(200, obj("message", "User registered"));
        });
        on("GET", "get_otp_sms", OPEN, r -> find("users", "username", r.q("username")) == null ? resp(204, null) : ok(sendOtp(r.q("username"))));
        on("POST", "reset_password_via_otp", OPEN, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> u = find("users", "username", b.get("username"));
            if (u == null) return error(404, "user does not exist");
            if (!checkOtp(str(b.get("username")), b.get("otp"))) return error(400, "Invalid OTP");
            u.put("password", str(b.get("password")));
            return ok("password changed");
        });
        on("POST", "accounts/resetPassword", OPEN, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> u = find("users", "id", b.get("userId"));
            if (u == null) u = find("users", "username", b.get("userId"));
            if (u == null) return resp(204, null);
            u.put("password", str(b.get("password")));
            return ok("password changed");
        });

        // ------------------------------------------------------------ users and their settings
        on("GET", "tc_users/{}", 0, r -> {
            Map<String, Object> u = find("users", "id", r.seg[1]);
            return u == null || !users(r.user).contains(num(u.get("id"))) ? error(404, "no such user") : resp(200, userView(u));
        });
        on("GET", "tc_users", EMPTY_204, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : users(r.user)) rows.add(userView(find("users", "id", id)));
            return ok(filter(rows, r));
        });
        on("GET", "users", 0, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (long id : users(r.user)) if (id != r.uid()) rows.add(userView(find("users", "id", id)));
            return ok(rows);
        });
        on("GET", "users/hierarchy/{}", 0, r -> {
            Map<String, Object> top = find("users", "id", r.seg[2]);
            if (top == null || !users(r.user).contains(num(top.get("id")))) return error(404, "no such user");
            // the app reads it as a tree: "0" holds the top user, and each user's id its direct sub-users,
            // each as {id: {username: {device id: device}}}
            Map<String, Object> tree = obj("0", new LinkedHashMap<>());
            for (long id : users(top)) tree.put(str(id), new LinkedHashMap<>());
            for (long id : users(top)) {
                Map<String, Object> u = find("users", "id", id), devs = new LinkedHashMap<>();
                for (Map<String, Object> d : table("devices")) {
                    if (num(d.get("user_id")) == id) devs.put(str(d.get("id")), obj("name", d.get("name"), "uniqueId", d.get("uniqueId")));
                }
                map(tree.get(id == num(top.get("id")) ? "0" : str(u.get("parent_id")))).put(str(id), obj(str(u.get("username")), devs));
            }
            return resp(200, obj("status", "success", "data", tree));
        });
        on("PUT", "users/{}", 0, r -> {
            Map<String, Object> u = find("users", "id", r.seg[1]);
            if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
            Map<String, Object> b = r.obj();
            for (String k : List.of("name", "email", "phone")) if (b.containsKey(k)) u.put(k, b.get(k));
            return ok(userView(u));
        });
        on("POST", "update_user_profile", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> u = b.get("user_id") == null ? r.user : find("users", "id", b.get("user_id"));
            if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
            for (String k : List.of("name", "email", "phone")) if (b.containsKey(k)) u.put(k, b.get(k));
            if (b.containsKey("user_profile_pic")) {
                for (Map<String, Object> c : table("user_config")) {
                    if (num(c.get("user_id")) == num(u.get("id"))) c.put("user_profile_pic", b.get("user_profile_pic"));
                }
            }
            return task(r, "update_user_profile", null, "profile of " + u.get("username") + " updated");
        });
        on("GET", "user_config", 0, r -> ok(filter(scoped(table("user_config"), r.user), r)));
        on("PATCH", "user_config/{}", 0, r -> {
            Map<String, Object> row = find("user_config", "id", r.seg[1]);
            if (row == null || !users(r.user).contains(num(row.get("user_id")))) return error(404, "no such user_config");
            row.putAll(r.obj());
            return ok(row);
        });
        on("GET", "user_configuration", 0, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : table("user_configuration")) if (users(r.user).contains(num(row.get("id")))) rows.add(row);
            return ok(filter(rows, r));
        });
        on("GET", "about_company_links", 0, r -> {
            Map<String, Object> c = find("companies", "id", r.q("company_id") != null ? r.q("company_id") : r.user.get("company_id"));
            return c == null ? error(404, "no such company") : resp(200, c);
        });
        on("GET", "mobile_app/settings", OPEN, r -> {
            Map<String, Object> s = find("mobile_app_settings", "android_app_name", r.q("android_app_name"));
            return s == null ? error(404, "unknown app") : ok(s);
        });
        on("GET", "getAppConfig", 0, r -> ok(db.getOrDefault("app_config", new LinkedHashMap<>())));
        on("GET", "get_deprecated_notification_status", 0, r -> resp(200, notifyFlags(r.user)));
        on("POST", "update_deprecated_notification_status", 0, r -> {
            Map<String, Object> flags = notifyFlags(r.user);
            for (Map.Entry<String, Object> e : r.obj().entrySet()) {
                if (!flags.containsKey(e.getKey())) return error(400, "unknown setting " + e.getKey());
                flags.put(e.getKey(), truthy(e.getValue()));
            }
            r.user.put("notify", flags);
            return ok(flags);
        });
        on("GET", "notifications", 0, r -> resp(200, scoped(table("notifications"), r.user)));
        on("PUT", "notifications/{}", 0, r -> {
            Map<String, Object> b = r.obj();
            if (b.get("data") instanceof List) {  // {data:[types]}: the types the user r.seg[1] is told about
                Map<String, Object> u = find("users", "id", r.seg[1]);
                if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
                Set<String> on = new HashSet<>();
                for (Object t : list(b.get("data"))) on.add(str(t));
                for (Map<String, Object> n : table("notifications")) {
                    if (num(n.get("user_id")) == num(u.get("id"))) n.put("always", on.contains(str(n.get("type"))));
                }
                return ok(scoped(table("notifications"), u));
            }
            Map<String, Object> n = find("notifications", "id", r.seg[1]);
            if (n == null || !users(r.user).contains(num(n.get("user_id")))) return error(404, "no such notification");
            b.remove("id");
            b.remove("user_id");
            n.putAll(b);
            return resp(200, n);
        });
        on("GET", "test_notification", 0, r -> {
            String token = r.q("token");
            if (token == null || token.isEmpty()) return error(400, "no device token");
            return ok("test notification queued for " + token);
        });

        // ------------------------------------------------------------ devices
        on("GET", "devices_with_expiry", EMPTY_204, r -> {
            Map<String, Object> u = r.q("user_id") == null ? r.user : find("users", "id", r.q("user_id"));
            if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(u)) rows.add(deviceView(d));
            return ok(limit(rows, r));
        });
        on("GET", "devices", 0, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(r.user)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", str(d.get("id")));
                info.put("deviceId", str(d.get("id")));
                info.put("subscriptionExpiryDate", d.get("expiry"));
                info.putAll(map(d.computeIfAbsent("info", k -> new LinkedHashMap<>())));
                rows.add(info);
            }
            return ok(limit(rows, r));
        });
        on("PATCH", "devices/{}", 0, r -> {
            Map<String, Object> d = device(r.user, r.seg[1]);
            if (d == null) return error(404, "no such device");
            map(d.computeIfAbsent("info", k -> new LinkedHashMap<>())).putAll(r.obj());
            return ok(d.get("info"));
        });
        on("POST", "devices", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> owner = b.get("userId") == null ? r.user : find("users", "id", b.get("userId"));
            if (owner == null || !users(r.user).contains(num(owner.get("id")))) return error(404, "no such user");
            String imei = str(b.get("uniqueId"));
            if (imei.isEmpty() || find("devices", "uniqueId", imei) != null) return error(400, "device already exists");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", nextId("devices"));
            d.put("name", b.get("name"));
            d.put("uniqueId", imei);
            d.put("phone", b.get("phone"));
            d.put("category", b.get("category"));
            d.put("protocol", "gt06");
            d.put("user_id", owner.get("id"));
            d.put("expiry", fmt(System.currentTimeMillis() + 365 * Reports.DAY, 0, "yyyy-MM-dd"));
            d.put("attributes", b.getOrDefault("attributes", new LinkedHashMap<>()));
            d.put("fitter_name", b.get("fitterName"));
            table("devices").add(d);
            Map<String, Object> stock = find("imei_stock", "imei", imei);
            if (stock != null) stock.put("in_use", true);
            return resp(200, deviceView(d));
        });
        on("GET", "expiredDevices", 0, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(r.user)) {
                if (!expired(d)) continue;
                rows.add(obj("device_id", d.get("id"), "name", d.get("name"), "uniqueid", d.get("uniqueId"), "category", d.get("category"),
                        "protocol", d.get("protocol"), "subscription_expiry_date", d.get("expiry")));
            }
            return ok(rows);
        });
        on("GET", "stock_admin_panel_imei_operations", 0, r -> {
            Map<String, Object> s = find("imei_stock", "imei", r.q("imei"));
            boolean free = s != null && !truthy(s.get("in_use")) && find("devices", "uniqueId", r.q("imei")) == null;
            if ("inuse_imei".equals(r.q("operation"))) {
                if (!free) return error(404, "device not available");
                s.put("in_use", true);
                return ok("imei marked in use");
            }
            return free ? ok("imei available") : error(404, "device not available");
        });
        on("POST", "devices_latest_positions", 0, r -> latest(r, false));
        on("POST", "devices_latest_positions_app", 0, r -> latest(r, true));
        on("GET", "info_window_details", 0, r -> {
            Map<String, Object> d = device(r.user, r.q("device_id"));
            return d == null ? error(404, "no such device") : resp(200, obj("id", d.get("id"), "status", "success", "data", infoWindow(d)));
        });
        on("GET", "tc_drivers", 0, r -> {
            Map<String, Object> d = device(r.user, r.q("device_id"));
            return d == null ? error(404, "no such device") : ok(list(d.get("drivers")));
        });
        on("GET", "getDriversForDeviceId/{}", 0, r -> {
            Map<String, Object> d = device(r.user, r.seg[1]);
            return d == null ? error(404, "no such device") : ok(list(d.get("drivers")));
        });
        on("GET", "networkDetails/{}", 0, r -> {
            Map<String, Object> d = device(r.user, r.seg[1]);
            if (d == null) d = deviceByImei(r.user, r.seg[1]);
            return d == null || d.get("cell") == null ? error(404, "no network details") : ok(d.get("cell"));
        });
        on("GET", "ignitionOff/{}", 0, r -> {
            Map<String, Object> u = find("users", "id", r.seg[1]);
            if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(u)) {
                Map<String, Object> lastIgn = null;
                for (Map<String, Object> e : Reports.events(d, 0, Long.MAX_VALUE)) {
                    if (str(e.get("type")).startsWith("ignition")) lastIgn = e;
                }
                if (lastIgn != null) rows.add(obj("deviceId", str(d.get("id")), "ignitionTime", lastIgn.get("eventTime"), "type", lastIgn.get("type")));
            }
            return ok(rows);
        });
        on("GET", "vehicleModes/{}", 0, r -> {
            Map<String, Object> u = find("users", "id", r.seg[1]);
            if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
            List<Object> parking = new ArrayList<>(), owl = new ArrayList<>();
            for (Map<String, Object> d : devices(u)) {
                if (truthy(d.get("parkingMode"))) parking.add(d.get("id"));
                if (truthy(d.get("owlMode"))) owl.add(d.get("id"));
            }
            return ok(obj("parkingMode", parking, "owlMode", owl));
        });

        // ------------------------------------------------------------ positions and reports
        on("GET", "reports/position", 0, r -> {
            // every position of the window; fwd_variable carries the km of the days asked before and comes back with
            // the km of these positions added (from the odometer, as the daily report counts a day's distance)
            List<Map<String, Object>> rows = new ArrayList<>();
            double km = r.q("fwd_variable") == null || r.q("fwd_variable").isEmpty() ? 0 : dbl(r.q("fwd_variable"));
            long from = time(r.q("start")), to = endTime(r.q("end"));
            for (Map<String, Object> d : devices(r, "device_ids")) {
                rows.addAll(path(Reports.between(num(d.get("id")), from, to)));
                for (double day : Reports.perDay(num(d.get("id")), from, to, 0).values()) km += day;
            }
            Resp out = ok(rows);
            map(out.body()).put("fwd_variable", km);
            return out;
        });
        on("GET", "reports/last_few_positions", 0, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            int n = r.q("limit") == null ? 10 : (int) num(r.q("limit"));
            for (Map<String, Object> d : devices(r, "device_ids")) {
                List<Reports.Pos> ps = r.q("start") == null ? Reports.of(num(d.get("id")))
                        : Reports.between(num(d.get("id")), time(r.q("start")), endTime(r.q("end")));
                rows.addAll(path(ps.subList(Math.max(0, ps.size() - n), ps.size())));
            }
            return ok(rows);
        });
        on("GET", "reports/last_trip_position_records", 0, r -> {
            Map<String, Object> d = device(r.user, r.q("device_id"));
            if (d == null) return error(404, "no such device");
            List<Reports.Trip> trips = Reports.trips(Reports.of(num(d.get("id"))));
            return ok(trips.isEmpty() ? List.of() : path(trips.get(trips.size() - 1).points()));
        });
        on("GET", "reports/stop", EMPTY_204, r -> {
            long tz = offset(r);
            String inputs = str(r.q("inputs"));
            String kind = inputs.contains("stopsType") ? inputs.replaceAll("(?s).*stopsType[\"'=: ]*([a-z_]+).*", "$1") : "stop_idle";
            long minMs = inputs.matches("(?s).*stopduration[\"'=: ]*\\d+.*") ? 60_000L * Long.parseLong(inputs.replaceAll("(?s).*stopduration[\"'=: ]*(\\d+).*", "$1")) : 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(r, "device_ids")) {
                for (Reports.Stop s : Reports.stops(Reports.between(num(d.get("id")), time(r.q("start")), endTime(r.q("end"))))) {
                    if (s.end() - s.start() < minMs || !kind.contains(s.type())) continue;
                    String place = Reports.address(s.at().lat(), s.at().lon());
                    rows.add(obj("device_id", d.get("id"), "device_name", d.get("name"), "type", s.type(),
                            "start_time", fmt(s.start(), tz, "yyyy-MM-dd HH:mm:ss"), "end_time", fmt(s.end(), tz, "yyyy-MM-dd HH:mm:ss"),
                            "duration", hms(s.end() - s.start()), "duration_seconds", (s.end() - s.start()) / 1000, "engine_hours", "stop".equals(s.type()) ? 0 : (s.end() - s.start()) / 1000,
                            "position_id", s.at().id(), "latitude", s.at().lat(), "longitude", s.at().lon(), "address", place, "location", place));
                }
            }
            return ok(rows);
        });
        on("GET", "reports/trip", EMPTY_204, r -> {
            long tz = offset(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(r, "device_ids")) {
                for (Reports.Trip t : Reports.trips(Reports.between(num(d.get("id")), time(r.q("start")), endTime(r.q("end"))))) {
                    Map<String, Object> tot = Reports.totals(d, t.points());
                    Map<String, Object> row = obj("device_id", d.get("id"), "device_name", d.get("name"),
                            "start_time", fmt(t.start().t(), tz, "yyyy-MM-dd HH:mm:ss"), "end_time", fmt(t.end().t(), tz, "yyyy-MM-dd HH:mm:ss"),
                            "start_position_id", str(t.start().id()), "end_position_id", str(t.end().id()),
                            "start_lat", t.start().lat(), "start_lng", t.start().lon(), "end_lat", t.end().lat(), "end_lng", t.end().lon(),
                            "start_location", Reports.address(t.start().lat(), t.start().lon()), "end_location", Reports.address(t.end().lat(), t.end().lon()),
                            "distance", t.meters() / 1000, "duration", hms(t.ms()), "avg_speed", t.avgKph(), "max_speed", t.maxKph());
                    harsh(row, tot);
                    rows.add(row);
                }
            }
            return ok(rows);
        });
        on("GET", "reports/summary", EMPTY_204, r -> {
            long tz = offset(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(r, "device_ids")) {
                List<Reports.Pos> ps = Reports.between(num(d.get("id")), time(r.q("start")), endTime(r.q("end")));
                if (ps.isEmpty()) continue;
                Map<String, Object> t = Reports.totals(d, ps);
                Reports.Pos a = ps.get(0), b = ps.get(ps.size() - 1);
                Map<String, Object> row = obj("device_id", d.get("id"), "device_name", d.get("name"), "timestamp", fmt(b.t(), tz, "yyyy-MM-dd HH:mm:ss"),
                        "distance", dbl(t.get("meters")) / 1000, "avg_speed", t.get("avg"), "max_speed", t.get("max"),
                        "max_speed_time", fmt(num(t.get("maxT")), tz, "yyyy-MM-dd HH:mm:ss"),
                        "start_time", fmt(a.t(), tz, "yyyy-MM-dd HH:mm:ss"), "end_time", fmt(b.t(), tz, "yyyy-MM-dd HH:mm:ss"),
                        "start_lat", a.lat(), "start_lng", a.lon(), "end_lat", b.lat(), "end_lng", b.lon(),
                        "start_location", Reports.address(a.lat(), a.lon()), "end_location", Reports.address(b.lat(), b.lon()),
                        "start_position_id", str(a.id()), "end_position_id", str(b.id()),
                        "engine_seconds", num(t.get("engine")) / 1000, "engine_time", hms(num(t.get("engine"))),
                        "idle_seconds", num(t.get("idle")) / 1000, "idle_time", hms(num(t.get("idle"))), "excessive_idle_time", hms(num(t.get("idle"))),
                        "moving_seconds", num(t.get("moving")) / 1000, "moving_time", hms(num(t.get("moving"))), "stop_time", hms(num(t.get("stopped"))),
                        "ign_on_count", t.get("ignOn"), "ign_off_count", t.get("ignOff"), "geo_in_count", t.get("geoIn"), "geo_out_count", t.get("geoOut"));
                harsh(row, t);
                rows.add(row);
            }
            return ok(rows);
        });
        on("GET", "reports/monthly_distance", EMPTY_204, r -> {
            long tz = offset(r), from = time(r.q("start")), to = endTime(r.q("end"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(r, "device_ids")) {
                List<Map<String, Object>> nested = new ArrayList<>();
                double total = 0;
                for (Map.Entry<String, Double> e : Reports.perDay(num(d.get("id")), from, to, tz).entrySet()) {
                    nested.add(obj("date", e.getKey(), "distance", e.getValue()));
                    total += e.getValue();
                }
                rows.add(obj("device_id", d.get("id"), "device_name", d.get("name"), "start_time", fmt(from, tz, "yyyy-MM-dd HH:mm:ss"),
                        "total_distance", total, "nested", nested));
            }
            return ok(rows);
        });
        on("GET", "reports/summary/{}/{}/{}", 0, r -> {
            Map<String, Object> d = device(r.user, r.seg[2]);
            if (d == null) return error(404, "no such device");
            List<Reports.Pos> ps = Reports.between(num(d.get("id")), time(r.seg[3]), endTime(r.seg[4]));
            if (ps.isEmpty()) return ok(List.of());
            Map<String, Object> t = Reports.totals(d, ps);
            Reports.Pos a = ps.get(0), b = ps.get(ps.size() - 1);
            return ok(List.of(obj("deviceId", d.get("id"), "deviceName", d.get("name"), "distance", t.get("meters"),
                    "averageSpeed", dbl(t.get("avg")) / 1.852, "maxSpeed", dbl(t.get("max")) / 1.852, "engineHours", t.get("engine"),
                    "startTime", fmt(a.t()), "endTime", fmt(b.t()), "startAddress", Reports.address(a.lat(), a.lon()),
                    "endAddress", Reports.address(b.lat(), b.lon()), "startLat", a.lat(), "startLon", a.lon(), "endLat", b.lat(),
                    "endLon", b.lon(), "startPosId", a.id())));
        });
        on("GET", "reports/trips/{}/{}/{}", 0, r -> {
            Map<String, Object> d = device(r.user, r.seg[2]);
            if (d == null) return error(404, "no such device");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Reports.Trip t : Reports.trips(Reports.between(num(d.get("id")), time(r.seg[3]), endTime(r.seg[4])))) {
                rows.add(obj("deviceId", d.get("id"), "deviceName", d.get("name"), "startTime", fmt(t.start().t()), "endTime", fmt(t.end().t()),
                        "startAddress", Reports.address(t.start().lat(), t.start().lon()), "endAddress", Reports.address(t.end().lat(), t.end().lon()),
                        "startLat", t.start().lat(), "startLon", t.start().lon(), "endLat", t.end().lat(), "endLon", t.end().lon(),
                        "startPositionId", t.start().id(), "endPositionId", t.end().id(), "distance", t.meters(), "duration", t.ms(),
                        "averageSpeed", t.avgKph() / 1.852, "maxSpeed", t.maxKph() / 1.852));
            }
            return ok(rows);
        });
        on("GET", "reports/events/{}/{}/{}", 0, r -> {
            Map<String, Object> d = device(r.user, r.seg[2]);
            if (d == null) return error(404, "no such device");
            Set<String> types = new HashSet<>(List.of(str(r.q("type")).split(",")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> e : Reports.events(d, time(r.seg[3]), endTime(r.seg[4]))) {
                if (r.q("type") == null || types.contains("allEvents") || types.contains(str(e.get("type")))) rows.add(e);
            }
            return ok(rows);
        });
        on("GET", "reports/events/{}", 0, r -> {
            Map<String, Object> one = device(r.user, r.seg[2]);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : one != null ? List.of(one) : devices(r.user)) {
                rows.addAll(Reports.events(d, System.currentTimeMillis() - 10 * Reports.DAY, Long.MAX_VALUE));
            }
            return ok(rows);
        });
        on("GET", "last_500_user_events", EMPTY_204, r -> {
            Map<String, Object> u = r.q("user_id") == null ? r.user : find("users", "id", r.q("user_id"));
            if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
            long days = r.q("days") == null ? 10 : num(r.q("days"));
            int n = r.q("limit") == null ? 500 : (int) Math.min(500, num(r.q("limit")));
            Map<String, Object> flags = notifyFlags(u);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : devices(u)) {
                for (Map<String, Object> e : Reports.events(d, System.currentTimeMillis() - days * Reports.DAY, Long.MAX_VALUE)) {
                    Object alarm = map(e.get("attributes")).get("alarm");
                    String key = "notify_" + (alarm != null ? str(alarm) : str(e.get("type")).replace("deviceOverspeed", "overspeed"));
                    if (!flags.containsKey(key) || truthy(flags.get(key))) rows.add(e);
                }
            }
            rows.sort((a, b) -> Long.compare(num(b.get("fixTime")), num(a.get("fixTime"))));
            return ok(rows.subList(0, Math.min(n, rows.size())));
        });
        on("POST", "create_reachability_alert", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> d = device(r.user, b.get("device_id"));
            if (d == null) return error(404, "no such device");
            Map<String, Object> a = new LinkedHashMap<>(b);
            a.put("id", nextId("reachability_alerts"));
            a.put("user_id", r.uid());
            a.put("device_id", d.get("id"));
            a.put("date_added", fmt(System.currentTimeMillis(), 0, "yyyy-MM-dd'T'HH:mm:ss"));
            a.putIfAbsent("sms", 0);
            a.putIfAbsent("email", 0);
            a.putIfAbsent("web", 1);
            table("reachability_alerts").add(a);
            return ok(reach(a));
        });
        on("GET", "reachability_alerts", 0, r -> { // none: 200 with an empty list
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : scoped(table("reachability_alerts"), r.user)) rows.add(reach(a));
            return ok(filter(rows, r));
        });

        // ------------------------------------------------------------ geofences, POIs, fuel, parking
        on("GET", "tc_geofences", EMPTY_204, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            if (r.q("device_id") != null) {
                Map<String, Object> d = device(r.user, r.q("device_id"));
                if (d == null) return error(404, "no such device");
                for (Map<String, Object> l : table("device_geofences")) {
                    if (num(l.get("device_id")) == num(d.get("id"))) rows.add(find("geofences", "id", l.get("geofence_id")));
                }
                return ok(limit(rows, r));
            }
            return ok(filter(scoped(table("geofences"), r.user), r));
        });
        on("POST", "delete_geo_fence", 0, r -> {
            Map<String, Object> g = find("geofences", "id", r.obj().get("id"));
            if (g == null || !users(r.user).contains(num(g.get("user_id")))) return error(404, "no such geofence");
            table("geofences").remove(g);
            table("device_geofences").removeIf(l -> num(l.get("geofence_id")) == num(g.get("id")));
            return task(r, "delete_geo_fence", null, "geofence " + g.get("name") + " deleted");
        });
        on("POST", "link_unlink_geo_fence_device", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> d = device(r.user, b.get("device_id"));
            Map<String, Object> g = find("geofences", "id", b.get("geofence_id"));
            if (d == null || g == null || !users(r.user).contains(num(g.get("user_id")))) return error(404, "no such device or geofence");
            table("device_geofences").removeIf(l -> num(l.get("geofence_id")) == num(g.get("id")) && num(l.get("device_id")) == num(d.get("id")));
            if (truthy(b.get("link"))) table("device_geofences").add(obj("device_id", d.get("id"), "geofence_id", g.get("id")));
            return task(r, "link_unlink_geo_fence_device", d, (truthy(b.get("link")) ? "linked " : "unlinked ") + g.get("name"));
        });
        on("POST", "add_geo_fence", 0, r -> {
            Map<String, Object> b = r.obj(), g = new LinkedHashMap<>();
            for (String k : List.of("name", "description", "area", "attributes")) if (b.containsKey(k)) g.put(k, b.get(k));
            if (str(g.get("area")).isEmpty() || str(g.get("name")).isEmpty()) return error(400, "name or area missing");
            g.put("id", nextId("geofences"));
            g.put("calendarId", 0);
            g.put("user_id", r.uid());
            table("geofences").add(g);
            return task(r, "add_geo_fence", null, "geofence " + g.get("name") + " added");
        });
        on("POST", "update_geo_fence", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> g = find("geofences", "id", b.get("id"));
            if (g == null || !users(r.user).contains(num(g.get("user_id")))) return error(404, "no such geofence");
            for (String k : List.of("name", "description", "area", "attributes")) if (b.containsKey(k)) g.put(k, b.get(k));
            return task(r, "update_geo_fence", null, "geofence " + g.get("name") + " updated");
        });
        on("GET", "poi", 0, r -> ok(filter(scoped(table("poi"), r.user), r)));
        on("POST", "poi", 0, r -> {
            Map<String, Object> p = new LinkedHashMap<>(r.obj());
            p.put("id", nextId("poi"));
            p.put("user_id", r.uid());
            p.put("userid", r.uid());
            table("poi").add(p);
            Resp out = ok(p);
            return resp(201, out.body());
        });
        on("PATCH", "poi/{}", 0, r -> {
            Map<String, Object> p = mine("poi", r.seg[1], r.user);
            if (p == null) return error(404, "no such poi");
            Map<String, Object> b = r.obj();
            b.remove("id");
            b.remove("user_id");
            p.putAll(b);
            return ok(p);
        });
        on("DELETE", "poi/{}", 0, r -> {
            Map<String, Object> p = mine("poi", r.seg[1], r.user);
            if (p == null) return error(404, "no such poi");
            table("poi").remove(p);
            return ok(p);
        });
        on("GET", "device_fuel", 0, r -> ok(filter(scoped(table("device_fuel"), r.user), r)));
        on("POST", "device_fuel", 0, r -> {
            Map<String, Object> f = new LinkedHashMap<>(r.obj());
            Map<String, Object> d = device(r.user, f.containsKey("deviceId") ? f.get("deviceId") : f.get("device_id"));
            if (d == null) return error(404, "no such device");
            f.put("id", nextId("device_fuel"));
            f.put("userId", r.uid());
            f.put("user_id", r.uid());
            table("device_fuel").add(f);
            return resp(201, ok(f).body());
        });
        on("GET", "parking_mode", EMPTY_204, r -> ok(scoped(table("parking_mode"), r.user)));
        on("POST", "parking_mode", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> d = device(r.user, b.get("device_id"));
            if (d == null) return error(404, "no such device");
            Map<String, Object> row = find("parking_mode", "device_id", d.get("id"));
            boolean created = row == null;
            if (created) {
                row = obj("id", nextId("parking_mode"), "device_id", d.get("id"), "user_id", d.get("user_id"), "parking_mode", false,
                        "parking_schedule", false, "parking_schedule_days", new ArrayList<>(), "parking_schedule_start_utc", null,
                        "parking_schedule_end_utc", null, "created_on", fmt(System.currentTimeMillis()));
                table("parking_mode").add(row);
            }
            parking(row, b, d);
            return resp(created ? 201 : 200, ok(row).body());
        });
        on("PATCH", "parking_mode/{}", 0, r -> {
            Map<String, Object> row = find("parking_mode", "id", r.seg[1]);
            Map<String, Object> d = row == null ? null : device(r.user, row.get("device_id"));
            if (d == null) return error(404, "no such parking mode");
            parking(row, r.obj(), d);
            return ok(row);
        });

        // ------------------------------------------------------------ commands (tasks)
        on("POST", "set_owl_mode", 0, r -> owl(r, r.obj().get("device_id"), str(r.obj().get("type")), true));
        on("POST", "owlMode", 0, r -> {
            Map<String, Object> b = r.obj();
            String type = b.containsValue("engineResume") ? "engineResume" : "engineStop";
            return owl(r, b.containsKey("deviceId") ? b.get("deviceId") : b.get("device_id"), type, false);
        });
        on("POST", "send_gps_command", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> d = device(r.user, b.get("device_id"));
            if (d == null) return error(404, "no such device");
            list(d.computeIfAbsent("commands", k -> new ArrayList<>())).add(b);
            return task(r, "send_gps_command", d, "command " + str(b.get("type")) + " sent");
        });
        on("POST", "commands/send", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> d = device(r.user, b.get("deviceId"));
            if (d == null) return error(404, "no such device");
            Map<String, Object> c = new LinkedHashMap<>(b);
            c.put("id", System.nanoTime() % 1_000_000);
            list(d.computeIfAbsent("commands", k -> new ArrayList<>())).add(c);
            if ("watch".equals(d.get("protocol")) && b.get("attributes") instanceof Map<?, ?> a && "rcapture".equals(a.get("data"))) capture(d);
            return resp(200, c);
        });
        on("POST", "update_device", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> d = device(r.user, b.get("device_id"));
            if (d == null) return error(404, "no such device");
            if (b.get("attributes") instanceof Map) map(d.computeIfAbsent("attributes", k -> new LinkedHashMap<>())).putAll(map(b.get("attributes")));
            for (String k : List.of("name", "phone", "category")) if (b.containsKey(k)) d.put(k, b.get(k));
            return task(r, "update_device", d, "device updated");
        });
        on("POST", "reset_odometer", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> d = device(r.user, b.get("device_id"));
            if (d == null) return error(404, "no such device");
            Reports.Pos last = Reports.last(num(d.get("id")));
            d.put("odometer_offset_m", dbl(b.get("distance_m")) - (last == null ? 0 : last.odo()));
            return task(r, "reset_odometer", d, "odometer set to " + dbl(b.get("distance_m")) + " m");
        });
        on("GET", "get_tasks_statuses", 0, r -> {
            Map<String, Object> t = find("tasks", "id", r.q("task_id"));
            if (t == null || num(t.get("user_id")) != r.uid()) return error(404, "no such task");
            Map<String, Object> inner = obj("status", t.get("status"), "message", t.get("message"));
            Map<String, Object> data = obj(str(t.get("id")), obj("state", t.get("state"), "data", inner));
            data.putAll(inner);
            return resp(200, obj("state", t.get("state"), "data", data));
        });

        // ------------------------------------------------------------ sharing, load/unload (TMS)
        on("GET", "get_public_tracking_token", 0, r -> {
            Map<String, Object> d = device(r.user, r.q("device_id"));
            if (d == null) return error(404, "no such device");
            long till = time(r.q("valid_till"));
            if (till <= System.currentTimeMillis()) return error(400, "valid_till must lie ahead");
            String key = b64(hmac("share|" + d.get("id") + "|" + till + "|" + r.uid()));
            table("public_shares").add(obj("key", key, "device_id", d.get("id"), "user_id", r.uid(), "valid_till", iso(till),
                    "device_name", r.q("device_name"), "category", r.q("category")));
            return ok(key);
        });
        on("POST", "uploadDocs/tms_loading", OPEN, r -> {
            List<Map<String, Object>> parts = multipart(r);
            Map<String, Object> fields = new LinkedHashMap<>();
            for (Map<String, Object> part : parts) if (part.get("filename") == null) fields.put(str(part.get("name")), part.get("text"));
            if (find("devices", "id", fields.get("device_id")) == null) return error(404, "no such device");
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> part : parts) {
                if (part.get("filename") == null) continue;
                table("docs").add(obj("folder", "tms_loading", "name", part.get("filename"), "device_id", fields.get("device_id"),
                        "unique_id", fields.get("unique_id"), "size", part.get("size"), "data", part.get("data")));
                names.add(part.get("filename"));
            }
            return ok(names);
        });
        on("POST", "tms/loading", OPEN, r -> {
            Map<String, Object> b = r.obj();
            if (find("devices", "id", b.get("deviceId")) == null) return error(404, "no such device");
            if (b.get("uniqueId") == null || b.get("startTimestamp") == null) return error(400, "uniqueId and startTimestamp required");
            Map<String, Object> row = find("tms_loading", "uniqueId", b.get("uniqueId"));
            if (row == null) table("tms_loading").add(row = new LinkedHashMap<>());
            row.putAll(b);
            List<Object> missing = new ArrayList<>();
            for (String img : List.of("startImg", "endImg")) {
                if (b.get(img) != null && find("docs", "name", b.get(img)) == null) missing.add(b.get(img));
            }
            row.put("missing_images", missing);
            return ok(row);
        });

        // ------------------------------------------------------------ payments
        on("GET", "paymentRates", 0, r -> ok(table("payment_rates")));
        on("POST", "payment_orders", 0, r -> {
            Map<String, Object> b = r.obj();
            Map<String, Object> o = new LinkedHashMap<>(b);
            o.put("id", nextId("payment_orders"));
            o.put("order_id", "order_" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
            o.put("user_id", r.uid());
            o.put("amount", b.containsKey("value") ? dbl(b.get("value")) * 100 : dbl(b.get("amount")));
            o.put("status", "created");
            for (Object id : list(b.get("device_ids"))) if (device(r.user, id) == null) return error(404, "no such device " + id);
            table("payment_orders").add(o);
            return b.containsKey("value") ? ok(o.get("order_id"))
                    : ok(obj("razor_pay_order", o.get("order_id"), "payment_orders_id", str(o.get("id"))));
        });
        on("POST", "verify_razor_payment", 0, r -> {
            Map<String, Object> b = r.obj();
            String order = str(b.containsKey("razorpay_order_id") ? b.get("razorpay_order_id") : b.get("order_id"));
            String payment = str(b.containsKey("razorpay_payment_id") ? b.get("razorpay_payment_id") : b.get("payment_id"));
            String signature = str(b.containsKey("razorpay_signature") ? b.get("razorpay_signature") : b.get("signature"));
            Map<String, Object> o = find("payment_orders", "order_id", order);
            if (o == null || num(o.get("user_id")) != r.uid()) return error(404, "no such order");
            if (!hex(hmac256(str(db.get("razorpay_key_secret")), order + "|" + payment)).equals(signature)) return error(400, "signature mismatch");
            o.put("status", "paid");
            o.put("payment_id", payment);
            if ("CALL_CREDITS".equals(o.get("type"))) {
                for (Map<String, Object> c : table("user_config")) {
                    if (num(c.get("user_id")) == r.uid()) c.put("calls_count", num(c.get("calls_count")) + num(o.get("credits")));
                }
            }
            if ("RENEW".equals(o.get("type"))) {
                for (Object id : list(o.get("device_ids"))) {
                    Map<String, Object> d = device(r.user, id);
                    long base = Math.max(System.currentTimeMillis(), time(d.get("expiry")));
                    d.put("expiry", fmt(base + 365 * Reports.DAY, 0, "yyyy-MM-dd"));
                }
            }
            return ok(o);
        });

        // ------------------------------------------------------------ geocoding (any host)
        on("POST", "reverse", OPEN, r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Object o : list(r.json())) {
                Map<String, Object> q = map(o);
                double lat = dbl(q.get("lat")), lng = dbl(q.get("lng"));
                out.put(str(q.get("id")), obj("display_name", Reports.address(lat, lng), "lat", lat, "lon", lng));
            }
            return resp(200, out);
        });
        on("POST", "geolocate", OPEN, r -> {
            if (r.q("key") == null || r.q("key").isEmpty()) return resp(400, obj("error", obj("code", 400, "message", "API key missing", "status", "INVALID_ARGUMENT")));
            double lat = 0, lng = 0, acc = Double.MAX_VALUE;
            int n = 0;
            // Only the request's cellTowers are read, each matched exactly on its four ids against
            // the stored cell_towers; wifiAccessPoints and considerIp are ignored here, while
            // Google's Geolocation API also locates by Wi-Fi access points and, with considerIp
            // left at its default of true, by the caller's IP address.
            for (Object o : list(r.obj().get("cellTowers"))) {
                Map<String, Object> c = map(o);
                for (Map<String, Object> t : table("cell_towers")) {
                    boolean same = true;
                    for (String k : List.of("cellId", "locationAreaCode", "mobileCountryCode", "mobileNetworkCode")) same &= str(t.get(k)).equals(str(c.get(k)));
                    if (!same) continue;
                    lat += dbl(t.get("lat"));
                    lng += dbl(t.get("lng"));
                    acc = Math.min(acc, dbl(t.get("range")));
                    n++;
                }
            }
            // When no tower matches, this stub always answers 404 notFound; Google's service does
            // so only when it has no other source, since by default it falls back to the request's
            // IP address and still returns a location.
            if (n == 0) return resp(404, obj("error", obj("code", 404, "message", "Not Found", "errors", List.of(obj("reason", "notFound")))));
            // The location is the plain mean of the matched towers' stored coordinates, and the
            // accuracy is the smallest stored range among them. For example, two matches at lat 10
            // and 12 with ranges 800 and 500 give lat 11 and accuracy 500.
            return resp(200, obj("location", obj("lat", lat / n, "lng", lng / n), "accuracy", acc));
        });
    }

    // ---------------------------------------------------------------- helpers

    static Resp tokens(Map<String, Object> u) {
        String token = jwt(u, "access", 7 * 86_400), refresh = jwt(u, "refresh", 30 * 86_400);
        return resp(200, obj("token", token, "refresh_token", refresh, "status", "success",
                "data", obj("token", token, "user_id", u.get("id"), "name", u.get("name"), "user_type", u.get("type"))));
    }

    static Map<String, Object> newUser(String username, String password, String name, Object email, String type, Map<String, Object> parent) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", nextId("users"));
        u.put("username", username);
        u.put("password", password);
        u.put("name", name);
        u.put("email", email);
        u.put("type", type);
        u.put("company_id", parent != null ? parent.get("company_id") : db.get("default_company_id"));
        u.put("parent_id", parent != null ? parent.get("id") : null);
        table("users").add(u);
        table("user_config").add(obj("id", nextId("user_config"), "user_id", u.get("id"), "user_profile_pic", "", "calls_count", 0,
                "alarm_settings", obj("alarm", "off", "type", "door", "name", "")));
        Object template = db.get("user_configuration_template");
        if (template instanceof Map) {
            Map<String, Object> c = map(Json.parse(Json.write(template)));
            c.put("id", u.get("id"));
            table("user_configuration").add(c);
        }
        return u;
    }

    static String sendOtp(String username) {
        String otp = String.format("%04d", RANDOM.nextInt(10_000));  // the app's OTP screens have four boxes
        table("otps").removeIf(o -> username.equals(o.get("username")));
        table("otps").add(obj("username", username, "otp", otp, "expires", System.currentTimeMillis() + 600_000));
        System.out.println("SMS to " + username + ": your OTP is " + otp);  // the stand-in's SMS gateway is its log
        return "OTP sent";
    }

    static boolean checkOtp(String username, Object otp) {
        Map<String, Object> o = find("otps", "username", username);
        boolean good = o != null && str(o.get("otp")).equals(str(otp)) && num(o.get("expires")) > System.currentTimeMillis();
        if (good) table("otps").remove(o);
        return good;
    }

    static Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> attrs = new LinkedHashMap<>();
        if (u.get("attributes") instanceof Map) attrs.putAll(map(u.get("attributes")));
        attrs.put("email", u.get("email"));
        return obj("id", u.get("id"), "name", u.get("name"), "email", u.get("email"), "phone", u.get("phone"),
                "userName", u.get("username"), "user_type", u.get("type"), "administrator", "admin".equals(u.get("type")),
                "disabled", truthy(u.get("disabled")), "company_id", u.get("company_id"), "user_id", u.get("parent_id"), "attributes", attrs);
    }

    /** The users a user sees: itself and every user under it (parent_id). */
    static Set<Long> users(Map<String, Object> u) {
        Set<Long> out = new java.util.LinkedHashSet<>();
        out.add(num(u.get("id")));
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map<String, Object> x : table("users")) {
                if (x.get("parent_id") != null && out.contains(num(x.get("parent_id")))) grew |= out.add(num(x.get("id")));
            }
        }
        return out;
    }

    static List<Map<String, Object>> devices(Map<String, Object> u) {
        Set<Long> ids = users(u);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : table("devices")) if (ids.contains(num(d.get("user_id")))) out.add(d);
        return out;
    }

    /** The devices named by a comma list in query parameter k, each one the caller's. */
    static List<Map<String, Object>> devices(Req r, String k) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : str(r.q(k)).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (id.isEmpty()) continue;
            Map<String, Object> d = device(r.user, id);
            if (d == null) throw new NotFound("no such device " + id);
            out.add(d);
        }
        return out;
    }

    /** The parts of a multipart/form-data body: name, and text or filename + size + data (base64). */
    static List<Map<String, Object>> multipart(Req r) {
        String type = str(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new IllegalArgumentException("not multipart");
        String delimiter = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        List<Map<String, Object>> parts = new ArrayList<>();
        for (String chunk : body.split(java.util.regex.Pattern.quote(delimiter))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = chunk.substring(0, end);
            String content = chunk.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Map<String, Object> part = obj("name", name.find() ? name.group(1) : "");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                part.put("filename", file.group(1));
                part.put("size", bytes.length);
                part.put("data", java.util.Base64.getEncoder().encodeToString(bytes));
            } else {
                part.put("text", new String(bytes, StandardCharsets.UTF_8));
            }
            parts.add(part);
        }
        return parts;
    }

    // ------------------------------------------------------------ GPS watches, each at its own host (its IMEI)

    /** The pictures each watch took (rcapture), by IMEI: file name to JPEG. */
    static final Map<String, Map<String, byte[]>> PICTURES = new HashMap<>();

    /** The watch takes a picture: a plain placeholder JPEG, named by the time it was taken. */
    static void capture(Map<String, Object> d) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x607D8B));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        PICTURES.computeIfAbsent(str(d.get("uniqueId")), k -> new LinkedHashMap<>()).put("IMG_" + System.currentTimeMillis() + ".jpg", out.toByteArray());
    }

    /** https://<IMEI>/ lists the watch's pictures (a table, a .jpg link in each row's first cell); /<name>.jpg is one. */
    static Resp watchHost(Map<String, Object> d, Req r) {
        Map<String, byte[]> pictures = PICTURES.getOrDefault(str(d.get("uniqueId")), Map.of());
        if (r.seg.length == 0) {
            StringBuilder html = new StringBuilder("<html><body><table><tbody>");
            for (String name : pictures.keySet()) {
                html.append("<tr><td><a href=\"https://").append(r.header("Host")).append('/').append(name).append("\">").append(name).append("</a></td></tr>");
            }
            return resp(200, new Raw("text/html; charset=utf-8", html.append("</tbody></table></body></html>").toString().getBytes(StandardCharsets.UTF_8)));
        }
        byte[] jpeg = r.seg.length == 1 ? pictures.get(r.seg[0]) : null;
        return jpeg == null ? error(404, "no such picture") : resp(200, new Raw("image/jpeg", jpeg));
    }

    static Map<String, Object> device(Map<String, Object> u, Object id) {
        if (id == null || !str(id).matches("-?[0-9.]+")) return null;
        Map<String, Object> d = find("devices", "id", str(id).replaceFirst("\\.0+$", ""));
        return d != null && users(u).contains(num(d.get("user_id"))) ? d : null;
    }

    static Map<String, Object> deviceByImei(Map<String, Object> u, Object imei) {
        Map<String, Object> d = find("devices", "uniqueId", imei);
        return d != null && users(u).contains(num(d.get("user_id"))) ? d : null;
    }

    static Map<String, Object> mine(String table, Object id, Map<String, Object> u) {
        Map<String, Object> row = find(table, "id", id);
        return row != null && users(u).contains(num(row.get("user_id"))) ? row : null;
    }

    /** Rows of a table the user may see: by user_id, or else by device_id. */
    static List<Map<String, Object>> scoped(List<Map<String, Object>> rows, Map<String, Object> u) {
        Set<Long> ids = users(u);
        Set<String> devs = new HashSet<>();
        for (Map<String, Object> d : devices(u)) devs.add(str(d.get("id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (row.containsKey("user_id") ? ids.contains(num(row.get("user_id"))) : devs.contains(str(row.get("device_id")))) out.add(row);
        }
        return out;
    }

    /** The generic filters the app sends: __col__equal, __col__datetime_btw (twice), col=value, __only, __limit. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean keep = true;
            for (Map.Entry<String, List<String>> q : r.query.entrySet()) {
                String k = q.getKey(), v = q.getValue().get(0);
                if (k.startsWith("__") && k.endsWith("__equal")) {
                    keep &= str(row.get(k.substring(2, k.length() - 7))).equals(v);
                } else if (k.startsWith("__") && k.endsWith("__datetime_btw")) {
                    Object at = row.get(k.substring(2, k.length() - 14));
                    if (at == null || str(at).isEmpty()) { keep = false; continue; }
                    long t = time(at);
                    keep &= t >= time(v) && (q.getValue().size() < 2 || t <= endTime(q.getValue().get(1)));
                } else if (!k.startsWith("__") && row.containsKey(k)) {
                    keep &= str(row.get(k)).equals(v);
                }
            }
            if (keep) out.add(row);
        }
        List<String> only = r.qs("__only");
        if (!only.isEmpty()) {
            List<Map<String, Object>> projected = new ArrayList<>();
            for (Map<String, Object> row : out) {
                Map<String, Object> p = new LinkedHashMap<>();
                for (String c : only) p.put(c, row.get(c));
                projected.add(p);
            }
            out = projected;
        }
        return limit(out, r);
    }

    static List<Map<String, Object>> limit(List<Map<String, Object>> rows, Req r) {
        long n = r.q("__limit") == null ? Long.MAX_VALUE : num(r.q("__limit"));
        return rows.size() <= n ? rows : new ArrayList<>(rows.subList(0, (int) n));
    }

    static Map<String, Object> notifyFlags(Map<String, Object> u) {
        Map<String, Object> flags = new LinkedHashMap<>();
        Map<String, Object> saved = u.get("notify") instanceof Map ? map(u.get("notify")) : Map.of();
        for (String n : NOTIFY) flags.put("notify_" + n, !saved.containsKey("notify_" + n) || truthy(saved.get("notify_" + n)));
        return flags;
    }

    static boolean expired(Map<String, Object> d) {
        return d.get("expiry") != null && endTime(d.get("expiry")) < System.currentTimeMillis();
    }

    static double odometerKm(Map<String, Object> d, Reports.Pos p) {
        return p == null ? 0 : (p.odo() + dbl(d.get("odometer_offset_m"))) / 1000;
    }

    static Map<String, Object> deviceView(Map<String, Object> d) {
        Reports.Pos p = Reports.last(num(d.get("id")));
        int state = Reports.state(p);
        Map<String, Object> v = obj("id", d.get("id"), "deviceId", d.get("id"), "name", d.get("name"), "uniqueId", d.get("uniqueId"),
                "uniqueid", d.get("uniqueId"), "phone", d.get("phone"), "category", d.get("category"), "protocol", d.get("protocol"),
                "model", d.get("model"), "status", state == 0 ? "offline" : "online", "lastUpdate", p == null ? null : fmt(p.t(), 0, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                "fixTime", p == null ? null : fmt(p.t(), 0, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "positionId", p == null ? 0 : p.id(), "course", 0,
                "deviceState", state, "filterStatus", state, "expiry", d.get("expiry"), "subscription_expiry_date", d.get("expiry"),
                "isExpired", expired(d), "user_id", d.get("user_id"), "owlMode", truthy(d.get("owlMode")),
                "parkingMode", truthy(d.get("parkingMode")), "totalDistance", odometerKm(d, p));
        v.put("attributes", d.getOrDefault("attributes", new LinkedHashMap<>()));
        return v;
    }

    static List<Map<String, Object>> path(List<Reports.Pos> ps) {
        List<Map<String, Object>> out = new ArrayList<>();
        double start = ps.isEmpty() ? 0 : ps.get(0).odo();
        for (Reports.Pos p : ps) {
            Map<String, Object> d = find("devices", "id", p.device());
            Object power = p.attrs().get("power");
            out.add(obj("@timestamp", iso(p.t()), "id", p.id(), "device_id", p.device(), "fix_time", fmt(p.t()), "device_time", fmt(p.t()),
                    "server_time", fmt(p.t()), "latitude", p.lat(), "longitude", p.lon(), "altitude", 0.0, "speed", p.speed(),
                    "ignition", p.ign(), "motion", p.speed() > 0, "distance", (p.odo() - start) / 1000,
                    "total_distance", odometerKm(d, p), "ext_power", power == null ? 0.0 : dbl(power),
                    "temperature", p.attrs().get("temp1"), "location", Reports.address(p.lat(), p.lon()), "stop_time", null, "stopTime", ""));
        }
        return out;
    }

    /** POST devices_latest_positions(_app): the last position and state of each of the user's devices. */
    static Resp latest(Req r, boolean asList) {
        Map<String, Object> b = r.obj();
        Map<String, Object> u = b.get("user_id") == null ? r.user : find("users", "id", b.get("user_id"));
        if (u == null || !users(r.user).contains(num(u.get("id")))) return error(404, "no such user");
        Set<String> only = new HashSet<>();
        for (Object id : list(b.get("device_ids"))) only.add(str(id));
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> counts = obj("IGNITION_ON", 0, "IGNITION_OFF", 0, "IDLE", 0, "INACTIVE", 0, "TOTAL", 0);
        for (Map<String, Object> d : devices(u)) {
            if (!only.isEmpty() && !only.contains(str(d.get("id")))) continue;
            long id = num(d.get("id"));
            Reports.Pos p = Reports.last(id);
            int state = Reports.state(p);
            String key = state == 11 ? "IGNITION_ON" : state == 7 ? "IGNITION_OFF" : state == 5 ? "IDLE" : "INACTIVE";
            counts.put(key, (Integer) counts.get(key) + 1);
            counts.put("TOTAL", (Integer) counts.get("TOTAL") + 1);
            Map<String, Object> attrs = new LinkedHashMap<>(p == null ? Map.of() : p.attrs());
            attrs.put("ignition", p != null && p.ign());
            attrs.put("distance", p == null ? 0 : odometerKm(d, p));
            Long lastOn = null, lastOff = null, idleSince = null;
            Reports.Pos prev = null, dayStart = null; // the odometer at the start of today gives today's distance
            long today = Reports.dayStart(System.currentTimeMillis());
            for (Reports.Pos x : Reports.of(id)) {
                if (x.t() < today || dayStart == null) dayStart = x;
                if (prev != null && !prev.ign() && x.ign()) lastOn = x.t();
                if (prev != null && prev.ign() && !x.ign()) lastOff = x.t();
                if (x.ign() && x.speed() == 0) { if (idleSince == null) idleSince = x.t(); } else idleSince = null;
                prev = x;
            }
            Set<String> fences = new java.util.TreeSet<>();
            for (Map<String, Object> l : table("device_geofences")) {
                Map<String, Object> g = find("geofences", "id", l.get("geofence_id"));
                if (num(l.get("device_id")) == id && g != null && p != null && Reports.inside(str(g.get("area")), p.lat(), p.lon())) fences.add(str(g.get("id")));
            }
            Map<String, Object> c = obj("id", id, "name", d.get("name"), "uniqueId", d.get("uniqueId"), "uniqueid", d.get("uniqueId"),
                    "category", d.get("category"), "protocol", d.get("protocol"),
                    "latitude", p == null ? "0" : str(p.lat()), "longitude", p == null ? "0" : str(p.lon()),
                    "speed", p == null ? "0" : str(p.speed() / 1.852), "course", "0", // knots, as trackers report it
                    "fixTime", p == null ? null : fmt(p.t(), 0, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                    "serverTime", p == null ? null : fmt(p.t()), "lastUpdate", p == null ? null : fmt(p.t(), 0, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                    "idleFixTime", idleSince == null ? null : fmt(idleSince, 0, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                    "lastIgnitionOnFixTime", lastOn == null ? null : fmt(lastOn, 0, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                    "lastIgnitionOffFixTime", lastOff == null ? null : fmt(lastOff, 0, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "ignition", p != null && p.ign(), "valid", p != null,
                    "status", state == 0 ? "offline" : "online", "deviceStatus", state == 0 ? "offline" : "online", "filterStatus", state,
                    "deviceState", state, "geofenceIds", "[" + String.join(",", fences) + "]", "owlMode", truthy(d.get("owlMode")),
                    "parkingMode", truthy(d.get("parkingMode")), "prevOdometer", 1000 * odometerKm(d, dayStart), "totalDistance", 1000 * odometerKm(d, p),
                    "distance", p == null ? 0 : p.odo() / 1000, "alarm", p == null ? null : p.attrs().get("alarm"),
                    "tmp", p == null ? null : p.attrs().get("temp1"), "external_id", d.get("external_id"), "pushedtoServer", true,
                    "posAttr", asList ? attrs : Json.write(attrs));
            if (asList) c.put("phone", d.get("phone"));
            data.put(str(id), c);
        }
        return resp(200, obj("status", "success", "data", asList ? new ArrayList<>(data.values()) : data, "counts", counts));
    }

    /** The info window figures of a device for today (in the fleet's zone). */
    static Map<String, Object> infoWindow(Map<String, Object> d) {
        long id = num(d.get("id")), now = System.currentTimeMillis();
        List<Reports.Pos> ps = Reports.between(id, Reports.dayStart(now), now);
        Map<String, Object> t = Reports.totals(d, ps);
        List<Reports.Trip> trips = Reports.trips(ps);
        Reports.Trip lastTrip = trips.isEmpty() ? null : trips.get(trips.size() - 1);
        Reports.Pos last = Reports.last(id);
        boolean ongoing = lastTrip != null && lastTrip.end().ign();
        long stoppedSince = 0;
        for (Reports.Pos p : Reports.of(id)) if (p.speed() > 0) stoppedSince = 0; else if (stoppedSince == 0) stoppedSince = p.t();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("idleSeconds", num(t.get("idle")) / 1000);
        m.put("averageSpeedKph", t.get("avg"));
        m.put("lastTripStartTime", lastTrip == null ? 0 : lastTrip.start().t());
        m.put("lastTripEndTime", lastTrip == null ? 0 : lastTrip.end().t());
        m.put("lastTripDistance", lastTrip == null ? 0.0 : lastTrip.meters() / 1000);
        m.put("isStopped", last == null || last.speed() == 0);
        m.put("stopsCount", Reports.stops(ps).stream().filter(s -> s.type().equals("stop")).count());
        m.put("tripsCount", trips.size());
        m.put("currentTripStartTime", ongoing ? lastTrip.start().t() : 0);
        m.put("currentTripEndTime", ongoing ? lastTrip.end().t() : 0);
        m.put("currentTripDistance", ongoing ? lastTrip.meters() / 1000 : 0.0);
        m.put("motionSeconds", num(t.get("moving")) / 1000);
        m.put("stoppedSince", stoppedSince);
        m.put("pastDataReceived", last != null && last.t() < Reports.dayStart(now));
        m.put("cacheDistance", dbl(t.get("meters")) / 1000);
        m.put("maxSpeedKph", t.get("max"));
        m.put("ignitionSeconds", num(t.get("engine")) / 1000);
        return m;
    }

    static void harsh(Map<String, Object> row, Map<String, Object> t) {
        row.put("harsh_braking", t.get("hardBraking"));
        row.put("harsh_cornering", t.get("hardCornering"));
        row.put("harsh_acceleration", t.get("hardAcceleration"));
        row.put("over_speed", t.get("overspeed"));
        row.put("driving_safety_score", t.get("score"));
    }

    /** Whether (and where) the device reached the alert's geofence, or else its circle, within its window. */
    static Map<String, Object> reach(Map<String, Object> a) {
        long from = a.get("start_datetime_utc") == null ? 0 : time(a.get("start_datetime_utc"));
        long to = a.get("end_datetime_utc") == null ? Long.MAX_VALUE : endTime(a.get("end_datetime_utc"));
        Map<String, Object> fence = str(a.get("geofence_id")).isEmpty() ? null : find("geofences", "id", a.get("geofence_id"));
        for (Reports.Pos p : Reports.between(num(a.get("device_id")), from, to)) {
            if (fence != null ? Reports.inside(str(fence.get("area")), p.lat(), p.lon())
                    : Reports.meters(p.lat(), p.lon(), dbl(a.get("lat")), dbl(a.get("lng"))) <= dbl(a.get("radius")) * 1000) { // km, as the app shows it
                a.put("status", "reached");
                a.put("lat_at_reach", p.lat());
                a.put("lng_at_reach", p.lon());
                a.put("reach_date", fmt(p.t(), 0, "yyyy-MM-dd'T'HH:mm:ss"));
                return a;
            }
        }
        a.put("status", to < System.currentTimeMillis() ? "expired" : "pending");
        return a;
    }

    static void parking(Map<String, Object> row, Map<String, Object> b, Map<String, Object> d) {
        for (String k : List.of("parking_mode", "parking_schedule", "parking_schedule_days", "parking_schedule_start_utc", "parking_schedule_end_utc")) {
            if (b.containsKey(k)) row.put(k, b.get(k));
        }
        row.put("updated_on", fmt(System.currentTimeMillis()));
        d.put("parkingMode", truthy(row.get("parking_mode")));
    }

    static Resp owl(Req r, Object deviceId, String type, boolean asTask) {
        Map<String, Object> d = device(r.user, deviceId);
        if (d == null) return error(404, "no such device");
        if (!type.equals("engineStop") && !type.equals("engineResume")) return error(400, "unknown type " + type);
        d.put("owlMode", type.equals("engineStop"));
        return asTask ? task(r, "set_owl_mode", d, type.equals("engineStop") ? "engine stopped" : "engine resumed")
                : resp(200, obj("status", "success", "data", "true"));
    }

    /** Records a command as a task (carried out at once) and answers 201 with its id. */
    static Resp task(Req r, String type, Map<String, Object> d, String message) {
        String id = "task-" + nextTask++;
        table("tasks").add(obj("id", id, "user_id", r.uid(), "type", type, "device_id", d == null ? null : d.get("id"),
                "state", "SUCCESS", "status", "success", "message", message, "created_on", fmt(System.currentTimeMillis())));
        return resp(201, obj("success", true, "task_id", id, "status", "success"));
    }

    static long nextTask = 1;

    static long offset(Req r) { return r.q("timezone_offset") == null || r.q("timezone_offset").isEmpty() ? 0 : num(r.q("timezone_offset")); }

    static String hms(long ms) {
        long s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    static byte[] hmac256(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
