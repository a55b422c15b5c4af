package com.solmevo.r01m.utils;

import com.solmevo.r01f.log.R01FLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import weblogic.utils.StringUtils;

/**
 * Clase con utilidades para el Gestor de Contenidos
 * 
 *
 */
public abstract class R01MDateUtils {
	
	public R01MDateUtils() {
		super();
	}
	
/** Constantes para el lenguaje del texto */
	public static final String LANGUAGE_CASTELLANO = "es";
	public static final String LANGUAGE_EUSKERA = "eu";
	
/** 
 * Transforma una cadena con formato 'yyyy-MM-dd HH:mm:ss' en fecha.
 * 
 * @param date     - Cadena a convertir.
 * @return Date. Fecha transformada o null si no se puede transformar.
 */
	public static Date parseDate(String date) {
		return parseDate(date,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Returns null when the text does not match the pattern. The failure is logged and no
	 * exception is thrown. Parsing is lenient, so out-of-range fields roll over instead of
	 * failing.
	 */
	public static Date parseDate(String date,String pattern) {
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		Date outDate = null;
		try {
			outDate = df.parse(date);
		} catch(ParseException parseEx) {
			R01FLog.to("r01m.gestorcontenidos").severe("Error al transformar la fecha " + date + ": " + parseEx.getMessage());
		}
		return outDate;
	}
	
    
	/**
	 * Null or blank input returns null. Text rejected by the length checks below also returns
	 * null. Text that passes them but does not parse throws IllegalArgumentException. lang must
	 * not be null, and any value other than "eu" uses dd/MM/yyyy.
	 */
	public static Date str2Date(String strDate,String lang) throws IllegalArgumentException {
	    	boolean bResult = true;
	    	
	    	SimpleDateFormat df;
	    	Date date;

	    	if (strDate != null && !strDate.trim().equals("")) {
				date = new Date();
				
				// For "es" at least four characters must follow the last '/'. Example: "1/2/25"
				// has length 6 and its last '/' is at index 3, which leaves 3 characters, so it
				// returns null.
				if ((strDate.length() - strDate.lastIndexOf("/")) < 4 && lang.equals(R01MDateUtils.LANGUAGE_CASTELLANO)){//No es una fecha válida
					return null;
				} else{
					// For "eu" the year comes first, so the first '/' must be at index 4 or later.
					// "25/01/02" has its first '/' at 2 and returns null.
					if ( strDate.indexOf("/") < 4 && lang.equals(R01MDateUtils.LANGUAGE_EUSKERA)){ //No es una fecha válida
						return null;
					}else{ //Tiene caracteres suficientes.
						df = new SimpleDateFormat("dd/MM/yyyy"); 
								
								if (lang.equals(R01MDateUtils.LANGUAGE_EUSKERA)) {
									df = new SimpleDateFormat("yyyy/MM/dd");
								}
								// Strict parsing rejects values such as day 31 of February instead
								// of rolling them into the next month.
								df.setLenient(false); // Exigencia de que la fecha obedezca al  pattern.
								
							if (_isNotEmpty(strDate)) {
								try {
									date.setTime(df.parse(strDate).getTime());
								} catch (final ParseException pcEx) {
									bResult = false;
								}
							} else {
								bResult = false;
							}
						
						if (!bResult) throw new IllegalArgumentException("Error al transformar la fecha [" + strDate + "] al idioma " + lang);
						return date;
					}
				}
	    	} else{
	    		return null;
	    	}
	}
	
	
	
/** 
 * Transforma fecha en cadena dependiendo del idioma seleccionado.<br><br>
 * 
 * <b>latitud ([es]dd/mm/yyyy [eu]yyyy/mm/dd): </b>
 * <ul>
 *  <li>usermgmt.ES [es] : Fecha a convertir.</li>
 *  <li>usermgmt.EU [es] : Fecha a convertir.</li>
 * </ul><br>
 * 
 * <b>exactitud ([es]hh:mm [eu]hh:mm): </b>
 * <ul>
 *  <li>null    : Fecha a convertir.</li>
 * </ul>
 * 
 * @param date     - Fecha objeto a convertir.
 * @param lang     - Lenguaje realizarlo. Constantes de clase 'LANGUAGE...' .
 * @return String. Fecha transformada.
 */
	public static String dateToStr(java.util.Date date, String lang) {
		if (date == null) {
			return "";
		} 
		// A null date gives "" rather than an exception. Any lang other than "eu" gets dd/MM/yyyy.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		if (lang.equals(R01MDateUtils.LANGUAGE_EUSKERA)) {
			df.applyPattern("yyyy/MM/dd");
		} 
		
		return df.format(date);
	}
	

/** 
 * Transforma hora en cadena.
 * 
 * @param date     - Hora objeto a convertir.
 * @return String. Hora transformada.
 */
	public static String timeToStr(java.util.Date date) {
		if (date == null) {
			return "";
		} 
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		
		return df.format(date);
	}
	
	/** 
	 * Transforma hora en cadena.
	 * 
	 * @param date     - Hora objeto a convertir.
	 * @return String. Hora transformada.
	 */
		public static String timeSecondsToStr(java.util.Date date) {
			if (date == null) {
				return "";
			} 
			SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
			
			return df.format(date);
		}

	
/** 
 * Transforma cadena de hora en fecha
 * 
 * @param date         - Hora objeto a convertir.
 * @param strHour     - Hora objeto a convertir.
 * @return java.util.Date. Fecha transformada.
 */
	public static java.util.Date strTimeToDate(java.util.Date date, String strHour) {
		// Keeps the calendar day of date, replaces its time with strHour (HH:mm), writes the
		// result back into the same date object and returns it. If strHour does not parse, it
		// returns null and leaves date untouched.
		SimpleDateFormat df = null;
		Calendar cal = null; 
		StringBuffer sFecha = new StringBuffer();
		cal = Calendar.getInstance();
		cal.setTime(date);
		// Zero-padding keeps the fixed yyyy/MM/dd layout. For example, year 5 becomes "0005", and
		// month index 2 plus 1 becomes "03".
		sFecha.append(_fillZeroLeft(String.valueOf(cal.get(Calendar.YEAR)),4));
		sFecha.append('/');
		sFecha.append(_fillZeroLeft(String.valueOf(cal.get(Calendar.MONTH) + 1),2));
		sFecha.append('/');
		sFecha.append(_fillZeroLeft(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)),2));
		sFecha.append('-');
		sFecha.append(strHour);

