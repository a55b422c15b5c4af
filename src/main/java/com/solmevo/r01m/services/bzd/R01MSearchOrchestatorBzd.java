/*
 * Declares search operations keyed by application, module, session and presentation ids. One
 * starts a session from a query object and guide elements; the others return result item arrays or
 * a query sentence string. Starting a session fails with R01MSearchInitializeException, and every
 * other method fails with R01MSearchPerformerException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MSearchInitializeException;
import com.solmevo.r01m.exceptions.R01MSearchPerformerException;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItem;
import com.solmevo.r01m.objects.searchengine.results.R01MSessionSearchInitResult;

import java.util.List;

public interface R01MSearchOrchestatorBzd {

    public R01MSessionSearchInitResult execInitSession(String applicationId, String moduleId, String sessionId, String presentationId, R01MQueryObject searchRequest, R01MSearchGuideElement[] guideItems, boolean multiValueRegister) throws R01MSearchInitializeException;

    /**
     * Takes exactly the same parameters as execGetSearchEngineQuerySentence but returns result
     * items instead of a String. startValueOfOrder and endValueOfOrder are untyped Objects.
     */
    public R01MSearchResultItem[] execGetResults(String applicationId, String moduleId, String sessionId, String presentationId, String actionType, R01MQueryObject searchRequest, int quantityItems, Object startValueOfOrder, Object endValueOfOrder) throws R01MSearchPerformerException;

    public String execGetSearchEngineQuerySentence(String applicationId, String moduleId, String sessionId, String presentationId, String actionType, R01MQueryObject searchRequest, int quantityItems, Object startValueOfOrder, Object endValueOfOrder) throws R01MSearchPerformerException;

    /**
     * Takes one string and returns a raw List, so the element type is unchecked.
     */
    public List execSearchFullText(String searchRequest) throws R01MSearchPerformerException;

    public R01MSearchResultItem[] execGetResultsFromAutonomyQuery(String applicationId, String moduleId, String query) throws R01MSearchPerformerException;
}
