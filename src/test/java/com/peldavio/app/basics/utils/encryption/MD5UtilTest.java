package com.peldavio.app.basics.utils.encryption;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The log-in and password screens send the MD5 of the password as 32 lower-case hex digits. */
public class MD5UtilTest {

    @Test
    public void passwordsBecomeLowerCaseHexOfTheirUtf8Bytes() throws Exception {
        MD5Util md5Util = new MD5Util();
        assertEquals("e10adc3949ba59abbe56e057f20f883e", md5Util.createMD5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5Util.createMD5(""));
        // Leading zero bytes keep their two digits: MD5("a") starts with 0x0c.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", md5Util.createMD5("a"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", md5Util.createMD5("中文"));
    }
}
