/*
 * Runs under Robolectric to check that the app's packaged resources load. The label, launcher
 * mipmaps and colour are checked by fixed ids, while every drawable and raw resource is found by
 * reflection over the generated R classes. Two XML configs are checked by the name of their root
 * element.
 */
package com.velrelin.joe.Mosaika_iOS;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void labelIconsAndColourResolve() {
        assertEquals(context.getString(R.string.app_name),
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        for (int id : new int[] {R.mipmap.ic_launcher, R.mipmap.ic_launcher_background,
                R.mipmap.ic_launcher_foreground}) {
            assertNotNull(res.getDrawable(id, null));
        }
        // 0xFFFFFFFF is opaque white as an ARGB int, so any alpha below full also fails.
        assertEquals(0xFFFFFFFF, res.getColor(R.color.ic_launcher_background, null));
    }

    @Test
    public void everyDrawableAndRawIdResolves() throws Exception {
        // R fields are static int ids, so getInt(null) reads them without an instance.
        for (Field f : R.drawable.class.getFields()) {
            assertNotNull(f.getName(), res.getDrawable(f.getInt(null), null));
        }
        for (Field f : R.raw.class.getFields()) {
            try (InputStream in = res.openRawResource(f.getInt(null))) {
                // read() returns -1 on an empty stream, so a zero-length raw file fails here.
                assertTrue(f.getName(), in.read() >= 0);
            }
        }
    }

    @Test
    public void xmlConfigsParse() throws Exception {
        assertEquals("network-security-config", firstTag(R.xml.network_security_config));
        assertEquals("paths", firstTag(R.xml.file_paths));
    }

    private String firstTag(int id) throws Exception {
        XmlResourceParser parser = res.getXml(id);
        // Skips events before the root element, such as the start of the document, so getName
        // returns the root tag.
        while (parser.next() != XmlResourceParser.START_TAG) {}
        return parser.getName();
    }
}
