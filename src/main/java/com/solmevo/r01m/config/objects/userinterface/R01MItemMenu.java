package com.solmevo.r01m.config.objects.userinterface;

import com.solmevo.r01m.objects.R01MPrintableInterface;

import java.util.Iterator;
import java.util.Map;

/**
 * Define cada elemento del {@link R01MMenu} con oid, caption, comando, nivel, perfil y sus
 * submenús
 */
public class R01MItemMenu 
	 implements R01MUserInterfaceObject,
	 			java.io.Serializable,R01MPrintableInterface {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 3302031929778690764L;
	////////////////////////////////////////////////////////////////////////////////////////////
	//	FIELDS
	////////////////////////////////////////////////////////////////////////////////////////////
	/** Oid */
	private String oid;
	/** Caption */
	private R01MItemCaption caption;
	/** Comando */
	private String command;
	/** El nivel que es */
	private String level;
	/** Perfil */
	private int profile = -1;
	/** Items */
	private Map items;

	////////////////////////////////////////////////////////////////////////////////////////////
	//	GETERS / SETERS
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @return Perfil
	 */
	public int getProfile() {
		// Returns -1 unless setProfile was called, since the field starts at -1.
		return this.profile;
	}
	/**
	 * @param theProfile Perfil a establecer
	 */
	public void setProfile(final int theProfile) {
		this.profile = theProfile;
	}
	/**
	 * @return El nivel que es
	 */
	public String getLevel() {
		return this.level;
	}
	/**
	 * @param theLevel El nivel que es a establecer
	 */
	public void setLevel(final String theLevel) {
		this.level = theLevel;
	}
	/**
	 * @return the oid
	 */
	public String getOid() {
		return this.oid;
	}
	/**
	 * @param theOid the oid to set
	 */
	public void setOid(final String theOid) {
		this.oid = theOid;
	}
	
	/**
	 * @return Caption
	 */
	public R01MItemCaption getCaption() {
		return this.caption;
	}
	/**
	 * @param itemCaption the caption to establecer 
	 */
	public void setCaption(final R01MItemCaption itemCaption) {
		this.caption = itemCaption;
	}
	/**
	 * @return Comando
	 */
	public String getCommand() {
		// When this is empty, R01MAppParameters treats the item as a parent and may show a
		// sub-item's caption instead of this item's.
		return this.command;
	}
	/**
	 * @param theCommand Comando a establecer
	 */
	public void setCommand(final String theCommand) {
		this.command = theCommand;
	}
	/**
	 * @return items
	 */
	public Map getItems() {
		// Sub-items are keyed by id, and their values must be R01MItemMenu. Both the lookup in
		// R01MAppParameters and debugInfo cast them to it.
		return this.items;
	}
	/**
	 * @param theItems the items to set
	 */
	public void setItems(final Map theItems) {
		this.items = theItems;
	}
	// ========================================================================================
	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(68);

		sb.append(prefix).append("======== R01MItemMenu  ========").append("\r\n");

		sb.append(prefix).append("	Oid:").append(this.getOid()).append("\r\n");
		// The caption must be non-null here, because its debugInfo is called directly. The profile
		// is not printed.
		sb.append(prefix).append("	Caption:").append(this.getCaption().debugInfo("	")).append("\r\n");
		sb.append(prefix).append("	Command:").append(this.getCommand()).append("\r\n");
		sb.append(prefix).append("	Level:").append(this.getLevel()).append("\r\n");
		sb.append(prefix).append("	Items");
		if ((items != null) && (!items.isEmpty())) {
			// Recurses into sub-items with a fixed tab prefix, so deeper levels are not indented
			// further.
			Iterator itItems = items.values().iterator();
			while(itItems.hasNext()){
				sb.append(((R01MItemMenu)itItems.next()).debugInfo("	")).append("\r\n");
			}
		}

		return sb;
	}
}
