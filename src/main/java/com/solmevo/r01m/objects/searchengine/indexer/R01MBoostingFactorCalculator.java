package com.solmevo.r01m.objects.searchengine.indexer;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.searchengine.R01MConditionType;
import com.solmevo.r01m.config.objects.searchengine.R01MMetadataConditions;
import com.solmevo.r01m.config.objects.searchengine.R01MMetadataGroupCondition;
import com.solmevo.r01m.config.objects.searchengine.R01MMetadataParticularCondition;
import com.solmevo.r01m.config.objects.searchengine.R01MNumericMetadataRange;
import com.solmevo.r01m.config.objects.searchengine.R01MScoreIndexConditions;
import com.solmevo.r01m.config.objects.searchengine.R01MSearchEngineByTypoConfig;
import com.solmevo.r01m.config.objects.searchengine.R01MValueModifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Clase para obtener el factor de peso de un fichero en base
 * a su configuración de tipo de contenido y a sus metadatos
 * 
 */
public class R01MBoostingFactorCalculator {
	// [CONSTANTES]
	private static final String CONDITION_TYPE_EQ = "EQ";
	private static final String CONDITION_TYPE_NEQ = "NEQ";
	private static final String CONDITION_TYPE_GT = "GT";
	private static final String CONDITION_TYPE_LT = "LT";
	private static final String CONDITION_TYPE_GE = "GE";
	private static final String CONDITION_TYPE_LE = "LE";
	private static final String CONDITION_TYPE_EX = "EX";
	private static final String CONDITION_TYPE_NEX = "NEX";
	private static final String CONDITION_TYPE_IN = "IN";
	private static final String CONDITION_TYPE_REGEX = "REGEX";


	private static final String METADATA_TYPE_TEXT = "TEXT";
	private static final String METADATA_TYPE_NUMERIC ="NUMERIC";
	private static final String METADATA_TYPE_LIST = "LIST";

	/**
	 * Read once when the class loads. Besides the traces, the unknown-condition message and every
	 * warning built from sbError are produced only when the "r01m.indexerAPI" log level is not
	 * OFF.
	 */
	private static boolean DEBUG = R01FLog.getLogLevel("r01m.indexerAPI").intValue() != Level.OFF.intValue();


