/*
 * Pins the results of StringUtil's helpers: string joins, reading a binder interface back from a
 * Parcel, a map put guarded by two null checks, and a message built around an XML parser's
 * position.
 */
package app.util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.util.Xml;

import app.vendor.services.core.dynamic.ValueWrapper;
import app.vendor.services.core.internal.ads.RegistryEntry;

import java.io.StringReader;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    @Test
    public void joins() {
        // The leading int never shows in the joined text; only the string and number arguments do.
        assertEquals("id7", StringUtil.joinWithNumber(0, "id", 7));
        assertEquals("ab", StringUtil.joinPair(8, "a", "b"));
        assertEquals("abc", StringUtil.joinTriple(8, "a", "b", "c"));
        assertEquals("ab", StringUtil.concat("a", "b"));
        assertEquals("abc", StringUtil.concatThree("a", "b", "c"));
        assertEquals("abcd", StringUtil.newBuilderFour(8, "a", "b", "c", "d").toString());
        assertEquals("a", StringUtil.newBuilder("a").toString());
        assertEquals(6, StringUtil.sumLength(null, 2));
    }

    @Test
    public void readInterfaceGivesBackTheWrittenWrapper() {
        ValueWrapper<String> wrapper = new ValueWrapper<>("x");
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(wrapper);
        // Rewinds the parcel so the read starts at the written binder. Within one process the same
        // Binder object comes back, and the test requires the wrapper itself.
        parcel.setDataPosition(0);
        assertSame(wrapper, StringUtil.readInterface(parcel));
    }

    @Test
    public void putValidatedStoresOnlyWhenBothChecksPass() {
        LinkedHashMap<String, RegistryEntry> map = new LinkedHashMap<>();
        RegistryEntry entry = new RegistryEntry();
        StringUtil.putValidated("name", "value", entry, "arg", map, "key", entry);
        assertSame(entry, map.get("key"));
        // Each row nulls one checked argument, first the name and then the third argument, and
        // either must throw NullPointerException.
        for (Object[] nulls : new Object[][] {{null, entry}, {"name", null}}) {
            try {
                StringUtil.putValidated((String) nulls[0], "value", (RegistryEntry) nulls[1], "arg", map, "other", entry);
                fail();
            } catch (NullPointerException expected) {
            }
        }
        // Neither failed call may have stored anything under "other".
        assertEquals(1, map.size());
    }

    @Test
    public void positionDescriptionFollowsTheBuilderText() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // Moves onto the start tag so the parser has a position to describe.
        parser.next();
        String text = StringUtil.appendPositionDescription(parser, new StringBuilder("at "), "!");
        assertEquals("at " + parser.getPositionDescription() + "!", text);
    }
}
