/*
 * Pointer event holding x and y coordinates, a click state and a show flag. All four are public
 * and mutable, and STATE_CLICK is the only state constant defined.
 */
package com.tormeren.data.event;

/**
 * 飞鼠
 */
public class FlyMouseEvent extends BaseDeviceEvent{
    //单击状态
    public static final int STATE_CLICK = 1;

    /**
     * Coordinates are plain ints with no range check, so any value, including a negative one, is
     * accepted.
     */
    public int x;
    public int y;
    //单双击状态
    public int state;
    public boolean show;

    public FlyMouseEvent(int x, int y, int state, boolean show) {
        this.x = x;
        this.y = y;
        this.state = state;
        this.show = show;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two events are equal only when their classes match exactly and x, y, state and show all
        // match.
        if (o == null || FlyMouseEvent.class != o.getClass()) return false;
        FlyMouseEvent event = (FlyMouseEvent) o;
        return x == event.x && y == event.y && state == event.state && show == event.show;
    }

    @Override
    public String toString() {
        return "FlyMouseEvent{" +
                "x=" + x +
                ", y=" + y +
                ", state=" + state +
                ", show=" + show +
                '}';
    }
}
