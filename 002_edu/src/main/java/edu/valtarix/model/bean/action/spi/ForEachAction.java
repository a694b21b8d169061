/*
 * Runs a list of child actions over an iterator's items and stores each item under odb529, when
 * that is set, before the action that receives it. Items are dealt out round-robin: with actions A
 * and B and items x, y and z, A runs with x, then B with y, then A with z. The loop ends when the
 * iterator runs dry or a break is pending.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Iterator;
import java.util.Map;

public class ForEachAction extends odb8429 {

    private static final long serialVersionUID = 8448966562046821149L;

    public ForEachAction(odb841 odb8430) {
        super(odb8430);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object clone() {
        ForEachAction copy = new ForEachAction(odb8430);
        odb8434(copy);
        return copy;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void odb8441(Iterator iterator, Map vars, odb865 args,
                           IServiceContext context) {
        int n = odb4005.size();
        int count = 0;
        while (true) {
            for (int i = 0; i < n; i++) {
                if (!iterator.hasNext())
                    return;
                Object item = iterator.next();
                count++;
                if (odb529 != null)
                    vars.put(odb529, item);
                odb880 action = (odb880) odb4005.get(i);
                action.beanAction(args, context);
                // A pending break stops iteration at once, leaving any items not yet read in the
                // iterator.
                if (odb8444(args)) {
                    return;
                }
            }
            // count stays zero only when the action list is empty, because with any actions an
            // empty iterator has already returned; this exit stops the outer loop spinning with
            // nothing to run.
            if (count <= 0)
                break;
        }
    }
}
