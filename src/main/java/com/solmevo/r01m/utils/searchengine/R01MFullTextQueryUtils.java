package com.solmevo.r01m.utils.searchengine;

import com.solmevo.r01f.log.R01FLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilidades para procesar cadenas de full-text
 */
public class R01MFullTextQueryUtils {

	/**
     * Filtra una cadena eliminando las palabras que siguen la expresion regular pasada
     * @param searchQueryString La cadena con que se realizara le busqueda
     * @param wordsToRemoveRegExp Expresion regular de palabras que se quitaran de <code>searchQueryString</code> 
     * @return <code>searchQueryString</code> filtrada
     */
    public static String filterWords(final String searchQueryString,
         						     final String wordsToRemoveRegExp) {
    	StringBuffer outFilteredText = new StringBuffer("");
        // The expression is compiled on every call. An invalid expression throws
        // PatternSyntaxException to the caller.
        Pattern p = Pattern.compile(wordsToRemoveRegExp,
                                    Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(searchQueryString);
        
        // -- remove all the words
        for (boolean directiveValid = m.find(); directiveValid; directiveValid = m.find())
            m.appendReplacement(outFilteredText, "");

        // -- append the tail
        m.appendTail(outFilteredText);

        return outFilteredText.toString();
    }
    
    /**
     * Fixes a search query: removes html tags and the words to remove, limits its length,
     * and joins consecutive searched words with " + "
     * @param searchQueryString String to search for
     * @param maxFullTextStringLength Max query string length
     * @param maxFullTextWords Max full text words to search
     * @param wordsToRemoveRegExp Regular expression of words to remove from the query string
     * @param reservedWordsRegExp Regular expression with reserved query words
     * @param searchEngineFunctionsRegExp Regular expression with search engine functions
     * @return FixedQuery
     */
    public static FixedQuery fixSearchQueryString(final String searchQueryString,
    											  final int maxFullTextStringLength,
    											  final int maxFullTextWords,
                                                  final String wordsToRemoveRegExp,
                                                  final String reservedWordsRegExp,
                                                  final String searchEngineFunctionsRegExp) {
    	// Non-positive limits and null expressions fall back to these defaults.
    	int theMaxFullTextWords = (maxFullTextWords > 0) ? maxFullTextWords : 20;
    	int theMaxFullTextStringLength = (maxFullTextStringLength > 0) ? maxFullTextStringLength : 255;    	
    	String theWordsToRemoveRegExp = (wordsToRemoveRegExp!=null) ? wordsToRemoveRegExp : "DELETE\\s*=\\s*TRUE";
    	String theReservedWordsRegExp = (reservedWordsRegExp!=null) ? reservedWordsRegExp : "\\b(?:OR|NOT|EOR|XOR|NEAR[0-9]{0,2}|%|\\||~)\\b";    	
    	String theSearchEngineFunctionsRegExp = (searchEngineFunctionsRegExp!=null) ? searchEngineFunctionsRegExp : "(?:DREFUZZY|SOUNDEX)\\s*\\([^)]+\\)";
    	
        String theQueryString;


        // Filtrado de <TAGS> html
        theQueryString = _filterTags(searchQueryString);
        // Filtrados de palabras de la expresion regular configurable
        theQueryString = filterWords(theQueryString,theWordsToRemoveRegExp);
        // Length restriction
        if (theQueryString.length() > theMaxFullTextStringLength){
            // The length limit applies after tags and removed words are gone. The cut may split a
            // word or leave a quote unclosed.
            theQueryString = theQueryString.substring(0, theMaxFullTextStringLength);
        }

        
        Collection extractedWordsCol = _extractQueryWords(theQueryString,
                                                          theReservedWordsRegExp,
                                                          theSearchEngineFunctionsRegExp);

        Iterator it = null;
        ExtractedQueryWord currWord = null;
        ExtractedQueryWord prevWord = null;
        int searchedWordsCount = 0;

        StringBuffer query = new StringBuffer("");
        
        it = extractedWordsCol.iterator();
        while(it.hasNext()){
            currWord = (ExtractedQueryWord) it.next();

            // quitarse los string vacios
            if ("\"\"".equals(currWord.word)) continue;
            if ("''".equals(currWord.word)) continue;

            // Only WORD tokens count toward the limit. Functions, reserved words and parentheses
            // are appended without being counted.
            if(currWord.type == ExtractedQueryWord.WORD_TYPE_WORD) searchedWordsCount++;

            // Limit number of words to search
            if(searchedWordsCount > theMaxFullTextWords) {
                // The count has already been incremented here, so a truncated query reports one
                // more word than it holds. For example, with a limit of 20, the 21st word stops
                // the loop and wordCount is 21.
                break;
            }

            // " + " entre palabras seguidas; espacio salvo tras "(" o antes de ")"
            if((prevWord != null)){
                // " + " goes only between two adjacent WORD tokens. A reserved word such as OR
                // between them is kept with plain spaces. Skipped empty quotes never become
                // prevWord.
                if((prevWord.type ==  currWord.type)&&
                        (currWord.type ==  ExtractedQueryWord.WORD_TYPE_WORD)){
                    query.append(" + ");
                }else
                if(!"(".equals(prevWord.word) &&
                        !")".equals(currWord.word)){
                    query.append(' ');
                }
            }

            // Parametros a query
            query.append(currWord.word);
            prevWord = currWord;
        }

        // RETURN
        return new FixedQuery(searchedWordsCount,
                              searchQueryString,
                              query);
    }
    
    /**
     * Extraer palabras de la query string de busqueda
     * @param queryString
     * @param reservedWordsRegExp
     * @param searchEngineFunctionRegExp
     * @return
     */
    private static Collection _extractQueryWords(final String queryString,
                                                 final String reservedWordsRegExp,
                                                 final String searchEngineFunctionRegExp){
    	String qryStr = new String(queryString);
        List searchedWords = new ArrayList();
        Pattern p = null;
        Matcher m = null;
        String foundPattern = null;
        int pos = -1;
        StringBuffer queryString2 = null;

        // (0) Funciones de SEARCHENGINE
        queryString2 = new StringBuffer("");
        // Functions are taken out first so that the parentheses of their arguments are not
        // collected as separate symbols in the next step.
        p =	Pattern.compile(searchEngineFunctionRegExp,Pattern.CASE_INSENSITIVE);
        m = p.matcher(qryStr);
        for (boolean directiveValid = m.find(); directiveValid; directiveValid = m.find()){
            foundPattern  = qryStr.substring(m.start(), m.end());
            searchedWords.add(new ExtractedQueryWord(m.start(), foundPattern, ExtractedQueryWord.WORD_TYPE_FUNC));
            // remplazar con SPACES
            char[] emptyStr = new char[foundPattern.length()];
            // Blanking each function with as many spaces as it had characters keeps later offsets
            // equal to those in the original string, so sorting every extracted token by start
            // position restores query order.
            Arrays.fill(emptyStr, ' ');
            // The replacement contains only spaces, so it has no "$" or "\" that appendReplacement
            // would interpret.
            m.appendReplacement(queryString2, new String(emptyStr));
        }
        m.appendTail(queryString2);
        qryStr = queryString2.toString();

        // (1) remplazar parentesis por spaces
        for(pos=qryStr.indexOf('(',0);
            pos>=0;
            pos=qryStr.indexOf("(",pos+1)){
            searchedWords.add(new ExtractedQueryWord(pos,"(", ExtractedQueryWord.WORD_TYPE_SYMBOL));
        }
        // Each parenthesis becomes a single space, so string length and the offsets recorded for
        // later tokens stay unchanged.
        qryStr = qryStr.replaceAll("\\(", " "); // eliminar
        // ...otra vez para los parentesis de cierre
        for(pos=qryStr.indexOf(")",0);
            pos>=0;
            pos=qryStr.indexOf(")",pos+1)){
            searchedWords.add(new ExtractedQueryWord(pos,")", ExtractedQueryWord.WORD_TYPE_SYMBOL));
        }
        qryStr = qryStr.replaceAll("\\)", " "); // eliminar

        // (2) Entre comillas
        queryString2 = new StringBuffer("");
        // Quoted phrases are taken out before single words, so a phrase stays one WORD token.
        // Either quote character may open or close it, and the phrase cannot contain a quote.
        p =	Pattern.compile("(?:[\"'])[^\"']*(?:[\"'])",Pattern.CASE_INSENSITIVE);
        m = p.matcher(qryStr);
        for (boolean directiveValid = m.find(); directiveValid; directiveValid = m.find()){
            foundPattern  = qryStr.substring(m.start(), m.end());
            searchedWords.add(new ExtractedQueryWord(m.start(), foundPattern, ExtractedQueryWord.WORD_TYPE_WORD));

            // remplazar con SPACES
            char[] emptyStr = new char[foundPattern.length()];
            Arrays.fill(emptyStr, ' ');
            m.appendReplacement(queryString2, new String(emptyStr));
        }
        m.appendTail(queryString2);
        qryStr = queryString2.toString();

        // (3) Palabras
        p =	Pattern.compile("[\\*\\?%]*\\b(?:\\w|[\\xC0\\xC1\\xC7\\xC8\\xC9\\xCC\\xCD\\xD1\\xD2\\xD3\\xD9\\xDA\\xDC\\xE0\\xE1\\xE7\\xE8\\xE9\\xEC\\xED\\xEE\\xF1\\xF2\\xF3\\xF9\\xFA\\xFC]|:|/|\\*|\\?|\\.|%)+\\b[\\*\\?\\.%]*",Pattern.CASE_INSENSITIVE);
        m = p.matcher(qryStr);
        for (boolean directiveValid = m.find(); directiveValid; directiveValid = m.find()){
            foundPattern  = qryStr.substring(m.start(), m.end());
            if(_isSearchEngineReservedWord(foundPattern,reservedWordsRegExp)){
                searchedWords.add(new ExtractedQueryWord(m.start(), foundPattern, ExtractedQueryWord.WORD_TYPE_RES));
            }else{
                searchedWords.add(new ExtractedQueryWord(m.start(), foundPattern, ExtractedQueryWord.WORD_TYPE_WORD));
            }
        }

        // Collection Ordenada
        Collections.sort((List)searchedWords);

        // RETURN
        return searchedWords;
    }

    /**
     * Determina si una palabra es una palabra reservada de SE
     * @param word
     * @param reservedWordsRegExp
     * @return
     */
    private static boolean _isSearchEngineReservedWord(final String word,
    												   final String reservedWordsRegExp){
    	Pattern p =	Pattern.compile(reservedWordsRegExp,Pattern.CASE_INSENSITIVE);
    	Matcher m = p.matcher(word);
        // matches() requires the whole token to match the reserved-word expression, not only part
        // of it.
        if(m.matches()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Filtra una cadena de texto html quitandole tags
     * @param searchQueryString Cadena a "limpiar"
     * @return String cadena "limpia"
     */
    private static String _filterTags(String searchQueryString){
    	// The reluctant match drops each "<...>" up to its first ">", and tags may span lines. A
    	// "<" with no closing ">" is kept.
    	return filterWords(searchQueryString,"<(.|\\n)+?>");
    }

    /**
     * Bean Palabras usadas en query
     */
    private static class ExtractedQueryWord implements Comparable {
    	
    	public static final int WORD_TYPE_SYMBOL = 0;
        public static final int WORD_TYPE_FUNC = 1;
        public static final int WORD_TYPE_RES = 2;
        /**
         * Types are only compared for equality, so their numeric values carry no order.
         */
        public static final int WORD_TYPE_WORD = 9;
        public int position = -1;
        public String word = "";
        public int type = WORD_TYPE_WORD;

        public ExtractedQueryWord(final int newPosition,
                                  final String newWord,
                                  final int newType) {
            super();

            this.position = newPosition;
            this.word = newWord;
            this.type = newType;
        }

        public int compareTo(final Object o) {
            ExtractedQueryWord otherExtractedWord = (ExtractedQueryWord) o;
            // Tokens are ordered only by start offset. Every matched span is blanked before the
            // next step, so no two tokens share an offset.
            return (new Integer(position)).compareTo(new Integer(otherExtractedWord.position));
        }
    }

    /**
     * Bean de query fixed
     */
    public static class FixedQuery {
    	
        public int wordCount = 0;
        public String query = null;
        public StringBuffer fixedQuery = null;

        public FixedQuery(){
            super();
        }

        public FixedQuery(int newWordCount,
                                   String newQuery,
                                   StringBuffer newFixedQuery){
            super();
            this.wordCount = newWordCount;
            // query keeps the caller's unfiltered input, while fixedQuery holds the rebuilt
            // string.
            this.query = newQuery;
            this.fixedQuery = newFixedQuery;
        }
    }
    
  
    public static void main(String[] args) {
		
		try {
			
			String wordsToRemoveRegExp = "delete\\s*=\\s*true";
			String reservedWordsRegExp = "\\b(?:OR|NOT|EOR|XOR|NEAR[0-9]{0,2})\\b";
			String searchEngineFunctionsRegExp = "(?:DREFUZZY|SOUNDEX)\\s*\\([^)]+\\)";
			String queryString = "<script>afafd&\"delete=true\"<script src='asdf'>\u00bfHola*hola*? (Ana:*/_as) NEAR5 drefuzzy(es el mejor) \"programador java\" del mundo 'mundial' eso es lo c'est la vie _unico_cierto";

			long t1 = System.currentTimeMillis();
			
			int testTimes = 1;
			for(int i = 0; i < testTimes; i++){
				R01FLog.to("r01m.test").info(queryString);
				R01FLog.to("r01m.test").info("'"+fixSearchQueryString(queryString,255,20,wordsToRemoveRegExp,reservedWordsRegExp,searchEngineFunctionsRegExp).fixedQuery+"'");
			}
			
			long t2 = System.currentTimeMillis();
	
	        // Integer division truncates the seconds figure. For example, 1999 ms prints as 1 sg.
	        R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + (t2 - t1)/1000 + "sg - " +(t2 - t1) + "msg");
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
