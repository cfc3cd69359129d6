/*
 * Plain data holder for a province, its cities and each city's area names.
 */
package antistatic.spinnerwheel;

import java.util.ArrayList;

/**
 * 省份实体类
 */
public class Province {

    public String name;
    public ArrayList<City> city;

    public static class City {
        public String name;
        public ArrayList<String> area;
    }
}
