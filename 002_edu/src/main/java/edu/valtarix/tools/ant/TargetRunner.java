package edu.valtarix.tools.ant;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;

/**
 * Help to sort targets based on dependency.
 * 
 * @see org.apache.tools.ant.Project
 * 
 */
public class TargetRunner {
	/**
	 * Internal enumeration for marking target visitation states for top sort.
	 * 
	 * 
	 */
	private static final String VISITING = "odb5322";
	/**
	 * State values are compared with == and !=, so the state table must only ever hold these two
	 * constants, never equal strings built elsewhere.
	 */
	private static final String VISITED = "odb5323";

	/**
	 * Executes the specified targets. Identical with
	 * {@link org.apache.tools.ant.Project#executeTargets Project.executeTargets}.
	 * 
	 * @see org.apache.tools.ant.Project#executeTargets
	 */
	public static void executeTargets(List targetNames, Project project) {
		Debug.check(targetNames);
		Debug.check(project);
		// The sorted list holds every named target and its dependencies once each, dependencies
		// first, and they run in that order.
		List send = TargetRunner.topoSort(targetNames, project.getTargets());
		Iterator iterator = send.iterator();
		while (iterator.hasNext()) {
			Target t = (Target) iterator.next();
			t.performTasks();
		}
	}

	/**
	 * Executes the target identified by name, and all its dependencies.
	 * 
	 * @param target
	 *            the target.
	 * @exception BuildException
	 *                Thrown in case of problems executing the target.
	 */
	public static void executeTarget(Target target) {
		if (target == null) {
			throw Exceptions.code("ant.CAN_err_execute_null_target");
		}

		// sort the dependency tree, and run everything from the
		// beginning until we hit our targetName.
		Project project = target.getProject();
		Debug.check(project);
		// A target with no dependencies, or no project to look them up in, runs on its own without
		// sorting.
		if ((project == null) || !target.getDependencies().hasMoreElements()) {
			target.performTasks();
		} else {
			if (project != null) {
				List allTargets = TargetRunner.topoSort(target, project
						.getTargets());
				Iterator iterator = allTargets.iterator();
				while (iterator.hasNext()) {
					Target t = (Target) iterator.next();
					t.performTasks();
				}
			}
		}
	}

	/**
	 * Entries may be target names or Target objects. Names already marked by an earlier entry are
	 * skipped, so shared dependencies are added only once.
	 */
	public static final List topoSort(List targetNames,
			Hashtable targetMap) {
		Vector ret = new Vector();
		Hashtable state = new Hashtable();
		Stack visiting = new Stack();

		// We first run a DFS based sort using each include on the
		// includes list.
		Iterator iterator = targetNames.iterator();
		while (iterator.hasNext()) {
			Object o = iterator.next();
			String st;
			Target t;
			if (o instanceof String) {
				st = o.toString();
				t = (Target) targetMap.get(st);
			} else {
				t = (Target) o;
				st = t.getName();
			}
			// A target with a null name never gets a state entry, so it is visited every time it
			// appears.
			if (st == null || !state.containsKey(st)) {
				TargetRunner.visit(t, targetMap, state, visiting, ret);
			}
		}

		// Make sure we've visited everywhere, even if they're not on
		// the includes list.
		Enumeration en = targetMap.keys();
		while (en.hasMoreElements()) {
			String st = (String) en.nextElement();
			String m = (String) state.get(st);
			// After a complete walk every entry is VISITED or absent; a VISITING mark left over
			// means a push in visit had no matching pop.
			if (m == null || m != TargetRunner.VISITING) {
				continue;
			}

			// There shouldn't be any nodes with visiting state in the
			// state table at this point in the process. If there are,
			// we have a bug.
			throw Exceptions.code(
					"ant.CAN_err_unexpected_node_in_visiting_state").param(st);
		}
		return ret;
	}

	/**
	 * Only the target and what it transitively depends on end up in the result; the loop below
	 * only checks the state table.
	 */
	public static final List topoSort(Target target,
			Hashtable targetStack) throws BuildException {
		Vector ret = new Vector();
		Hashtable state = new Hashtable();
		Stack visiting = new Stack();

		// We run a DFS based sort using the base target as the starting point.
		TargetRunner.visit(target, targetStack, state, visiting, ret);
		// Make sure we've visited everywhere, even if they're not part of this
		// dependency tree.
		Enumeration en = targetStack.keys();
		while (en.hasMoreElements()) {
			String st = (String) en.nextElement();
			String m = (String) state.get(st);
			if (m == null || m != TargetRunner.VISITING) {
				continue;
			}
			// There shouldn't be any nodes with visiting state in the
			// state table at this point in the process. If there are,
			// we have a bug.
			throw Exceptions.code(
					"ant.CAN_err_unexpected_node_in_visiting_state").param(st);
		}
		return ret;
	}

	private static final void visit(Target target, Hashtable targetMap,
			Hashtable state, Stack visiting, Vector ret) throws BuildException {
		if (target == null){
			StringBuffer buf = new StringBuffer("CAN_target_not_exists::");
			if (!visiting.empty()) {
				String parent = (String) visiting.peek();
				buf.append(" . odb153 is odb111 from target `");
				buf.append(parent);
				buf.append("'.");
			}
			throw new BuildException(new String(buf));
		}
		String st = target.getName();

		if (st != null) {
			// Marked before descending so that reaching this name again through its own
			// dependencies is caught as a cycle.
			state.put(st, TargetRunner.VISITING);
			visiting.push(st);
		}

		Enumeration deps = target.getDependencies();
		while (deps.hasMoreElements()) {
			String cur = (String) deps.nextElement();
			// Dependencies already VISITED are skipped, so a target shared by several parents is
			// added once.
			String m = (String) state.get(cur);
			if (m == null) {
				// Not been visited
				TargetRunner.visit((Target) targetMap.get(cur), targetMap,
						state, visiting, ret);
			} else if (m == TargetRunner.VISITING) {
				// Currently visiting this node, so have a cycle
				throw TargetRunner.circularDependencyError(cur, visiting);
			}
		}

		String p;
		if (st != null) {
			p = (String) visiting.pop();
			// Compared by reference: the popped name must be the very object pushed for this
			// target.
			if (st != p) {
				throw Exceptions.code("ant.CAN_err_unexpected_pop").param(p)
						.param(st);
			}
			state.put(st, TargetRunner.VISITED);
		}
		// Post-order add puts every dependency before its dependent: A depends on B and B on C
		// gives [C, B, A].
		ret.addElement(target);
	}

	/**
	 * Pops the stack back to the first occurrence of end, so a -> b -> c -> a reports "a <- c <- b
	 * <- a". The stack is left partly emptied.
	 */
	private static BuildException circularDependencyError(String end, Stack stk) {
		StringBuffer buf = new StringBuffer(
				"ant.CAN_err_circular_dependency: ");
		buf.append(end);
		String c;
		do {
			c = (String) stk.pop();
			buf.append(" <- ");
			buf.append(c);
		} while (!c.equals(end));
		return new BuildException(new String(buf));
	}

}// TargetRunner
