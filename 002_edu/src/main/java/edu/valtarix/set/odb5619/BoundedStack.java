package edu.valtarix.set.odb5619;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb5616;
import edu.valtarix.set.odb5618;

import java.util.LinkedList;

public class BoundedStack extends LinkedList implements BoundedStackInterface {
    /**
     * The max size of the bounded stack.
     */
    int maxSize = Integer.MAX_VALUE;

    public synchronized int getMaxSize() {
        return maxSize;
    }

    public synchronized void setMaxSize(int maxSize) {
        // A bound of 0 makes every push throw odb5616. Lowering it below the current size removes
        // nothing; pushes throw until pops bring the size under it.
        Debug.check(maxSize >= 0);
        this.maxSize = maxSize;
    }

    public void push(Object o) throws odb5616 {
        // Runs outside the lock, and also when the push then fails because the stack is full.
        beforePush();

        addIfNotFull(o);
    }

    /**
     * The size check and add share one lock. Two pushers cannot both pass the check for the last
     * free slot.
     */
    protected synchronized void addIfNotFull(Object o) throws odb5616 {
        if (this.size() >= this.getMaxSize())
            throw new odb5616();

        this.add(o);
    }

    public Object pop() throws odb5618 {
        // An empty stack throws odb5618 here, so afterPop only runs after a successful removal.
        Object ret = popFirstChecked();

        afterPop(ret);

        return ret;
    }

    protected synchronized Object popFirstChecked() throws odb5618 {
        if (this.size() <= 0)
            throw new odb5618();

        return this.removeFirst();
    }

    public synchronized void clear() {
        super.clear();
    }

    /**
     * Possible listeners may want to eg. notify availability of the resource now.
     */
    protected void beforePush() {
        // To be overriden
    }

    /**
     * Possible listeners may want to eg. notify that an object is consumed
     */
    protected void afterPop(Object item) {
        // To be overriden
    }

    private static final long serialVersionUID = 3095100001100207064L;
}
