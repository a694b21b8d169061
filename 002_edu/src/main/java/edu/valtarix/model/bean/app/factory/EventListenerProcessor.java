/*
 * After base processing leaves a builder as the result, registers it under the tag's "event"
 * attribute in the current FactoryInfo scope, so inside a package it lands in that package's
 * listeners.
 */
package edu.valtarix.model.bean.app.factory;

import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.bean.proc.spi.odb8022;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.event.spi.odb6533;

public class EventListenerProcessor extends odb8022 implements FactoryTagNames {

	@Override
	public void process(TreeNode info, odb8005 proc) {

		super.process(info, proc);

		String event = info.attribute("event").stripedStringValue();
		FactoryInfo factoryInfo = (FactoryInfo) proc.odb5630().get("factoryInfo");
		odb6533 listeners = factoryInfo.getCurrentScope().getListeners();
		listeners.odb6525(event, (IBeanBuilder) proc.getResult());
	}

}
