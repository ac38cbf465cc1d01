/*
 * Checks that joinArgs puts a caret before, between and after its separate string arguments.
 */
package com.qualerel.track;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TrackManagerTest {

    @Test
    public void joinArgsTakesSeparateStrings() {
        assertEquals("^ziyuan^42^1^", TrackManager.joinArgs("ziyuan", "42", "1"));
    }
}
