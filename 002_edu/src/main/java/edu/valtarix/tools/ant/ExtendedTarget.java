/*
 * Subclass of Ant's Target that adds no members.
 */
package edu.valtarix.tools.ant;

import org.apache.tools.ant.Target;

public class ExtendedTarget extends Target {
}
