/*
 * Plain holder that pairs a variable map with a local-scope flag.
 */
package edu.valtarix.model.bean.action.spi;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class VarScope {

    boolean localScope;
    Map vars;
}
