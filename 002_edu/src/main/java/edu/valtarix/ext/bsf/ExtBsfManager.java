package edu.valtarix.ext.bsf;

/**
 * The BSFManager that bean actions create for each run: a BeanBsfManager, so beans can also be
 * registered and removed by name.
 */
public class ExtBsfManager extends BeanBsfManager {

}
