/*
 * Combines six odb-named interfaces into one updater type without adding members;
 * TreeModel.TreeUpdater implements it.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.odb5620;
import edu.valtarix.model.data.odb5621;
import edu.valtarix.model.data.odb6193;
import edu.valtarix.model.data.odb7751;
import edu.valtarix.model.data.odb7755;
import edu.valtarix.model.data.odb7758;

public interface ITreeUpdater extends odb7751, odb5621,
		odb6193, odb7758, odb5620, odb7755 {

}
