package edu.valtarix.cache;

import edu.valtarix.service.odb6487.odb6493;

/**
 * This is default counter interface used to count something.
 *
 */
public interface ICounter extends odb6493 {
    /**
     * @return Returns total count.
     */
    int getTotal();

    /**
     * @return Returns count.
     */
    int getCount();
}
