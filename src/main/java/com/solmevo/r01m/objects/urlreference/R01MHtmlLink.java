package com.solmevo.r01m.objects.urlreference;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase que representa una etiqueta html de enlace (<code>&lt;A href='...' title='...'&gt;texto&lt;/A&gt;</code>)
 * leida con el mapeo htmlToUrlReferencer.
 */
public class R01MHtmlLink implements Serializable {

	private static final long serialVersionUID = -3003009324652514865L;

	private static final Pattern ANCHOR = Pattern.compile("<a(\\s[^>]*)?>(.*?)</a\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'>]+)");
	private static final String KNOWN_ATTRIBUTES = "|href|title|alt|target|onmousedown|";

	private String a;
	private String alt;
	private String title;
	private String target;
	private String href;
	private String onmousedown;
	private int urltype;

	/**
	 * Deja la primera etiqueta de enlace de la cadena en la forma que lee el mapeo:
	 * <code>&lt;A href="..."&gt;texto&lt;/A&gt;</code>, con los atributos href, title, alt, target y onmousedown
	 * en minusculas y entre comillas dobles; el resto de atributos se descarta.
	 * @param html cadena con la etiqueta (los '&amp;' ya escapados)
	 * @return la etiqueta limpia, o "" si no hay etiqueta de enlace
	 */
	public static String validateHtmlTagAttributes(final String html) {
		Matcher anchor = html == null ? null : ANCHOR.matcher(html);
		if (anchor == null || !anchor.find()) return "";

		StringBuffer tag = new StringBuffer("<A");
		Matcher att = ATTRIBUTE.matcher(anchor.group(1) == null ? "" : anchor.group(1));
		while (att.find()) {
			String name = att.group(1).toLowerCase();
			String value = att.group(2);
			if (value.startsWith("\"") || value.startsWith("'")) value = value.substring(1, value.length() - 1);
			if (KNOWN_ATTRIBUTES.indexOf("|" + name + "|") != -1) {
				tag.append(' ').append(name).append("=\"").append(value.replace("\"", "&quot;").replace("<", "&lt;")).append('"');
			}
		}
		return tag.append('>').append(anchor.group(2)).append("</A>").toString();
	}

	public String getA() {
		return a;
	}
	public void setA(final String theA) {
		this.a = theA;
	}
	public String getAlt() {
		return alt;
	}
	public void setAlt(final String theAlt) {
		this.alt = theAlt;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(final String theTitle) {
		this.title = theTitle;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(final String theTarget) {
		this.target = theTarget;
	}
	public String getHref() {
		return href;
	}
	public void setHref(final String theHref) {
		this.href = theHref;
	}
	public String getOnmousedown() {
		return onmousedown;
	}
	public void setOnmousedown(final String theOnmousedown) {
		this.onmousedown = theOnmousedown;
	}
	public int getUrltype() {
		return urltype;
	}
	public void setUrltype(final int theUrltype) {
		this.urltype = theUrltype;
	}
}
