/*
 * Wraps a URL, given either as a URL or as a string, as an odb7353 through its odb7547 superclass.
 * odb7356 builds an odb7548 from that URL and the given parameters.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.io.stm.odb7354;
import edu.valtarix.io.stm.odb7355;
import edu.valtarix.io.stm.spi.odb7548;
import edu.valtarix.model.stg.odb7353;

import java.net.URL;

/**
 * 表示一个URL所标识的资源.
 */
public class UrlResource extends odb7547 implements odb7353
{
	public UrlResource(URL url)
	{
		super(url);
	}

	public UrlResource(String url)
	{
		super(url);
	}

	public odb7354 odb7356(odb7355 parameters)
	{
		return new odb7548(url, parameters);
	}
}
