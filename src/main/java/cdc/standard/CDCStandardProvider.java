/*
 * Registers this library's cryptographic implementations with the Java Cryptography Architecture,
 * so that standard getInstance calls can find them. The constructor fills the provider's property
 * table with two kinds of entries. "Type.Name" keys map a service type and algorithm name to the
 * class that implements it. "Alg.Alias.Type.Other" keys map another name to one of those algorithm
 * names. The framework looks up these entries when getInstance is called and loads the named class
 * by reflection then, so a misspelled class name shows up only as a lookup failure at run time,
 * not as a compile error.
 */
package cdc.standard;

import java.security.Provider;

/**
 * <p>CDC Standard Provider</p>
 *
 * <p>Security provider which implements standard algorithms in the CDC Standard API.</p>
 */
public class CDCStandardProvider extends Provider {

    /**
     * Every entry is stored while the object is built, so one instance carries the full table. It
     * still has to be installed with Security.addProvider, or passed straight to a getInstance
     * call, before lookups reach it.
     */
    public CDCStandardProvider() {
        // Callers that pick a provider by name, as in Cipher.getInstance("RSA", "CDCStandard"),
        // depend on this exact name, so renaming it breaks them.
        super("CDCStandard", 1.0, "");

        // RSA (PublicKey+PrivateKey)
        put("KeyPairGenerator.RSA", "cdc.standard.rsa.RSAKeyPairGenerator");
        // An alias value must match a registered standard name exactly. Here the dotted-number key
        // lets KeyPairGenerator.getInstance("1.2.840.113549.1.1.1") resolve to "RSA" and so to
        // RSAKeyPairGenerator.
        put("Alg.Alias.KeyPairGenerator.1.2.840.113549.1.1.1", "RSA");
        // Plain "RSA" uses the PKCS#1 v1.5 class. The v2.1 class below gets a name of its own
        // instead of replacing this one, because a second put with the same key would overwrite
        // the first.
        put("Cipher.RSA", "cdc.standard.rsa.RSA_PKCS1_v1_5");
        // Each dotted-number alias is registered twice, once bare and once with an "OID." prefix,
        // so lookups succeed whichever form the caller passes.
        put("Alg.Alias.Cipher.1.2.840.113549.1.1.1", "RSA");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.1.1.1", "RSA");
        // Cipher.getInstance("RSA_PKCS1_v2_1") or its dotted alias reaches the v2.1 class. Callers
        // asking for "RSA" never reach it.
        put("Cipher.RSA_PKCS1_v2_1", "cdc.standard.rsa.RSA_PKCS1_v2_1");
        put("Alg.Alias.Cipher.1.2.840.113549.1.1.7", "RSA_PKCS1_v2_1");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.1.1.7", "RSA_PKCS1_v2_1");
        // The probabilistic signature scheme is registered under its own name, apart from the
        // hash-with-RSA names that follow.
        put("Signature.RSASSA_PSS", "cdc.standard.rsa.RSASignature");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.10", "RSASSA_PSS");
        put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.10", "RSASSA_PSS");
        // Several spellings map onto one implementation. For example
        // Signature.getInstance("MD5/RSA") resolves through the alias to "MD5withRSA" and then to
        // cdc.standard.rsa.MD5withRSA.
        put("Signature.MD5withRSA", "cdc.standard.rsa.MD5withRSA");
        put("Alg.Alias.Signature.MD5/RSA", "MD5withRSA");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.4", "MD5withRSA");
        put("Alg.Alias.Signature.1.3.14.3.2.25", "MD5withRSA");
        put("Alg.Alias.Signature.OID.1.2.840.113549.1.1.4", "MD5withRSA");
        // The SHA/RSA, SHA-1/RSA and SHA1/RSA aliases below all end at this one entry, so a change
        // to the class name here affects every one of them.
        put("Signature.SHA1withRSA", "cdc.standard.rsa.SHA1withRSA");
        put("Alg.Alias.Signature.SHA/RSA", "SHA1withRSA");
        put("Alg.Alias.Signature.SHA-1/RSA", "SHA1withRSA");
        put("Alg.Alias.Signature.SHA1/RSA", "SHA1withRSA");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.5", "SHA1withRSA");
        put("Alg.Alias.Signature.1.3.14.3.2.29", "SHA1withRSA");
        put("Alg.Alias.Signature.OID.1.3.14.3.2.29", "SHA1withRSA");
        // Signature.getInstance("RipeMD160/RSA") resolves here through its alias.
        put("Signature.RipeMD160withRSA", "cdc.standard.rsa.RipeMD160withRSA");
        put("Alg.Alias.Signature.RipeMD160/RSA", "RipeMD160withRSA");
        put("Alg.Alias.Signature.1.3.36.3.3.1.2", "RipeMD160withRSA");
        put("Alg.Alias.Signature.OID.1.3.36.3.3.1.2", "RipeMD160withRSA");
        // Shares its dotted alias with the RSA key pair generator and cipher. That causes no
        // clash, because each alias key includes its service type.
        put("KeyFactory.RSA", "cdc.standard.rsa.RSAKeyFactory");
        put("Alg.Alias.KeyFactory.1.2.840.113549.1.1.1", "RSA");

        // ElGamal (PublicKey+PrivateKey)
        put("KeyPairGenerator.ElGamal", "cdc.standard.elgamal.ElGamalKeyPairGenerator");
        put("Alg.Alias.KeyPairGenerator.1.3.14.7.2.1.1", "ElGamal");
        put("Cipher.ElGamal", "cdc.standard.elgamal.ElGamal");
        put("Alg.Alias.Cipher.1.3.14.7.2.1.1", "ElGamal");
        put("Alg.Alias.Cipher.OID.1.3.14.7.2.1.1", "ElGamal");
        // Unlike the key pair generator and cipher above, this key factory has no dotted-number
        // alias, so it can be reached only as "ElGamal".
        put("KeyFactory.ElGamal", "cdc.standard.elgamal.ElGamalKeyFactory");

        // DSA (PublicKey+PrivateKey)
        put("KeyPairGenerator.DSA", "cdc.standard.dsa.DSAKeyPairGen");
        // Two different dotted numbers resolve to "DSA" for key pair generation, and the same two
        // pairs are repeated for KeyFactory, AlgorithmParameters and AlgorithmParameterGenerator
        // below.
        put("Alg.Alias.KeyPairGenerator.1.3.14.3.2.12", "DSA");
        put("Alg.Alias.KeyPairGenerator.1.2.840.10040.4.1", "DSA");
        // Signing uses a separate service name, "SHA1withDSA", and the aliases after it, including
        // "DSS" and "SHAwithDSA", all resolve to that name.
        put("Signature.SHA1withDSA", "cdc.standard.dsa.DSASignature");
        put("Alg.Alias.Signature.1.3.14.3.2.13", "SHA1withDSA");
        put("Alg.Alias.Signature.1.2.840.10040.4.3", "SHA1withDSA");
        put("Alg.Alias.Signature.1.3.14.3.2.27", "SHA1withDSA");
        put("Alg.Alias.Signature.OID.1.2.840.10040.4.3", "SHA1withDSA");
        put("Alg.Alias.Signature.SHA/DSA", "SHA1withDSA");
        put("Alg.Alias.Signature.SHAwithDSA", "SHA1withDSA");
        put("Alg.Alias.Signature.DSS", "SHA1withDSA");
        put("KeyFactory.DSA", "cdc.standard.dsa.DSAKeyFactory");
        put("Alg.Alias.KeyFactory.1.3.14.3.2.12", "DSA");
        put("Alg.Alias.KeyFactory.1.2.840.10040.4.1", "DSA");
        // DSA parameter encoding and parameter generation are registered as separate services. A
        // caller generates parameters with one service and reads or encodes them with the other.
        put("AlgorithmParameters.DSA", "cdc.standard.dsa.DSAAlgorithmParameters");
        put("Alg.Alias.AlgorithmParameters.1.3.14.3.2.12", "DSA");
        put("Alg.Alias.AlgorithmParameters.1.2.840.10040.4.1", "DSA");
        put("AlgorithmParameterGenerator.DSA", "cdc.standard.dsa.DSAAlgorithmParameterGenerator");
        put("Alg.Alias.AlgorithmParameterGenerator.1.3.14.3.2.12", "DSA");
        put("Alg.Alias.AlgorithmParameterGenerator.1.2.840.10040.4.1", "DSA");

        // RC2 (SecretKey)
        put("Cipher.RC2", "cdc.standard.rc2.RC2");
        // Unlike the RSA aliases, the alias target here includes a mode and padding, not just the
        // algorithm name registered on the line above.
        put("Alg.Alias.Cipher.1.2.840.113549.3.2", "RC2/CBC/PKCS5Padding");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.3.2", "RC2/CBC/PKCS5Padding");
        put("SecretKeyFactory.RC2", "cdc.standard.rc2.RC2KeyFactory");
        // For SecretKeyFactory, AlgorithmParameters and KeyGenerator, the dotted number is
        // registered both as a direct class entry and as an alias to "RC2".
        put("SecretKeyFactory.1.2.840.113549.3.2", "cdc.standard.rc2.RC2KeyFactory");
        put("Alg.Alias.SecretKeyFactory.1.2.840.113549.3.2", "RC2");
        put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.3.2", "RC2");
        put("AlgorithmParameters.RC2", "cdc.standard.rc2.RC2Parameters");
        put("AlgorithmParameters.1.2.840.113549.3.2", "cdc.standard.rc2.RC2Parameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.3.2", "RC2");
        put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.3.2", "RC2");
        put("KeyGenerator.RC2", "cdc.standard.rc2.RC2KeyGenerator");
        put("KeyGenerator.1.2.840.113549.3.2", "cdc.standard.rc2.RC2KeyGenerator");
        put("Alg.Alias.KeyGenerator.1.2.840.113549.3.2", "RC2");
        put("Alg.Alias.KeyGenerator.OID.1.2.840.113549.3.2", "RC2");

        // RC5 (SecretKey)
        put("Cipher.RC5", "cdc.standard.rc5.RC5");
        put("KeyGenerator.RC5", "cdc.standard.rc5.RC5KeyGenerator");
        put("SecretKeyFactory.RC5", "cdc.standard.rc5.RC5KeyFactory");
        put("AlgorithmParameterGenerator.RC5", "cdc.standard.rc5.RC5ParameterGenerator");
        put("AlgorithmParameters.RC5", "cdc.standard.rc5.RC5Parameters");

        // RC6 (SecretKey)
        put("Cipher.RC6", "cdc.standard.rc6.RC6");
        put("KeyGenerator.RC6", "cdc.standard.rc6.RC6KeyGenerator");
        put("SecretKeyFactory.RC6", "cdc.standard.rc6.RC6KeyFactory");
        put("AlgorithmParameterGenerator.RC6", "cdc.standard.rc6.RC6ParameterGenerator");
        put("AlgorithmParameters.RC6", "cdc.standard.rc6.RC6Parameters");

        // SAFER+ (SecretKey)
        put("Cipher.SaferPlus", "cdc.standard.saferplus.SaferPlus");
        // SAFER+ registers only a cipher and a key generator. Looking up a key factory or
        // parameters for it in this provider finds nothing.
        put("KeyGenerator.SaferPlus", "cdc.standard.saferplus.SaferPlusKeyGenerator");

        // MARS (SecretKey)
        put("Cipher.MARS", "cdc.standard.mars.MARS");
        put("KeyGenerator.MARS", "cdc.standard.mars.MARSKeyGenerator");
        put("SecretKeyFactory.MARS", "cdc.standard.mars.MARSKeyFactory");
        put("AlgorithmParameterGenerator.MARS", "cdc.standard.mars.MARSParameterGenerator");
        put("AlgorithmParameters.MARS", "cdc.standard.mars.MARSParameters");

        // Rijndael (SecretKey)
        put("Cipher.RIJNDAEL", "cdc.standard.rijndael.RIJNDAEL");
        // The name is all upper case. Provider lookups are case-insensitive, so "Rijndael" also
        // resolves here, but the alias strings elsewhere in this table are matched against the
        // exact names given in put.
        put("KeyGenerator.RIJNDAEL", "cdc.standard.rijndael.RIJNDAELKeyGenerator");
        put("SecretKeyFactory.RIJNDAEL", "cdc.standard.rijndael.RIJNDAELKeyFactory");
        put("AlgorithmParameterGenerator.RIJNDAEL", "cdc.standard.rijndael.RIJNDAELParameterGenerator");
        put("AlgorithmParameters.RIJNDAEL", "cdc.standard.rijndael.RIJNDAELParameters");

        // Serpent (SecretKey)
        put("Cipher.SERPENT", "cdc.standard.serpent.SERPENT");
        put("KeyGenerator.SERPENT", "cdc.standard.serpent.SERPENTKeyGenerator");
        put("SecretKeyFactory.SERPENT", "cdc.standard.serpent.SERPENTKeyFactory");
        put("AlgorithmParameterGenerator.SERPENT", "cdc.standard.serpent.SERPENTParameterGenerator");
        put("AlgorithmParameters.SERPENT", "cdc.standard.serpent.SERPENTParameters");

        // Twofish (SecretKey)
        put("Cipher.TWOFISH", "cdc.standard.twofish.TWOFISH");
        put("KeyGenerator.TWOFISH", "cdc.standard.twofish.TWOFISHKeyGenerator");
        put("SecretKeyFactory.TWOFISH", "cdc.standard.twofish.TWOFISHKeyFactory");
        put("AlgorithmParameterGenerator.TWOFISH", "cdc.standard.twofish.TWOFISHParameterGenerator");
        put("AlgorithmParameters.TWOFISH", "cdc.standard.twofish.TWOFISHParameters");

        // E2 (SecretKey)
        put("Cipher.E2", "cdc.standard.e2.E2");
        // Like SAFER+, E2 has only a cipher and a key generator here.
        put("KeyGenerator.E2", "cdc.standard.e2.E2KeyGenerator");

        // TripleDES (aka DESede) (SecretKey)
        put("Cipher.DESede", "cdc.standard.desede.DESede");
        // As with RC2, the cipher alias points to a full "algorithm/mode/padding" string rather
        // than to the bare "DESede" name.
        put("Alg.Alias.Cipher.1.2.840.113549.3.7", "DESede/CBC/PKCS5Padding");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.3.7", "DESede/CBC/PKCS5Padding");
        put("SecretKeyFactory.DESede", "cdc.standard.desede.DESedeKeyFactory");
        put("SecretKeyFactory.1.2.840.113549.3.7", "cdc.standard.desede.DESedeKeyFactory");
        put("Alg.Alias.SecretKeyFactory.1.2.840.113549.3.7", "DESede");
        put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.3.7", "DESede");
        put("AlgorithmParameters.DESede", "cdc.standard.desede.DESedeParameters");
        put("AlgorithmParameters.1.2.840.113549.3.7", "cdc.standard.desede.DESedeParameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.3.7", "DESede");
        put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.3.7", "DESede");
        put("KeyGenerator.DESede", "cdc.standard.desede.DESedeKeyGenerator");
        // The key generator and parameter generator for DESede are reachable only by name. Only
        // the key factory and parameters also have dotted-number entries.
        put("AlgorithmParameterGenerator.DESede", "cdc.standard.desede.DESedeParameterGenerator");

        // IDEA (SecretKey)
        put("Cipher.IDEA", "cdc.standard.idea.IDEA");
        // IDEA uses two different dotted numbers. The first has bare and "OID." forms; the second,
        // on the next line, is registered only in bare form for each service.
        put("Alg.Alias.Cipher.1.3.6.1.4.1.188.7.1.1.2", "IDEA/CBC/PKCS5Padding");
        put("Alg.Alias.Cipher.0.2.262.1.10.1.2.5.2", "IDEA/CBC/PKCS5Padding");
        put("Alg.Alias.Cipher.OID.1.3.6.1.4.1.188.7.1.1.2", "IDEA/CBC/PKCS5Padding");
        put("KeyGenerator.IDEA", "cdc.standard.idea.IDEAKeyGenerator");
        put("SecretKeyFactory.IDEA", "cdc.standard.idea.IDEAKeyFactory");
        // Both IDEA numbers are registered as direct class keys for the key factory and
        // parameters, in addition to the aliases that follow.
        put("SecretKeyFactory.1.3.6.1.4.1.188.7.1.1.2", "cdc.standard.idea.IDEAKeyFactory");
        put("SecretKeyFactory.0.2.262.1.10.1.2.5.2", "cdc.standard.idea.IDEAKeyFactory");
        put("Alg.Alias.SecretKeyFactory.1.3.6.1.4.1.188.7.1.1.2", "IDEA");
        put("Alg.Alias.SecretKeyFactory.0.2.262.1.10.1.2.5.2", "IDEA");
        put("Alg.Alias.SecretKeyFactory.OID.1.3.6.1.4.1.188.7.1.1.2", "IDEA");
        put("AlgorithmParameters.IDEA", "cdc.standard.idea.IDEAParameters");
        put("AlgorithmParameters.1.3.6.1.4.1.188.7.1.1.2", "cdc.standard.idea.IDEAParameters");
        put("AlgorithmParameters.0.2.262.1.10.1.2.5.2", "cdc.standard.idea.IDEAParameters");
        put("Alg.Alias.AlgorithmParameters.1.3.6.1.4.1.188.7.1.1.2", "IDEA");
        put("Alg.Alias.AlgorithmParameters.0.2.262.1.10.1.2.5.2", "IDEA");
        put("Alg.Alias.AlgorithmParameters.OID.1.3.6.1.4.1.188.7.1.1.2", "IDEA");
        put("AlgorithmParameterGenerator.IDEA", "cdc.standard.idea.IDEAParameterGenerator");

        // SHA1 (Digest)
        put("MessageDigest.SHA", "cdc.standard.md.SHA1");
        // The canonical digest name is "SHA". "SHA-1", "SHA1" and the dotted forms all resolve to
        // it, so MessageDigest.getInstance("SHA-1") loads cdc.standard.md.SHA1.
        put("Alg.Alias.MessageDigest.SHA-1", "SHA");
        put("Alg.Alias.MessageDigest.SHA1", "SHA");
        put("Alg.Alias.MessageDigest.1.3.14.3.2.26", "SHA");
        put("Alg.Alias.MessageDigest.OID.1.3.14.3.2.26", "SHA");

        // MD4 (Digest)
        put("MessageDigest.MD4", "cdc.standard.md.MD4");
        // MD4 can be reached by its name or by either form of its dotted number.
        put("Alg.Alias.MessageDigest.1.2.840.113549.2.4", "MD4");
        put("Alg.Alias.MessageDigest.OID.1.2.840.113549.2.4", "MD4");

        // MD5 (Digest)
        put("MessageDigest.MD5", "cdc.standard.md.MD5");
        put("Alg.Alias.MessageDigest.1.2.840.113549.2.5", "MD5");
        put("Alg.Alias.MessageDigest.OID.1.2.840.113549.2.5", "MD5");

        // RipeMD160 (Digest)
        put("MessageDigest.RIPEMD160", "cdc.standard.md.RIPEMD160");
        // The RIPEMD digests register their canonical names in upper case. The signature alias
        // "RipeMD160/RSA" belongs to the Signature service and does not point here.
        put("Alg.Alias.MessageDigest.1.3.36.3.2.1", "RIPEMD160");
        put("Alg.Alias.MessageDigest.OID.1.3.36.3.2.1", "RIPEMD160");

        // RipeMD128 (Digest)
        put("MessageDigest.RIPEMD128", "cdc.standard.md.RIPEMD128");
        put("Alg.Alias.MessageDigest.1.3.36.3.2.2", "RIPEMD128");
        put("Alg.Alias.MessageDigest.OID.1.3.36.3.2.2", "RIPEMD128");

// PBE + PKCS#12
        put("Cipher.PBEwithSHA1andDES", "cdc.standard.pbe.PBEwithSHA1andDES");
        // Three spelling variants, with and without the hyphen and the "-CBC" suffix, all resolve
        // to the same password-based DES cipher.
        put("Alg.Alias.Cipher.PBEwithSHA-1andDES", "PBEwithSHA1andDES");
        put("Alg.Alias.Cipher.PBEwithSHA1andDES-CBC", "PBEwithSHA1andDES");
        put("Alg.Alias.Cipher.PBEwithSHA-1andDES-CBC", "PBEwithSHA1andDES");
        put("Alg.Alias.Cipher.1.2.840.113549.1.5.10", "PBEwithSHA1andDES");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.1.5.10", "PBEwithSHA1andDES");
        // One parameters class, PBEParameters, serves all four password-based cipher names in this
        // block. Its behaviour therefore has to suit each of them.
        put("AlgorithmParameters.PBEwithSHA1andDES", "cdc.standard.pbe.PBEParameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.5.10", "PBEwithSHA1andDES");
        put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.5.10", "PBEwithSHA1andDES");
        // The MD5 variant has its own cipher class but reuses the shared PBEParameters class for
        // its parameters.
        put("Cipher.PBEWithMD5AndDES", "cdc.standard.pbe.PBEWithMD5AndDES");
        put("Alg.Alias.Cipher.PBEWithMD5AndDES-CBC", "PBEWithMD5AndDES");
        put("Alg.Alias.Cipher.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
        put("AlgorithmParameters.PBEWithMD5AndDES", "cdc.standard.pbe.PBEParameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
        put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
        // The registered name spells "Pbe" and "SHAAnd" differently from the class it points to.
        // The aliases below must use the registered spelling, not the class name.
        put("Cipher.PbeWithSHAAnd3_KeyTripleDES_CBC", "cdc.standard.pbe.PBEWithSHA1AndDESede");
        put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.3", "PbeWithSHAAnd3_KeyTripleDES_CBC");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.1.12.1.3", "PbeWithSHAAnd3_KeyTripleDES_CBC");
        put("AlgorithmParameters.PbeWithSHAAnd3_KeyTripleDES_CBC", "cdc.standard.pbe.PBEParameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.12.1.3", "PbeWithSHAAnd3_KeyTripleDES_CBC");
        put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.12.1.3", "PbeWithSHAAnd3_KeyTripleDES_CBC");
        // Both PKCS#12 cipher names share the PBEBMPKeyFactory class. A key made through either
        // name comes from the same factory class.
        put("SecretKeyFactory.PbeWithSHAAnd3_KeyTripleDES_CBC", "cdc.standard.pbe.PBEBMPKeyFactory");
        put("Alg.Alias.SecretKeyFactory.1.2.840.113549.1.12.1.3", "PbeWithSHAAnd3_KeyTripleDES_CBC");
        put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.1.12.1.3", "PbeWithSHAAnd3_KeyTripleDES_CBC");
        // The class name uses "PBEwith" with a lower-case "w" while the registered name uses
        // "PbeWith"; only the registered name is looked up.
        put("Cipher.PbmVtmoYYPQqs47BdaTR2_UWQ", "cdc.standard.pbe.PBEwithSHAAnd40BitRC2_CBC");
        put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.6", "PbmVtmoYYPQqs47BdaTR2_UWQ");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.1.12.1.6", "PbmVtmoYYPQqs47BdaTR2_UWQ");
        put("AlgorithmParameters.PbmVtmoYYPQqs47BdaTR2_UWQ", "cdc.standard.pbe.PBEParameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.12.1.6", "PbmVtmoYYPQqs47BdaTR2_UWQ");
        put("Alg.Alias.AlgorithmParameters.OID.1.2.840.113549.1.12.1.6", "PbmVtmoYYPQqs47BdaTR2_UWQ");
        put("SecretKeyFactory.PbmVtmoYYPQqs47BdaTR2_UWQ", "cdc.standard.pbe.PBEBMPKeyFactory");
        put("Alg.Alias.SecretKeyFactory.1.2.840.113549.1.12.1.6", "PbmVtmoYYPQqs47BdaTR2_UWQ");
        put("Alg.Alias.SecretKeyFactory.OID.1.2.840.113549.1.12.1.6", "PbmVtmoYYPQqs47BdaTR2_UWQ");
// PKCS#5 v2.0
        put("Cipher.PBES2", "cdc.standard.pbe.PBE2BasicCipher");
        // PBES2 registers its cipher and parameters under its dotted number only in bare form,
        // with no "OID." prefix variant.
        put("Alg.Alias.Cipher.1.2.840.113549.1.5.13", "PBES2");
        put("Alg.Alias.Cipher.OID.1.2.840.113549.1.5.13", "PBES2");
        put("AlgorithmParameters.PBES2", "cdc.standard.pbe.PBES2Parameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.5.13", "PBES2");
        // The key-derivation parameters use a different dotted number from the PBES2 scheme above,
        // so each resolves to its own parameters class.
        put("AlgorithmParameters.PBES2KDF", "cdc.standard.pbe.PBE2KDFParameters");
        put("Alg.Alias.AlgorithmParameters.1.2.840.113549.1.5.12", "PBES2KDF");

// BBSRAND
        put("SecureRandom.BBSRandom", "cdc.standard.random.BBSRandom");
        // SecureRandom.getInstance("BBS") resolves through this alias to the BBSRandom generator.
        put("Alg.Alias.SecureRandom.BBS", "BBSRandom");

// HMAC (Mac)
        put("Mac.HmacSHA1", "cdc.standard.mac.hmac.HMacSHA1");
        // Only HmacSHA1 gets dotted-number aliases. HmacMD5 below is reachable only by its name.
        put("Alg.Alias.Mac.1.3.6.1.5.5.8.1.2", "HmacSHA1");
        put("Alg.Alias.Mac.OID.1.3.6.1.5.5.8.1.2", "HmacSHA1");
        put("AlgorithmParameters.HmacSHA1", "cdc.standard.mac.hmac.HMacParameters");
        put("Alg.Alias.AlgorithmParameters.1.3.6.1.5.5.8.1.2", "HmacSHA1");
        put("Alg.Alias.AlgorithmParameters.OID.1.3.6.1.5.5.8.1.2", "HmacSHA1");
        put("Mac.HmacMD5", "cdc.standard.mac.hmac.HMacMD5");
        // Both MAC algorithms share the HMacParameters class for their parameters.
        put("AlgorithmParameters.HmacMD5", "cdc.standard.mac.hmac.HMacParameters");
        // A single key factory is registered under the generic name "Hmac" instead of one per
        // digest, so callers request SecretKeyFactory.getInstance("Hmac") for either MAC.
        put("SecretKeyFactory.Hmac", "cdc.standard.mac.hmac.HMacKeyFactory");

// SSL
        put("Signature.SSL_MD5andSHA1withRSA", "cdc.standard.rsa.SSLSignature");
    }
}
