package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructure;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.services.bzd.R01MCatalogCacheBzd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acceso a las caches de catalogación que se ejecutan en el servidor.
 * Además cachea localmente las caches de catalogación para evitar llamadas al servidor.
 */
public class R01MCatalogCachesAPI
  extends R01MBaseAPI {

  /** colección de canastas */
  private Map _bagsCache = new HashMap();
  /** colección de labels  */
  private Map _labelsCache = new HashMap();
  /** colección de estructuras */
  private Map _structuresCache = new HashMap();

  /** timestamp de la última carga de las caches en servidor */
  private long _loadTS = DateUtils.getDateFromMillis(0)
                                  .getTime();
  /** validar si ya se está recuperando desde el cliente */
  private boolean _reload = false;

  /**
   * Constructor de clase
   */
  public R01MCatalogCachesAPI() {
    // "catalogCaches" is the bzd oid used by every getBzd() call in this class. The three maps
    // belong to each instance and start empty.
    super("catalogCaches");
  }
  /**
   * Devuelve todos los bags del catálogo.
   * @param languageCode el código del lenguaje
   * @return una lista de bags del catálogo
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  public List getAllBags(final String languageCode) throws R01MCatalogException {
    // --- reseteamos la cache si es necesario
    reloadCaches();
    // Reloads first, and returns null rather than an empty list when there are no bags.
    List allBags = null;

    // ---Generamos un listado con todos los bags
    if ((_bagsCache != null) && (!_bagsCache.isEmpty())) {
      allBags = new ArrayList();

      Iterator itBags = _bagsCache.values()
                                  .iterator();
      while (itBags.hasNext()) {
        allBags.add(itBags.next());
      }

      // ---ordenar por nombre
      Collections.sort(allBags,new Comparator() {
                                 @Override
                                 public int compare(final Object obj1,
                                                    final Object obj2) {
                                   // Sorts by name in languageCode, ignoring case.
                                   // getName(languageCode) must be non-null for every bag or the
                                   // sort fails.
                                   R01MBag bag1 = (R01MBag)obj1;
                                   R01MBag bag2 = (R01MBag)obj2;
                                   return bag1.getName(languageCode)
                                              .toLowerCase()
                                              .compareTo(bag2.getName(languageCode)
                                                             .toLowerCase());
                                 }
                               });
    }
    return allBags;
  }
  /**
   * Devuelve un bag de catálogo a partir de la cache
   * @param bagOid el OID del bag
   * @return el bag en caso de existir; sino null
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  public R01MBag getBagFromCache(final String bagOid) throws R01MCatalogException {
    // --- reseteamos la cache si es necesario
    reloadCaches();

    // A key mapped to null and a missing key both yield null.
    return (_bagsCache != null) && (_bagsCache.containsKey(bagOid)) ? (R01MBag)_bagsCache.get(bagOid)
            : null;
  }
  /**
   * Devuelve todas las entradas de la cache de labels.
   * @return una lista de entradas de la cache de labels
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  public List getAllLabels() throws R01MCatalogException {
    // --- reseteamos la cache si es necesario
    reloadCaches();
    // Returns null when empty. The elements are the R01MLabel values, in the map's iteration order.
    List allLabels = null;

    // ---Generamos un listado con todas las entradas de labels
    if ((_labelsCache != null) && (!_labelsCache.isEmpty())) {
      allLabels = new ArrayList();

      Iterator itLabels = _labelsCache.values()
                                .iterator();
      while (itLabels.hasNext()) {
        allLabels.add(itLabels.next());
      }
    }
    return allLabels;
  }
  /**
   * Devuelve un label de catálogo a partir de la cache
   * @param labelOid el OID del label
   * @return el label en caso de existir; sino null
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  public R01MLabel getLabelFromCache(final String labelOid) throws R01MCatalogException {
    // --- reseteamos la cache si es necesario
    reloadCaches();

    return (_labelsCache != null) && (_labelsCache.containsKey(labelOid)) ? (R01MLabel)_labelsCache.get(labelOid)
            : null;
  }
  /**
   * Devuelve todas las estructuras de datos de un bag de catálogo a partir de la
   * cache que sean del tipo indicado
   * @param bagOid el oid del bag de donde se quieren obtener las estructuras que
   * 	pueden estar relacionadas con más de un bag
   * @param structureType el tipo de la estructura.
   * @return una lista de estructuras en caso de existir; sino null
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  public List getStructuresInBagFromCache(final String bagOid,
                                          final char structureType) throws R01MCatalogException {
    // --- reseteamos la cache si es necesario
    reloadCaches();
    if ((_bagsCache != null) && (_bagsCache.containsKey(bagOid))) {
      R01MBag bag = (R01MBag)_bagsCache.get(bagOid);
      if (bag != null) {
        // Keeps only structures of structureType, so the list is empty if the bag has none of that
        // type.
        List structures = new ArrayList();
        for (int i = 0; i < bag.getBelongStructures()
                               .size(); i++) {
          R01MStructure structure = (R01MStructure)_structuresCache.get(bag.getBelongStructures()
                                                                           .get(i));
          if (structure == null) {
            // If one of the bag's structures is missing from the cache, the whole result is
            // discarded, not just that entry.
            return null;
          }

          if (structure.getSDefinition()
                       .getStructureType() == structureType) {
            structures.add(structure);
          }
        }
        return structures;
      }
    }
    // Null also when the bag is unknown.
    return null;
  }
  /**
   * Devuelve una estructura de datos de un bag de catálogo a partir de la cache
   * @param structureOid el oid de la estructura
   * @return la estructura en caso de existir; sino null
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  public R01MStructure getStructureFromCache(final String structureOid) throws R01MCatalogException {
    // --- reseteamos la cache si es necesario
    reloadCaches();
    return (_structuresCache != null) && (_structuresCache.containsKey(structureOid)) ? (R01MStructure)_structuresCache.get(structureOid)
            : null;
  }
  /**
   * Devuelve un item de una estructura de datos a partir de la cache
   * @param structureOid el oid de la estructura que contiene el item de la estructura
   * @param labelChildGuid el guid label relacionado con el item de la estructura
   * @param role el rol que debe desempeñar la label en el item (-1 para cualquier rol)
   * @return el item de la estructura en caso de existir; sino null
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  public R01MStructureItem getStructureItemFromCache(final String structureOid,
                                                     final String labelChildGuid,
                                                     final int role) throws R01MCatalogException {
    // --- reseteamos la cache si es necesario
    reloadCaches();
    if ((_structuresCache != null) && (_structuresCache.containsKey(structureOid))) {
      R01MStructure structure = (R01MStructure)_structuresCache.get(structureOid);
      if ((structure != null) && (structure.getStructureItems() != null)) {
        R01MStructureItem item = (R01MStructureItem)structure.getStructureItems()
                                                             .get(labelChildGuid);
        // role -1 matches any role. Items in getStructureItems() are keyed by the label guid.
        if ((item != null) && ((role == -1) || (item.getRole() == role))) {
          return (R01MStructureItem)structure.getStructureItems()
                                             .get(labelChildGuid);
        }
      }
    }
    return null;
  }
  /**
   * Indica si las caches de catalogación en el servidor han cambiado
   * @return true si se han actualizado sus caches en memoria false en caso contrario
   */
  private synchronized boolean changedTS() {
    // obtener la fecha de las caches
    long serverTS;
    try {
      // Uses the oid given in the constructor.
      serverTS = ((R01MCatalogCacheBzd)getBzd()).doGetLoadTimeStamp();
    }
    // Si no se ha configurado entonces no puede actualizarse la cache local
    catch (BzdConfigException bzdConfigEx) {
      // Without a configured bzd, the local maps are kept as they are and no reload happens.
      return false;
    }
    // Any difference, not only a newer time, counts as a change. _loadTS is stored before the
    // caches are fetched.
    if (_loadTS != serverTS) {
      _loadTS = serverTS;
      return true;
    }
    return false;
  }
  /**
   * Obtiene las caches en el servidor (si han cambiado)
   * @throws R01MCatalogException en caso de cualquier error en la operación
   */
  private void reloadCaches() throws R01MCatalogException {
    // _reload makes calls that arrive during a reload skip it and read the current maps.
    if ((!_reload) && (changedTS())) {
      _reload = true;
      boolean loaded = false;
      try {
        // --- Bag
        Map bags = ((R01MCatalogCacheBzd)getBzd()).doGetBags();
        // Each map is replaced whole. A reader sees either the old or the new map for each type,
        // but during a reload the three may come from different moments.
        _bagsCache = bags;

        // --- Label
        Map labels = ((R01MCatalogCacheBzd)getBzd()).doGetLabels();
        _labelsCache = labels;

        // --- Structures
        Map structures = ((R01MCatalogCacheBzd)getBzd()).doGetStructures();
        _structuresCache = structures;
        loaded = true;
      }
      // Error en la configuración del bzd
      catch (BzdConfigException bzdConfigEx) {
        throw new R01MCatalogException("Error en la configuracion del BZD de la carga de caches de catalogación!!!:"
                                       + bzdConfigEx.getMessage(),bzdConfigEx);
      } finally {
        // Cleared even on failure, so later calls can reload again.
        if (!loaded) {
          _loadTS = DateUtils.getDateFromMillis(0)
                             .getTime();
        }
        _reload = false;
      }
    }
  }
}
