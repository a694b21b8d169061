/*
 * A listener group, named or unnamed; each instance owns its own new odb6533, and the no-argument
 * form leaves name null.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.service.event.spi.odb6533;

public class FactoryScope {

	String name;

	odb6533 listeners;

	public FactoryScope(String name) {
		this.listeners = new odb6533();
		this.name = name;
	}

	public FactoryScope() {
		this.listeners = new odb6533();
	}

	public odb6533 getListeners() {
		return listeners;
	}

}
