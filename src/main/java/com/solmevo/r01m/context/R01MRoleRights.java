/*
 * Reads a user's rights on a role from a string bitmap kept by BaseStringBitMap. Each named can...
 * method asks the base class for one fixed bit position, from 0 for see up to 8 for move, and
 * canDo takes the position directly. composeDebugInfo adds one line per named right after the base
 * class's own debug text, and main builds an instance from a sample bitmap string and logs it.
 */
package com.solmevo.r01m.context;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.BaseStringBitMap;

import java.io.Serializable;

/**
 * Bitmap de derechos sobre un rol de usuario de R01M
 */
public class R01MRoleRights
	 extends BaseStringBitMap
  implements Serializable {

	private static final long serialVersionUID = -7484348190155528708L;
/////////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTRUCTORS
///////////////////////////////////////////////////////////////////////////////////////////// 
	public R01MRoleRights() {
		super();
	}
	/**
	 * Constructor con valor incial
	 * @param newBitMap
	 * @throws NumberFormatException
	 */
	public R01MRoleRights(final String newBitMap) throws NumberFormatException {
		// Parsing of the string is left to BaseStringBitMap; this constructor declares
		// NumberFormatException for a string it cannot read.
		super(newBitMap);
	}
///////////////////////////////////////////////////////////////////////////////////////////////////
//	METHODS
///////////////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Retorna true si puede hacer la operación
	 * @param action
	 * @return
	 */
	public boolean canDo(final int action) {
		// action is a raw bit position with the same numbering as the named methods, so canDo(3)
		// answers the same as canDelete().
		return super.getBit(action);
	}
	/**
	 * Puede ver ???
	 * @return
	 */
    public boolean canSee() {
    	// Positions 0 to 8 in these methods are fixed; changing one makes every bitmap string
    	// already in use be read differently.
    	return super.getBit(0);
    }
	/**
	 * Puede crear ???
	 * @return
	 */
    public boolean canCreate() {
    	return super.getBit(1);
    }
	/**
	 * Puede modificar ???
	 * @return
	 */
    public boolean canModify() {
    	return super.getBit(2);
    }
	/**
	 * Puede borrar ???
	 * @return
	 */
    public boolean canDelete() {
    	return super.getBit(3);
    }
    /**
     * Puede catalogar ???
     * @return
     */
    public boolean canCatalog() {
    	return super.getBit(4);
    }
    /**
     * Puede solicitar una revisión ???
     * @return
     */
    public boolean canRequestRevision() {
    	return super.getBit(5);
    }
    /**
     * Puede aprobar ???
     * @return
     */
    public boolean canAprove() {
    	return super.getBit(6);
    }
    /**
     * Puede traducir ???
     * @return
     */
    public boolean canTranslate() {
    	return super.getBit(7);
    }
    /**
     * Puede mover ???
     * @return
     */
    public boolean canMove() {
    	return super.getBit(8);
    }
	@Override
	public String composeDebugInfo() {
		StringBuffer sb = new StringBuffer(243);
		// Base info comes first, then a line break and one tab-indented line per right, in bit
		// order; the last line has no trailing CRLF.
		sb.append(super.composeDebugInfo())
		  .append("\r\n")
		  .append("\tcanSee             : ").append(this.canSee()).append("\r\n")
		  .append("\tcanCreate          : ").append(this.canCreate()).append("\r\n")
		  .append("\tcanModify          : ").append(this.canModify()).append("\r\n")
		  .append("\tcanDelete          : ").append(this.canDelete()).append("\r\n")
		  .append("\tcanCatalog         : ").append(this.canCatalog()).append("\r\n")
		  .append("\tcanRequestRevision : ").append(this.canRequestRevision()).append("\r\n")
		  .append("\tcanAprove          : ").append(this.canAprove()).append("\r\n")
		  .append("\tcanTranslate       : ").append(this.canTranslate()).append("\r\n")
		  .append("\tcanMove            : ").append(this.canMove());		  
		return sb.toString();
	}
/////////////////////////////////////////////////////////////////////////////////////////////
// main	
///////////////////////////////////////////////////////////////////////////////////////////// 
	/**
	 * Test
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			long t1 = System.currentTimeMillis();
			int testTimes = 1;
			R01MRoleRights rr = new R01MRoleRights("10001000");
			// testTimes repeats the logging so the elapsed time can be measured over several runs;
			// with 1 it logs once.
			for (int times=0; times<testTimes; times++) {
				R01FLog.to("r01m.security").info(rr.composeDebugInfo());
			}
			long t2 = System.currentTimeMillis();
			// Time is logged both as whole seconds, by integer division, and as milliseconds.
			R01FLog.to("r01m.security").info("\r\n\r\nTime Elapsed: " + (t2 - t1) / 1000+"sg"+" - " + (t2 - t1)+"msg");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
