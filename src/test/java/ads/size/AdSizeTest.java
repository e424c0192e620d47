/*
 * Checks that AdSize equality, hash and text all come from its width and height, and that a string
 * never equals it.
 */
package ads.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AdSizeTest {
    @Test
    public void equalityHashAndTextComeFromTheDimensions() {
        AdSize size = new AdSize(320, 50);
        assertEquals(AdSize.SIZE_320X50, size);
        assertEquals(AdSize.SIZE_320X50.hashCode(), size.hashCode());
        assertNotEquals(AdSize.SIZE_300X250, size);
        assertNotEquals(size, "320x50");
        // toString gives the text of the dimensions held in adSize.
        assertEquals(size.adSize.description, size.toString());
    }
}
