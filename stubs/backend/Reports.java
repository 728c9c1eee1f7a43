// Stand-in backend (stubs/backend): what the stand-in server computes from the stored positions:
// trips, stops, totals, per-day distance, events (ignition, overspeed, geofence, alarms), the
// vehicle state, geofence tests and reverse geocoding from the seed's named places.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Reports {
    record Pos(long id, long device, long t, double lat, double lon, double speed, boolean ign,
               Map<String, Object> attrs, double odo) {}

    record Trip(Pos start, Pos end, double meters, double maxKph, double avgKph, List<Pos> points) {
        long ms() { return end.t - start.t; }
    }

    record Stop(Pos at, long start, long end, String type) {}

    static final Map<Long, List<Pos>> POS = new TreeMap<>();
    static final long DAY = 86_400_000L;
    /** The fleet's time zone, ms east of UTC: its days are the "today" of the daily figures (see load). */
    static long zoneMs;

    /** The start of the fleet's day that holds t. */
    static long dayStart(long t) { return Math.floorDiv(t + zoneMs, DAY) * DAY - zoneMs; }

    /** Reads the seed's positions ({deviceId: [[time, lat, lon, kph, ignition, {attributes}], ...]}). */
    static void load() {
        Map<String, Object> seed = BackendServer.map(BackendServer.db.getOrDefault("positions", new LinkedHashMap<>()));
        long shift = 0;
        if (BackendServer.truthy(BackendServer.db.get("rebase_to_today"))) {
            // whole minutes, so that the newest seed position lies five minutes back
            long newest = 0;
            for (Object l : seed.values()) for (Object p : BackendServer.list(l)) newest = Math.max(newest, BackendServer.time(BackendServer.list(p).get(0)));
            long now = System.currentTimeMillis();
            shift = newest == 0 ? 0 : Math.floorDiv(now - 300_000L - newest, 60_000L) * 60_000L;
            // the fleet's zone is a whole-hour one that devices have at or west of UTC (GMT-12:00 to GMT+00:00), the
            // one where it is now 11:30 to 12:29, or else GMT-12:00 (from 23:30 to 11:29 UTC, where it is 11:30 to
            // 23:29): the seed's last day (11 h 20 min up to the newest position) lies within today, and today
            // lasts at least another half hour
            long sinceHalfPastEleven = Math.floorMod(now - 41_400_000L, DAY);
            zoneMs = -Math.min(sinceHalfPastEleven / 3_600_000L, 12) * 3_600_000L;
        }
        long id = 1;
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            long device = Long.parseLong(e.getKey());
            List<Pos> out = new ArrayList<>();
            for (Object o : BackendServer.list(e.getValue())) {
                List<Object> p = BackendServer.list(o);
                Map<String, Object> attrs = p.size() > 5 ? BackendServer.map(p.get(5)) : new LinkedHashMap<>();
                out.add(add(out, id++, device, BackendServer.time(p.get(0)) + shift, BackendServer.dbl(p.get(1)),
                        BackendServer.dbl(p.get(2)), BackendServer.dbl(p.get(3)), BackendServer.truthy(p.get(4)), attrs));
            }
            POS.put(device, out);
        }
    }

    private static Pos add(List<Pos> before, long id, long device, long t, double lat, double lon, double kph, boolean ign,
                           Map<String, Object> attrs) {
        Pos prev = before.isEmpty() ? null : before.get(before.size() - 1);
        double odo = prev == null ? 0 : prev.odo + meters(prev.lat, prev.lon, lat, lon);
        return new Pos(id, device, t, lat, lon, kph, ign, attrs, odo);
    }

    static List<Pos> of(long device) { return POS.getOrDefault(device, List.of()); }

    static List<Pos> between(long device, long from, long to) {
        List<Pos> out = new ArrayList<>();
        for (Pos p : of(device)) if (p.t >= from && p.t <= to) out.add(p);
        return out;
    }

    static Pos last(long device) {
        List<Pos> l = of(device);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static Pos byId(long id) {
        for (List<Pos> l : POS.values()) for (Pos p : l) if (p.id == id) return p;
        return null;
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6_371_000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Trips run from an ignition-on position to the next ignition-off one (or the last position). */
    static List<Trip> trips(List<Pos> ps) {
        List<Trip> out = new ArrayList<>();
        List<Pos> cur = null;
        for (Pos p : ps) {
            if (cur == null && p.ign) cur = new ArrayList<>();
            if (cur != null) {
                cur.add(p);
                if (!p.ign) { addTrip(out, cur); cur = null; }
            }
        }
        if (cur != null) addTrip(out, cur);
        return out;
    }

    private static void addTrip(List<Trip> out, List<Pos> pts) {
        if (pts.size() < 2) return;
        double max = 0, sum = 0;
        for (Pos p : pts) { max = Math.max(max, p.speed); sum += p.speed; }
        Pos a = pts.get(0), b = pts.get(pts.size() - 1);
        out.add(new Trip(a, b, b.odo - a.odo, max, sum / pts.size(), pts));
    }

    /** Stops: ignition off until it comes on again; idle: ignition on and standing for 2 minutes or more. */
    static List<Stop> stops(List<Pos> ps) {
        List<Stop> out = new ArrayList<>();
        Pos off = null, still = null;
        for (Pos p : ps) {
            if (!p.ign) {
                if (still != null && p.t - still.t >= 120_000) out.add(new Stop(still, still.t, p.t, "idle"));
                still = null;
                if (off == null) off = p;
            } else {
                if (off != null) { out.add(new Stop(off, off.t, p.t, "stop")); off = null; }
                if (p.speed == 0) { if (still == null) still = p; }
                else {
                    if (still != null && p.t - still.t >= 120_000) out.add(new Stop(still, still.t, p.t, "idle"));
                    still = null;
                }
            }
        }
        if (!ps.isEmpty()) {
            Pos end = ps.get(ps.size() - 1);
            if (off != null && end.t > off.t) out.add(new Stop(off, off.t, end.t, "stop"));
            if (still != null && end.t - still.t >= 120_000) out.add(new Stop(still, still.t, end.t, "idle"));
        }
        out.sort((x, y) -> Long.compare(x.start, y.start));
        return out;
    }

    /** Totals over a range: the fields of the summary reports and of the info window. */
    static Map<String, Object> totals(Map<String, Object> device, List<Pos> ps) {
        long engine = 0, idle = 0, moving = 0, stopped = 0, maxT = 0;
        double max = 0, movingSum = 0;
        int movingN = 0, ignOn = 0, ignOff = 0;
        for (int k = 0; k < ps.size(); k++) {
            Pos p = ps.get(k);
            if (p.speed > max) { max = p.speed; maxT = p.t; }
            if (p.speed > 0) { movingSum += p.speed; movingN++; }
            if (k > 0) {
                Pos a = ps.get(k - 1);
                long dt = p.t - a.t;
                if (a.ign) engine += dt; else stopped += dt;
                if (a.ign && a.speed == 0) idle += dt;
                if (a.speed > 0) moving += dt;
                if (!a.ign && p.ign) ignOn++;
                if (a.ign && !p.ign) ignOff++;
            }
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (!ps.isEmpty()) {
            for (Map<String, Object> e : events(device, ps.get(0).t, ps.get(ps.size() - 1).t)) {
                Object alarm = BackendServer.map(e.get("attributes")).get("alarm");
                counts.merge(alarm != null ? BackendServer.str(alarm) : BackendServer.str(e.get("type")), 1, Integer::sum);
            }
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("meters", ps.isEmpty() ? 0.0 : ps.get(ps.size() - 1).odo - ps.get(0).odo);
        t.put("max", max);
        t.put("maxT", maxT);
        t.put("avg", movingN == 0 ? 0.0 : movingSum / movingN);
        t.put("engine", engine);
        t.put("idle", idle);
        t.put("moving", moving);
        t.put("stopped", stopped);
        t.put("ignOn", ignOn);
        t.put("ignOff", ignOff);
        t.put("overspeed", counts.getOrDefault("deviceOverspeed", 0));
        t.put("geoIn", counts.getOrDefault("geofenceEnter", 0));
        t.put("geoOut", counts.getOrDefault("geofenceExit", 0));
        t.put("hardBraking", counts.getOrDefault("hardBraking", 0));
        t.put("hardCornering", counts.getOrDefault("hardCornering", 0));
        t.put("hardAcceleration", counts.getOrDefault("hardAcceleration", 0));
        int bad = (Integer) t.get("overspeed") + (Integer) t.get("hardBraking") + (Integer) t.get("hardCornering") + (Integer) t.get("hardAcceleration");
        t.put("score", Math.max(0, 100 - 5 * bad));
        return t;
    }

    /** Distance in km per day (in the caller's time zone) from the positions in [from, to]. */
    static Map<String, Double> perDay(long device, long from, long to, long offsetMin) {
        Map<String, Double> days = new TreeMap<>();
        for (long d = from; d <= to; d += DAY) days.put(BackendServer.fmt(d, offsetMin, "yyyy-MM-dd"), 0.0);
        days.put(BackendServer.fmt(to, offsetMin, "yyyy-MM-dd"), 0.0);
        Pos prev = null;
        for (Pos p : between(device, from, to)) {
            if (prev != null) days.merge(BackendServer.fmt(p.t, offsetMin, "yyyy-MM-dd"), (p.odo - prev.odo) / 1000, Double::sum);
            prev = p;
        }
        return days;
    }

    /** The speed limit in km/h set on the device (attributes.speedLimit, in knots as the app sends it). */
    static double limitKph(Map<String, Object> device) {
        Object a = device.get("attributes");
        Object knots = a instanceof Map ? BackendServer.map(a).get("speedLimit") : null;
        return knots == null ? 0 : BackendServer.dbl(knots) * 1.852;
    }

    /** Events derived from the positions of one device in [from, to]. */
    static List<Map<String, Object>> events(Map<String, Object> device, long from, long to) {
        long id = BackendServer.num(device.get("id"));
        double limit = limitKph(device);
        List<Map<String, Object>> fences = new ArrayList<>();
        for (Map<String, Object> link : BackendServer.table("device_geofences")) {
            if (BackendServer.num(link.get("device_id")) != id) continue;
            Map<String, Object> g = BackendServer.find("geofences", "id", link.get("geofence_id"));
            if (g != null) fences.add(g);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        Pos prev = null;
        for (Pos p : of(id)) {
            if (p.t >= from && p.t <= to) {
                if (prev != null && !prev.ign && p.ign) out.add(event(p, "ignitionOn", 1, null));
                if (prev != null && prev.ign && !p.ign) out.add(event(p, "ignitionOff", 2, null));
                if (limit > 0 && p.speed > limit && (prev == null || prev.speed <= limit)) {
                    out.add(event(p, "deviceOverspeed", 3, BackendServer.obj("speed", p.speed / 1.852, "speedLimit", limit / 1.852)));
                }
                if (p.attrs.get("alarm") != null) out.add(event(p, "alarm", 4, BackendServer.obj("alarm", p.attrs.get("alarm"))));
                if (prev != null) {
                    for (Map<String, Object> g : fences) {
                        String area = BackendServer.str(g.get("area"));
                        boolean was = inside(area, prev.lat, prev.lon), is = inside(area, p.lat, p.lon);
                        if (was != is) {
                            Map<String, Object> e = event(p, is ? "geofenceEnter" : "geofenceExit", is ? 5 : 6, null);
                            e.put("geofenceId", g.get("id"));
                            out.add(e);
                        }
                    }
                }
            }
            prev = p;
        }
        return out;
    }

    private static Map<String, Object> event(Pos p, String type, int code, Map<String, Object> attrs) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", p.id * 10 + code);
        e.put("deviceId", p.device);
        e.put("type", type);
        e.put("serverTime", BackendServer.fmt(p.t));
        e.put("fixTime", p.t); // epoch ms: the app reads NotificationResponse.fixTime as a long
        e.put("eventTime", BackendServer.fmt(p.t));
        e.put("positionId", p.id);
        e.put("geofenceId", 0);
        e.put("latitude", p.lat);
        e.put("longitude", p.lon);
        e.put("address", address(p.lat, p.lon));
        Map<String, Object> a = attrs == null ? new LinkedHashMap<>() : attrs;
        a.putIfAbsent("speed", p.speed / 1.852);
        e.put("attributes", a);
        return e;
    }

    /** WKT as the app writes it, latitude first: CIRCLE (lat lon, radius_m), POLYGON((lat lon, ...)). */
    static boolean inside(String area, double lat, double lon) {
        String a = area.trim().toUpperCase();
        String[] nums = a.replaceAll("[^0-9.\\-]+", " ").trim().split(" ");
        if (a.startsWith("CIRCLE") && nums.length >= 3) {
            return meters(Double.parseDouble(nums[0]), Double.parseDouble(nums[1]), lat, lon) <= Double.parseDouble(nums[2]);
        }
        if (a.startsWith("POLYGON") && nums.length >= 6) {
            boolean in = false;
            int n = nums.length / 2;
            for (int k = 0, j = n - 1; k < n; j = k++) {
                double yi = Double.parseDouble(nums[2 * k]), xi = Double.parseDouble(nums[2 * k + 1]);
                double yj = Double.parseDouble(nums[2 * j]), xj = Double.parseDouble(nums[2 * j + 1]);
                if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
            }
            return in;
        }
        return false;
    }

    /** The nearest named place of the seed within its radius, else the coordinates as text. */
    static String address(double lat, double lon) {
        Map<String, Object> best = null;
        double bestD = Double.MAX_VALUE;
        for (Map<String, Object> pl : BackendServer.table("places")) {
            double d = meters(lat, lon, BackendServer.dbl(pl.get("lat")), BackendServer.dbl(pl.get("lng")));
            double radius = pl.containsKey("radius_m") ? BackendServer.dbl(pl.get("radius_m")) : 1000;
            if (d <= radius && d < bestD) { best = pl; bestD = d; }
        }
        return best != null ? BackendServer.str(best.get("name")) : String.format(java.util.Locale.ROOT, "%.6f, %.6f", lat, lon);
    }

    /** The vehicle state codes the app filters on: 11 ignition on, 5 idle, 7 ignition off, 0 offline. */
    static int state(Pos last) {
        if (last == null || System.currentTimeMillis() - last.t > DAY) return 0;
        return !last.ign ? 7 : last.speed > 0 ? 11 : 5;
    }
}
