/*
 * Request dispatcher whose forward and include do nothing, so code under test can dispatch without
 * a container and without producing any output.
 */
package test.edu.thu.web.util;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class DummyRequestDispatcher implements RequestDispatcher{
public void forward(ServletRequest request, ServletResponse response) throws ServletException, IOException{

}
public void include(ServletRequest request, ServletResponse response) throws ServletException, IOException{

}
}
