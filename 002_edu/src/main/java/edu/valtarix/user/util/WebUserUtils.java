/*
 * Keeps one user context per HTTP session under the "@webUserContext" attribute. Lookups drop a
 * closed context and call access() on a live one. getUserContext falls back to UserManager's
 * anonymous context and stores it. The login and auth-code paths ask UserManager for a context,
 * store it only when one is returned, and otherwise return null without touching the session.
 * logout calls logout() on the stored context but leaves the attribute in place; a later lookup
 * removes it if the context then reports closed.
 */
package edu.valtarix.user.util;

import edu.valtarix.global.Debug;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.UserManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class WebUserUtils {

    public static IUserContext getExistingUserContext(HttpSession session) {
        IUserContext user = (IUserContext) session
                .getAttribute("@webUserContext");
        if (user == null) {
            return null;
        }
        // A closed context is removed from the session here, so later lookups do not find it again
        // and callers get null.
        if (user.isClosed()) {
            session.removeAttribute("@webUserContext");
            return null;
        }
        user.access();
        return user;
    }

    public static IUserContext getExistingUserContext(HttpServletRequest request) {
        // getSession() with no argument creates a session when the request has none, so this never
        // sees a null session.
        return getExistingUserContext(request.getSession());
    }

    public static IUserContext getUserContext(HttpSession session) {
        IUserContext user = getExistingUserContext(session);
        if (user == null || user.isClosed()) {
            user = UserManager.getAnonymousContext();
            setUserContext(session, user);
        }
        return user;
    }

    static void setUserContext(HttpSession session, IUserContext user) {
        Debug.check(user);
        session.setAttribute("@webUserContext", user);
    }

    public static IUserContext getUserContextFromAuthCode(String authCode,
                                                          String remoteAddr, HttpSession session) {
        IUserContext user = UserManager.getInstance().getUserContextFromAuthCode(
                authCode, remoteAddr);
        if (user == null) {
            return null;
        }
        setUserContext(session, user);
        return user;
    }

    public static IUserContext login(String userName, String password,
                                     String remoteAddr, HttpSession session) {
        Debug.check(userName);
        IUserContext user = UserManager.getAuthenticatedContext(userName, password,
                remoteAddr);
        if (user == null) {
            return null;
        }
        setUserContext(session, user);
        return user;
    }

    public static IUserContext login(HttpServletRequest request) {
        String userName = request.getParameter("userName");
        String userPass = request.getParameter("userPass");
        // A login is tried only with a non-empty user name. A missing password becomes "", so the
        // lower login always gets a non-null password; with no user name the result is null.
        if (userName != null && userName.length() > 0) {
            if (userPass == null) {
                userPass = "";
            }
            return login(userName, userPass, request.getRemoteAddr(), request
                    .getSession());
        }
        return null;
    }

    public static void logout(HttpSession session) {
        IUserContext user = getExistingUserContext(session);
        if (user != null) {
            user.logout();
        }
    }

}
