/*
 * Wraps the odb3335 part produced by one compile and exposes its action as an object, as
 * serialized bytes, as a saved file or as stream output. getBytes serializes the action anew on
 * each call, and every output method goes through it.
 */
package edu.valtarix.model.bean.action.util;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.spi.odb8181;
import edu.valtarix.model.bean.action.tpl.odb3335;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.io.OutputStream;

public class CompileResult  {

	odb3335 actionPart;

	public CompileResult(odb3335 actionPart) {
		this.actionPart = actionPart;
	}

	/**
	 * Compares by identity against the shared odb8181.odb1215 instance, not by equals.
	 */
	public boolean isNull() {
		if (getAction() == odb8181.odb1215)
			return true;
		return false;
	}

	public odb880 getAction() {
		return actionPart.getAction();
	}

	public odb3335 getActionPart() {
		return actionPart;
	}

	public byte[] getBytes() {
		return IoUtils.serialize(getAction());
	}

	public void saveToFile(String filepath) {
		FileUtils.save(new File(filepath), getBytes(), false);
	}

	public void writeTo(OutputStream out) {
		// Fails on a null stream before any serialization is done.
		Debug.check(out);
		IoUtils.copy(getBytes(), out);
	}
}
