/*
 * Stand-in for the OpenWeather current-weather server, which no machine here reaches. It answers
 * GET /data/2.5/weather?lat=&lon=&appid= for the nearest place of the small table below, in the
 * server's JSON shape and standard units (Kelvin, hPa, %, m/s, metres, epoch seconds):
 * 401 without appid, 400 for missing or bad coordinates, 404 for any other path.
 *
 * Start it on this machine:  java stubs/server/weatherstub/OpenWeatherStub.java 8089
 * and point the app at it:   -Dopenweather.baseUrl=http://127.0.0.1:8089
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class OpenWeatherStub {

    /** One row of the table: where a place is and what it reads now. */
    record Place(String name, String country, double lat, double lon, int timezoneSeconds,
                 double tempKelvin, double feelsLikeKelvin, int humidity, int pressure,
                 double windSpeed, int visibilityMetres, String main, String description,
                 String icon, String sunrise, String sunset) {
    }

    static final Place[] PLACES = {
        new Place("Beijing", "CN", 39.9042, 116.4074, 8 * 3600, 288.15, 286.95, 40, 1021, 2.6, 10000, "Clear", "clear sky", "01d", "06:52", "17:01"),
        new Place("Shanghai", "CN", 31.2304, 121.4737, 8 * 3600, 291.35, 291.05, 72, 1018, 4.1, 9000, "Clouds", "broken clouds", "04d", "06:40", "17:05"),
        new Place("London", "GB", 51.5072, -0.1276, 0, 283.75, 282.60, 81, 1009, 5.7, 8000, "Rain", "light rain", "10d", "07:55", "15:55"),
        new Place("New York", "US", 40.7128, -74.0060, -5 * 3600, 276.45, 272.80, 55, 1024, 6.2, 10000, "Clear", "clear sky", "01n", "07:12", "16:31"),
        new Place("Tokyo", "JP", 35.6762, 139.6503, 9 * 3600, 285.25, 284.10, 58, 1016, 3.0, 10000, "Clouds", "few clouds", "02d", "06:41", "16:30"),
        new Place("Sydney", "AU", -33.8688, 151.2093, 10 * 3600, 298.55, 298.90, 64, 1012, 5.1, 10000, "Clear", "clear sky", "01d", "05:40", "19:59"),
        new Place("Moscow", "RU", 55.7558, 37.6173, 3 * 3600, 266.15, 261.30, 86, 1030, 3.4, 4000, "Snow", "light snow", "13d", "08:56", "15:58"),
        new Place("Mumbai", "IN", 19.0760, 72.8777, 19800, 302.15, 305.40, 70, 1011, 3.6, 3000, "Haze", "haze", "50d", "07:03", "18:03"),
    };

    private final HttpServer server;

    private OpenWeatherStub(HttpServer server) {
        this.server = server;
    }

    /** Starts on the loopback address; port 0 picks a free one. */
    public static OpenWeatherStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        OpenWeatherStub stub = new OpenWeatherStub(server);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        OpenWeatherStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("OpenWeather stand-in at " + stub.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())
                    || !"/data/2.5/weather".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, error(404, "Internal error: not found"));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // Any non-blank appid passes here, while the real server also answers 401 to keys it
            // does not know.
            if (query.getOrDefault("appid", "").isBlank()) {
                send(exchange, 401, error(401, "Invalid API key."));
                return;
            }
            double lat;
            double lon;
            try {
                lat = Double.parseDouble(query.get("lat"));
                lon = Double.parseDouble(query.get("lon"));
            } catch (NullPointerException | NumberFormatException e) {
                send(exchange, 400, error(400, "wrong latitude or longitude"));
                return;
            }
            if (Double.isNaN(lat) || Double.isNaN(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                send(exchange, 400, error(400, "wrong latitude or longitude"));
                return;
            }
            // The reply always comes from the nearest table row with its fixed readings, not live
            // data, however far away that row is, so a point in mid-ocean still reads as one of
            // the eight cities.
            send(exchange, 200, weather(nearest(lat, lon), lat, lon));
        }
    }

    static Place nearest(double lat, double lon) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double distance = distanceKm(lat, lon, place.lat(), place.lon());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance (haversine). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String weather(Place p, double lat, double lon) {
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(p.timezoneSeconds());
        LocalDate today = LocalDate.now(zone);
        // Sunrise and sunset are the row's fixed clock times on today's date in the place's zone,
        // so unlike real values they never shift with the season; London gives 07:55 UTC today.
        long sunrise = today.atTime(LocalTime.parse(p.sunrise())).toEpochSecond(zone);
        long sunset = today.atTime(LocalTime.parse(p.sunset())).toEpochSecond(zone);
        // The body holds only these fields; the real response has more, such as the weather
        // condition id, clouds and minimum and maximum temperature.
        return String.format(Locale.US,
                "{\"coord\":{\"lon\":%.4f,\"lat\":%.4f},"
                        + "\"weather\":[{\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}],"
                        + "\"main\":{\"temp\":%.2f,\"feels_like\":%.2f,\"pressure\":%d,\"humidity\":%d},"
                        + "\"visibility\":%d,\"wind\":{\"speed\":%.1f},\"dt\":%d,"
                        + "\"sys\":{\"country\":\"%s\",\"sunrise\":%d,\"sunset\":%d},"
                        + "\"timezone\":%d,\"name\":\"%s\",\"cod\":200}",
                lon, lat, p.main(), p.description(), p.icon(), p.tempKelvin(), p.feelsLikeKelvin(),
                p.pressure(), p.humidity(), p.visibilityMetres(), p.windSpeed(),
                System.currentTimeMillis() / 1000, p.country(), sunrise, sunset, p.timezoneSeconds(), p.name());
    }

    private static String error(int code, String message) {
        return "{\"cod\":" + code + ",\"message\":\"" + message + "\"}";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
