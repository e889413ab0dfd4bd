/*
 * Stand-in server endpoints of the app's Travel part (see StubServer): railway agent sessions (the
 * agent registration is GlobalEndpoints' railway_registrationapi), station search, trains between
 * stations with class availability, PNR status and live train status; hotel cities, search and
 * details; movie cities, lists and details. Stations, trains, hotels and movies are this
 * stand-in's own small timetable and catalogue; booked tickets are transactions of kind
 * "train_ticket" in the server state.
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class TravelEndpoints {

    /** Station code to {name, city, state}. */
    static final Map<String, String[]> STATIONS = new LinkedHashMap<>();
    static final Map<String, Train> TRAINS = new LinkedHashMap<>();
    /** Fare per km, and seats per coach class of a train. */
    static final Map<String, double[]> CLASSES = new LinkedHashMap<>();

    /** A stop: station, arrival and departure ("HH:mm", "" at the ends), day of the run, km. */
    static class Stop {
        String code, arr, dep;
        int day, km;

        Stop(String code, String arr, String dep, int day, int km) {
            this.code = code;
            this.arr = arr;
            this.dep = dep;
            this.day = day;
            this.km = km;
        }
    }

    static class Train {
        String number, name;
        String[] classes;
        List<Stop> stops = new ArrayList<>();

        Train(String number, String name, String... classes) {
            this.number = number;
            this.name = name;
            this.classes = classes;
            TRAINS.put(number, this);
        }

        Train stop(String code, String arr, String dep, int day, int km) {
            stops.add(new Stop(code, arr, dep, day, km));
            return this;
        }

        int index(String code) {
            for (int i = 0; i < stops.size(); i++) if (stops.get(i).code.equalsIgnoreCase(code)) return i;
            return -1;
        }
    }

    static {
        STATIONS.put("NDLS", new String[]{"New Delhi", "Delhi", "Delhi"});
        STATIONS.put("BCT", new String[]{"Mumbai Central", "Mumbai", "Maharashtra"});
        STATIONS.put("KOTA", new String[]{"Kota Jn", "Kota", "Rajasthan"});
        STATIONS.put("HWH", new String[]{"Howrah Jn", "Howrah", "West Bengal"});
        STATIONS.put("PNBE", new String[]{"Patna Jn", "Patna", "Bihar"});
        STATIONS.put("JP", new String[]{"Jaipur Jn", "Jaipur", "Rajasthan"});
        STATIONS.put("AII", new String[]{"Ajmer Jn", "Ajmer", "Rajasthan"});
        STATIONS.put("LKO", new String[]{"Lucknow NR", "Lucknow", "Uttar Pradesh"});
        // A halt that the app's station asset does not list.
        STATIONS.put("RTM", new String[]{"Ratlam Jn", "Ratlam", "Madhya Pradesh"});
        CLASSES.put("SL", new double[]{0.45, 72 * 10});
        CLASSES.put("CC", new double[]{1.05, 78 * 8});
        CLASSES.put("3A", new double[]{1.20, 64 * 8});
        CLASSES.put("2A", new double[]{1.75, 46 * 4});
        CLASSES.put("1A", new double[]{2.90, 18});
        CLASSES.put("EC", new double[]{2.20, 56});
        new Train("12951", "MUMBAI RAJDHANI", "1A", "2A", "3A")
                .stop("BCT", "", "17:00", 1, 0).stop("RTM", "23:40", "23:45", 1, 652).stop("KOTA", "02:35", "02:45", 2, 919).stop("NDLS", "08:32", "", 2, 1384);
        new Train("12952", "NEW DELHI RAJDHANI", "1A", "2A", "3A")
                .stop("NDLS", "", "16:55", 1, 0).stop("KOTA", "21:40", "21:50", 1, 465).stop("BCT", "08:35", "", 2, 1384);
        new Train("12301", "HOWRAH RAJDHANI", "1A", "2A", "3A")
                .stop("HWH", "", "16:50", 1, 0).stop("PNBE", "22:50", "23:00", 1, 532).stop("NDLS", "10:00", "", 2, 1451);
        new Train("12015", "AJMER SHATABDI", "EC", "CC")
                .stop("NDLS", "", "06:10", 1, 0).stop("JP", "10:40", "10:45", 1, 308).stop("AII", "13:05", "", 1, 443);
        new Train("12229", "LUCKNOW MAIL", "SL", "3A", "2A")
                .stop("LKO", "", "22:00", 1, 0).stop("NDLS", "07:05", "", 2, 492);
    }

    /** Hotel cities: id to name, and each city's hotels {code, name, stars, address, rate a night}. */
    static final Map<String, String> HOTEL_CITIES = new LinkedHashMap<>();
    static final Map<String, String[][]> HOTELS = new LinkedHashMap<>();
    /** Hotel searches made, by TraceId: {cityId, check-in, nights}. */
    static final Map<Integer, String[]> SEARCHES = new ConcurrentHashMap<>();

    static {
        HOTEL_CITIES.put("GOI", "Goa");
        HOTEL_CITIES.put("JAI", "Jaipur");
        HOTEL_CITIES.put("BOM", "Mumbai");
        HOTELS.put("GOI", new String[][]{{"GOI101", "Sea Breeze Resort", "4", "Calangute Beach Road, Goa", "4200"},
                {"GOI102", "Palm Grove Inn", "3", "Baga, North Goa", "2600"}});
        HOTELS.put("JAI", new String[][]{{"JAI201", "Pink City Palace", "5", "MI Road, Jaipur", "6800"},
                {"JAI202", "Hawa Residency", "3", "Sindhi Camp, Jaipur", "1900"}});
        HOTELS.put("BOM", new String[][]{{"BOM301", "Marine Drive Suites", "4", "Netaji Subhash Road, Mumbai", "7500"}});
    }

    /** Movie cities: provider id to name; movies {code, title, language, format, censor, length, genre}; shows per city. */
    static final Map<String, String> MOVIE_CITIES = new LinkedHashMap<>();
    static final Map<String, String[]> MOVIES = new LinkedHashMap<>();
    static final Map<String, String[]> SHOWS = new LinkedHashMap<>();

    static {
        MOVIE_CITIES.put("MUM", "Mumbai");
        MOVIE_CITIES.put("JAI", "Jaipur");
        MOVIE_CITIES.put("KOL", "Kolkata");
        MOVIES.put("MV101", new String[]{"MV101", "Chalo Dilli Express", "Hindi", "2D", "UA", "2h 24m", "Comedy"});
        MOVIES.put("MV102", new String[]{"MV102", "Monsoon Harbour", "English", "3D", "U", "1h 58m", "Adventure"});
        MOVIES.put("MV103", new String[]{"MV103", "Pather Gaan", "Bengali", "2D", "U", "2h 05m", "Drama"});
        MOVIES.put("MV104", new String[]{"MV104", "Rann Bhoomi", "Hindi", "IMAX 2D", "A", "2h 40m", "Action"});
        SHOWS.put("MUM", new String[]{"MV101", "MV102", "MV104"});
        SHOWS.put("JAI", new String[]{"MV101", "MV104"});
        SHOWS.put("KOL", new String[]{"MV102", "MV103"});
    }

    /** Railway agent sessions: cookie session to agent id. */
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // A ticket booked earlier by the seeded retailer, journey in two days.
        StubServer.Member ravi = st.member("9876543210");
        if (ravi != null) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("pnr", "4512367890");
            f.put("train", "12951");
            f.put("from", "BCT");
            f.put("to", "NDLS");
            f.put("class", "3A");
            f.put("quota", "GN");
            f.put("date", day(2, "yyyy-MM-dd"));
            f.put("passengers", "Ravi Kumar/CNF/B4/23;Sita Devi/CNF/B4/24");
            st.record(ravi, "train_ticket", 2 * fare("3A", 1384), "Booked", f);
        }

        // The railway agent's session, by agent id.
        s.route("203.0.113.10/railway/", r -> {
            String agent = r.p("userid");
            for (StubServer.Member m : st.members) {
                if (agent.equals(m.extra.get("railway_agent_id"))) {
                    String cookie = UUID.randomUUID().toString().replace("-", "");
                    SESSIONS.put(cookie, agent);
                    return new JSONObject().put("cookie_session", cookie).put("url_session", "/agent/" + agent + "/" + cookie.substring(0, 8)).toString();
                }
            }
            return new JSONObject().put("Status", "False").put("Message", "Invalid agent id").toString();
        });

        // A journey search id for the agent's session: "1|id" or "0|message".
        s.route("203.0.113.10/railway/search.php", r -> {
            Date date = parse(r.p("JourneyDate"), "yyyyMMdd");
            String d;
            if (!SESSIONS.containsKey(r.p("SessionId"))) d = "0|Session expired, please login again";
            else if (!STATIONS.containsKey(r.p("FromStation")) || !STATIONS.containsKey(r.p("ToStation"))) d = "0|Invalid station";
            else if (r.p("FromStation").equals(r.p("ToStation"))) d = "0|Source and destination are the same";
            else if (date == null || date.before(parse(day(0, "yyyyMMdd"), "yyyyMMdd"))) d = "0|Invalid journey date";
            else d = "1|" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            return new JSONObject().put("d", d).toString();
        });

        s.route("voyagerx.goibibo.com/api/v1/autosuggest/find_train_nodes_by_name/", r -> {
            String q = r.p("search_query").toLowerCase(Locale.ROOT);
            JSONArray a = new JSONArray();
            for (Map.Entry<String, String[]> e : STATIONS.entrySet()) {
                String[] v = e.getValue();
                if (q.isEmpty() || e.getKey().toLowerCase(Locale.ROOT).startsWith(q) || v[0].toLowerCase(Locale.ROOT).contains(q) || v[1].toLowerCase(Locale.ROOT).contains(q)) {
                    JSONObject xtr = new JSONObject().put("cn", v[0]).put("st_n", v[2]).put("irctc_code", e.getKey());
                    a.put(new JSONObject().put("irctc_code", e.getKey()).put("xtr", xtr));
                }
            }
            return new JSONObject().put("data", new JSONObject().put("r", a)).toString();
        });

        s.route("travel.paytm.com/api/trains/v2/search", r -> {
            String from = r.p("source"), to = r.p("destination");
            Date date = parse(r.p("departureDate"), "yyyyMMdd");
            JSONArray trains = new JSONArray();
            for (Train t : TRAINS.values()) {
                int i = t.index(from), j = t.index(to);
                if (date == null || i < 0 || j <= i) continue;
                Stop a = t.stops.get(i), b = t.stops.get(j);
                String dep = fmt(addDays(date, 0), "yyyy-MM-dd") + "T" + a.dep + ":00";
                String arr = fmt(addDays(date, b.day - a.day), "yyyy-MM-dd") + "T" + b.arr + ":00";
                int minutes = (b.day - a.day) * 1440 + mins(b.arr) - mins(a.dep);
                JSONObject avail = new JSONObject();
                for (String c : t.classes) {
                    int left = (int) CLASSES.get(c)[1] - booked(st, t.number, c, fmt(date, "yyyy-MM-dd"));
                    boolean ok = left > 0;
                    avail.put(c, new JSONObject().put("fare", String.valueOf((int) fare(c, b.km - a.km)))
                            .put("status", ok ? String.format(Locale.ROOT, "AVAILABLE-%04d", left) : "GNWL" + (1 - left))
                            .put("time_of_availability", "Updated at " + fmt(new Date(), "HH:mm"))
                            .put("colour_hexcode", new JSONObject().put("background_hexcode", ok ? "#E8F5E9" : "#FFF3E0")
                                    .put("price_hexcode", "#212121").put("status_hexcode", ok ? "#2E7D32" : "#E65100")));
                }
                trains.put(new JSONObject().put("trainNumber", t.number).put("trainName", t.name)
                        .put("departure", dep).put("arrival", arr)
                        .put("source_name", STATIONS.get(a.code)[0]).put("destination_name", STATIONS.get(b.code)[0])
                        .put("duration", (minutes / 60) + ":" + (minutes % 60))
                        .put("classes", new JSONArray(t.classes)).put("availability", avail));
            }
            boolean found = trains.length() > 0;
            return new JSONObject().put("status", new JSONObject().put("result", found ? "success" : "failure")
                            .put("message", new JSONObject().put("message", found ? "" : "No trains found between " + from + " and " + to)))
                    .put("body", new JSONObject().put("trains", trains)).toString();
        });

        s.route("travel.paytm.com/api/trains/v1/status", r -> {
            StubServer.Txn ticket = null;
            synchronized (st) {
                for (StubServer.Txn t : st.txns)
                    if (t.kind.equals("train_ticket") && r.p("pnr_number").equals(t.fields.get("pnr"))) ticket = t;
            }
            JSONObject o = new JSONObject();
            if (ticket == null) {
                return o.put("status", new JSONObject().put("result", "failure")
                        .put("message", new JSONObject().put("message", "PNR No. " + r.p("pnr_number") + " is not valid"))).toString();
            }
            Train t = TRAINS.get(ticket.fields.get("train"));
            Stop a = t.stops.get(t.index(ticket.fields.get("from"))), b = t.stops.get(t.index(ticket.fields.get("to")));
            Date start = parse(ticket.fields.get("date") + " " + a.dep, "yyyy-MM-dd HH:mm");
            boolean chart = start.getTime() - System.currentTimeMillis() < 4 * 3600 * 1000L;
            JSONArray pax = new JSONArray();
            for (String p : ticket.fields.get("passengers").split(";")) {
                String[] v = p.split("/");
                pax.put(new JSONObject().put("passengerName", v[0]).put("currentStatus", v[1]).put("currentCoachId", v[2]).put("currentBerthNo", v[3]));
            }
            JSONObject body = new JSONObject().put("pnr_number", ticket.fields.get("pnr")).put("no_of_passengers", String.valueOf(pax.length()))
                    .put("class", ticket.fields.get("class")).put("train_name", t.name).put("train_number", t.number)
                    .put("quota", ticket.fields.get("quota")).put("date", ticket.fields.get("date")).put("chart_prepared", String.valueOf(chart))
                    .put("boarding_station", new JSONObject().put("departure_time", a.dep).put("day_count", String.valueOf(a.day))
                            .put("station_code", a.code).put("station_name", STATIONS.get(a.code)[0]))
                    .put("reservation_upto", new JSONObject().put("arrival_time", b.arr).put("day_count", String.valueOf(b.day))
                            .put("station_code", b.code).put("station_name", STATIONS.get(b.code)[0]))
                    .put("pax_info", pax);
            return o.put("status", new JSONObject().put("result", "success").put("message", new JSONObject().put("message", "")))
                    .put("body", body).toString();
        });

        // Live running status of a train that started today, on time.
        s.route("livetrainstatus.aspx", r -> {
            StubServer.Member m = st.member(r.p("Member_id"));
            Train t = TRAINS.get(r.p("Train_Number"));
            if (m == null || !m.password.equals(r.p("Password"))) return new JSONObject().put("Status", "False").put("Message", "Invalid member").toString();
            if (t == null) return new JSONObject().put("Status", "False").put("Message", "Invalid train number").toString();
            JSONArray days = new JSONArray();
            for (Stop p : t.stops) {
                String date = day(p.day - 1, "dd MMM yyyy");
                JSONObject o = new JSONObject().put("station_code", p.code).put("distance", String.valueOf(p.km))
                        .put("sch_arrival_time", p.arr).put("actual_arrival_time", p.arr)
                        .put("sch_departure_time", p.dep).put("actual_departure_time", p.dep)
                        .put("sch_arrival_date", date).put("actual_arrival_date", date)
                        .put("sch_departure_date", date).put("actual_departure_date", date);
                Date leaves = p.dep.isEmpty() ? null : parse(date + " " + p.dep, "dd MMM yyyy HH:mm");
                o.put("departed", String.valueOf(leaves != null && leaves.before(new Date())));
                days.put(o);
            }
            return new JSONObject().put("train_name", t.name).put("source_station", t.stops.get(0).code)
                    .put("destination_station", t.stops.get(t.stops.size() - 1).code).put("days_schedule", days).toString();
        });

        s.route("hotelcitylist.aspx", r -> {
            JSONArray a = new JSONArray();
            for (Map.Entry<String, String> e : HOTEL_CITIES.entrySet()) a.put(new JSONObject().put("Destination", e.getValue()).put("CityId", e.getKey()));
            return new JSONObject().put("ErrorCode", "200").put("citylist", a).toString();
        });

        s.route("hotelsearchapi.aspx", r -> {
            Date in = parse(r.p("CheckInDate"), "d/M/yyyy");
            int nights = r.p("NoOfNights").matches("\\d+") ? Integer.parseInt(r.p("NoOfNights")) : 0;
            int rooms = r.p("NoOfRooms").matches("\\d+") ? Integer.parseInt(r.p("NoOfRooms")) : 0;
            String[][] hotels = HOTELS.get(r.p("CityId"));
            String error = hotels == null ? "Invalid city" : in == null || in.before(parse(day(0, "d/M/yyyy"), "d/M/yyyy")) ? "Invalid check-in date"
                    : nights < 1 ? "Invalid number of nights" : rooms < 1 ? "Invalid number of rooms" : "";
            JSONObject o = new JSONObject().put("Error", new JSONObject().put("ErrorCode", error.isEmpty() ? "0" : "1").put("ErrorMessage", error));
            if (!error.isEmpty()) return o.toString();
            int trace = 700000 + SEARCHES.size() + 1;
            SEARCHES.put(trace, new String[]{r.p("CityId"), r.p("CheckInDate"), String.valueOf(nights)});
            JSONArray results = new JSONArray();
            for (int i = 0; i < hotels.length; i++) {
                String[] h = hotels[i];
                results.put(new JSONObject().put("SrdvIndex", "SRDV-" + trace).put("ResultIndex", String.valueOf(i + 1)).put("HotelCode", h[0])
                        .put("HotelName", h[1]).put("StarRating", h[2]).put("HotelPicture", "").put("HotelAddress", h[3])
                        .put("Price", new JSONObject().put("PublishedPriceRoundedOff", Integer.parseInt(h[4]) * nights * rooms)));
            }
            return o.put("TraceId", trace).put("SrdvType", "SingleTB").put("Results", results).toString();
        });

        s.route("hotelinfoapi.aspx", r -> {
            String[] search = r.p("TraceId").matches("\\d+") ? SEARCHES.get(Integer.parseInt(r.p("TraceId"))) : null;
            String[] hotel = null;
            if (search != null && r.p("SrdvIndex").equals("SRDV-" + r.p("TraceId")) && r.p("ResultIndex").matches("\\d+")) {
                String[][] hotels = HOTELS.get(search[0]);
                int i = Integer.parseInt(r.p("ResultIndex")) - 1;
                if (i >= 0 && i < hotels.length && hotels[i][0].equals(r.p("HotelCode"))) hotel = hotels[i];
            }
            JSONObject result = new JSONObject().put("Error", new JSONObject().put("ErrorCode", hotel == null ? "1" : "0")
                    .put("ErrorMessage", hotel == null ? "Hotel details not found, please search again" : ""));
            if (hotel != null) result.put("HotelDetails", new JSONObject().put("HotelCode", hotel[0]).put("HotelName", hotel[1])
                    .put("StarRating", hotel[2]).put("Address", hotel[3]).put("CheckInDate", search[1]).put("NoOfNights", search[2]));
            return new JSONObject().put("HotelInfoResult", result).toString();
        });

        s.route("GetCity.aspx", r -> {
            JSONArray a = new JSONArray();
            for (Map.Entry<String, String> e : MOVIE_CITIES.entrySet()) a.put(new JSONObject().put("City", e.getValue()).put("ProviderId", e.getKey()));
            return a.toString();
        });

        s.route("GetMovie.aspx", r -> {
            String[] shows = SHOWS.get(r.p("CityId"));
            if (shows == null) return new JSONObject().put("errorcode", "404").put("message", "No movies in this city").toString();
            JSONArray a = new JSONArray();
            for (String code : shows) {
                String[] v = MOVIES.get(code);
                a.put(new JSONObject().put("code", v[0]).put("title", v[1]).put("language", v[2]).put("screenFormat", v[3])
                        .put("censor", v[4]).put("edge_banner", ""));
            }
            return new JSONObject().put("errorcode", "200").put("moviedetail", a).toString();
        });

        s.route("MovieInformation", r -> {
            String[] shows = SHOWS.get(r.p("cityId"));
            String[] v = MOVIES.get(r.p("movieCode"));
            boolean showing = shows != null && v != null && java.util.Arrays.asList(shows).contains(v[0]) && parse(r.p("date"), "yyyy-MM-dd") != null;
            if (!showing) return new JSONObject().put("Errorcode", "404").put("Message", "Movie not found").toString();
            return new JSONObject().put("Errorcode", "200").put("MovieLength", v[5]).put("MovieLanguage", v[2]).put("NameCategory", v[6])
                    .put("Trailer", "https://trailers.movieservice.example/" + v[0]).toString();
        });
    }

    static double fare(String cls, int km) {
        return Math.round(CLASSES.get(cls)[0] * km + 60);
    }

    /** Seats of a class on a train and date that recorded tickets hold. */
    static int booked(StubServer.State st, String train, String cls, String date) {
        int n = 0;
        synchronized (st) {
            for (StubServer.Txn t : st.txns)
                if (t.kind.equals("train_ticket") && train.equals(t.fields.get("train")) && cls.equals(t.fields.get("class")) && date.equals(t.fields.get("date")))
                    n += t.fields.get("passengers").split(";").length;
        }
        return n;
    }

    static int mins(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    static String day(int plus, String pattern) {
        return fmt(addDays(new Date(), plus), pattern);
    }

    static Date addDays(Date d, int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DATE, n);
        return c.getTime();
    }

    static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }

    static Date parse(String s, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
            f.setLenient(false);
            return f.parse(s);
        } catch (Exception e) {
            return null;
        }
    }
}
