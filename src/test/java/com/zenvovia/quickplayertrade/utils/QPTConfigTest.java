/*
 * Checks the key=value reader and writer of the mod's shared config file.
 */
package com.zenvovia.quickplayertrade.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovia.quickplayertrade.QuickPlayerTrade;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class QPTConfigTest {
    @Test
    void getValueAndSetValue() throws Exception {
        QPTConfig config = QuickPlayerTrade.config;
        config.load();
        // getValue reads the first line whose text before its first = matches, so key gives x=y;
        // setValue changes only line a and drops the final newline.
        Files.writeString(config.fileConfig.toPath(), "a=1\nkey=x=y\nkey=2\nother=key\n");
        assertEquals("x=y", config.getValue("key"));
        assertNull(config.getValue("missing"));
        config.setValue("a", "0");
        assertEquals("a=0\nkey=x=y\nkey=2\nother=key", Files.readString(config.fileConfig.toPath()));
    }
}
