/*
 * Checks two lookups of the document-resources helper for one typology: which resource containers
 * a location and typology allow, and the path, relative to the document, of the file that a
 * gallery render writes for a given language, document folder and container.
 */
package com.solmevo.r01m.utils.contentmanager;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderGroup;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;

import org.junit.Test;

/**
 * Resource containers allowed for a location and typology, and the paths of the files the renders generate
 */
public class R01MDocumentResourcesUtilsTest {

	@Test
	public void containersAndRenderedFilePaths() throws Exception {
		R01MContentTypologyInfo typo = new R01MContentTypologyInfo("euskadi","informacion","noticia");
		// The containers are compared through their toString form, so their order matters as well
		// as which ones are present.
		assertEquals("[documentos, imagenes, videos]",
					 R01MDocumentResourcesUtils.getAllowedContainersFromLocAndTypo(new R01MContentLocation("server1","repository1","area1","workarea1"),typo).toString());
		// The expected path puts the language and the folder code, joined by an underscore, as the
		// directory ("es" and "noti" give "es_noti"), and ends with the container name before
		// ".html".
		assertEquals("es_noti/r01Gallery_jcarousel_imagenes.html",
					 R01MDocumentResourcesUtils.getDocumentResourceGeneratedFileDocumentRelativePath(typo,R01MResourcesRenderGroup.GALLERY_GROUP,
							 																		  R01MResourcesRenderConfig.GALLERY_CAROUSEL_RENDER,"es","noti","imagenes"));
	}
}
