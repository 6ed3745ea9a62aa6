package com.alvorio.com.alvorio.bean;

/**
 * The custom-dinner wizard's "next" event: the step whose fragment should hand on its choices.
 */
public class PcEvent {
    private int eventType;

    public PcEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
