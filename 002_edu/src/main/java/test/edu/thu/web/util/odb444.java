package test.edu.thu.web.util;

/**
 * The dispatcher a DummyRequest hands out: a DummyRequestDispatcher, which forwards and includes
 * nothing.
 */
public class odb444 extends DummyRequestDispatcher {
}
