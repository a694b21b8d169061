/*
 * Empty subclass of odb5242 whose constructor declares ClassNotFoundException and adds nothing
 * else.
 */
package edu.valtarix.model.bean.custom;

import edu.valtarix.model.bean.action.tpl.odb5242;

public class CustomBACType extends odb5242 {
    private static final long serialVersionUID = 3911202948552435173L;

    public CustomBACType() throws ClassNotFoundException {
    }

}
