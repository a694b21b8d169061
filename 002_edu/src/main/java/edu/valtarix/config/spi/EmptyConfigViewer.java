/*
 * Config viewer with nothing to show; listing gives null, not an empty list.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigViewer;

import java.util.List;

class EmptyConfigViewer implements IConfigViewer {
    
    public List listAllConfig() {
        return null;
    }
}
