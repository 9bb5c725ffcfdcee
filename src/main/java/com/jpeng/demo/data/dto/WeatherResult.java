/*
 * Typed mirror of a current-weather JSON response, with nested classes and fields named after its
 * keys (coord, weather, main, wind, clouds, sys), so a name-matching deserializer can fill them.
 */
package com.jpeng.demo.data.dto;

import java.util.List;

public class WeatherResult {
    public coord coord;
    /**
     * A list because "weather" holds an array of objects.
     */
    public List<weather> weather;
    String base;
    /**
     * The field shares its name with the nested type; in expressions the simple name main resolves
     * to the field.
     */
    public main main;
    int visibility;
    public wind wind;
    public clouds clouds;
    long dt;
    public sys sys;
    long id;
    String name;
    int cod;

    public static class sys {
        int type;
        int id;
        String message;
        String country;
        long sunrise;
        long sunset;
    }

    public static class clouds {
        int all;
    }

    public static class wind {
        double speed;
        int deg;
    }

    public static class main {
        double temp;
        int pressure;
        int humidity;
        double temp_min;
        double temp_max;
        double sea_level;
        double grnd_level;
    }

    public static class weather {
        int id;
        String main;
        String description;
        String icon;
    }

    public static class coord {
        double lon;
        double lat;
    }
}
