package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.tpl.odb887;

/**
 * The odb887 template compiler of the web layer.
 */
public class odb888 extends odb887 {
}
