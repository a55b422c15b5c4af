/*
 * Holds the class name of a data file metadata extractor and a raw map of metadata sources. It
 * falls back to DEFAULT_METADATAEXTRACTOR_IMPLCLASSNAME when the setter gets no usable name.
 */
package com.solmevo.r01m.config.objects.searchmetadatastorage;

import com.solmevo.r01f.util.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class R01MDataFileMetaDataExtractorConfig
  implements Serializable
{
  private static final long serialVersionUID = -486796495963422836L;
  public static final String DEFAULT_METADATAEXTRACTOR_IMPLCLASSNAME = "com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors.R01MDefaultDataFileMetaDataExtractor";
  private String extractorImplClassName;
  private Map dataFileMetaDataSrc;

  /**
   * Starts as "" rather than the default, so a fresh instance reports "" until the setter is
   * called, because the getter only replaces null.
   */
  public R01MDataFileMetaDataExtractorConfig()
  {
    this.extractorImplClassName = "";
  }

  /**
   * Substitutes the default class name only when the field is null.
   */
  public String getExtractorImplClassName() {
    return this.extractorImplClassName != null ? this.extractorImplClassName : "com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors.R01MDefaultDataFileMetaDataExtractor";
  }
  /**
   * Null, or a value StringUtils.isEmptyString reports as empty, is replaced by the default class
   * name, so after any call the field is never null.
   */
  public void setExtractorImplClassName(String theExtractorImplClassName) {
    this.extractorImplClassName = theExtractorImplClassName;
    if ((this.extractorImplClassName == null) || (StringUtils.isEmptyString(this.extractorImplClassName)))
      this.extractorImplClassName = "com.solmevo.r01m.objects.searchengine.indexer.datafilemetadataextractors.R01MDefaultDataFileMetaDataExtractor";
  }

  public Map getDataFileMetaDataSrc()
  {
    return this.dataFileMetaDataSrc; } 
  public void setDataFileMetaDataSrc(Map theDataFileMetaDataSrc) { this.dataFileMetaDataSrc = theDataFileMetaDataSrc;
  }
}
