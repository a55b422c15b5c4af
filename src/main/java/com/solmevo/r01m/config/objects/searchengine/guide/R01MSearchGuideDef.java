/*
 * Describes a search guide: an identifier, name and description maps, and a singly linked chain of
 * branches starting at startingBranch. Each branch's path is the guide oid followed by "/" and
 * each branch name down to that branch. computeBranchPaths stores that path on every branch, and
 * getBranchDefs keys its map by the stored path, so it must run first. getBranchDef rebuilds the
 * path as it walks the chain and does not depend on the stored values. A main method loads a guide
 * from XML, computes paths and logs it back as XML.
 */
package com.solmevo.r01m.config.objects.searchengine.guide;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class R01MSearchGuideDef
  implements Serializable
{
  private static final long serialVersionUID = 4161205013496070238L;
  public static final String BRANCH_TYPE_TYPO = "typo";
  public static final String BRANCH_TYPE_STRUCTURE = "structure";
  public static final String BRANCH_TYPE_GEOSTRUCTURE = "geoStructure";
  private String oid;
  private Map name;
  private Map description;
  private R01MSearchGuideDefBranch startingBranch;

  public String getOid()
  {
    return this.oid;
  }
  public void setOid(String theOid) {
    this.oid = theOid;
  }

  public Map getName() {
    return this.name;
  }
  public void setName(Map theName) { this.name = theName;
  }

  public Map getDescription() {
    return this.description;
  }
  public void setDescription(Map theDescription) {
    this.description = theDescription;
  }
  public R01MSearchGuideDefBranch getStartingBranch() {
    return this.startingBranch;
  }
  public void setStartingBranch(R01MSearchGuideDefBranch theStartingBranch) {
    this.startingBranch = theStartingBranch;
  }

  /**
   * Walks the chain from startingBranch, appending "/" and each name to the oid, and compares the
   * whole built path at each level. With oid "g1" and branches "a" then "b", the path "g1/a/b"
   * returns "b", while "g1/b" never matches and gives null.
   */
  public R01MSearchGuideDefBranch getBranchDef(String branchPath)
  {
    // A guide with no branches resolves no path.
    if (this.startingBranch == null) return null;

    StringBuffer currBranchPath = new StringBuffer(50);
    currBranchPath.append(getOid());
    R01MSearchGuideDefBranch currBranch = this.startingBranch;
    boolean branchFound = false;
    do {
      currBranchPath.append('/');
      currBranchPath.append(currBranch.getName());
      if (currBranchPath.toString().equals(branchPath)) branchFound = true;
      // The walk advances only while nothing has matched, so currBranch is the matching branch
      // when the loop ends.
      if (!branchFound) currBranch = currBranch.getNextLevelBranch();
    }
    while ((!branchFound) && (currBranch != null));
    return branchFound ? currBranch : null;
  }

  /**
   * Returns every branch in the chain keyed by its stored pathInGuide, or null when there is no
   * starting branch.
   */
  public Map getBranchDefs()
  {
    if (this.startingBranch == null) return null;

    Map outMap = new HashMap();
    R01MSearchGuideDefBranch currBranch = this.startingBranch;
    do {
      // If computeBranchPaths has not run, every key is null, so each put overwrites the last and
      // the map holds only the deepest branch.
      outMap.put(currBranch.getPathInGuide(), currBranch);
      currBranch = currBranch.getNextLevelBranch();
    }
    while (currBranch != null);
    return outMap;
  }

  /**
   * Fills pathInGuide on every branch in the same format that getBranchDef builds, so the two
   * agree. Does nothing when there is no starting branch.
   */
  public void computeBranchPaths()
  {
    if (this.startingBranch == null) return;
    _computeBranchPath(getOid(), getStartingBranch());
  }
  private void _computeBranchPath(String currPath, R01MSearchGuideDefBranch branch) {
    if (branch == null) return;
    // With oid "g1", branch "a" gets "g1/a", and its next level "b" then gets "g1/a/b".
    branch.setPathInGuide(currPath + "/" + branch.getName());
    // Recurses once per level and stops at the null that ends the chain.
    _computeBranchPath(branch.getPathInGuide(), branch.getNextLevelBranch());
  }

  /**
   * Unmarshals a guide from an XML file using the content model mapping, computes its paths, and
   * logs it marshalled back to XML along with the elapsed time.
   */
  public static void main(String[] args)
  {
    try
    {
      long t1 = System.currentTimeMillis();
      int testTimes = 1;
      for (int times = 0; times < testTimes; times++) {
        System.getProperties().list(System.out);

        String xml = StringUtils.loadFromFile("d:/test.xml");

        R01MSearchGuideDef guideDef = (R01MSearchGuideDef)XOManager.getObject(R01MConstants.CONFIGCONTENTMODEL_MAPFILE, xml);
        guideDef.computeBranchPaths();
        R01FLog.to("r01m.searchEngine").info(">>>>>Obj OK");

        R01FLog.to("r01m.searchEngine").info(XOManager.getXML(R01MConstants.CONFIGCONTENTMODEL_MAPFILE, guideDef));
      }

      long t2 = System.currentTimeMillis();
      // Integer division gives whole seconds, so 1500 ms prints as 1 sg.
      R01FLog.to("r01m.searchEngine").info("\r\n\r\nTime Elapsed: " + (t2 - t1) / 1000L + "sg - " + (t2 - t1) + "msg");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
