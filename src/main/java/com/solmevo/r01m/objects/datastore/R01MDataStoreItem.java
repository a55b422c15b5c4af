package com.solmevo.r01m.objects.datastore;

import java.io.Serializable;
import java.util.Date;

/**
 * Clase que encapsulará la información relativa a un ítem del Repositorio de Ficheros (Datastore).<br>
 * Los datos del ítem se mantendrán en base a:
 * <ul>
 * 	<li>Locación a la que pertenece el ítem</li>
 * 	<li>Ruta relativa del ítem dentro de la Locación</li>
 * 	<li>Nombre del ítem</li>
 * 	<li>Tipo del ítem (Simple File, Directory, Link, Hole)</li>
 * 	<li>Tamaño del ítem</li>
 * 	<li>Una marca de lectura/escritura</li>
 * </ul>
 */
public class R01MDataStoreItem
	 implements Serializable {

	/**	 * Número de serialización del objeto	 */
	private static final long serialVersionUID = 9133298058743844981L;
	

	/** Constante con el tipo de ítem: SimpleFile */
	public static final int ITEM_SIMPLEFILE = 0;
	/** Constante con el tipo de ítem: Directory */
	public static final int ITEM_DIR = 1;
	/** Constante con el tipo de ítem: Link */
	public static final int ITEM_LINK = 2;
	/** Constante con el tipo de ítem: Hole */
	public static final int ITEM_HOLE = 3;
	
	
	/** Nombre base de la ubicación en la que se encuentra el ítem. El nombre base es el valor utilizado en la configuración de las locaciones. */
	private String locationBasePath = null;
	/** Ruta relativa del ítem con respecto a su ubicación. */
	private String workAreaRelativePath = null;
	/** Nombre del ítem sin ruta alguna. */
	private String itemName = null;
	/** Tamaño del ítem. */ 
	private long itemSize = 0L;
	/** Marca de sólo lectura (si 'true') o de edición (si 'false') para el ítem. El valor es 'false' por defecto. */
	private boolean readOnly = false;
	/** Tipo del ítem: puede ser ITEM_SIMPLEFILE, ITEM_DIR, ITEM_LINK o ITEM_HOLE */
	private int itemType = ITEM_SIMPLEFILE;
	
	/** Fecha de última modificación del fichero */
	private Date itemModifiedDate = null;

    /**
     * Constructor de la clase
     */
	public R01MDataStoreItem(){}

	
	//--------------------------------------------------------------------------------------------
	//	CONSTRUCTORES
	//--------------------------------------------------------------------------------------------

	/**
	 * Constructor de la clase para situaciones genéricas.
	 * @param newLocationBasePath	Ruta de la locación.
     * @param newWorkAreaRelativePath	Ruta relativa al directorio base por el que se navegará por el Repositorio (Datastore)
     * @param newItemName	Nombre del ítem
     * @param newItemType	Tipo del ítem: puede ser ITEM_SIMPLEFILE, ITEM_DIR, ITEM_LINK o ITEM_HOLE
	 * 
	 */
	public R01MDataStoreItem (final String newLocationBasePath,
							  final String newWorkAreaRelativePath,
							  final String newItemName,
							  final int newItemType) {
		// Delegates with size 0L. The modified date stays null.
		this(newLocationBasePath, newWorkAreaRelativePath, newItemName, newItemType, 
		     0L);
	}

	/**
	 * Constructor de la clase para situaciones genéricas con indicación del tamaño.
	 * @param newLocationBasePath	Ruta de la locación.
     * @param newWorkAreaRelativePath	Ruta relativa al directorio base por el que se navegará por el Repositorio (Datastore)
     * @param newItemName	Nombre del ítem
     * @param newItemType	Tipo del ítem: puede ser ITEM_SIMPLEFILE, ITEM_DIR, ITEM_LINK o ITEM_HOLE
     * @param newItemSize	Tamaño del ítem	
	 * 
	 */

	public R01MDataStoreItem (final String newLocationBasePath,
							  final String newWorkAreaRelativePath,
							  final String newItemName,
							  final int newItemType, 
							  final long newItemSize) {
		// The no-arg constructor sets nothing itself. Field initializers have already made
		// readOnly false and the type ITEM_SIMPLEFILE; the assignments below overwrite all but
		// readOnly.
		this();

		// Fijar todos los parámetros
		this.locationBasePath = newLocationBasePath;
		this.workAreaRelativePath = newWorkAreaRelativePath;
		this.itemName = newItemName;
		this.itemType = newItemType;
		this.itemSize = newItemSize;		
	}




	/**
	 * Constructor de la clase para situaciones genéricas con indicación de fecha de última modificación. 
	 * 
	 * @param newLocationBasePath Ruta de la locación.
	 * @param newWorkAreaRelativePath Ruta relativa al directorio base por el que se navegará por el Repositorio (Datastore)
	 * @param newItemName Nombre del ítem
	 * @param newItemType Tipo del ítem: puede ser ITEM_SIMPLEFILE, ITEM_DIR, ITEM_LINK o ITEM_HOLE
	 * @param newItemSize	Tamaño del ítem
	 * @param newItemModifiedDate	Fecha de última modificación del fichero en milisegundos
	 */
	public R01MDataStoreItem (final String newLocationBasePath,
                        	  final String newWorkAreaRelativePath,
                        	  final String newItemName,
                        	  final int newItemType,
                        	  final long newItemSize,
                        	  final long newItemModifiedDate) {

		
		// Fijar todos los parámetros
		this.locationBasePath = newLocationBasePath;
		// This constructor does not chain to this(), but field initializers still run, so readOnly
		// starts false here too.
		this.workAreaRelativePath = newWorkAreaRelativePath;
		this.itemName = newItemName;
		this.itemType = newItemType;
		this.itemSize = newItemSize;

		// Convertir la fecha de última modificación en tipo Date
		this.itemModifiedDate = this.longToDate(newItemModifiedDate);
	}


	/**
	 * Constructor de la clase para situaciones genéricas con indicación de fecha de última modificación. 
	 * 
	 * @param newLocationBasePath Ruta de la locación.
	 * @param newWorkAreaRelativePath Ruta relativa al directorio base por el que se navegará por el Repositorio (Datastore)
	 * @param newItemName Nombre del ítem
	 * @param newItemType Tipo del ítem: puede ser ITEM_SIMPLEFILE, ITEM_DIR, ITEM_LINK o ITEM_HOLE
	 * @param newItemSize	Tamaño del ítem
	 * @param newItemModifiedDate	Fecha de última modificación del fichero
	 */
	public R01MDataStoreItem (final String newLocationBasePath,
                        	  final String newWorkAreaRelativePath,
                        	  final String newItemName,
                        	  final int newItemType,
                        	  final long newItemSize,
                        	  final Date newItemModifiedDate) {

		
		// Fijar todos los parámetros
		this.locationBasePath = newLocationBasePath;
		// The given Date reference is kept without a copy, so later changes to that object show
		// through getItemModifiedDate. A null argument stays null.
		this.workAreaRelativePath = newWorkAreaRelativePath;
		this.itemName = newItemName;
		this.itemType = newItemType;
		this.itemSize = newItemSize;

		// Fijar la fecha de última modificación
		this.itemModifiedDate = newItemModifiedDate;
	}
		


	


	
	//--------------------------------------------------------------------------------------------
	//	OTROS METODOS
	//--------------------------------------------------------------------------------------------
	
	/**
	 * Método que devuelve una String de información ampliada sobre el objeto actual para poder ser utilizado
	 * en tareas de depuración de código. 
	 * @return	Tipo del ítem y ruta absoluta al ítem 
	 */
	public String composeDebugInfo() {
		
		// Devolver información sobre el objeto
		return (this.getItemType() + " - " + 
				this.getAbsolutePath());
	}
	
	
	//--------------------------------------------------------------------------------------------
	//	GETTER y SETTERS
	//--------------------------------------------------------------------------------------------
		
	
	/**
	 * @return el itemType
	 */
	public int getItemType() {
		return itemType;
	}

	/**
	 * @param theItemType el itemType a establecer
	 */
	public void setItemType(final int theItemType) {
		// Any int is accepted. Only 0 to 3 match the ITEM_ constants.
		this.itemType = theItemType;
	}

	
	/**
	 * @return la ruta absoluta del dataItem (la locación seguida de la ruta relativa)
	 */
	public String getAbsolutePath() {
		// Plain concatenation with no separator added and no item name appended. "/data/loc" +
		// "/dir/f.txt" gives "/data/loc/dir/f.txt", while "/data/loc" + "dir" gives
		// "/data/locdir". A null part appears as the text "null".
		return (this.locationBasePath + 
				this.workAreaRelativePath);
	}
	
	

	/**
	 * @return el locationBasePath
	 */
	public String getLocationBasePath() {
		return locationBasePath;
	}


	/**
	 * @param theLocationBasePath el locationBasePath a establecer
	 */
	public void setLocationBasePath(final String theLocationBasePath) {
		this.locationBasePath = theLocationBasePath;
	}


	/**
	 * @return el workAreaRelativePath
	 */
	public String getWorkAreaRelativePath() {
		return workAreaRelativePath;
	}


	/**
	 * @param theWorkAreaRelativePath el workAreaRelativePath a establecer
	 */
	public void setWorkAreaRelativePath(final String theWorkAreaRelativePath) {
		this.workAreaRelativePath = theWorkAreaRelativePath;
	}



	/**
	 * @return el itemName
	 */
	public String getItemName() {
		return itemName;
	}



	/**
	 * @param theitemName el itemName a establecer
	 */
	public void setItemName(final String theitemName) {
		this.itemName = theitemName;
	}
	
	
	/**
	 * @return El tamaño del ítem.
	 */
	public long getItemSize() {
		return this.itemSize;
	}




	/**
	 * Fija el tamaño del ítem
	 * @param theItemSize el itemSize a establecer
	 */
	public void setItemSize(final long theItemSize) {
		// The size is stored unchecked. The two-to-four-argument constructors default it to 0.
		this.itemSize = theItemSize;
	}


	/**
	 * Obtiene la marca de sólo-lectura del ítem.
	 * @return Marca de sólo-lectura: si 'true', se trata de un ítem que no se puede editar bajo ningún concepto.
	 * Por defecto, el valor vale 'false'
	 */
	public boolean isReadOnly() {
		return readOnly;
	}




	/**
	 * Fija la marca de sólo-lectura del ítem
	 * @param bReadOnly	Valor para la marca de sólo-lectura: si 'true', se trata de un ítem que no se puede editar bajo ningún concepto. 
	 * Por defecto, el valor vale 'false'
	 */
	public void setReadOnly(final boolean bReadOnly) {
		// Only the flag is stored. Nothing in this class refuses edits when it is true.
		this.readOnly = bReadOnly;
	}


	/**
	 * Obtiene la fecha de la última modificación del ítem
	 * @return Fecha de la última modificación del ítem. Valor 'null' si no se le fijado anteriormente.
	 */
	public Date getItemModifiedDate() {
		// Null when never set, or when built from a millisecond value of 0 or less.
		return itemModifiedDate;
	}




	/**
	 * Fija la fecha de la última modificación del ítem.
	 * @param theItemModifiedDate	Fecha de la última modificación del ítem
	 */
	public void setItemModifiedDate(final Date theItemModifiedDate) {
		// Stores the reference as given, like the Date constructor.
		this.itemModifiedDate = theItemModifiedDate;
	}


	
	//--------------------------------------------------------------------------------------------
	//	METODOS PRIVADOS
	//--------------------------------------------------------------------------------------------

	/**
	 * Convierte el valor en long a un objeto del tipo 'Date'
	 * @param newItemModifiedDate
	 * @return Objeto 'Date' con los datos transformados. Valor 'null' si el dato numérico 
	 * es menor o igual que 0.
	 */
	private Date longToDate(final long newItemModifiedDate) {
		// Only strictly positive millisecond values become a Date. 0 and negatives map to null, so
		// a timestamp of exactly 0 reads as unset. For example, 1000L gives one second after the
		// epoch.
		if ( 0L < newItemModifiedDate ) {
			return new Date(newItemModifiedDate);
		} else {
			return null;
		}
	}


	
}
