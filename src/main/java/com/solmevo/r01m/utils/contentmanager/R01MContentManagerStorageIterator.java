package com.solmevo.r01m.utils.contentmanager;

import com.solmevo.r01m.config.objects.storage.R01MArea;
import com.solmevo.r01m.config.objects.storage.R01MDataRepository;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Walks the storage configuration flattened into one list built in the constructor: each server is
 * followed by its repositories, each repository by its areas, and each area by its work groups.
 * Later configuration changes are not seen by an existing iterator.
 */
public class R01MContentManagerStorageIterator 
	 implements Iterator, Serializable {
	private static final long serialVersionUID = 2924739823968422093L;
	LinkedList 	_list  		= new LinkedList();
		/**
		 * The index starts at 0, so when nothing was loaded hasNext() compares 0 with size 0 and
		 * returns false.
		 */
		int        _listIndex 		= 0;
		      
		/**
		 * With no filters, every server, repository, area and work group is listed.
		 */
		public R01MContentManagerStorageIterator()
			          throws R01MConfigLoadException {
			this._initIterator(null,
						       null,
						       null,
						       null);
		}
		/**
		 * A non-null oid limits that level to one entry fetched by oid. Lookups at lower levels
		 * pass the oids of the server, repository and area being walked.
		 */
		public R01MContentManagerStorageIterator(final String serverOid,
							 					 final String dataStoreOid,
							 					 final String areaOid,
							 					 final String workAreaOid)
			          throws R01MConfigLoadException {
			this._initIterator(serverOid,
						       dataStoreOid,
						       areaOid,
						       workAreaOid);
		}
		
		/**
		 * Recupera los repositorios de la aplicación <br>
		 * 	Lo recupera en el orden:
		 * <pre>
		 * 		Servidor
		 * 			Repositorio
		 * 				Area (unidad funcional)
		 * 					Grupo de trabajo
		 * </pre>
		 * @param serverOid
		 * @param dataStoreOid 
		 * @param areaOid
		 * @param workAreaOid
		 * @throws R01MConfigLoadException 
		 */
		private void _initIterator(final String serverOid,
								   final String dataStoreOid,
								   final String areaOid,
								   final String workAreaOid)
				     throws R01MConfigLoadException {
			/*
			 *  --------------------------------------------------------------------------------------------------
			 *  SERVERS
			 *  --------------------------------------------------------------------------------------------------
			 */
			Map servers = null;
			if (serverOid == null) {
				servers = R01MClientFactory.getStorageConfigAPI().getAllServerConfig();
			} else {
				servers = new HashMap(1);
				servers.put(serverOid,R01MClientFactory.getStorageConfigAPI().getServerConfig(serverOid));
			}
			if (servers != null) {
				Iterator itServer = servers.entrySet().iterator();
				while (itServer.hasNext()) {
					Map.Entry meServer = (Map.Entry)itServer.next();
					// Servidores
					R01MServer server = (R01MServer)meServer.getValue();
					// The parent is added before its children, so callers always receive a node
					// before anything nested under it.
					_list.addLast(server);
					/*
					 *  --------------------------------------------------------------------------------------------------
					 *  REPOSITORIOS
					 *  --------------------------------------------------------------------------------------------------
					 */
					Map repositorios = null;
					if (dataStoreOid == null) {
						repositorios = server.getDataRepositories();
					} else {
						repositorios = new HashMap(1);
						repositorios.put(dataStoreOid,
										 R01MClientFactory.getStorageConfigAPI().getDataRepositoryConfig(server.getOid(),
																														   dataStoreOid));
					}
					if (repositorios != null) {
						// Sibling order follows the iteration order of the map returned by the
						// configuration API.
						Iterator itRepository = repositorios.entrySet().iterator();
						while (itRepository.hasNext()) {
							Map.Entry meRepository = (Map.Entry)itRepository.next();
							// Repositorios (envolventes de unidades funcionales)
							R01MDataRepository repository = (R01MDataRepository)meRepository.getValue();
							_list.addLast(repository);
							/*
							 *  --------------------------------------------------------------------------------------------------
							 *  UNIDADES FUNCIONALES
							 *  --------------------------------------------------------------------------------------------------
							 */
							Map areas = null;
							if (areaOid == null) {
								areas = repository.getAreas();
							} else {
								areas = new HashMap(1);
								areas.put(areaOid,
										  R01MClientFactory.getStorageConfigAPI().getAreaConfig(server.getOid(),
																													   	 repository.getOid(),
																													     areaOid));
							}
							if (areas != null) {
								Iterator itArea = areas.entrySet().iterator();
								while (itArea.hasNext()) {
									Map.Entry meArea = (Map.Entry)itArea.next();
									// Areas (unidades funcionales)
									R01MArea area = (R01MArea)meArea.getValue();
									_list.addLast(area);
									/*
									 *  --------------------------------------------------------------------------------------------------
									 *  GRUPOS DE NIVEL 2 (GRUPOS DE TRABAJO)
									 *  --------------------------------------------------------------------------------------------------
									 */
									Map workareas = null;
									if (workAreaOid == null) {
										workareas = area.getWorkAreas();
									} else {
										workareas = new HashMap(1);
										workareas.put(workAreaOid,
													  R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(server.getOid(),
																																   repository.getOid(),
																																   area.getOid(),
																																   workAreaOid));
									}
									if (workareas != null) {
										Iterator itWorkarea = workareas.entrySet().iterator();
										while (itWorkarea.hasNext()) {
											Map.Entry meWorkarea = (Map.Entry)itWorkarea.next();
											// Grupos de trabajo
											R01MWorkArea workarea = (R01MWorkArea)meWorkarea.getValue();
											_list.addLast(workarea);
										}
									}
								}	
							}		
						}
					}
				}			
			}
			/*
			 *  --------------------------------------------------------------------------------------------------
			 *  INICIA LOS CONTADORES DE LECTURA (SOLO SI HAY OBJETOS)
			 *  --------------------------------------------------------------------------------------------------
			 */
			if(_list.size() > 0)
				_listIndex = 0;
		}
		public boolean hasNext() {
			if (_list != null) {
				// Se puede leer si hay mas elementos en la lista
				if (_listIndex < _list.size()) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		}
		/**
		 * Lectura SECUENCIAL de la configuracion de almacenamiento
		 * Cada vez recupera un objeto R01MServer o R01MDataRepository o R01MArea o R01MWorkArea
		 */
		public Object next() {
			if (this.hasNext()) {
				// Post-increment returns the current element and then advances, so the index
				// always points at the next element to read.
				return _list.get(_listIndex++);
			} else {
				// Reading past the end throws IndexOutOfBoundsException, so callers must check
				// hasNext() first.
				throw new IndexOutOfBoundsException("NO hay mas elementos en la lista index="
												    + _listIndex
												    + " : listSize="
												    + _list.size());
			}
		}
		/**
		 * The list is read-only through this iterator.
		 */
		public void remove() {
			throw new UnsupportedOperationException("NO se soporta la operación remove() en el objeto R01MContentManagerStorageIterator");
		}
}