	/**
	 * Método que devuelve el factor de boosting que se aplica a un fichero concreto de un objeto
	 * La aplicación de las condiciones determinan el valor que tendrá el factor de boosting
	 * @param searchEngineByTypoConfig configuración del tipo de contenido del que se trata
	 * @param metadatas metadatos del fichero
	 * @return el valor calculado del factor de boosting
	 */
	public static float obtainScoreValue(final R01MSearchEngineByTypoConfig searchEngineByTypoConfig,
			final Map<String, Object> metadatas){
		// control nulos
		if (searchEngineByTypoConfig == null){
			// A missing configuration yields -1.0f, not the configured default, so callers can
			// tell it apart from a computed factor.
			return -1.0f;
		}

		// Collects every rule problem for the whole call and is never cleared, so each warning
		// logged below repeats all messages gathered so far.
		StringBuffer sbError = new StringBuffer(85);
		// valor por defecto del factor de boosting
		float boostingFactor = searchEngineByTypoConfig.getBoostingFactor();
		// condiciones sobre los metadatos
		R01MMetadataConditions metadataConditions = searchEngineByTypoConfig.getMetadataConditions();
		// condición AND: todas los metadatos tienen que cumplir la regla
		if (metadataConditions != null) {
			// obtener la lista de las condiciones
			ArrayList<R01MMetadataGroupCondition> ANDgroups = new ArrayList<R01MMetadataGroupCondition>(metadataConditions.getMetadataAND());
			// Once a group applies, later groups run only if they are marked append. Every applied
			// group's algorithm sees the factor left by the previous one as {boost}, so the order
			// of the AND list matters.
			boolean atLeastOneGroupValid = false;
			// aplicar las condiciones
			// iterar la lista de grupos
			for (int i=0; i<ANDgroups.size(); i++) {
				R01MMetadataGroupCondition metadataGroupCondition = ANDgroups.get(i);
				// With append, this group is evaluated even after an earlier group applied, and
				// its result is chained onto the current factor.
				boolean append = metadataGroupCondition.isAppend(); // si hay que aplicar la regla aunque ya se haya cumplido alguna anterior
				// aplicar sólo si no se ha cumplido la condición del grupo u otro anterior
				if (!atLeastOneGroupValid || append) {
					boolean validGroup = true;
					// Denied inverts the group: it applies when its rules fail and is skipped when
					// they all pass.
					boolean denied = metadataGroupCondition.isDenied();
					R01MScoreIndexConditions scoreIndexConditions = metadataGroupCondition.getConditions();
					// obtener la lista de las condiciones de cada grupo
					ArrayList<R01MMetadataParticularCondition> metadataParticularConditions = new ArrayList<R01MMetadataParticularCondition>(scoreIndexConditions.getMetadataRule());
					// iterar a través de cada regla particular
					for (int j=0; validGroup && j<metadataParticularConditions.size(); j++) {
						// The loop stops at the first failing rule. A group with no rules keeps
						// validGroup true and therefore applies, unless it is denied.
						R01MMetadataParticularCondition metadataParticularCondition = metadataParticularConditions.get(j);
						// obtener el nombre del metadato
						String metadataName = metadataParticularCondition.getMetadataName();
						// obtener el tipo de la regla y el valor que debe cumplirse
						R01MConditionType conditionType = metadataParticularCondition.getConditionType();
						// A rule with no metadata name, or no condition or clause type below, is
						// only reported. It does not make the group fail, so the rule is ignored.
						if (metadataName == null || metadataName.length() == 0){
							sbError.append("Existe una regla particular en la que no se ha definido ningún metadato para aplicar la condición.\n");
						}
						else {
							// aplicar la condición
							if (conditionType == null) { // no se ha indicado el tipo de condición
								sbError.append("Existe una regla particular en la que no se ha definido ninguna condición.\n");
							}
							else if (conditionType.getType() == null || conditionType.getType().length() == 0) { // no se ha indicado el tipo de condición
								sbError.append("Existe una condición en la que no se ha definido el tipo de cláusula.\n");
							}
							else {
								// ver si existe el metadato en la lista de metadatos del fichero
								if (metadatas.containsKey(metadataName)) {
									// A present metadata fails NEX and satisfies EX with no value
									// comparison. Every other type needs a non-null rule type and
									// condition value, or a NullPointerException is thrown.
									if (conditionType.getType().equals(CONDITION_TYPE_NEX)) {
										validGroup = false; // no se cumple la condición
									}
									else if (!conditionType.getType().equals(CONDITION_TYPE_EX)) {
										// obtener el tipo de metadato que tiene que aplicarse
										String valueType = metadataParticularCondition.getType();
										// File metadata values must be Strings here and at the
										// modifier lookup, or the cast throws ClassCastException.
										String metadataValue = (String) metadatas.get(metadataName);
										String metadataConditionValue = conditionType.getValue();
										// aplicar la condición sobre los metadatos
										if (conditionType.getType().equals(CONDITION_TYPE_EQ)) {
											// TEXT and NUMERIC are compared as trimmed text, so
											// "2" and "02" do not match. If the rule type is none
											// of TEXT, NUMERIC or LIST, no branch runs and the
											// rule passes.
											if ((valueType.equals(METADATA_TYPE_TEXT) || valueType.equals(METADATA_TYPE_NUMERIC)) && 
													!(metadataValue.trim().equals(metadataConditionValue.trim()))) { // valor no coincide con la condición
												validGroup = false; // no se cumple la condición
											}
											else if (valueType.equals(METADATA_TYPE_LIST)) {
												// si no coinciden todos los valores, no se cumple la condición
												List<String> listValues = new ArrayList<String>(Arrays.asList(metadataValue.split(",")));
												List<String> listConditionValues = Arrays.asList(metadataConditionValue.split(","));
												// retainAll returns true when it removes something.
												// The lists match when they have the same size and
												// every file value is in the condition list, in any
												// order: "1,23" equals "23,1". Items are not
												// trimmed, so "1, 23" holds " 23".
												if (listConditionValues.size() != listValues.size()  || listValues.retainAll(listConditionValues)) {
													validGroup = false; // no se cumple la condición
												}
											}
										}
										else if (conditionType.getType().equals(CONDITION_TYPE_NEQ)) {
											if ((valueType.equals(METADATA_TYPE_TEXT) || valueType.equals(METADATA_TYPE_NUMERIC) ) && metadataValue.trim().equals(metadataConditionValue.trim())) {
												// valor coincide con la condición y no puede aplicarse
												validGroup = false; // no se cumple la condición
											}
											else if (valueType.equals(METADATA_TYPE_LIST)) {
												// si coinciden todos los valores, no se aplica la regla
												List<String> listValues = new ArrayList<String>(Arrays.asList(metadataValue.split(",")));
												List<String> listConditionValues = Arrays.asList(metadataConditionValue.split(","));
												// This is the exact negation of the EQ LIST test, so
												// NEQ fails only for lists that EQ would accept.
												if (listConditionValues.size() == listValues.size()  && !listValues.retainAll(listConditionValues)) {
													validGroup = false; // no se cumple la condición
												}
											}
										}
										else if (conditionType.getType().equals(CONDITION_TYPE_GE)) {
											if (valueType.equals(METADATA_TYPE_NUMERIC)) {
												// comprobar si es mayor o igual
												try {
													// Only the metadata is trimmed, so a condition value
													// with spaces, or any value outside the int range
													// such as "9999999999", throws and makes the group
													// fail.
													int value = Integer.parseInt(metadataValue.trim());
													int conditionValue = Integer.parseInt(metadataConditionValue);
													if (value < conditionValue) {
														validGroup = false; // no se cumple la condición
													}
												}
												catch (NumberFormatException nfe) {
													sbError.append("Error al convertir el metadato " + metadataName + " en un entero.\n");
													validGroup = false; // no se cumple la condición
												}
											}
											else {
												sbError.append("El metadato " + metadataName + " no es numérico y se trata de aplicar en una condición numérica (GE).\n");
												validGroup = false; // no se cumple la condición
											}
										}
										else if (conditionType.getType().equals(CONDITION_TYPE_LE)) {
											if (valueType.equals(METADATA_TYPE_NUMERIC)) {
												// comprobar si es menor o igual
												try {
													int value = Integer.parseInt(metadataValue.trim());
													int conditionValue = Integer.parseInt(metadataConditionValue);
													if (value > conditionValue) {
														validGroup = false; // no se cumple la condición
													}
												}
												catch (NumberFormatException nfe) {
													sbError.append("Error al convertir el metadato " + metadataName + " en un entero.\n");
													validGroup = false; // no se cumple la condición
												}
											}
											else {
												sbError.append("El metadato " + metadataName + " no es numérico y se trata de aplicar en una condición numérica (LE).\n");
												validGroup = false; // no se cumple la condición
											}
										}
										else if (conditionType.getType().equals(CONDITION_TYPE_GT)) {
											if (valueType.equals(METADATA_TYPE_NUMERIC)) {
												// comprobar si es mayor
												try {
													int value = Integer.parseInt(metadataValue.trim());
													int conditionValue = Integer.parseInt(metadataConditionValue);
													if (value <= conditionValue) {
														validGroup = false; // no se cumple la condición
													}
												}
												catch (NumberFormatException nfe) {
													sbError.append("Error al convertir el metadato " + metadataName + " en un entero.\n");
													validGroup = false; // no se cumple la condición
												}
											}
											else {
												sbError.append("El metadato " + metadataName + " no es numérico y se trata de aplicar en una condición numérica (GT).\n");
												validGroup = false; // no se cumple la condición
											}
										}
										else if (conditionType.getType().equals(CONDITION_TYPE_LT)) {
											if (valueType.equals(METADATA_TYPE_NUMERIC)) {
												// comprobar si es menor
												try {
													int value = Integer.parseInt(metadataValue.trim());
													int conditionValue = Integer.parseInt(metadataConditionValue);
													if (value >= conditionValue) {
														validGroup = false; // no se cumple la condición
													}
												}
												catch (NumberFormatException nfe) {
													sbError.append("Error al convertir el metadato " + metadataName + " en un entero.\n");
													validGroup = false; // no se cumple la condición
												}
											}
											else {
												sbError.append("El metadato " + metadataName + " no es numérico y se trata de aplicar en una condición numérica (LT).\n");
												validGroup = false; // no se cumple la condición
											}
										}
										else if (conditionType.getType().equals(CONDITION_TYPE_IN)) {
											if (valueType.equals(METADATA_TYPE_LIST)) {
												// comprobar si el metadato está contenido en la lista
												List<String> listValues = new ArrayList<String>(Arrays.asList(metadataValue.split(",")));
												List<String> listConditionValues = Arrays.asList(metadataConditionValue.split(","));
												// The rule passes when every condition item is
												// removed exactly once. With file "1,23,azk,8a" and
												// condition "1,23", the size goes 4 -> 2 and 2 + 2 =
												// 4, so it passes. With condition "1,99", the size
												// goes 4 -> 3 and 3 + 2 != 4, so it fails.
												int originalSize = listValues.size();
												if (!listValues.removeAll(listConditionValues) || (listValues.size() + listConditionValues.size() != originalSize)) {
													validGroup = false; // no se cumple la condición
												}
											}
											else {
												sbError.append("El metadato " + metadataName + " no es de tipo lista y se trata de aplicar en una condición IN.\n");
												validGroup = false; // no se cumple la condición
											}
										}
										else if (conditionType.getType().equals(CONDITION_TYPE_REGEX)) {
											// find() accepts a match anywhere in the value, so a
											// full match needs ^ and $ in the pattern. An invalid
											// pattern throws PatternSyntaxException, which is not
											// caught here and leaves obtainScoreValue.
											if (valueType.equals(METADATA_TYPE_TEXT)) {
												// comprobar si hay coincidencia
												Pattern pattern = Pattern.compile(metadataConditionValue);
												Matcher matcher = pattern.matcher(metadataValue);
												if (!matcher.find()) {
													validGroup = false; // no se cumple la condición
												}
											}
											else {
												sbError.append("El metadato " + metadataName + " no es de tipo texto y se trata de aplicar en una condición REGEX.\n");
												validGroup = false; // no se cumple la condición
											}
										}
										else if (DEBUG) { // no existe el tipo de condición
											// An unknown clause type does not change validGroup,
											// so the rule counts as passed.
											sbError.append("ERROR: No existe el tipo de condición indicado" +  conditionType.getType() + "\n");
										}
									}
									if (DEBUG) {
										R01FLog.to("r01m.indexerAPI").warning("ERROR: Error al obtener las condiciones. " + sbError.toString());
									}
								} else { // metadatos no existe en los del fichero
									// An absent metadata satisfies only NEX. EX fails silently,
									// and any other type fails with a message.
									if (!conditionType.getType().equals(CONDITION_TYPE_NEX)) {
										// a no ser que no debiera existir, matar el bucle
										if (!conditionType.getType().equals(CONDITION_TYPE_EX)) {
											sbError.append("No existe el metadato " + metadataName + ". No se aplicarán las reglas correspondientes a ese metadato.\n");
										}
										validGroup = false; // no se cumple la condición
									}
								}
							}
						}
					}
					// Equivalent to validGroup != denied.
					if ((validGroup && !denied) || (!validGroup && denied)) {
						atLeastOneGroupValid = true; // ya hemos encontrado un grupo que cumple todas las condiciones
						// obtener la regla para modificar el factor de boosting
						R01MValueModifier valueModifier = metadataGroupCondition.getValueModifier();
						String algorithm = null;
						// Read even without ranges, because the same value feeds {metadata} in the
						// algorithm. The group's value modifier must be non-null.
						String value = (String) metadatas.get(valueModifier.getMetadataRange());
						if (valueModifier.isRange()) { // está definido el rango
							// obtener el metadato que se va a usar para calcular el factor de boosting
							if (value == null && DEBUG) { // no existe el metadato en el objeto
								R01FLog.to("r01m.indexerAPI").warning("ERROR: El metadato que se usará en el algoritmo no existe para el objeto.");
							}
							else {
								// convertir el valor del metadato en un entero
								int numericValue = -1;
								boolean isNumeric = false;
								// A missing or non-integer range metadata leaves algorithm null,
								// and the factor is then left unchanged.
								try {
									if (value != null) {
										numericValue = Integer.parseInt(value.trim());
										isNumeric = true;
									}
								}
								catch (NumberFormatException nfe) {
									if (DEBUG) {
										R01FLog.to("r01m.indexerAPI").warning("ERROR: El metadato que se usará en el algoritmo no es un número.");
									}
								}
								if (isNumeric) { // metadato es numérico
									// buscar en qué rango se encuentra 
									ArrayList<R01MNumericMetadataRange> ranges = new ArrayList<R01MNumericMetadataRange>(valueModifier.getRangeDefined());
									for (int j=0; j<ranges.size(); j++) {
										R01MNumericMetadataRange range = ranges.get(j);
										// (init, end]
										if ((range.getInit() < numericValue) && (numericValue <= range.getEnd())) {
											algorithm = range.getValue();
											break;
										}
									}
								}
							}
						}
						else { // sin definir rangos
							algorithm = valueModifier.getValue();
						}
						if (algorithm == null) {
							if (DEBUG) {
								R01FLog.to("r01m.indexerAPI").warning("ERROR: No se ha definido un algoritmo para modificar el peso.");
							}
						}
						else {
							// ejecutar el algoritmo para obtener el factor de boosting (primero se eliminan los espacios y tabuladores)
							algorithm = algorithm.replaceAll(" ", "");
							// Both evaluators require each token to sit right after its operator,
							// so spaces and tabs have to be gone before evaluation.
							algorithm = algorithm.replaceAll("\t", "");
							boostingFactor = executeComposedAlgorithm(algorithm, boostingFactor, value); 
						}
					} // fin condición valid group
				} // fin condición append
			} // fin del for
		} // fin condición AND
		return boostingFactor;
	} // fin obtainScoreValue

	
	/**
	 * Método que ejecuta un algoritmo que puede contener subalgoritmos con paréntesis
	 * @param algorithm el algoritmo
	 * @param boostingFactor valor del factor de boosting
	 * @param value valor del metadato que se aplica
	 * @return el valor 
	 */
	private static float executeComposedAlgorithm(String algorithm, float boostingFactor, String value) {
		String newAlgorithm = String.valueOf(algorithm);
		// The class has no parentheses, so only innermost groups match. After each replacement the
		// text is matched again, which resolves outer groups from the inside out.
		String patternRegExp = "(\\([a-zA-Z_0-9\\.\\{\\}\\+\\-\\*\\/]*\\))";
		Pattern pattern = Pattern.compile(patternRegExp);
		Matcher matcher = pattern.matcher(newAlgorithm);
		while (matcher.find()) {
			// groupCount() is 1 here, so only group 0, the whole match including both parentheses,
			// is used.
			for (int i=0; i<matcher.groupCount(); i++) {
				String subAlgorithm = matcher.group(i);
				// The float is written back as text, for example 30.0f as "30.0". A negative
				// result such as "-0.5" placed after an operator is read as a signed operand by
				// executeSimpleAlgorithm.
				String subResult = String.valueOf(executeSimpleAlgorithm(subAlgorithm.substring(1, subAlgorithm.length() - 1), boostingFactor, value));
				if (DEBUG) {
					R01FLog.to("r01m.indexerAPI").info("Algorithm : " + newAlgorithm + "\nboost : " + boostingFactor + "\nmetadata : " + value
							+ "\nsubAlgorithm : " + subAlgorithm + "\nsubResult : " + subResult);
				}
				newAlgorithm = StringUtils.replaceString(newAlgorithm, subAlgorithm, subResult);
			}
			pattern = Pattern.compile(patternRegExp);
			matcher = pattern.matcher(newAlgorithm);
		}
		if (DEBUG) { 
			R01FLog.to("r01m.indexerAPI").info("Algorithm : " + newAlgorithm + "\nboost : " + boostingFactor + "\nmetadata : " + value
					+ "\nResult : " + executeSimpleAlgorithm(newAlgorithm, boostingFactor, value));
		}
		// With {boost}=2 and {metadata}=200, "{boost}+(3*{metadata})" becomes "{boost}+600.0",
		// which gives 602.0.
		return executeSimpleAlgorithm(newAlgorithm, boostingFactor, value);
	}


