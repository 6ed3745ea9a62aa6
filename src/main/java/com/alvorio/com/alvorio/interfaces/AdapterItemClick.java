/*
 * Callback contract for reporting a click on an adapter item, carrying a type and position.
 */
package com.alvorio.com.alvorio.interfaces;

public interface AdapterItemClick {

    void onItemClick(int type,int position);
}
