package com.tormeren.data.event;

/**
 * Asks the open activities of a flow to close.
 */
public class ActivityQuitEvent {
}
