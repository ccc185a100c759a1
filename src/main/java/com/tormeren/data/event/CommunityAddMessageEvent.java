package com.tormeren.data.event;

/**
 * A new community post was sent.
 */
public class CommunityAddMessageEvent {
}
