package com.solmevo.r01m.searchengine.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDef;
import com.solmevo.r01m.config.objects.searchengine.guide.R01MSearchGuideDefBranch;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideNode;

import org.junit.Test;

public class R01MSearchGuideManagerTest {

	private static R01MSearchGuideDefBranch _branch(final String name,final String startingPath) {
		R01MSearchGuideDefBranch branch = new R01MSearchGuideDefBranch();
		branch.setName(name);
		branch.setBranchType("structure");
		branch.setStartingPath(startingPath);
		branch.setMaxLevels(1);
		return branch;
	}
	@Test
	public void guideIsBuiltFollowedAndRewound() throws Exception {
		// topics of the catalogue, then the labels below "economia" hanging from every topic
		R01MSearchGuideDef def = new R01MSearchGuideDef();
		def.setOid("guideMgrTest");
		def.setStartingBranch(_branch("temas","r01strtemas"));
		def.getStartingBranch().setNextLevelBranch(_branch("economia","r01strtemas/r01lbleconomia"));
		def.computeBranchPaths();

		R01MSearchGuide guide = R01MSearchGuideManager.getGuide(def,null);
		assertEquals(2,guide.getCurrentNodeFutureElementsArray().length);

		// follow "cultura" and then "empleo", which hangs from every leaf of the first branch
		assertTrue(guide.followGuide("guideMgrTest/temas/r01lblcultura"));
		assertFalse(guide.followGuide("guideMgrTest/temas/r01lbleconomia"));		// not a child of the current node
		assertTrue(guide.followGuide("guideMgrTest/temas/economia/r01lblempleo"));
		assertEquals("guideMgrTest/temas/r01lblcultura",guide.getCurrentGuideNode().getParentNode().getPathInGuide());
		R01MSearchGuideElement[] past = guide.getCurrentNodePastElementsArray();
		assertEquals(2,past.length);
		assertEquals("Empleo",past[1].getDescription("es"));
		assertEquals("guideMgrTest",past[1].getGuideOid());
		assertEquals("r01lblempleo",past[1].getElementPathInBranch());
		assertNull(guide.getCurrentNodeFutureElementsArray());

		// rewind to the first level node
		assertTrue(guide.rewindGuide("guideMgrTest/temas/r01lblcultura"));
		assertEquals(2,guide.getCurrentNodeFutureElementsArray().length);
		assertFalse(guide.rewindGuide("guideMgrTest/temas/economia/r01lblempleo"));

		// the same node reached through the other topic has that topic as its parent
		guide.setCurrentGuideNode(null);
		assertTrue(guide.gotoNode("guideMgrTest/temas/r01lbleconomia"));
		assertTrue(guide.followGuide("guideMgrTest/temas/economia/r01lblempleo"));
		assertEquals("guideMgrTest/temas/r01lbleconomia",guide.getCurrentGuideNode().getParentNode().getPathInGuide());
		
		// the cached master guide is not touched by the navigation of its clones
		R01MSearchGuideNode empleo = (R01MSearchGuideNode)R01MSearchGuideManager.getGuide(def,null).getGuideNodesIndex()
																			 .get("guideMgrTest/temas/economia/r01lblempleo");
		assertNull(empleo.getParentNode());
	}
}
