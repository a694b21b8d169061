package edu.valtarix.model.stg.ds.spi;

import java.util.Map;

/**
 * small helper to make web view
 * 
 */
public class DsWebViewInfo {
	/**
	 * Both maps are package-private and start null.
	 */
	Map fields ;

	Map layouts ;
}
