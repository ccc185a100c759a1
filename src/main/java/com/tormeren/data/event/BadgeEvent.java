/*
 * Event holding one public flag that says whether a badge should be shown.
 */
package com.tormeren.data.event;

public class BadgeEvent {

  public boolean show;

  public BadgeEvent(boolean show) {
    this.show = show;
  }
}
