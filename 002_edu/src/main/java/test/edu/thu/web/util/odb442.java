package test.edu.thu.web.util;

/**
 * The session a DummyRequest hands out: an in-memory DummySession.
 */
public class odb442 extends DummySession {
}
