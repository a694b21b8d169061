/*
 * Checks that a properties resource is on the classpath, then looks up and formats keys through
 * the static I18nResource methods, tracing some values and checking one.
 */
package test.edu.thu.util;

import edu.valtarix.global.Debug;
import edu.valtarix.util.I18nResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import test.UnitTest;

public class I18nResourceTest extends UnitTest {

	public I18nResourceTest() {
	}
	
	public I18nResourceTest(String name){
		super(name);
	}
	
	public void odb536() {
		String path="/test/edu/thu/util/odb537.properties";
		InputStream is=this.getClass().getResourceAsStream(path);
		Debug.check(is);
		try {
			if (is != null) is.close();
		} catch (IOException e) {
		}
		String value=I18nResource.getString("app.title", null, Locale.getDefault());
		Debug.trace(value);
		
		// Lookups after this line are expected to resolve under the new base name, as the check on
		// "dialog.odb539.0" shows.
		I18nResource.setResourcePath("test.edu.thu.util.odb538");		
		value=I18nResource.getString("dialog.odb539.0");
		Debug.check("odb540,odb541".equals(value));		
		
		value=I18nResource.format("dialog.odb539.0",new Object[]{"a"});
		Debug.trace(value);
	}
	
	public static void main(String args[]){
		UnitTest.exec(new I18nResourceTest("odb536"));
	}

}
