/*
 * Holds four current-weather readings: temperature in Celsius, humidity, pressure and wind speed.
 * They are either zeroed or read from a JSON string whose top-level "main" and "wind" objects
 * carry the values.
 */
package com.jpeng.demo.data.dto;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PartWeather {

    public double temp;  //Celsius
    public Integer humidity; //Humidity
    public double pressure; //Atmosphere pressure
    public double speed;//wind speed

    public PartWeather() {

        temp = 0;
        humidity = 0;
        pressure = 0;
        speed = 0;
    }

    public PartWeather(String jsonString) {
        Gson gson = new Gson();
        // Gson parses into an untyped map, so nested objects arrive as maps and every JSON number
        // as a Double, which is why each value below is cast to Double.
        Map<String, Object> map = gson.fromJson(jsonString, HashMap.class);
        if (!map.containsKey("main") || !map.containsKey("wind")) {
            // If either object is absent, the fields keep their Java defaults: 0.0 for the doubles
            // and null for humidity, unlike the no-arg constructor, which sets humidity to 0.
            return;
        }
        Map<String, Object> main = (Map<String, Object>) map.get("main");
        Map<String, Object> wind = (Map<String, Object>) map.get("wind");

        // the source value is in Kelvin
        if (main.containsKey("temp")) {
            // For example, 293.15 becomes 20.0, subject to floating-point rounding.
            temp =  (Double) main.get("temp") -273.15;
        }
        if (main.containsKey("humidity")) {
            // intValue truncates, so 65.7 becomes 65.
            humidity = ((Double) main.get("humidity")).intValue();
        }
        if (main.containsKey("pressure")) {
            pressure =  (Double) main.get("pressure");
        }
        if (wind.containsKey("speed")) {
            speed =  (Double) wind.get("speed");
        }
    }

    @Override
    public String toString() {
        return "PartWeather{" +
                "temp=" + temp +
                ", humidity=" + humidity +
                ", pressure=" + pressure +
                ", speed=" + speed +
                '}';
    }

}
