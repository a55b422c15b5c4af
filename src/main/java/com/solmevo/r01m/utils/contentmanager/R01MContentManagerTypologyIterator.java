/*
 * Loads the content typology configuration into a flat list when the iterator is built, then hands
 * it out one object at a time, read-only. A cluster is added first, then each of its families,
 * each family followed by its types. When an oid argument is given, that level holds only the
 * single entry fetched by that oid from the typology config API. Otherwise the level holds the
 * whole map that the parent object returns. The list is filled once in the constructor, and
 * hasNext and next only move an index over it.
 */
package com.solmevo.r01m.utils.contentmanager;

import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.services.R01MClientFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class R01MContentManagerTypologyIterator 
	 implements Iterator, Serializable {
	private static final long serialVersionUID = -3982565287811887923L;
	/**
	 * Holds the objects in depth-first order; one cluster C with families F1 (type T1) and F2
	 * (type T2) gives [C, F1, T1, F2, T2], where sibling order is the iteration order of the
	 * source map.
	 */
	LinkedList 	_list  		= new LinkedList();
		/**
		 * Starts at 0, so on an empty list hasNext() returns false at once.
		 */
		int        _listIndex 		= 0;
		      
		public R01MContentManagerTypologyIterator()
			          throws R01MConfigLoadException {
			this._initIterator(null,
						       null,
						       null);
		}
		/**
		 * Each null argument means every entry at that level; a non-null one narrows that level to
		 * one fetched entry.
		 */
		public R01MContentManagerTypologyIterator(final String clusterOid,
				 								  final String familyOid,
				 								  final String typeOid)
			          throws R01MConfigLoadException {
			this._initIterator(clusterOid,
						       familyOid,
						       typeOid);
		}
		
		/**
		 * Recupera la tipología de la aplicación <br>
		 * 	Lo recupera en el orden:
		 * <pre>
		 * 		Cluster
		 * 			Familia
		 * 				Tipología de contenido
		 * </pre>
		 * @param clusterOid
		 * @param familyOid 
		 * @param typeOid
		 * @throws R01MConfigLoadException 
		 */
		private void _initIterator(final String clusterOid,
								   final String familyOid,
								   final String typeOid)
				     throws R01MConfigLoadException {
			/*
			 *  --------------------------------------------------------------------------------------------------
			 *  clusters
			 *  --------------------------------------------------------------------------------------------------
			 */
			Map clusters = null;
			// With no cluster oid, all clusters come from getAllClusterConfig.
			if (clusterOid == null) {
				clusters = R01MClientFactory.getTypologyConfigAPI().getAllClusterConfig();
			} else {
				clusters = new HashMap(1);
				clusters.put(clusterOid,
							 R01MClientFactory.getTypologyConfigAPI().getClusterConfig(clusterOid));
			}
			// A null map at any level adds nothing for that level and its children, so iteration
			// simply yields fewer objects.
			if (clusters != null) {
				Iterator itServer = clusters.entrySet().iterator();
				while (itServer.hasNext()) {
					Map.Entry meCluster = (Map.Entry)itServer.next();
					// Clusters
					R01MContentCluster cluster = (R01MContentCluster)meCluster.getValue();
					_list.addLast(cluster);
					/*
					 *  --------------------------------------------------------------------------------------------------
					 *  FAMILIAS
					 *  --------------------------------------------------------------------------------------------------
					 */
					Map families = null;
					if (familyOid == null) {
						families = cluster.getFamilies();
					} else {
						families = new HashMap(1);
						// The family lookup passes the clusterOid argument, not the oid of the
						// cluster being walked.
						families.put(familyOid,
									 R01MClientFactory.getTypologyConfigAPI().getFamilyConfig(clusterOid,
																										   familyOid));
					}
					if (families != null) {
						Iterator itFamily = families.entrySet().iterator();
						while (itFamily.hasNext()) {
							Map.Entry meFamily = (Map.Entry)itFamily.next();
							R01MContentFamily family = (R01MContentFamily)meFamily.getValue();
							_list.addLast(family);
							/*
							 *  --------------------------------------------------------------------------------------------------
							 *  TIPOS
							 *  --------------------------------------------------------------------------------------------------
							 */
							Map types = null;
							if (typeOid == null) {
								types = family.getTypes();
							} else {
								types = new HashMap(1);
								// The type lookup passes the clusterOid and familyOid arguments as
								// given, whichever cluster and family are being walked.
								types.put(typeOid,
										  R01MClientFactory.getTypologyConfigAPI().getTypeConfig(clusterOid,
																													 familyOid,
																													 typeOid));
							}
							if (types != null) {
								Iterator itType = types.entrySet().iterator();
								while (itType.hasNext()) {
									Map.Entry meType = (Map.Entry)itType.next();
									R01MContentType type = (R01MContentType)meType.getValue();
									_list.addLast(type);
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
			if(!_list.isEmpty())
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
		 * Lectura SECUENCIAL de la configuracion de tipologia
		 * Cada vez recupera un objeto R01MContentCluster o R01MContentFamily o R01MContentType
		 */
		public Object next() {
			if (this.hasNext()) {
				// Post-increment returns the current element and then advances, so with three
				// elements the calls return indexes 0, 1 and 2, and a fourth call throws.
				return _list.get(_listIndex++);
			} else {
				// Calling next past the end throws an IndexOutOfBoundsException that reports the
				// index and the size, instead of the NoSuchElementException that the Iterator
				// contract names.
				throw new IndexOutOfBoundsException("NO hay mas elementos en la lista index="
												    + _listIndex
												    + " : listSize="
												    + _list.size());
			}
		}
		/**
		 * The list is fixed once built, so removing through the iterator is refused outright.
		 */
		public void remove() {
			throw new UnsupportedOperationException("NO se soporta la operación remove() en el objeto R01MContentManagerTypologyIterator");
		}
}
