package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contiene los parámetros de la cabecera y el píe de la webpage
 */
public class R01MAppParameters
	 implements R01MUserInterfaceObject,
	 			java.io.Serializable,R01MPrintableInterface {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 1767642319257034016L;
	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** Alias */
	private String alias;
	/** Listado de familias */
	private List<R01MGrouping> grouping;

	/** Sección header */
	private R01MSectionHeaderDef sectionHeader;
	/** Sección footer */
	private R01MSectionFootDef sectionFoot;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETERS / SETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene sección header
	 * @return R01MSectionHeaderDef
	 */
	public R01MSectionHeaderDef getSectionHeader() {
		return this.sectionHeader;
	}
	/**
	 * Establece sección header
	 * @param newSectionHeader R01MSectionHeaderDef
	 */
	public void setSectionHeader(final R01MSectionHeaderDef newSectionHeader) {
		this.sectionHeader = newSectionHeader;
	}
	/**
	 * Obtiene sección foot
	 * @return R01MSectionFootDef
	 */
	public R01MSectionFootDef getSectionFoot() {
		return this.sectionFoot;
	}
	/**
	 * Establece sección foot
	 * @param newSectionFoot R01MSectionFootDef
	 */
	public void setSectionFoot(final R01MSectionFootDef newSectionFoot) {
		this.sectionFoot = newSectionFoot;
	}
	/**
	 * Obtiene alias
	 * @return alias
	 */
	public String getAlias() {
		return this.alias;
	}
	/**
	 * Establece alias
	 * @param theAlias alias
	 */
	public void setAlias(final String theAlias) {
		this.alias = theAlias;
	}
	/**
	 * Obtiene familias
	 * @return familias
	 */
	public List<R01MGrouping> getGrouping() {
		return this.grouping;
	}
	/**
	 * Establece familias
	 * @param theFamilies familias
	 */
	public void setGrouping(final List<R01MGrouping> theFamilies) {
		this.grouping = theFamilies;
	}

	/**
	 * Indica si la sección foot esta presente o no
	 * @return <code>true</code> si hay sección foot
	 */
	public boolean isFooterPresent() {
		// Presence means only that a foot definition object was set; its contents are not checked.
		return this.sectionFoot != null;
	}
	/**
	 * Indica si la sección header esta presente o no
	 * @return <code>true</code> si hay sección header
	 */
	public boolean isHeaderPresent() {
		return this.sectionHeader != null;
	}

	////////////////////////////////////////////////////////////////////////////////////////////
	//	MENU PARAMETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene la descripción del parámetro del menu
	 * @param idItemMenu identificador del menú del que se buscan los parámetros
	 * @param lang lang actual
	 * @param idSubItem identificador del submenú del que se buscan los parámetros
	 * @return descripción del parámetro del menu
	 */
	public String getMenuDescriptionParameter(final String idItemMenu,final String lang,final String idSubItem) {
		// Returns "" when the header, menu, item map or requested item is missing, or when the
		// item has no caption.
		String parameterTxt = ""; 
		
		if ( this.getSectionHeader() != null ) {
			R01MSectionHeaderDef secHeader = this.getSectionHeader();
			if ( secHeader.getMenu() != null ) {
				R01MMenu menu = secHeader.getMenu();
				if ( menu != null && menu.getItems() != null && !menu.getItems().isEmpty() ) {
					// Menu items are keyed by item id, and their values must be R01MItemMenu for
					// the cast below.
					if ( menu.getItems() != null && !menu.getItems().isEmpty() && menu.getItems().containsKey(idItemMenu) ) {
						R01MItemMenu itemMenu = (R01MItemMenu)menu.getItems().get(idItemMenu);
						if ( itemMenu != null ) {
							R01MItemCaption captionMenu = itemMenu.getCaption();
							if ( captionMenu != null ) {
								// Only "es" and "eu" give a caption. Any other lang, including
								// null, returns the item's command instead of a caption text.
								if ("es".equals(lang)) {
									parameterTxt = captionMenu.getEs();
								}
								else {
									if ("eu".equals(lang)) {
										parameterTxt = captionMenu.getEu();
									}
									else {
										// si el lang no es es ni eu se coge el comando
										parameterTxt = itemMenu.getCommand();
									}
								}
								// An item with an empty command acts as a parent. For "es" or
								// "eu", a caption on the sub-item named by idSubItem overrides the
								// parent caption. For any other lang, the command value set above
								// is kept.
								if ( (StringUtils.isEmptyString(itemMenu.getCommand())) ) {
									if ( itemMenu.getItems() != null && !itemMenu.getItems().isEmpty() ) {
										if ( itemMenu.getItems() != null && !itemMenu.getItems().isEmpty() && itemMenu.getItems().containsKey(idSubItem) ) {
											R01MItemMenu subMenu = (R01MItemMenu)itemMenu.getItems().get(idSubItem);
											if ( itemMenu != null ) {
												R01MItemCaption captionSubMenu = subMenu.getCaption();
												if ( captionSubMenu != null ) {
													if ("es".equals(lang)) {
														parameterTxt = captionSubMenu.getEs();
													}
													else if ("eu".equals(lang)) {
														parameterTxt = captionSubMenu.getEu();
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return parameterTxt;
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//	BREADCRUMB PARAMETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Obtiene la descripción del parámetro de un ítem del breadcrumb
	 * @param breadcrumbOid identificador del breadcrumb
	 * @param breadcrumbItemOid identificador del ítem del breadcrumb
	 * @param lang lang actual
	 * @return descripción del parámetro de un ítem del breadcrumb
	 */
	public String getBreadcrumbDescriptionParameter(final String breadcrumbOid,final String breadcrumbItemOid,final String lang) {
		// Returns "" when the header, breadcrumb map or requested breadcrumb is missing, or when
		// no item matches breadcrumbItemOid.
		String parameterTxt = ""; 
		
		if ( this.getSectionHeader() != null ) {
			R01MSectionHeaderDef secHeader = this.getSectionHeader();
			if ( secHeader.getBreadcrumbs() != null ) {
				Map<String,R01MBreadcrumb> mapBc = secHeader.getBreadcrumbs();
				if ( mapBc != null && !mapBc.isEmpty() && mapBc.containsKey(breadcrumbOid) ) {
					R01MBreadcrumb bc = mapBc.get(breadcrumbOid);
					if ( bc != null ) {
						// The loop has no break, so if several items share the oid, the last match
						// with a caption decides the result.
						for ( R01MBreadcrumbItem item:bc.getItems() ) {
							if ( item.getOid().equals(breadcrumbItemOid) ) {
								if ( item != null ) {
									R01MItemCaption captionBc = item.getCaption();
									// With an empty lang nothing is set and "" is returned. Any
									// non-empty lang other than "es" yields the Eu caption.
									if ( !StringUtils.isEmptyString(lang)) {
										captionBc = item.getCaption();
										if ( captionBc != null ) {
											if ("es".equals(lang)) {
												parameterTxt = captionBc.getEs();
											}
											else {
												parameterTxt = captionBc.getEu();
											}
										} 
									}
								}
							}
						}
					}
				}
			}
		}
		return parameterTxt;
		
	}
	/**
	 * Obtiene un breadcrumb
	 * @param idBreadcrumb identificador del breadcrumb
	 * @return identificador del breadcrumb
	 */
	public String getBreadcrumb(final String idBreadcrumb) {
		
		// Acts as an existence check. It returns the same id when the header's breadcrumb map
		// contains it, and null otherwise, never the R01MBreadcrumb itself.
		if ( this.getSectionHeader() != null ) {
			R01MSectionHeaderDef secHeader = this.getSectionHeader();
			if ( secHeader.getBreadcrumbs() != null ) {
				Map<String,R01MBreadcrumb> mapBc = secHeader.getBreadcrumbs();
				if ( mapBc != null && !mapBc.isEmpty() && mapBc.containsKey(idBreadcrumb) ) {
					return idBreadcrumb;
				}
			}
		}
		return null;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//	DEBUG
	////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MAppParameters  ========").append("\r\n");

		sb.append(prefix).append("	Alias:").append(this.getAlias()).append("\r\n");
		// Families are printed only when the list is non-null and non-empty. Each one is printed
		// with a tab prefix rather than the caller's prefix.
		if ((grouping != null) && (!grouping.isEmpty())) {
			sb.append(prefix).append("	Families:");
			Iterator<R01MGrouping> itItems = grouping.iterator();
			while(itItems.hasNext()){
				sb.append(itItems.next().debugInfo("	")).append("\r\n");
			}
		}
		
		sb.append(prefix).append("	SectionHeader:").append(this.isHeaderPresent() ? this.getSectionHeader().debugInfo("	") : null).append("\r\n");
		sb.append(prefix).append("	SectionFoot:").append(this.isFooterPresent() ? this.getSectionFoot().debugInfo("	") : null).append("\r\n");
		
		return sb;
	}
}
