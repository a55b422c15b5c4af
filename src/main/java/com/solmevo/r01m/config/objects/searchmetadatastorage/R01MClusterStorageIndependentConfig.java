/*
 * Cluster-level storage object that adds no members to the base class.
 */
package com.solmevo.r01m.config.objects.searchmetadatastorage;

import java.io.Serializable;

public class R01MClusterStorageIndependentConfig extends R01MBaseTypoStorageObject
  implements Serializable
{
  private static final long serialVersionUID = 8131391002326554952L;
}
