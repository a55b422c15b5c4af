/*
 * Holds one level of a search guide: a name, a type string, a starting path, a maximum level count
 * and a link to the next level. The links form the chain that R01MSearchGuideDef walks.
 */
package com.solmevo.r01m.config.objects.searchengine.guide;

import java.io.Serializable;

public class R01MSearchGuideDefBranch
  implements Serializable
{
  private static final long serialVersionUID = -5071526741107355360L;
  private String name;
  private String branchType;
  /**
   * Filled by R01MSearchGuideDef.computeBranchPaths, and null until that runs.
   */
  private String pathInGuide;
  private String startingPath;
  /**
   * Stays 0 unless it is set.
   */
  private int maxLevels;
  /**
   * A null value ends the chain.
   */
  private R01MSearchGuideDefBranch nextLevelBranch;

  public String getName()
  {
    return this.name; } 
  public void setName(String theName) { this.name = theName; } 
  public int getMaxLevels() {
    return this.maxLevels; } 
  public void setMaxLevels(int theMaxLevels) { this.maxLevels = theMaxLevels; } 
  public String getBranchType() {
    return this.branchType; } 
  public void setBranchType(String theBranchType) { this.branchType = theBranchType; } 
  public String getPathInGuide() {
    return this.pathInGuide; } 
  public void setPathInGuide(String thePathInGuide) { this.pathInGuide = thePathInGuide; } 
  public String getStartingPath() {
    return this.startingPath; } 
  public void setStartingPath(String theStartingPath) { this.startingPath = theStartingPath; } 
  public R01MSearchGuideDefBranch getNextLevelBranch() {
    return this.nextLevelBranch; } 
  public void setNextLevelBranch(R01MSearchGuideDefBranch theNextLevel) { this.nextLevelBranch = theNextLevel; }

}
