/*
 * Groups IGetter and six odb-named interfaces into one tree model type with no members of its own;
 * TreeModel implements it.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.odb6192;
import edu.valtarix.model.data.odb6609;
import edu.valtarix.model.data.odb7746;
import edu.valtarix.model.data.odb7753;
import edu.valtarix.model.data.odb7760;
import edu.valtarix.model.data.odb7772;

public interface ITreeModel extends odb7746, IGetter, odb6192,
		odb7753, odb7772, odb7760, odb6609 {

}
