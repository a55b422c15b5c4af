package com.solmevo.r01m.metadatagenerator;

public interface R01MMetadataGeneratorInterfaz {
    /**
     * Compose contenido name.
     *
     * @param typologyOid the typology oid
     * @return the string
     */
    public String doComposeContentName(String typologyOid);
}
