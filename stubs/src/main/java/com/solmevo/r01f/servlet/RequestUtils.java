// Replaces the absent r01f framework: servlet request helpers.
package com.solmevo.r01f.servlet;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RequestUtils {
	/** Sends a redirect to the url. */
	public static void redirect(ServletConfig config, HttpServletRequest request, HttpServletResponse response, String url)
			throws ServletException {
		if (url == null) throw new ServletException("No se ha indicado la URL de redireccion");
		try {
			response.sendRedirect(response.encodeRedirectURL(url));
		} catch (IOException | IllegalStateException ex) {
			throw new ServletException("No se puede redirigir a " + url, ex);
		}
	}
}
