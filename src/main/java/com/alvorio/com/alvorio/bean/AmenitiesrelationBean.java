package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

/**
 * One amenity of a dinner and whether it has it.
 */
public class AmenitiesrelationBean implements Serializable {

    private String name;
    private boolean bool;

    public String getName() {
        return name;
    }

    public boolean isBool() {
        return bool;
    }

}
