/*
 * Registers a JCA provider named "A8" that mostly adds aliases, each mapping an
 * "Alg.Alias.<type>.<alias>" key to a target algorithm name. Most object identifiers appear twice,
 * with and without the "OID." prefix. It also maps AlgorithmParameters and
 * AlgorithmParameterGenerator entries for RC2, DESede and PBE to classes in this package. The DES
 * and PBE parameter generators here request their parameters from provider "A8", so they need this
 * provider installed.
 */
package DE.FendeDor.IGD.crypto;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Provider;

/**
 * Java provider registering algorithm aliases and parameter classes.
 * TripleDES, RC2, MD4, MD2, etc.
 */
public class A8Provider extends Provider {
	public static final String
		name = "A8";

	/**
	 * Constructor <em>A8Provider</em>.
	 */
	public A8Provider() {
		// Sets the provider name, the version number 1.2 and the info string.
		super(name, 1.2, "A8 Basic Java Crypto Services");

		// Provider.put is subject to security permission checks when a SecurityManager is active.
		// Running the registrations in a privileged block lets them rely on this class's own
		// permissions.
		AccessController.doPrivileged(new Defines());
	}
	
	/**
	 * A non-static inner class, so each put call goes to the enclosing provider instance under
	 * construction.
	 */
	private class Defines implements PrivilegedAction {
		public Object run() {
			put("Alg.Alias.MessageDigest.OID.1.3.14.3.2.26", "SHA");                     // SHA-1
        	put("Alg.Alias.MessageDigest.1.3.14.3.2.26", "SHA");                         // SHA-1
        	put("Alg.Alias.MessageDigest.OID.1.2.840.113549.2.5", "MD5");                // MD5
        	put("Alg.Alias.MessageDigest.1.2.840.113549.2.5", "MD5");                    // MD5
        	put("Alg.Alias.MessageDigest.OID.1.2.840.113549.2.4", "MD4");                // MD4
        	put("Alg.Alias.MessageDigest.1.2.840.113549.2.4", "MD4");                    // MD4
        	put("Alg.Alias.MessageDigest.OID.1.2.840.113549.2.2", "MD2");                // MD2
        	put("Alg.Alias.MessageDigest.1.2.840.113549.2.2", "MD2");                    // MD2

        	// An alias by name rather than by identifier, so "MD5/RSA" resolves to MD5withRSA.
        	put("Alg.Alias.Signature.MD5/RSA", "MD5withRSA");

        	put("Alg.Alias.Signature.1.2.840.113549.1.1.4", "MD5withRSA");             // MD5withRSA
        	put("Alg.Alias.Signature.1.3.14.3.2.25", "MD5withRSA");                    // MD5withRSA
        	put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.4", "MD5withRSA");         // MD5withRSA
        	put("Alg.Alias.Cipher.OID.1.2.840.113549.3.7", "DESede/CBC/PKCS5Padding");   // DESede3-CBC
        	put("Alg.Alias.Cipher.1.2.840.113549.3.7", "DESede/CBC/PKCS5Padding");   // DESede3-CBC
        	put("Alg.Alias.Cipher.1.2.840.113549.3.2", "RC2/CBC/PKCS5Padding");      // RC2-CBC
        	put("Alg.Alias.Cipher.OID.1.2.840.113549.3.2", "RC2/CBC/PKCS5Padding");      // RC2-CBC
        	put("Alg.Alias.Cipher.OID.1.2.840.113549.1.5.1", "PBEWithMD2AndDES");    // PBEWITHMD2ANDDES
        	put("Alg.Alias.Cipher.1.2.840.113549.1.5.1", "PBEWithMD2AndDES");    // PBEWITHMD2ANDDES
        	put("Alg.Alias.Cipher.OID.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");    // PBEWITHMD5ANDDES
        	put("Alg.Alias.Cipher.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");    // PBEWITHMD5ANDDES

        	put("Alg.Alias.Cipher.OID.1.2.840.113549.1.12.1.1", "PBEWithSHA1And128BitRC4");    // PBEWITHSHA1AND128BITRC4
        	put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.1", "PBEWithSHA1And128BitRC4");    // PBEWITHSHA1AND128BITRC4

        	put("Alg.Alias.Cipher.OID.1.2.840.113549.1.1.1", "RSA");                 // RSA
        	put("Alg.Alias.Cipher.1.2.840.113549.1.1.1", "RSA");                 // RSA
        	put("Alg.Alias.SecretKeyFactory.1.2.840.113549.3.7", "DESede"); //DESede3-CBC
        	put("Alg.Alias.KeyFactory.1.2.840.113549.1.1.1", "RSA");                     // RSA

        	put("Alg.Alias.AlgorithmParameters.1.2.840.113549.3.7", "DESede");       // DESede3-CBC
        	// Lets AlgorithmParameters be requested under the full transformation string and
        	// resolve to the DESede parameters class.
        	put("Alg.Alias.AlgorithmParameters." + "DESede/CBC/PKCS5Padding", "DESede");

        	put("Alg.Alias.AlgorithmParameters.1.2.840.113549.3.2", "RC2");          // RC2-CBC
        	// Entries without "Alg.Alias." name implementation classes by their fully qualified
        	// names, so these strings must match the real class names.
        	put("AlgorithmParameters.RC2", "DE.FendeDor.IGD.crypto.RC2Parameters");
        	put("AlgorithmParameterGenerator.RC2", "DE.FendeDor.IGD.crypto.RC2ParameterGenerator");

        	put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.5.1", "PBE");        // PBEWITHMD2ANDDES
        	put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.5.3", "PBE");        // PBEWITHMD5ANDDES
        	put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.12.1.1", "PBE");       // PBEWITHSHA1AND128BITRC4

        	put("Alg.Alias.AlgorithmParameters." + "PBEWithMD2AndDES", "PBE");
        	put("Alg.Alias.AlgorithmParameters." + "PBEWithMD5AndDES", "PBE");
        	put("Alg.Alias.AlgorithmParameters." + "PBEWithSHA1And128BitRC4", "PBE");

        	put("AlgorithmParameters.DESede", "DE.FendeDor.IGD.crypto.DESParameters");
        	put("AlgorithmParameterGenerator.DESede", "DE.FendeDor.IGD.crypto.DESParameterGenerator");
        	put("AlgorithmParameters.PBE", "DE.FendeDor.IGD.crypto.PBEParameters");
        	put("AlgorithmParameterGenerator.PBE", "DE.FendeDor.IGD.crypto.PBEParameterGenerator");
        	// All three PBE variants share one generator class, which produces a salt and an
        	// iteration count.
        	put("AlgorithmParameterGenerator.PBEWithMD2AndDES", "DE.FendeDor.IGD.crypto.PBEParameterGenerator");
        	put("AlgorithmParameterGenerator.PBEWithMD5AndDES", "DE.FendeDor.IGD.crypto.PBEParameterGenerator");
        	put("AlgorithmParameterGenerator.PBEWithSHA1And128BitRC4", "DE.FendeDor.IGD.crypto.PBEParameterGenerator");

        	put( "Alg.Alias.AlgorithmParameters.1.3.14.3.2.12", "DSA"); // DSA
        	put( "Alg.Alias.AlgorithmParameters.1.2.840.10040.4.1", "DSA"); // DSA
			
			// PrivilegedAction requires a return value; the constructor ignores it.
			return null;
		}
	}
}
