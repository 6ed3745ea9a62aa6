/*
 * Adds a list of CatalogBean rows to BaseBean's code and msg; data stays null when unset.
 */
package com.alvorio.com.alvorio.bean;

import java.util.ArrayList;

/** A category's dinners. */
public class CatalogBaseBean extends BaseBean {

    private ArrayList<CatalogBean> data;

    public ArrayList<CatalogBean> getData() {
        return data;
    }
}
