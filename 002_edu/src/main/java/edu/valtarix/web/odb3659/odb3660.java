package edu.valtarix.web.odb3659;

import javax.servlet.http.HttpServletRequest;

/**
 * The request a mock response belongs to; redirects are resolved against its URI.
 */
public interface odb3660 extends HttpServletRequest {
}
