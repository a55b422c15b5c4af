/*
 * Joins the bag, label, structure and operations interfaces, adding no methods.
 */
package com.solmevo.r01m.services.bzd;

public interface R01MCatalogManagerBzd
			extends R01MCatalogBagsBzd, R01MCatalogLabelsBzd,
					R01MCatalogStructuresBzd, R01MCatalogOperationsBzd {
}