	/**
	 * Método que ejecuta un algoritmo simple, sin paréntesis
	 * @param algorithm el algoritmo
	 * @param boostValue valor del factor de boosting
	 * @param metadataValue valor del metadato que se aplica
	 * @return el valor 
	 */
	private static float executeSimpleAlgorithm(String algorithm, float boostValue, String metadataValue) {
		// Evaluation is strictly left to right with no precedence. "2+3*4" gives 20, not 14.
		float result = 0.0f;
		String newAlgorithm = String.valueOf(algorithm);
		// si el algoritmo empieza por un operador, se elimina
		newAlgorithm = newAlgorithm.replaceFirst("^[\\+\\*\\/\\%\\^]", "");
		// mostrar traza
		if (DEBUG) { 
			R01FLog.to("r01m.indexerAPI").info("Algoritmo: " + newAlgorithm);
		}
		// Para cada grupo
		newAlgorithm = "+" + newAlgorithm;
		// The prepended '+' adds the first operand to the 0 start. A leading '-' is not stripped
		// above, so "-3" becomes "+-3" and evaluates to -3.
		String patternRegExp = "[a-zA-Z_0-9\\{\\}\\.]+";
		Pattern pattern = Pattern.compile(patternRegExp);
		Matcher matcher = pattern.matcher(newAlgorithm);
		while (matcher.find()) {
			// The pattern has no groups, so this runs once per token. The matcher scans the text
			// as it was before the loop, while newAlgorithm is cut from the front in step with it.
			for (int i=0; i<=matcher.groupCount(); i++) {
				// Obtener el factor
				String factor = matcher.group(i);
				// An operand that is neither a placeholder nor a number counts as 0, and so does
				// {metadata} when the value is missing or not numeric.
				float secondFactor = 0.0f;
				// mirar si es boost o metadata
				if (factor.equalsIgnoreCase("{boost}")) {
					secondFactor = boostValue;
				}
				else if (factor.equalsIgnoreCase("{metadata}")) {
					if (metadataValue != null) {
						try {
							secondFactor = Float.parseFloat(metadataValue.trim());
						}
						catch (NumberFormatException e) {
							if (DEBUG) {
								R01FLog.to("r01m.indexerAPI").warning("ERROR (executeAlgorithm): El metadato que se usará en el algoritmo no es un número.");
							}
						}
					}
				}
				else {
					try {
						secondFactor = Float.parseFloat(factor.trim());
					}
					catch (NumberFormatException nfe) {
						if (DEBUG) {
							R01FLog.to("r01m.indexerAPI").warning("ERROR (executeAlgorithm): Algoritmo mal formado: " + factor + " no es un número.");
						}
					}
				}
				// ver si está precedido de un -
				if (newAlgorithm.charAt(1) == '-') {
					// An operator followed by '-' makes the operand negative. Prefixing the token
					// keeps the later substring removing the operator, the sign and the token
					// together: "*-0.5" multiplies by -0.5.
					factor = "-" + factor;
					secondFactor *=-1.0f;
				}
				// ejecutar el cálculo
				if (DEBUG) {
					R01FLog.to("r01m.indexerAPI").info("Se ejecuta " + result + " " + newAlgorithm.charAt(0) + " " + secondFactor);
				}
				// A '^' is stripped only at the start of the text. Any unrecognised operator
				// leaves result unchanged, but its operand is still consumed.
				if (newAlgorithm.charAt(0) == '+') {
					result = result + secondFactor;
				}
				else if (newAlgorithm.charAt(0) == '-') {
					result = result - secondFactor;
				}
				else if (newAlgorithm.charAt(0) == '*') {
					result = result * secondFactor;
				}
				else if (newAlgorithm.charAt(0) == '/') {
					// Float division by 0 gives Infinity or NaN instead of throwing.
					result = result / secondFactor;
				}
				else if (newAlgorithm.charAt(0) == '%') {
					// Float remainder takes the sign of the dividend: -7 % 3 is -1.
					result = result % secondFactor;
				}
				else if (DEBUG) {
					// operador no reconocido
					R01FLog.to("r01m.indexerAPI").warning("ERROR (executeAlgorithm): Operador no reconocido: " + newAlgorithm.charAt(0));
				}
				// eliminar el último factor
				newAlgorithm = newAlgorithm.substring(factor.length() + 1);
				if (DEBUG) {
					R01FLog.to("r01m.indexerAPI").info("Se cambia el algoritmo a " + newAlgorithm);
				}
			}
		}
		// mirar si queda algo
		if (newAlgorithm.length() > 0 && DEBUG) {
			R01FLog.to("r01m.indexerAPI").warning("WARNING (executeAlgorithm): Parte final del algoritmo (" + newAlgorithm + ") no reconocida. No se ejecutará.");
		}
		return result;
	}




