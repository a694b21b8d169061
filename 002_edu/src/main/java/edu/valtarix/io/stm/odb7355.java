package edu.valtarix.io.stm;

import java.util.HashMap;

/**
 * The parameters for opening a stream on a resource, by name; for a URL they are the request
 * properties of the connection.
 */
public class odb7355 extends HashMap {

	private static final long serialVersionUID = 2304198316727735711L;
}
