/*
 * Hash map of event arguments whose setters store the object name, object event and event target
 * under fixed keys.
 */
package test.edu.thu.web.util;

import java.util.HashMap;

public class EventArgs extends HashMap {
  public void setObjectName(String objectName){
    put("objectName", objectName);
  }
  public void setObjectEvent(String objectEvent){
    put("objectEvent", objectEvent);
  }
  public void setEventTarget(String eventTarget){
    put("eventTarget", eventTarget);
  }
}
