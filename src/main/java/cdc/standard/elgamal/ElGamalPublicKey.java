/*
 * Holds the three public ElGamal values: modulus p, generator g and A = g^a mod p. The cipher
 * reads them when set up to encrypt, and the key factory copies them into a spec.
 */
package cdc.standard.elgamal;

import java.math.BigInteger;
import java.security.PublicKey;

public class ElGamalPublicKey implements PublicKey
{
	private BigInteger modulus_;
	private BigInteger generator_;
	private BigInteger publicA_;
	
	public ElGamalPublicKey(BigInteger modulus, BigInteger generator, BigInteger publicA)
	{
		modulus_ = modulus; generator_ = generator; publicA_ = publicA;
	}

	public String getAlgorithm()
	{
		return "ElGamal";
	}
	
	public byte[] getEncoded()
	{
		return null;
	}
	
	public String getFormat()
	{
		return "X.509";
	}
	
	public BigInteger getGenerator()
	{
		return generator_;
	}
	
	public BigInteger getModulus()
	{
		return modulus_;
	}
	
	public BigInteger getPublicA()
	{
		return publicA_;
	}
	
	/**
	 * Lists each value in hex on its own line.
	 */
	public String toString()
	{
		String out = 
			"modulus:   0x" + getModulus().toString(16) + "\n" + 
			"generator: 0x" + getGenerator().toString(16) + "\n" + 
			"public A:  0x" + getPublicA().toString(16) + "\n";
		return out;
	}
}
