package com.alvorio.com.alvorio.event.eventbus;

/**
 * Event posted on the EventBus to the ui/base screens.
 */
public class EventCenter {
}
