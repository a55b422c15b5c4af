/*
 * Holds a content's three-level typology (cluster, family and type oids) and converts it to and
 * from a colon-separated memo code. validateObject checks each oid for presence and length. It
 * then uses R01MTypologyConfigAPI from R01MClientFactory to confirm the family is registered under
 * the cluster and the type under the family.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MTypologyConfigAPI;

import java.util.StringTokenizer;

public class R01MContentTypologyInfo extends R01MBaseContentModelObject {


	private static final long serialVersionUID = 6963132638633960753L;

//--------------------------------------------------------------------------------------------------
//Atributos
//--------------------------------------------------------------------------------------------------
	private String clusterOid;
	private String familyOid;
	private String typeOid;

//--------------------------------------------------------------------------------------------------
//Constructor
//--------------------------------------------------------------------------------------------------
	public R01MContentTypologyInfo() {
		super();
	}
	public R01MContentTypologyInfo(final String newClusterOid,final String newFamilyOid,final String newTypeOid) {
		// this() runs the no-argument constructor, and so super(), before the three oids are
		// assigned.
		this();
		this.clusterOid = newClusterOid;
		this.familyOid = newFamilyOid;
		this.typeOid = newTypeOid;
	}

//--------------------------------------------------------------------------------------------------
//Methods
//--------------------------------------------------------------------------------------------------
	/**
	 * Compone el memocode con los oid que componen la tipología
	 * @return
	 */
	public String composeMemoCode() {
		// Example: cluster "c1", family "f2" and type "t3" give "c1:f2:t3"; a null field appears
		// as the text "null", and an oid containing ':' changes how loadFromMemoCode splits the
		// result.
		return this.clusterOid + ":" +
			   this.familyOid + ":" +
			   this.typeOid;
	}
	/**
	 * Parsea el memo code y asigna a los oid
	 * @param memoCode
	 */
	public void loadFromMemoCode(final String memoCode) {
		if (memoCode == null) return;

		// StringTokenizer drops empty tokens, so "a::c" yields two tokens and ":a:b:c" yields
		// three (a, b, c).
		StringTokenizer st = new StringTokenizer(memoCode,":");
		// Any count other than three returns without touching the fields, so "a:b" or "a:b:c:d"
		// leaves the previous oids in place.
		if (st.countTokens() != 3) return;

		// The counter maps the first, second and third tokens to cluster, family and type; the
		// count check above keeps it at 2 or below whenever the switch runs.
		int i = 0;
		while (st.hasMoreTokens()) {
			switch (i) {
				case 0: this.clusterOid = st.nextToken();
						break;
				case 1: this.familyOid = st.nextToken();
						break;
				case 2: this.typeOid= st.nextToken();
						break;
			}
			i++;
		}
	}

//--------------------------------------------------------------------------------------------------
//Getters/Setters
//--------------------------------------------------------------------------------------------------
	public String getClusterOid() {
		return clusterOid;
	}
	public void setClusterOid(final String newClusterOid) {
		clusterOid = newClusterOid;
	}
	public String getFamilyOid() {
		return familyOid;
	}
	public void setFamilyOid(final String newFamilyOid) {
		familyOid = newFamilyOid;
	}
	public String getTypeOid() {
		return typeOid;
	}
	public void setTypeOid(final String newTypeOid) {
		typeOid = newTypeOid;
	}

//--------------------------------------------------------------------------------------------------
//Overriden methods
//--------------------------------------------------------------------------------------------------
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		// Presence is checked before length, so the length() calls below never receive null.
		if (StringUtils.isEmptyString(clusterOid) || StringUtils.isEmptyString(familyOid) || StringUtils.isEmptyString(typeOid))
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo] Los atributos (clusterOid,familyOid,typeOid) son obligatorios.");

		if (clusterOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo][Attribute clusterOid] 0 < tamaño <= 50.");

		if (familyOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo][Attribute familyOid] 0 < tamaño <= 50.");

		if (typeOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo][Attribute typeOid] 0 < tamaño <= 50.");

		//Comprobacion de la familia con el cluster
		R01MTypologyConfigAPI typologyConfigAPI = R01MClientFactory.getTypologyConfigAPI();
		try {
			// Each condition fetches the cluster config again, and || stops at the first one that
			// holds, so getFamilies() is never called on a null config; the family must be a key
			// of the cluster's families map.
			if (typologyConfigAPI.getClusterConfig(clusterOid) == null ||
				typologyConfigAPI.getClusterConfig(clusterOid).getFamilies() == null ||
				typologyConfigAPI.getClusterConfig(clusterOid).getFamilies().isEmpty() ||
				!typologyConfigAPI.getClusterConfig(clusterOid).getFamilies().containsKey(familyOid))
				throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo] La family '" + familyOid +
																	"', no pertenece al cluster '" + 	clusterOid + "'.");
		} catch (R01MConfigLoadException e) {
			// Any configuration load failure here is reported as an invalid cluster, whatever its
			// cause.
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo] Error al leer la tipologia,el cluster especificado '" +
																clusterOid + "' no es válido.");
		}

		//Comprobacion del type con la familia
		try {
			// This runs only after the family passed the cluster test, so a mismatched family is
			// reported before any type problem; the type must be a key of the family's types map.
			if (typologyConfigAPI.getFamilyConfig(familyOid) == null ||
				typologyConfigAPI.getFamilyConfig(familyOid).getTypes() == null ||
				typologyConfigAPI.getFamilyConfig(familyOid).getTypes().isEmpty() ||
				!typologyConfigAPI.getFamilyConfig(familyOid).getTypes().containsKey(typeOid))
				throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo] El typo '" + typeOid +
																	"', no pertenece a la family '" + familyOid + "'.");
		} catch (R01MConfigLoadException e) {
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentTypologyInfo] Error al leer la typologia, la familia especificada '" +
																familyOid + "' no es válida.");
		}
	}
}
