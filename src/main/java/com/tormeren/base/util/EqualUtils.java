package com.tormeren.base.util;

import java.util.Iterator;
import java.util.Objects;

public class EqualUtils {

    /**
     * True when both hold equal elements in the same order. A null collection equals only null.
     */
    public static boolean elementsEqual(Iterable<?> first, Iterable<?> second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        Iterator<?> firstIterator = first.iterator();
        Iterator<?> secondIterator = second.iterator();
        while (firstIterator.hasNext()) {
            if (!secondIterator.hasNext() || !Objects.equals(firstIterator.next(), secondIterator.next())) {
                return false;
            }
        }
        return !secondIterator.hasNext();
    }
}
