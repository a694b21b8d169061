package edu.valtarix.java.odb840;

/**
 * An expression made of parts in order, such as a parsed template.
 */
public interface odb8407 extends odb841
{
    /**
     * The parts, in order.
     */
    odb841[] odb8413();
}
