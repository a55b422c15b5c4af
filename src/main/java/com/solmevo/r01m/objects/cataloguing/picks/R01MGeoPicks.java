/*
 * Top-level container for a list of geo picks, carrying its own oid from the GUID dispenser under
 * the structures app code. The list is null after the no-argument constructor and is only replaced
 * whole, since the class has no add helper.
 */
package com.solmevo.r01m.objects.cataloguing.picks;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Top node geopicks
 */
@SuppressWarnings({"all"})
public class R01MGeoPicks 
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 5121906398636519216L;

/////////////////////////////////////////////////////////////////////////////////////////
//  PROPERTIES
/////////////////////////////////////////////////////////////////////////////////////////
	private String oid;
	private List<R01MGeoPick> geopicks;
	
/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	// constructors
	public R01MGeoPicks(){
	  try {
        // Same structures app code and "error-unknown-<uuid>" fallback as R01MGeoPick.
        this.oid = R01MUtils.generateNewOid(R01MConstants.STRUCTURES_APPCODE);
      } catch (GUIDDispenserException guidDispEx) {
        guidDispEx.printStackTrace(System.out);
        this.oid = "error-unknown-" + UUID.randomUUID().toString();
      }
	}
	public R01MGeoPicks(List<R01MGeoPick> geopicks) {
	    // Chains to the no-argument constructor first, so this instance gets an oid before the
	    // list is stored; the list is kept as passed, null included.
	    this();
		this.geopicks = geopicks;
	}
	public void setOid(String oid) {
	    this.oid = oid;
	}
	public void setGeopicks(List<R01MGeoPick> geopicks) {
		this.geopicks = geopicks;
	}
	public List<R01MGeoPick> getGeopicks() {
		// Returns the stored list itself, so changes made to it show through this container.
		return geopicks;
	}
	public String getOid() {
	    return this.oid;
	}
}
