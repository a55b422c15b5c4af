package com.solmevo.r01m.utils.contentmanager;

import static org.junit.Assert.assertEquals;

import com.solmevo.r01m.config.objects.container.R01MResourcesContainerConfig;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.config.objects.typology.R01MResourcesPresentationRenderConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderConfig;
import com.solmevo.r01m.config.objects.typology.R01MResourcesRenderGroup;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Resource containers allowed for a location and typology, and the paths of the files the renders generate
 */
public class R01MDocumentResourcesUtilsTest {

	private static R01MResourcesContainerConfig _containers(final String... oids) {
		R01MResourcesContainerConfig cfg = new R01MResourcesContainerConfig();
		cfg.setAllowedContainers(Arrays.asList(oids));
		return cfg;
	}

	@Test
	public void containersAndRenderedFilePaths() throws Exception {
		// the configuration the utilities read is given the containers and renders here, and restored afterwards
		R01MContentType type = R01MClientFactory.getTypologyConfigAPI().getTypeConfig("noticia");
		R01MWorkArea workArea = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig("workarea1");
		R01MResourcesContainerConfig typeContainers = type.getAllowedResourcesContainers();
		R01MResourcesContainerConfig workAreaContainers = workArea.getAllowedResourcesContainers();
		R01MResourcesPresentationRenderConfig renders = type.getPresentationRenderConfig();
		R01MResourcesRenderConfig render = new R01MResourcesRenderConfig();
		render.setProperties(Collections.singletonMap("fileName","$[documentLanguage]$_$[documentInternalName]$/r01Gallery_$[renderId]$_$[container]$.html"));
		R01MResourcesRenderGroup group = new R01MResourcesRenderGroup(R01MResourcesRenderGroup.GALLERY_GROUP);
		group.setRenders(Collections.singletonMap(R01MResourcesRenderConfig.GALLERY_CAROUSEL_RENDER,render));
		R01MResourcesPresentationRenderConfig newRenders = new R01MResourcesPresentationRenderConfig();
		newRenders.setRenderGroups(Collections.singletonMap(R01MResourcesRenderGroup.GALLERY_GROUP,group));
		try {
			type.setAllowedResourcesContainers(_containers("imagenes","videos"));
			workArea.setAllowedResourcesContainers(_containers("documentos","imagenes"));
			type.setPresentationRenderConfig(newRenders);
			R01MContentTypologyInfo typo = new R01MContentTypologyInfo("euskadi","informacion","noticia");
			assertEquals("[documentos, imagenes, videos]",
						 R01MDocumentResourcesUtils.getAllowedContainersFromLocAndTypo(new R01MContentLocation("server1","repository1","area1","workarea1"),typo).toString());
			assertEquals("es_noti/r01Gallery_jcarousel_imagenes.html",
						 R01MDocumentResourcesUtils.getDocumentResourceGeneratedFileDocumentRelativePath(typo,R01MResourcesRenderGroup.GALLERY_GROUP,
								 																		  R01MResourcesRenderConfig.GALLERY_CAROUSEL_RENDER,"es","noti","imagenes"));
		} finally {
			type.setAllowedResourcesContainers(typeContainers);
			workArea.setAllowedResourcesContainers(workAreaContainers);
			type.setPresentationRenderConfig(renders);
		}
	}
}
