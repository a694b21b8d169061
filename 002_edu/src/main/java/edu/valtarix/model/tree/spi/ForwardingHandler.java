/*
 * Passes each odb2129 callback unchanged to a delegate handler. The delegate is given to the
 * constructor or replaced later through setContentHandler.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.odb2129;

import java.util.Map;

public class ForwardingHandler implements odb2129 {
	odb2129 delegate;


	public ForwardingHandler(odb2129 delegate) {
		this.delegate = delegate;
	}

    /**
     * Leaves delegate null, so setContentHandler must be called before any callback; otherwise the
     * forwarding calls throw NullPointerException.
     */
    public ForwardingHandler() {
		delegate = null;
	}

    public void setContentHandler(odb2129 delegate) {
        this.delegate = delegate;
    }

	public void odb2144() {
		delegate.odb2144();

	}

	public void odb2160(
			String namespace, String path, Map options) {
		delegate.odb2160(namespace,path, options);

	}

  
	public void odb2152(String namespace, String data, Object location) {
		delegate.odb2152(namespace, data,location);
	}

	public void endTree() {
		delegate.endTree();
		
	}

}
