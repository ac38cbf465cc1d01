package com.qualerel.utils.idcard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdCardParserTest {

    private final IdCardParser parser = new IdCardParser();

    @Test
    public void eighteenDigitsNeedTheRightCheckCode() {
        assertTrue(parser.isValid("11010519491231002X"));
        assertTrue(parser.isValid("11010519491231002x"));
        assertFalse(parser.isValid("110105194912310021"));
        assertFalse(parser.isValid("110105194913310025"));
    }

    @Test
    public void birthdayComesFromTheNumberOnlyWhenValid() {
        assertEquals("1949-12-31", parser.getBirthday("11010519491231002X"));
        assertEquals("1949-12-31", parser.getBirthday("110105491231002"));
        assertEquals("", parser.getBirthday("110105194912310021"));
        assertEquals("", parser.getBirthday(null));
    }
}
