package edu.valtarix.user;

import edu.valtarix.global.IUniqueId;

/**
 * 用户ID.
 *
 * @see edu.valtarix.user.spi.UserId
 * @see edu.valtarix.user.UserIdentity
 */
public interface IUserId extends IUniqueId {
}
