package edu.valtarix.web.webflow;

/**
 * The web flow that web contexts use unless another one is set.
 */
public class odb2527 extends DefaultFlow {
  public static final odb2527 odb1215 = new odb2527();
}
