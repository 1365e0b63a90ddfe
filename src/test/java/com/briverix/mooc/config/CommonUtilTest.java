/*
 * Checks CommonUtil's query-string parsing, KB-to-MB formatting, update-response parsing and
 * double-click timing against fixed inputs.
 */
package com.briverix.mooc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briverix.mooc.bean.AppUpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void parseURLParametersReadsTheQueryOnly() {
        // Only the text after a single '?' is read. A repeated key keeps its last value ("b"), and
        // keys without a plain value map to "". A string without '?', or with two, gives an empty
        // map.
        Map<String, String> params = CommonUtil.parseURLParameters("download?d1=a&flag&x=1=2&d1=b");
        assertEquals("b", params.get("d1"));
        assertEquals("", params.get("flag"));
        assertEquals("", params.get("x"));
        assertTrue(CommonUtil.parseURLParameters("downloadList").isEmpty());
        assertTrue(CommonUtil.parseURLParameters("a?b=1?c=2").isEmpty());
    }

    @Test
    public void kbToMbRoundsToTwoDecimals() {
        // The input is divided by 1048576: 1572864 gives exactly 1.5, and 10000 gives about
        // 0.0095, which rounds to "0.01".
        assertEquals("0.0", CommonUtil.KBToMB(0));
        assertEquals("1.5", CommonUtil.KBToMB(1572864));
        assertEquals("0.01", CommonUtil.KBToMB(10000));
    }

    @Test
    public void appBeanIsFilledOnlyForCodeZero() {
        // A bean comes back even for code "1" or text that isn't JSON; only its fields stay null.
        AppUpdateBean bean = CommonUtil.getAppBeanFromString("{\"code\":\"0\",\"message\":\"m\",\"data\":{\"downloadURL\":\"u\","
                + "\"versionName\":\"1.8\",\"versionCode\":\"8\",\"releaseNote\":\"n\"}}");
        assertEquals("8", bean.getVersionCode());
        assertEquals("u", bean.getDownloadURL());
        assertNull(CommonUtil.getAppBeanFromString("{\"code\":\"1\"}").getVersionCode());
        assertNull(CommonUtil.getAppBeanFromString("not json").getVersionCode());
    }

    @Test
    public void secondClickWithinTwoSecondsIsADoubleClick() throws InterruptedException {
        // The first call is expected to be false and the second, 20 ms later, true.
        assertFalse(CommonUtil.isFastDoubleClick());
        Thread.sleep(20);
        assertTrue(CommonUtil.isFastDoubleClick());
    }
}
