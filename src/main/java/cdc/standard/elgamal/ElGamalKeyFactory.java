/*
 * Converts between ElGamal key specs and key objects for the provider framework. The generate
 * methods build a key only from the matching ElGamal spec type. engineGetKeySpec turns a key back
 * into either its ElGamal spec or an encoded spec. Any other spec or key type ends in an
 * InvalidKeySpecException.
 */
package cdc.standard.elgamal;

import cdc.standard.spec.ElGamalPrivateKeySpec;
import cdc.standard.spec.ElGamalPublicKeySpec;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class ElGamalKeyFactory extends KeyFactorySpi
{
	protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException
	{
		if (keySpec instanceof ElGamalPrivateKeySpec)
		{
			ElGamalPrivateKeySpec elGamalSpec = (ElGamalPrivateKeySpec)keySpec;

			// The private spec carries the public value A as well as the secret exponent, so both
			// go into the key.
			return new ElGamalPrivateKey(elGamalSpec.getModulus(), elGamalSpec.getGenerator(), elGamalSpec.getPublicA(), elGamalSpec.getSecretA());
		}
		
		throw new InvalidKeySpecException("Unknown KeySpec type.");
	}
	
	protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException
	{
		if (keySpec instanceof ElGamalPublicKeySpec)
		{
			ElGamalPublicKeySpec elGamalSpec = (ElGamalPublicKeySpec)keySpec;

			return new ElGamalPublicKey(elGamalSpec.getModulus(), elGamalSpec.getGenerator(), elGamalSpec.getPublicA());
		}
		
		throw new InvalidKeySpecException("Unknown KeySpec type.");
	}

	/**
	 * Dispatches first on the key's type, then on the requested class. A request matches a branch
	 * when it names that spec class or a subclass of it. A key and class pair that matches no
	 * branch falls through to the exception at the end.
	 */
	protected KeySpec engineGetKeySpec(Key key, Class spec) throws InvalidKeySpecException
	{
		if (key instanceof ElGamalPublicKey)
		{
			if (X509EncodedKeySpec.class.isAssignableFrom(spec))
			{
				return new X509EncodedKeySpec(key.getEncoded());
			}
			else if (ElGamalPublicKeySpec.class.isAssignableFrom(spec))
			{
				ElGamalPublicKey elGamalPublicKey = (ElGamalPublicKey)key;
				
				return new ElGamalPublicKeySpec(elGamalPublicKey.getModulus(), elGamalPublicKey.getGenerator(), elGamalPublicKey.getPublicA());
			}
		}
		else if (key instanceof ElGamalPrivateKey)
		{
			ElGamalPrivateKey elGamalPrivateKey = (ElGamalPrivateKey)key;
			
			if (PKCS8EncodedKeySpec.class.isAssignableFrom(spec))
			{
				return new PKCS8EncodedKeySpec(key.getEncoded());
			}
			else if (ElGamalPrivateKeySpec.class.isAssignableFrom(spec))
			{
				return new ElGamalPrivateKeySpec(elGamalPrivateKey.getModulus(), elGamalPrivateKey.getGenerator(), elGamalPrivateKey.getPublicA(), elGamalPrivateKey.getSecretA());
			}
		}
		
		throw new InvalidKeySpecException("Unknown KeySpec.");
	}

	protected Key engineTranslateKey(Key key) throws InvalidKeyException
	{
		throw new InvalidKeyException("Unsupported key type.");
	}
}
