/*
 * Serializable pair of taste-preference strings, one for the user and one for the system set, with
 * plain getters and setters.
 */
package com.alvorio.com.alvorio.bean;

import java.io.Serializable;

public class TastePreference implements Serializable{

	private String tastePreferences;
	/**
	 * The setter assigns this field without this, because its parameter name starts in lower case
	 * and so does not shadow it.
	 */
	private String SystemTastePreferences;
	
	public String getSystemTastePreferences() {
		return SystemTastePreferences;
	}
	public void setSystemTastePreferences(String systemTastePreferences) {
		SystemTastePreferences = systemTastePreferences;
	}
	public String getTastePreferences() {
		return tastePreferences;
	}
	public void setTastePreferences(String tastePreferences) {
		this.tastePreferences = tastePreferences;
	}
	
}
