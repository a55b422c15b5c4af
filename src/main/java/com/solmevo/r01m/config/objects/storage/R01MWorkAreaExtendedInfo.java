package com.solmevo.r01m.config.objects.storage;

import java.io.Serializable;
import java.util.Map;

/**
 * Clase donde se almacenará toda la información de preparación de workarea y staging.
 *
 */
public class R01MWorkAreaExtendedInfo implements Serializable{
	private static final long serialVersionUID = 4805459800137600633L;
	/**
	 * Keys are four oids joined by colons, in the order server, repository, area, work area.
	 */
	private Map workAreasExtendedInfo; 

	/**
	 * @return the workAreasExtendedInfo
	 */
	public Map getWorkAreasExtendedInfo() {
		return workAreasExtendedInfo;		
	}

	/**
	 * @param workAreasExtendedInfo the workAreasExtendedInfo to set
	 * 		(key: serverOid:repositoryOid:areaOid:workareaOid)
	 */
	public void setWorkAreasExtendedInfo(final Map workAreasExtendedInfo) {
		this.workAreasExtendedInfo = workAreasExtendedInfo;
	}

	/**
	 * For example ("s1","r1","a1","w1") gives the key "s1:r1:a1:w1".
	 */
	public R01MWorkAreaInfo getWorkAreaExtInfo(final String serverOid, final String repositoryOid, final String areaOid, final String workareaOid) {			
		return this.getWorkAreaExtInfo(serverOid + ":" + repositoryOid + ":" + areaOid + ":" + workareaOid);
	}

	/**
	 * Returns null when no map is set or the key is absent. A present value must be an
	 * R01MWorkAreaInfo.
	 */
	public R01MWorkAreaInfo getWorkAreaExtInfo(final String waComposedKey) {
		R01MWorkAreaInfo waInfo = null;
		if(workAreasExtendedInfo != null && workAreasExtendedInfo.containsKey(waComposedKey) ) {
			waInfo = (R01MWorkAreaInfo)workAreasExtendedInfo.get(waComposedKey);
		}

		return waInfo;
	}
}
