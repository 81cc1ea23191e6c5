package cdc.standard.rc2;

// RC2 parameters, DER encoded as RC2-CBCParameter by the A8 provider's class.
public class RC2Parameters extends DE.FendeDor.IGD.crypto.RC2Parameters {}
