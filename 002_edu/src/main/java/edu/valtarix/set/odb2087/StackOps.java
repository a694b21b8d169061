/*
 * Stack contract where peek and search count from the top and the def variants replace errors.
 */
package edu.valtarix.set.odb2087;

public interface StackOps {

    void push(Object o);
    Object pop();
    Object pop(Object def);
    Object peek(int i);
    Object peek(int i, Object def);
    Object peek();
    Object peek(Object def);
    int size();
    void clear();
    int search(Object o);

}
