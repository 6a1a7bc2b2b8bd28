package com.ixdarix.knowchat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The list rows, the home/video city tab and the provider query all resolve codes through the
 * stored city list.
 */
@RunWith(RobolectricTestRunner.class)
public class CityUtilsTest {

    private static final String LIST = "[{\"code\":\"01011100\",\"name\":\"北京\",\"cities\":["
            + "{\"code\":\"0\",\"name\":\"全省\"},{\"code\":\"01011101\",\"name\":\"东城\"}]},"
            + "{\"code\":\"01021100\",\"name\":\"广东\",\"cities\":[{\"code\":\"01021101\",\"name\":\"广州\"}]}]";

    @Test
    public void codesResolveToCityThenProvinceNames() {
        CityUtils.parseCityList(LIST);
        assertEquals(2, CityUtils.cityList.size());
        assertEquals("广州", CityUtils.getCityName("01021101"));
        assertEquals("北京", CityUtils.getCityName("01011100"));
        // unknown, empty and the whole-province marker give no name, so the rows hide the label
        assertEquals("", CityUtils.getCityName("09999999"));
        assertEquals("", CityUtils.getCityName(null));
        assertEquals("", CityUtils.getCityName("0"));
        // the person page shows a code's name, or the server's text when it is not a code
        assertEquals("广州", CityUtils.formatCity("01021101"));
        assertEquals("上海", CityUtils.formatCity("上海"));
        // the provider query sends the 6-character province prefix; "All" stays as it is
        assertEquals("010111", CityUtils.getCityCode("01011101"));
        assertEquals("All", CityUtils.getCityCode("All"));
    }

    @Test
    public void brokenListLeavesNoCities() {
        CityUtils.parseCityList("not json");
        assertTrue(CityUtils.cityList.isEmpty());
        assertEquals("", CityUtils.getCityName("01021101"));
    }
}
