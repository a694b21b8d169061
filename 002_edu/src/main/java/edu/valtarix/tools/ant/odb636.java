package edu.valtarix.tools.ant;

import java.util.Map;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;

/**
 * The registry of ant projects kept by the ant actions: AntProjects with its builder, its default
 * project and its target factory under the names the actions use.
 */
public class odb636 extends AntProjects {
	private static final long serialVersionUID = 1L;

	/**
	 * A new builder that loads project and target xml.
	 */
	public odb5357 odb640() {
		return createBuilder();
	}

	public Project odb642() {
		return getDefaultProject();
	}

	/**
	 * A new target configured from the attributes (name, if, unless, depends ...); null gives an
	 * unnamed target of the default project.
	 */
	public Target odb645(Map attributes) {
		return createTarget(attributes);
	}
}
