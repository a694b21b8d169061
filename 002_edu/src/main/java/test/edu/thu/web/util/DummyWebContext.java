/*
 * Builds a WebContext on a fresh DummyRequest, DummyResponse and StringWriter, then sets
 * userContext to a DummyUserContext for the given role; the no-argument form uses role "0".
 */
package test.edu.thu.web.util;

import edu.valtarix.web.WebContext;

import java.io.StringWriter;

import test.edu.thu.user.DummyUserContext;

public class DummyWebContext extends WebContext {
    public DummyWebContext(String role) {
        super(new DummyRequest(), new DummyResponse(), new StringWriter());
        userContext = new DummyUserContext(role);
    }

    public DummyWebContext() {
        this("0");
    }
}
