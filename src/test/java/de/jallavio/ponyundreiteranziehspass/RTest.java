/*
 * Checks under Robolectric that the generated resource ids, the manifest and the bundled resources
 * agree. Reflection walks R's nested classes and their fields, so new resource types are covered
 * without editing tests.
 */
package de.jallavio.ponyundreiteranziehspass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources resources = context.getResources();

	@Test
	public void everyIdResolvesToItsTypeAndName() throws Exception {
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// The fields are static, hence the null receiver; for example,
				// R.xml.network_security_config must resolve to
				// "<package>:xml/network_security_config".
				assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(), resources.getResourceName(field.getInt(null)));
			}
		}
	}

	@Test
	public void manifestGivesTheAppItsIdentity() {
		var info = context.getApplicationInfo();
		assertEquals("Program", info.loadLabel(context.getPackageManager()).toString());
		assertEquals(R.mipmap.ic_launcher, info.icon);
		assertEquals(R.drawable.banner, info.banner);
		assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
	}

	@Test
	public void networkSecurityConfigParsesToItsRoot() throws Exception {
		var parser = resources.getXml(R.xml.network_security_config);
		// next() leaves START_DOCUMENT, then nextTag() skips whitespace to the root start tag and
		// throws on any other event.
		parser.next();
		parser.nextTag();
		assertEquals("network-security-config", parser.getName());
	}

	@Test
	public void everyDrawableDecodesAndEveryRawOpens() throws Exception {
		// The launcher icon is a mipmap, so the drawable loop below never reaches it.
		assertTrue(resources.getDrawable(R.mipmap.ic_launcher, null).getIntrinsicWidth() > 0);
		for (Field field : R.drawable.class.getFields()) {
			assertTrue(resources.getDrawable(field.getInt(null), null).getIntrinsicWidth() > 0);
		}
		for (Field field : R.raw.class.getFields()) {
			// read() returns -1 on an empty stream, so each raw file must hold at least one byte.
			assertTrue(resources.openRawResource(field.getInt(null)).read() >= 0);
		}
	}
}
