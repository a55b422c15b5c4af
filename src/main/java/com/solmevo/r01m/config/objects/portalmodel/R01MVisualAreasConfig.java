package com.solmevo.r01m.config.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.objects.portalmodel.R01MVisualArea;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.Map;

/**
 * Contiene la información que definen todos los objetos gráficos. 
 * Desde este objeto se podrán obtener las estructuras deseadas. 
 */

public class R01MVisualAreasConfig implements Serializable {

	private static final long serialVersionUID = 3333064662187595159L;
	private Map widgets;
	private Map commonParams;
	private Map visualAreas;
	/**
	 * Each map is held by reference. visualAreas is keyed by the visual area oid, which is the
	 * vaType used by the static lookups below.
	 */
	private Map visualAreasRegeneration;
	
	
	public Map getCommonParams() {
		return commonParams;
	}
	public void setCommonParams(Map newCommonParams) {
		commonParams = newCommonParams;
	}
	public Map getVisualAreas() {
		return visualAreas;
	}
	public void setVisualAreas(Map newVisualAreas) {
		visualAreas = newVisualAreas;
	}
	public Map getWidgets() {
		return widgets;
	}
	public void setWidgets(Map newWidgets) {
		widgets = newWidgets;
	}
	/**
	 * Precondition: visualAreas must be set first. A second area with the same oid replaces the
	 * earlier one.
	 */
	public void addVisualArea(R01MVisualArea visualArea){
		this.visualAreas.put(visualArea.getOid(),visualArea);
	}
	public Map getVisualAreasRegeneration() {
		return visualAreasRegeneration;
	}
	public void setVisualAreasRegeneration(Map newVisualAreasRegeneration) {
		visualAreasRegeneration = newVisualAreasRegeneration;
	}
	
	/**
	 * Permite obtener los renders configurados para un tipo de Visual Area (vaType). 
	 * @param vaType Oid del tipo de Visual Area
	 * @return renders Map con los renders configurados
	 * @throws R01MPortalModelException Se produce si los renders no se han definido correctamente
	 */
	public static Map getRenderersFromVisualarea(String vaType) throws R01MPortalModelException{
		R01MVisualAreasConfig vaConfig = null;
		try{
			// A configuration load failure is wrapped, so callers only handle
			// R01MPortalModelException.
			vaConfig = R01MClientFactory.getPortalVisualAreasConfigAPI().getVisualAreasConfig();
	    }catch (R01MConfigLoadException clEx){
	      throw new R01MPortalModelException (clEx);
	    }
		R01MVisualArea visualArea = (R01MVisualArea)vaConfig.getVisualAreas().get(vaType);
		if(visualArea==null)
		{
			throw new R01MPortalModelException("No se ha definido el VA "+vaType+" en la configuración");
		}
		Map renderers = visualArea.getRenderers();
		
		// Only a null renderers map is rejected. An empty map is returned as it is.
		if(renderers==null)
		{
			throw new R01MPortalModelException("No se han definido correctamente los renderers en la configuración del VA "+vaType);		
		}
		
		return renderers;
	}
	
	/**
	 * Permite obtener la extensión del fichero generado para un tipo de Visual Area
	 * @param vaType Oid del tipo de Visual Area
	 * @param resourceType Tipo de recurso del Visual Area cuya extensión se desea obtener
	 * @return extension de fichero del tipo de de recurso del Visual Area
	 */
	public static String getGeneratedFileExtensionForVisualArea(String vaType, 
																String resourceType)
	{
		String fileExt = null;
		// A failed config load, a resourceType with no renderer or a renderer with no "fileExt"
		// fall back to resourceType itself as the extension. For example, "html" yields "html".
		try {
			// Obtenemos propiedad de extension de renderer
			R01MRenderer renderer = (R01MRenderer)R01MVisualAreasConfig.getRenderersFromVisualarea(vaType).get(resourceType);
			Object ext = (renderer != null && renderer.getProperties() != null) ? renderer.getProperties().get("fileExt") : null;
			fileExt = ext != null ? ext.toString() : resourceType;
		} catch (R01MPortalModelException ex) {
			fileExt=resourceType;
		}
		
		return fileExt;
	}		
	
}