	/**
	 * Programa principal para las pruebas
	 * @param args array de argumentos
	 */
	public static void main(String[] args) {
		try {
			// Crear las condiciones de los distintos tipos
			R01MConditionType condition1 = new R01MConditionType();
			condition1.setType("EQ");
			condition1.setValue("TextoMeta1");
			R01MConditionType condition2 = new R01MConditionType();
			condition2.setType("EQ");
			condition2.setValue("2");
			R01MConditionType condition3 = new R01MConditionType();
			condition3.setType("EQ");
			condition3.setValue("1,23,azk");
			R01MConditionType condition4 = new R01MConditionType();
			condition4.setType("EQ");
			condition4.setValue("*Text*");
			R01MConditionType condition5 = new R01MConditionType();
			condition5.setType("EQ");
			condition5.setValue("2");
			R01MConditionType condition6 = new R01MConditionType();
			condition6.setType("EQ");
			condition6.setValue("9999999999");
			R01MConditionType condition7 = new R01MConditionType();
			condition7.setType("EQ");
			condition7.setValue("1,23,azk,8a");
			R01MConditionType condition8 = new R01MConditionType();
			condition8.setType("EQ");
			condition8.setValue("Prueba");

			// Crear las reglas particulares con las diferentes condiciones
			R01MMetadataParticularCondition metadataParticularCondition1 = new R01MMetadataParticularCondition();
			R01MMetadataParticularCondition metadataParticularCondition2 = new R01MMetadataParticularCondition();
			R01MMetadataParticularCondition metadataParticularCondition3 = new R01MMetadataParticularCondition();
			R01MMetadataParticularCondition metadataParticularCondition4 = new R01MMetadataParticularCondition();
			R01MMetadataParticularCondition metadataParticularCondition5 = new R01MMetadataParticularCondition();
			R01MMetadataParticularCondition metadataParticularCondition6 = new R01MMetadataParticularCondition();
			R01MMetadataParticularCondition metadataParticularCondition7 = new R01MMetadataParticularCondition();
			R01MMetadataParticularCondition metadataParticularCondition8 = new R01MMetadataParticularCondition();
			metadataParticularCondition1.setConditionType(condition1);
			metadataParticularCondition1.setMetadataName("META1");
			metadataParticularCondition1.setType("TEXT");
			metadataParticularCondition2.setConditionType(condition2);
			metadataParticularCondition2.setMetadataName("META2");
			metadataParticularCondition2.setType("NUMERIC"); 
			metadataParticularCondition3.setConditionType(condition3);
			metadataParticularCondition3.setMetadataName("META3");
			metadataParticularCondition3.setType("LIST");
			metadataParticularCondition4.setConditionType(condition4);
			metadataParticularCondition4.setMetadataName("META4");
			metadataParticularCondition4.setType("TEXT");

			metadataParticularCondition5.setConditionType(condition5);
			metadataParticularCondition5.setMetadataName("META2");
			metadataParticularCondition5.setType("NUMERIC"); 
			metadataParticularCondition6.setConditionType(condition6);
			metadataParticularCondition6.setMetadataName("META2");
			metadataParticularCondition6.setType("NUMERIC");

			metadataParticularCondition7.setConditionType(condition7);
			metadataParticularCondition7.setMetadataName("META3");
			metadataParticularCondition7.setType("LIST"); 
			metadataParticularCondition8.setConditionType(condition8);
			metadataParticularCondition8.setMetadataName("META1");
			metadataParticularCondition8.setType("TEXT");

			// Crear los rangos numéricos
			R01MNumericMetadataRange range1 = new R01MNumericMetadataRange();
			R01MNumericMetadataRange range2 = new R01MNumericMetadataRange();
			range1.setInit(2);
			range1.setEnd(20000);
			range1.setValue("{boost}+(3*{metadata})*((5*6)/{metadata}-0.5)");
			range2.setInit(20001);
			range2.setEnd(40000);
			range2.setValue("{boost}+200");
			ArrayList<R01MNumericMetadataRange> rangeList = new ArrayList<R01MNumericMetadataRange>(2);
			rangeList.add(range1); rangeList.add(range2);

			// Crear los modificadores de valor con los rangos entre los que pueden haber condiciones y algoritmos
			R01MValueModifier valueModifier1 = new R01MValueModifier();
			R01MValueModifier valueModifier2 = new R01MValueModifier();
			R01MValueModifier valueModifier3 = new R01MValueModifier();
			valueModifier1.setRange(true);
			valueModifier1.setMetadataRange("META2");
			valueModifier1.setRangeDefined(rangeList);
			valueModifier2.setRange(false);
			valueModifier2.setValue("{boost}+5");
			valueModifier3.setRange(false);
			valueModifier3.setMetadataRange("META1");
			valueModifier3.setValue("4");

			// Crear las condiciones de metadatos (condiciones particulares)
			ArrayList<R01MMetadataParticularCondition> metadataRules1 = new ArrayList<R01MMetadataParticularCondition>(4);
			ArrayList<R01MMetadataParticularCondition> metadataRules2 = new ArrayList<R01MMetadataParticularCondition>(2);
			ArrayList<R01MMetadataParticularCondition> metadataRules3 = new ArrayList<R01MMetadataParticularCondition>(2);
			metadataRules1.add(metadataParticularCondition1);  metadataRules1.add(metadataParticularCondition2);  metadataRules1.add(metadataParticularCondition3);  metadataRules1.add(metadataParticularCondition4);
			metadataRules2.add(metadataParticularCondition5);  metadataRules2.add(metadataParticularCondition6);
			metadataRules3.add(metadataParticularCondition7);  metadataRules3.add(metadataParticularCondition8);

			// Crear las condiciones de índice que contienen las listas de condiciones
			R01MScoreIndexConditions conditions1 = new R01MScoreIndexConditions();
			conditions1.setMetadataRule(metadataRules1);
			R01MScoreIndexConditions conditions2 = new R01MScoreIndexConditions();
			conditions2.setMetadataRule(metadataRules2);
			R01MScoreIndexConditions conditions3 = new R01MScoreIndexConditions();
			conditions3.setMetadataRule(metadataRules3);

			// Crear los grupos de condiciones
			R01MMetadataGroupCondition groupCondition1 = new R01MMetadataGroupCondition();
			R01MMetadataGroupCondition groupCondition2 = new R01MMetadataGroupCondition();
			R01MMetadataGroupCondition groupCondition3 = new R01MMetadataGroupCondition();
			groupCondition1.setConditions(conditions1);
			groupCondition1.setValueModifier(valueModifier1);
			groupCondition1.setDenied(false);
			groupCondition1.setAppend(false);
			groupCondition2.setConditions(conditions2);
			groupCondition2.setValueModifier(valueModifier2);
			groupCondition2.setAppend(true);
			groupCondition3.setConditions(conditions3);
			groupCondition3.setValueModifier(valueModifier3);
			groupCondition3.setDenied(true);

			// Crear la lista de metadatos que se comprueban
			ArrayList<R01MMetadataGroupCondition> metadataAND = new ArrayList<R01MMetadataGroupCondition>();
			metadataAND.add(groupCondition1); metadataAND.add(groupCondition2); metadataAND.add(groupCondition3);
			
			R01MMetadataConditions metadataConditions = new R01MMetadataConditions();
			metadataConditions.setMetadataAND(metadataAND);
			
			// crear el objeto principal con la información de las reglas
			R01MSearchEngineByTypoConfig searchEngineByTypoConfig = new R01MSearchEngineByTypoConfig();
			searchEngineByTypoConfig.setBoostingFactor(2);
			searchEngineByTypoConfig.setMetadataConditions(metadataConditions); 
			
			// Valor de los metadatos del objeto
			HashMap<String,Object> metadatas = new HashMap<String,Object>();
			metadatas.put("META1", "TextoMeta1");
			metadatas.put("META2", "200");
			metadatas.put("META3", "1,23,azk,8a");
			metadatas.put("META4", "TextoMeta4");
			
			// The result is only written to the log, so nothing is shown when the log level is
			// OFF.
			if (DEBUG) { 
				R01FLog.to("r01m.indexerAPI").info("Valor: " + obtainScoreValue(searchEngineByTypoConfig, metadatas));
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
} // fin clase
