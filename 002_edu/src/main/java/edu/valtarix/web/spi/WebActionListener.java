/*
 * Answers each event by creating a WebContext from its IType for the event's context, running it
 * through WebSupport.callWebAction and storing the result on the event.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.web.WebContext;

public class WebActionListener implements odb626 {
    IType type;
    public WebActionListener(IType type) {
        Debug.check(type);
        this.type = type;
    }

    public void onEvent(odb625 evt) {
        WebContext wcx = (WebContext)this.type.getInstance(evt.getContext());
        Object result = WebSupport.callWebAction(wcx);
        evt.setResult(result);
    }
}
