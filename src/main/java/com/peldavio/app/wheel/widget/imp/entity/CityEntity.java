package com.peldavio.app.wheel.widget.imp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province of assets/city.json: {"id","name","children":[city {"id","name","children":[county
 * {"id","name"}]}]}.
 */
public class CityEntity implements Serializable {
    public String id;
    public String name;
    public List<Children> children;

    /**
     * A city of the province.
     */
    public static class Children implements Serializable {
        public String id;
        public String name;
        public List<SecondChildren> children;

        /**
         * A county of the city.
         */
        public static class SecondChildren implements Serializable {
            public String id;
            public String name;
        }
    }
}
