/*
 * Contract for a configurable component that writes HTML to a writer from a map of parameters.
 */
package edu.valtarix.web.html;

import edu.valtarix.config.IConfigurable;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public interface HtmlRenderer extends IConfigurable{
	
	public void render(Map gvsParam,Writer out)throws IOException;

}
