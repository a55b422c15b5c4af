/*
 * Holds relations keyed by string and returns their values as a list sorted by each relation's
 * forward name in a requested language.
 */
package com.solmevo.r01m.objects.contentmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class R01MLinkedRelationsGroup
	 implements Serializable {

	private static final long serialVersionUID = -5856286128037874040L;
	private Map<String,R01MLinkedRelation> relations;

    public Map<String,R01MLinkedRelation> getRelations() {
        return this.relations;
    }
    public void setRelations(Map<String,R01MLinkedRelation> theRelations) {
        this.relations = theRelations;
    }
    public List<R01MLinkedRelation> getLinkedRelationsSortedByName(final String lang) {
		// getRelations must not be null here; the values are copied into a new ArrayList, so
		// sorting leaves the map untouched.
		List<R01MLinkedRelation> linkedRelations = new ArrayList<R01MLinkedRelation>(getRelations().values());
		if (linkedRelations != null && !linkedRelations.isEmpty()) {
			Collections.sort(linkedRelations,new Comparator<R01MLinkedRelation>() {
				public int compare(R01MLinkedRelation relation1,R01MLinkedRelation relation2) {
					// Null entries sort first: a non-null relation1 with a null relation2 returns
					// 1. Each non-null relation needs a name for lang, and String.compareTo is
					// case-sensitive, so "Zeta" precedes "alpha".
					if (relation1 != null && relation2 != null) {
						String relationName1 = ((R01MLinkedRelation) relation1).getRelationName(lang);
						String relationName2 = ((R01MLinkedRelation) relation2).getRelationName(lang);
						return relationName1.compareTo(relationName2);
					} else {
						if (relation1 != null) return 1;
						if (relation2 != null) return -1;
						return 0;
					}
				}
			});
		}
		return linkedRelations;
    }

}
