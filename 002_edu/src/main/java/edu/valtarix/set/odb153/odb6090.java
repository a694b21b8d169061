package edu.valtarix.set.odb153;

import java.util.List;

/**
 * Iterates a list from start toward stop, step elements at a time, the step possibly negative;
 * the same as StepIterator.
 */
public class odb6090 extends StepIterator {

    public odb6090(List list, int start, int stop, int step)
    {
        super(list, start, stop, step);
    }
}
