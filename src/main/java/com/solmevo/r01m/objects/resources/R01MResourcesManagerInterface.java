package com.solmevo.r01m.objects.resources;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MLinkResourcesException;

import java.util.List;
import java.util.Map;

/*---------------------------------------------------------------------------------------------------
 * Esta interface pretende estandarizar la manera en la q un objeto relaciona otros recursos y viceversa
 *---------------------------------------------------------------------------------------------------*/
@SuppressWarnings("rawtypes")
public interface R01MResourcesManagerInterface {
/*---------------------------------------------------------------------------------------------------*/
// Devuelve el oid del documento (contenido + metadatos + attachments) que se ha enlazado al recurso
/*---------------------------------------------------------------------------------------------------*/
	public String onLinkToObject(R01MUserContext userContext,R01MResourceInterface res, Map linkParams) throws R01MLinkResourcesException;
/*---------------------------------------------------------------------------------------------------*/
// Al terminar de generar el fichero de presentación
/*---------------------------------------------------------------------------------------------------*/
	public void onFinishRenderPresentationFile(R01MUserContext userContext,Map linkParams, Map mpa 
					,boolean theArisWrittenAttaches,List filesAndContents)  throws R01MLinkResourcesException;
/*---------------------------------------------------------------------------------------------------*/
// Cuando se actualiza un recurso enlazado
/*---------------------------------------------------------------------------------------------------*/
	public void onUpdatedLinkInObject(R01MUserContext userContext,R01MResourceInterface oldRes,R01MResourceInterface newRes,Map linkParams) throws R01MLinkResourcesException;
/*---------------------------------------------------------------------------------------------------*/
// Cuando se borra un recurso
/*---------------------------------------------------------------------------------------------------*/
	public void onUnlinkFromObject(R01MUserContext userContext,R01MResourceInterface resToRemove,Map linkParams) throws R01MLinkResourcesException;




}
