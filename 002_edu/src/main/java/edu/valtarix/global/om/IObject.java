package edu.valtarix.global.om;

import edu.valtarix.global.INeedClose;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.odb5620;
import edu.valtarix.model.data.odb5621;
import edu.valtarix.model.data.odb7769;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.service.event.odb633;

/**
 * 一个对象，具有对象组件的特性。
 */
public interface IObject extends IThreadSafe,IGetter,odb5621,odb5620,INeedClose, odb7769, odb626, odb633
{
	/** 触发一个针对该对象的事件。
	 */
	void fireEvent(odb625 event);
}
