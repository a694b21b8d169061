package edu.valtarix.web.odb3659;

/**
 * The servlet context of PageRunner: a MockServletContext holding attributes only.
 */
public class odb3677 extends MockServletContext {
}