		df = new SimpleDateFormat("yyyy/MM/dd-HH:mm");
		// Strict parsing rejects an hour like "25:00" instead of carrying it into the next day.
		df.setLenient(false);
		try {
			date.setTime(df.parse(sFecha.toString()).getTime());
			return date;
		} catch (Exception e) {
			return null;
		}
	}


	
/** 
 * Transforma fecha en cadena dependiendo del idioma seleccionado.
 * 
 * latitud ([es]dd/mm/yyyy [eu]yyyy/mm/dd):
 * @param date     - Fecha objeto a convertir.
 * @param userLanguage     - Lenguaje realizarlo. Constantes de clase 'LANGUAGE...' .
 * @return String. Fecha transformada.
 */
	public static String dateTimeToStr(java.util.Date date, String userLanguage) {
		
		// With a null date both halves are "", so the result is a single space.
		return R01MDateUtils.dateToStr(date,userLanguage) + " " + R01MDateUtils.timeToStr(date);
	}
	
	
	/** 
	 * Transforma fecha en cadena dependiendo del idioma seleccionado.
	 * 
	 * latitud ([es]dd/mm/yyyy [eu]yyyy/mm/dd):
	 * @param date     - Fecha objeto a convertir.
	 * @param userLanguage     - Lenguaje realizarlo. Constantes de clase 'LANGUAGE...' .
	 * @return String. Fecha transformada.
	 */
		public static String dateTimeSecondsToStr(java.util.Date date, String userLanguage) {
			return R01MDateUtils.dateToStr(date,userLanguage) + " " + R01MDateUtils.timeSecondsToStr(date);
		}

	/** 
	 * Retorna la fecha de hoy.<br><br>
	 * 
	 * @return Date. Fecha actual.
	 */
		public static java.util.Date today() {
			return Calendar.getInstance().getTime();
		}
	

	/** 
	 * Retorna el año actual.<br><br>
	 * 
	 * @return String. Año actual.
	 */
		public static String getTodayYear() {
			return Calendar.getInstance().get(Calendar.YEAR) + "";
		}
		
		private static boolean _isNotEmpty(final String str) {
			return str != null && str.length() > 0;
		}
		
		
		/**
		 * Pads with leading zeros up to length and never truncates: "7" with length 2 gives "07".
		 * Empty input is returned unchanged.
		 */
		private static StringBuffer _fillZeroLeft(final String cadena,
				final int length) {
			final StringBuffer cadenaChanged = new StringBuffer(cadena);
			if (!StringUtils.isEmptyString(cadena)) {
				while (cadenaChanged.length() < length) {
					cadenaChanged.insert(0, '0');
				}
			}
			return cadenaChanged;
		}
	
}
