package com.solmevo.r01m.services;

/**
 * API de gestión de catalogación; hereda todo de <code>R01MCatalogManagerAPI</code>.
 */
public class R01MCatalogationManagerAPI
  extends R01MCatalogManagerAPI {
}
