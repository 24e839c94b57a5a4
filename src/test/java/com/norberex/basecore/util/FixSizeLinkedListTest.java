/*
 * Checks that a FixSizeLinkedList of capacity 5 given 1 to 7 keeps the newest five, 3 to 7,
 * dropping from the front, and leaves the source list unchanged.
 */
package com.norberex.basecore.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** A list of fixed capacity that keeps the newest elements. */
public class FixSizeLinkedListTest {
    @Test
    public void addingMoreThanCapacityKeepsTheLastAndLeavesTheInputAlone() {
        List<Integer> input = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        FixSizeLinkedList<Integer> list = new FixSizeLinkedList<>(5);
        list.addAll(input);
        assertEquals(Arrays.asList(3, 4, 5, 6, 7), list);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), input);
    }
}
