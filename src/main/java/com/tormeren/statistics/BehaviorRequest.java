/*
 * One upload batch: an event type code plus the list of actions recorded under it, with JSON keys
 * set by @SerializedName for Gson.
 */
package com.tormeren.statistics;

import com.tormeren.action.LogAction;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class BehaviorRequest<T extends LogAction> {
    @SerializedName("event_type")
    private int eventType;
    @SerializedName("event_data")
    private List<T> eventData;

    /**
     * Both setters return this so StatisticsBuffer can chain them when building a batch.
     */
    BehaviorRequest<T> setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    @Override
    public String toString() {
        return "BehaviorRequest{" +
                "type=" + eventType +
                ", data=" + eventData +
                '}';
    }

    BehaviorRequest<T> setEventData(List<T> eventData) {
        this.eventData = eventData;
        return this;
    }
}
