package edu.valtarix.tools.ant;

/**
 * Runs targets with their dependencies, as TargetRunner does.
 */
public class odb5316 extends TargetRunner {
}
