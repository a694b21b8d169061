package edu.valtarix.set.list;

import java.util.List;

/**
 * A list type that other list interfaces build on.
 */
public interface odb6055 extends List
{
}
