// Part of the BubbleLayout stand-in (com.daasuu.bl), which no registry here serves: the side of
// the bubble its arrow sticks out of.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
