/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * The authorization context of a user: the user, its profiles and the targets authorized to it.
 */
package com.solmevo.r01f.servlet.filter.authorization;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class R01FAuthCtx {
	public boolean override;
	public Map<String,R01FTargetCtx> authorizedTargets;
	private R01FUserCtx _user;
	private Map<String,R01FProfileCtx> _profiles;
	Date creationDate;

	public R01FAuthCtx(boolean override,R01FUserCtx user,Map<String,R01FTargetCtx> authorizedTargets,
					   Date creationDate,Map<String,R01FProfileCtx> profiles) {
		this.override = override;
		_user = user;
		this.authorizedTargets = authorizedTargets;
		this.creationDate = creationDate;
		_profiles = profiles;
	}
	/**
	 * @return los perfiles del usuario, null si no tiene
	 */
	public Iterator<R01FProfileCtx> getProfilesIterator() {
		return _profiles != null ? _profiles.values().iterator() : null;
	}
	public R01FUserCtx getUser() {
		return _user;
	}
}
