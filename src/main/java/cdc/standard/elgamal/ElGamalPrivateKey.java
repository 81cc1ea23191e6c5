/*
 * Holds the ElGamal modulus, generator, public value A and secret exponent a. The cipher reads
 * them through the getters when set up to decrypt, and the key factory copies them into a spec.
 */
package cdc.standard.elgamal;

import java.math.BigInteger;
import java.security.PrivateKey;

public class ElGamalPrivateKey implements PrivateKey
{
	private BigInteger modulus_;
	private BigInteger generator_;
	private BigInteger publicA_;
	private BigInteger a_;
	
	public ElGamalPrivateKey(BigInteger modulus, BigInteger generator, BigInteger publicA, BigInteger a)
	{
		modulus_ = modulus; generator_ = generator;
		publicA_ = publicA; a_ = a;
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
		return "PKCS#8";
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
	
	public BigInteger getSecretA()
	{
		return a_;
	}
	
	/**
	 * Prints only the three public values in hex, so the secret exponent stays out of the text.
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
