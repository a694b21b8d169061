/*
 * Pattern that yields empty text for any node or map, used where no pattern is given so that
 * evaluate never returns null.
 */
package edu.valtarix.web.html;

import edu.valtarix.model.tree.TreeNode;

import java.io.Serializable;
import java.util.Map;

public class NullPattern implements ValuePattern,Serializable {

	private static final long serialVersionUID = 5219518414567506856L;
	public static final NullPattern INSTANCE=new NullPattern();

	public String evaluate(TreeNode tn) {
		return "";
	}

	public String evaluate(Map names) {
		return "";
	}

}
