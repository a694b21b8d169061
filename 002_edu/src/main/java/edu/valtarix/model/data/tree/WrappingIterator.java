/*
 * Iterator adapter that forwards hasNext and remove unchanged to the given delegate, and passes
 * each element from next through DataWrapper.make before returning it.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.global.Debug;

import java.util.Iterator;

class WrappingIterator implements Iterator {

 public WrappingIterator(Iterator delegate) {
  Debug.check(delegate);
  this.delegate = delegate;
 }

 public boolean hasNext() {
  return (delegate.hasNext());
 }

 public Object next() {
  return (DataWrapper.make(delegate.next()));
 }

 public void remove() {
  delegate.remove();
 }

 Iterator delegate;
}
