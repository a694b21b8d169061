/*
 * SpringTest builds its AOP proxy on this interface and intercepts its single method.
 */
package test.edu.thu.ext.spring;

public interface TraceTarget {
    
    void test();

}
