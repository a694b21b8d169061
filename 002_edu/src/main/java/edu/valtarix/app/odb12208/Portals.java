/*
 * Static access point for Portal objects. init stores the producer once, and use then asks it for
 * an instance keyed by the user's string form.
 */
package edu.valtarix.app.odb12208;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.exceptions.Exceptions;

public class Portals {
		static IProducer producer;
		
		public static void init(IProducer factory){
			Debug.check(factory);
			
			producer = factory;
		}
		
		/**
		 * Fails with an illegal-state error if init never ran, and with an illegal-argument error
		 * for a null user.
		 */
		public static Portal use(Object user) {
			if(producer == null)
				throw Exceptions.illegalState("app.CAN_err_portal_not_inited");
			
			if(user == null)
				throw Exceptions.illegalArgument("app.CAN_err_portal_no_user_arg");
			
			return (Portal)producer.getInstance(user.toString(), user);
		}
}
