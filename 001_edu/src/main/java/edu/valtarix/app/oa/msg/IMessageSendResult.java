/*
 * Marker type for what a sender returns from send; it declares no methods.
 */
package edu.valtarix.app.oa.msg;

public interface IMessageSendResult {
}
