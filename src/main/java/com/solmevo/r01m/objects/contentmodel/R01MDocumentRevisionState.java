package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;

/**
 * Estado de revision de un documento; un estado negativo indica el numero de revisiones pendientes
 */
public class R01MDocumentRevisionState
  	 extends R01MBaseContentModelObject {

	private static final long serialVersionUID = 4715188035875114376L;
	/**
	 * State codes. A negative state stands for pending revisions, for example -3 with three
	 * pending.
	 */
	public final static int REDACCION = 1;
	public final static int REVISADO = 2;
	public final static int RECHAZADO = 3;
	// Estado de aprobado
	public final static int APROBADO = 0;
	
	// Estado propio de traducido
	public final static int TRADUCIDO = 4;

	private Integer state = new Integer(REDACCION);
    private int remainingRevisions = 0;

	public R01MDocumentRevisionState() {
	  super();
	  // Repeats the field defaults: REDACCION with no pending revisions.
	  this.state = new Integer(REDACCION);
      this.remainingRevisions = 0;
	}
	/**
	 * @param newState new state
	 */
	public R01MDocumentRevisionState(int newState) {
		super();
		this.state = new Integer(newState);
		if (newState < 0) this.remainingRevisions = newState;
	}

	/**
	 * @return state
	 */
	public Integer getState() {
		return this.state;
	}
	/**
	 * @param theState Nuevo state
	 */
	public void setState(Integer theState) {
		// theState must be non-null. A negative state also copies into remainingRevisions (-3
		// gives -3), 0 clears it, and positive states leave it untouched.
		this.state = new Integer(theState.intValue());
        if (this.state.intValue() < 0) this.remainingRevisions = this.state.intValue();
	    else if (this.state.intValue() == 0) this.remainingRevisions = 0;
	}

    public int getRemainingRevisions() {
      return this.remainingRevisions;
    }
    /**
     * Only zero or negative counts are stored. A positive count is logged at info level and
     * ignored, keeping the previous value.
     */
    public void setRemainingRevisions(int theRemainingRevisions) {
      if (theRemainingRevisions == 0) this.remainingRevisions = theRemainingRevisions;
      else if (theRemainingRevisions < 0) this.remainingRevisions = theRemainingRevisions;
      else
	    R01FLog.to("r01m.util")
	           .info("\r\n\r\n\r\n" + ":::::> El numero de revisiones pendientes " + theRemainingRevisions + " NO es correcto" + "\r\n\r\n\r\n");
    }

  public void validateObject()
  			throws R01MContentModelObjectsValidatorException {
	// state is required and must lie in -5..4: pending revisions or one of the states above,
	// up to TRADUCIDO.
	if (this.state == null)
      throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentRevisionState] Los atributos (state) son obligatorios.");
	else if (this.state.intValue() < -5 || this.state.intValue() > TRADUCIDO)
       throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentRevisionState][Attribute state] -5 <= valor <= 4." );
  }
}
