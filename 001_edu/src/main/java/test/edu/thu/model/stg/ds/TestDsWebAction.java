/*
 * Drives DsWebAction without a web container. main fills a dummy request with the ds definition
 * path and an objectName parameter, pairs it with a dummy response, and passes the action to
 * WebEngine.callWebAction.
 */
package test.edu.thu.model.stg.ds;

import edu.valtarix.model.stg.ds.util.DsWebAction;
import edu.valtarix.web.WebEngine;

import test.UnitTest;
import test.edu.thu.web.util.DummyRequest;
import test.edu.thu.web.util.DummyResponse;

public class TestDsWebAction extends UnitTest{
    public TestDsWebAction(){
        
    }
    public TestDsWebAction(String caseName){
        super(caseName);
    }
    
	/**
	 * There are no assertions, so the run counts as passing if callWebAction returns without
	 * throwing.
	 */
	public static void main(String[] args){
	    DummyRequest request = new DummyRequest();
	    request.setParameter("ds","test/CAN_TEST_DS.xml");
	    request.setParameter("objectName","/@Test");
	    DummyResponse response = new DummyResponse();
	    DsWebAction action = new DsWebAction(request,response);
	    WebEngine.callWebAction(action);
	}
}
